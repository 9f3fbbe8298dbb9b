/*
 * Advances the menu's transition on every timer tick and, when a screen change is pending, does
 * its one-time work once the transition is in phase 1 and not yet finished. A pending change is
 * marked by input being disabled; the branch that handles it loads the next screen's images, sets
 * the new screen state and turns input back on, so later ticks skip it. Menu choices on screen 2
 * lead to screens 9, 3, 18 and 5, and screen 9 starts the game for the current stateSelect. Page
 * views are queued with the tracker when one exists.
 */
package unnamed;

import com.emobtech.googleanalyticsme.PageView;

import java.io.IOException;
import java.util.TimerTask;

import javax.microedition.lcdui.game.Sprite;

final class MenuTickTask extends TimerTask
{

    MenuTickTask(MainMenu menu)
    {
        menuInstance = menu;
    }

    public final void run()
    {
        // The transition is updated before any check, so the phase and finish tests below see this
        // tick's values.
        menuInstance.transition.update();

        // On screen 1 after initLogo reaches 50 with the logo hidden, a tick in phase 1 that has
        // not finished repaints and returns early; otherwise it falls through to the repaint at
        // the end. Because of the else-if chain, this test being true keeps the later branches
        // from running even when the inner test fails.
        if (menuInstance.initLogo >= 50 && MainMenu.getScreenState(menuInstance) == 1 && !MainMenu.isLogoVisible(menuInstance))
        {
            if (!menuInstance.transition.isTransitionFinish() && menuInstance.transition.getPhase() == 1)
            {
                menuInstance.repaint();
                return;
            }
        }
        else if (MainMenu.getScreenState(menuInstance) == 2 && !MainMenu.isInputEnabled(menuInstance))
        {
            // The menu index picks the destination; an index outside 0 to 4 does nothing but the
            // final repaint.
            switch (MainMenu.getMenuIndex(menuInstance))
            {
                default:
                    break;

                case 0:
                    // Work for a choice happens on the first tick where the transition is in phase
                    // 1 and not finished; until then the tick only repaints.
                    if (!menuInstance.transition.isTransitionFinish() && menuInstance.transition.getPhase() == 1)
                    {
                        // Menu images are released before the next screen's images are loaded;
                        // each load below runs only when its field is null, so an image still set
                        // after releaseImagesOf is reused.
                        MainMenu.releaseImagesOf(menuInstance);
                        if (MainMenu.getBackgroundImage(menuInstance) == null)
                        {
                            MainMenu.setBackgroundImage(menuInstance, CounterFlight.loadImage("/selectplane.png"));
                            // The selector is cut from the same image in frames of 175 by 208
                            // pixels and starts on frame 0.
                            MainMenu.setSelector(menuInstance, new Sprite(MainMenu.getBackgroundImage(menuInstance), 175, 208));
                            MainMenu.getSelector(menuInstance).setFrame(0);
                        }
                        if (MainMenu.getTitleSprite(menuInstance) == null)
                        {
                            // The title image path is /titleImg followed by the entry of
                            // getTitleImagePaths for the current language index, cut into frames
                            // of 416 by 56 pixels.
                            MainMenu.setTitleSprite(menuInstance, new Sprite(CounterFlight.loadImage((new StringBuffer("/titleImg")).append(MainMenu.getTitleImagePaths(menuInstance)[MainMenu.getLanguageIndex(menuInstance)]).toString()), 416, 56));
                        }
                        if (menuInstance.imgCredit == null)
                        {
                            menuInstance.imgCredit = CounterFlight.loadImage("/bg.png");
                        }
                        if (MainMenu.getSplashImage(menuInstance) == null)
                        {
                            MainMenu.setSplashImage(menuInstance, CounterFlight.loadImage("/SplashScreen.png"));
                        }
                        // A new game resets level to 1 before opening screen 9 with
                        // selectPlane(1).
                        ResourceManager.level = 1;
                        MainMenu.setScreenState(menuInstance, 9);
                        menuInstance.selectPlane(1);
                        MainMenu.enableInput(menuInstance, true);
                        ResourceManager.button = "New Game";
                        if (MainMenu.getTracker(menuInstance) != null)
                        {
                            // The page path is /dashboard/ followed by the getTQPNick value and
                            // the choice name, and it is queued only when a tracker exists.
                            MainMenu.getTracker(menuInstance).addToQueue(new PageView((new StringBuffer("/dashboard/")).append(MainMenu.getTequilaPlanet(menuInstance).getTQPNick()).append("New Game").toString()));
                        }
                    }
                    menuInstance.repaint();
                    break;

                case 1:
                    if (!menuInstance.transition.isTransitionFinish() && menuInstance.transition.getPhase() == 1)
                    {
                            MainMenu.releaseImagesOf(menuInstance);
                        if (MainMenu.getBackgroundImage(menuInstance) == null)
                        {
                            MainMenu.setBackgroundImage(menuInstance, CounterFlight.loadImage("/selectplane.png"));
                            MainMenu.setSelector(menuInstance, new Sprite(MainMenu.getBackgroundImage(menuInstance), 175, 208));
                            MainMenu.getSelector(menuInstance).setFrame(0);
                        }
                        if (MainMenu.getTitleSprite(menuInstance) == null)
                        {
                            MainMenu.setTitleSprite(menuInstance, new Sprite(CounterFlight.loadImage((new StringBuffer("/titleImg")).append(MainMenu.getTitleImagePaths(menuInstance)[MainMenu.getLanguageIndex(menuInstance)]).toString()), 416, 56));
                        }
                        if (menuInstance.imgCredit == null)
                        {
                            menuInstance.imgCredit = CounterFlight.loadImage("/bg.png");
                        }
                        if (MainMenu.getSplashImage(menuInstance) == null)
                        {
                            MainMenu.setSplashImage(menuInstance, CounterFlight.loadImage("/SplashScreen.png"));
                        }
                        // Continue differs from New Game by leaving level as it is, resetting the
                        // shop item index to 0 and setting stateSelect to 1; its page view is
                        // named Load Game.
                        MainMenu.setScreenState(menuInstance, 9);
                        menuInstance.selectPlane(1);
                        MainMenu.resetShopItemIndex(menuInstance, 0);
                        menuInstance.stateSelect = 1;
                        MainMenu.enableInput(menuInstance, true);
                        ResourceManager.button = "Continue";
                        if (MainMenu.getTracker(menuInstance) != null)
                        {
                            MainMenu.getTracker(menuInstance).addToQueue(new PageView((new StringBuffer("/dashboard/")).append(MainMenu.getTequilaPlanet(menuInstance).getTQPNick()).append("Load Game").toString()));
                        }
                    }
                    menuInstance.repaint();
                    break;

                case 2:
                    if (!menuInstance.transition.isTransitionFinish() && menuInstance.transition.getPhase() == 1)
                    {
                            MainMenu.releaseImagesOf(menuInstance);
                        if (MainMenu.getTitleSprite(menuInstance) == null)
                        {
                            MainMenu.setTitleSprite(menuInstance, new Sprite(CounterFlight.loadImage((new StringBuffer("/titleImg")).append(MainMenu.getTitleImagePaths(menuInstance)[MainMenu.getLanguageIndex(menuInstance)]).toString()), 416, 56));
                        }
                        if (menuInstance.imgCredit == null)
                        {
                            menuInstance.imgCredit = CounterFlight.loadImage("/credits.png");
                        }
                        if (MainMenu.getSplashImage(menuInstance) == null)
                        {
                            MainMenu.setSplashImage(menuInstance, CounterFlight.loadImage("/SplashScreen.png"));
                        }
                        // Choice 2 opens screen 3 and queues no page view.
                        MainMenu.setScreenState(menuInstance, 3);
                        MainMenu.enableInput(menuInstance, true);
                    }
                    menuInstance.repaint();
                    break;

                case 3:
                    if (!menuInstance.transition.isTransitionFinish() && menuInstance.transition.getPhase() == 1)
                    {
                        MainMenu.releaseImagesOf(menuInstance);
                        if (MainMenu.getTitleSprite(menuInstance) == null)
                        {
                            MainMenu.setTitleSprite(menuInstance, new Sprite(CounterFlight.loadImage((new StringBuffer("/titleImg")).append(MainMenu.getTitleImagePaths(menuInstance)[MainMenu.getLanguageIndex(menuInstance)]).toString()), 416, 56));
                        }
                        if (menuInstance.imgCredit == null)
                        {
                            menuInstance.imgCredit = CounterFlight.loadImage("/credits.png");
                        }
                        if (MainMenu.getSplashImage(menuInstance) == null)
                        {
                            MainMenu.setSplashImage(menuInstance, CounterFlight.loadImage("/SplashScreen.png"));
                        }
                        // Choice 3 shows the contest announcement dialog before switching to
                        // screen 18.
                        MainMenu.getTequilaPlanet(menuInstance).showContestAnnouncementDialog();
                        MainMenu.setScreenState(menuInstance, 18);
                        if (MainMenu.getTracker(menuInstance) != null)
                        {
                            MainMenu.getTracker(menuInstance).addToQueue(new PageView((new StringBuffer("/dashboard/")).append(MainMenu.getTequilaPlanet(menuInstance).getTQPNick()).append("/View Score").toString()));
                        }
                        MainMenu.enableInput(menuInstance, true);
                    }
                    menuInstance.repaint();
                    break;

                case 4:
                    if (!menuInstance.transition.isTransitionFinish() && menuInstance.transition.getPhase() == 1)
                    {
                            MainMenu.releaseImagesOf(menuInstance);
                        if (MainMenu.getTitleSprite(menuInstance) == null)
                        {
                            MainMenu.setTitleSprite(menuInstance, new Sprite(CounterFlight.loadImage((new StringBuffer("/titleImg")).append(MainMenu.getTitleImagePaths(menuInstance)[MainMenu.getLanguageIndex(menuInstance)]).toString()), 416, 56));
                        }
                        if (menuInstance.imgCredit == null)
                        {
                            menuInstance.imgCredit = CounterFlight.loadImage("/credits.png");
                        }
                        // Choice 4 also loads /help.png as the credits page image before switching
                        // to screen 5.
                        if (MainMenu.getCreditsPageImage(menuInstance) == null)
                        {
                            MainMenu.setCreditsPageImage(menuInstance, CounterFlight.loadImage("/help.png"));
                        }
                        if (MainMenu.getSplashImage(menuInstance) == null)
                        {
                            MainMenu.setSplashImage(menuInstance, CounterFlight.loadImage("/SplashScreen.png"));
                        }
                        MainMenu.setScreenState(menuInstance, 5);
                        if (MainMenu.getTracker(menuInstance) != null)
                        {
                            MainMenu.getTracker(menuInstance).addToQueue(new PageView((new StringBuffer("/dashboard/")).append(MainMenu.getTequilaPlanet(menuInstance).getTQPNick()).append("Credit").toString()));
                        }
                        MainMenu.enableInput(menuInstance, true);
                    }
                    // Case 4 is last, so it needs no break; like each case it repaints here and
                    // again at the end of run.
                    menuInstance.repaint();
            }
        }
        else if (MainMenu.getScreenState(menuInstance) == 9 && !MainMenu.isInputEnabled(menuInstance) && ResourceManager.isUnlock[menuInstance.stateSelect - 1] && menuInstance.transition.getPhase() == 1)
        {
            try
            {
                // Score, Ingame.intro and Ingame.indexY are reset before startGame so the new game
                // begins from them, with indexY starting at GameCore.HEIGHT.
                ResourceManager.score = 0;
                MainMenu.getIngame(menuInstance);
                Ingame.intro = 0;
                MainMenu.getIngame(menuInstance);
                Ingame.indexY = GameCore.HEIGHT;
                menuInstance.game.startGame();
                // Menu images are released only after startGame returns without an exception.
                MainMenu.releaseImagesOf(menuInstance);
                if (MainMenu.getTracker(menuInstance) != null)
                {
                    // The page path ends with Start Game/Pesawat and the stateSelect number, so
                    // stateSelect 2 gives /dashboard/ plus the nick plus Start Game/Pesawat2.
                    MainMenu.getTracker(menuInstance).addToQueue(new PageView((new StringBuffer("/dashboard/")).append(MainMenu.getTequilaPlanet(menuInstance).getTQPNick()).append("Start Game/Pesawat").append(menuInstance.stateSelect).toString()));
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            // Input is turned back on even when startGame throws, so this branch runs at most once
            // per pending start.
            MainMenu.enableInput(menuInstance, true);
        }
        menuInstance.repaint();
    }

    private final MainMenu menuInstance;
}
