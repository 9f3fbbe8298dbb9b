/*
 * Runs the game's menu canvas as a state machine keyed by the integer screenState. paint draws the
 * screen for the current state, and the pointer and key handlers move between states: language
 * choice, logo and music setting, main menu, plane selection, credits, scores, pause, shop, win
 * and game over. Player progress moves between static fields of ResourceManager and Ship and a
 * persisted Record through loadGame and saveGame2. In states 17 to 20, painting and input go to a
 * TequilaPlanetApplication, and its callbacks (gainFocus, notifyPaymentStatus, dailyReward) pick
 * the next state and apply rewards. start schedules a MenuTickTask every 50 ms, which reaches
 * private state through the static accessors at the end.
 */
package unnamed;

import com.emobtech.googleanalyticsme.PageView;
import com.emobtech.googleanalyticsme.Tracker;
import com.tqm.tqp.EventListener;
import com.tqm.tqp.Leaderboard;
import com.tqm.tqp.PaymentListener;
import com.tqm.tqp.TequilaPlanetApplication;
import com.tqm.tqp.VirtualGoodDetails;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import net.sourceforge.floggy.persistence.FloggyException;
import net.sourceforge.floggy.persistence.ObjectSet;
import net.sourceforge.floggy.persistence.PersistableManager;

/**
 * Implements both Tequila listener interfaces, so this one Canvas also receives the focus, daily
 * reward and payment callbacks registered in initTequilla.
 */
public class MainMenu extends Canvas implements EventListener, PaymentListener
{
	/**
	 * Owning MIDlet: used to exit or resume play, open the shop, ask for a nickname, make a
	 * platform request, read the MIDlet-Version property and compare the current displayable.
	 */
	CounterFlight game;
	/**
	 * Looping MIDI player built by initializeMusicMenu; it stays null if building it throws, and
	 * stopMusicMenu checks for that.
	 */
	public Player musicPlayer;

	/**
	 * Chooses what paint draws and how input is handled: 14 language, 17 advertisement, 15 daily
	 * reward message, 1 logo then music setting, 2 main menu, 3 music panel, 4 top scores, 5
	 * credits, 7 win, 8 game over, 9 plane select, 12 pause, 13 shop, 18 leaderboard, 19 purchase,
	 * 20 score payment, 21 submit-score choice. States 17 to 20 give paint and input to the
	 * Tequila instance.
	 */
	private int screenState=0;
	
	/**
	 * Main-menu cursor from 0 to 4. paint shows Translator.get(4 + menuIndex), and the left and
	 * right handlers keep it in that range.
	 */
	private int menuIndex = 0;
	
	/**
	 * 0 means music on and 1 means off. Painting state 1 or 3 starts the player when this is 0 and
	 * ResourceManager.music is false, and stops it when this is 1 and the flag is true, so each
	 * change acts once and not on every frame.
	 */
	private int musicToggle = 1;
	
	/**
	 * Holds the navigation and arrow buttons, so one layers.paint call draws whichever of them are
	 * visible at the time.
	 */
	private LayerManager layers;
	private final UtilFont utilFont;
	
	/**
	 * Left and right buttons of the main menu. Their touch boxes are set once in the constructor,
	 * and paint draws the pressed or unpressed images over them at the same coordinates.
	 */
	private Button[] navButtons = new Button[2];
	/**
	 * Arrow pair shared by states 1, 3 and 9. The second arrow is mirrored, and each paint of
	 * those states moves both arrows and resets their touch boxes for that screen.
	 */
	private Button[] arrowButtons = new Button[2];
	
	/**
	 * textFont is variant 1 of bitmapFont; most text uses textFont, while the submit-score dialog
	 * draws with bitmapFont itself.
	 */
	private BitmapFont bitmapFont, textFont;
	
	/**
	 * Captured in the constructor after full-screen mode is set. Much of the layout mixes these
	 * with GameCore.WIDTH and HEIGHT, so the two pairs are expected to match.
	 */
	private static int screenWidth, screenHeight;
	
	/**
	 * Reassigned by paint in the states that show soft keys, so the initial empty text is only
	 * seen before such a paint.
	 */
	private String rightSoftLabel = "";
	private String leftSoftLabel = "";
	
	// images and sprites handled by this screen
	private Image backgroundImage;
	private Sprite selectorSprite; //selector sprite
	private Sprite titleSprite; // menu title, one frame per screen
	/**
	 * Background drawn behind every screen once the logo phase is over. releaseImages clears it,
	 * and each return to the main menu loads it again.
	 */
	private Image splashImage = null;
	private Image spareImage = null;
	
	/**
	 * Panel image used as a frame on most screens. Many text positions are offsets from its centre
	 * or height, so those paths need it loaded; releaseImages sets it to null.
	 */
	public Image imgCredit;
	public Image imgLose = null;
	/**
	 * Loaded lazily. The main menu draws it as the bar behind the current label, and the pause
	 * state draws it centred without a null check.
	 */
	private Image pauseImage = null;
	
	/**
	 * Index 0 is the normal image and index 1 the pressed one. leftPressed and rightPressed pick
	 * between them while painting the main menu.
	 */
	private Image[] buttonUpImages = new Image[2];
	private Image[] buttonDownImages = new Image[2];
    /**
     * Set to 1 when a main-menu arrow is pressed by tap or key, and back to 0 on any release, so
     * the button shows pressed only while held.
     */
    private int leftPressed = 0, rightPressed = 0;
	
	// plane selection cursor, kept within 1..3
	private int shopItemIndex = 1;
	
	// selector sprite frame
	private int planeFrame = 3;
	
	/**
	 * Plane shown on the select screen, from 1 to 3. stateSelect - 1 indexes shiplv and
	 * ResourceManager.isUnlock, and stateSelect - 2 becomes the buyItem index for a locked plane.
	 */
	public int stateSelect = 1;
	
	/**
	 * Persisted progress. loadGame replaces this object with the stored one, and saveGame2 copies
	 * the statics into it before saving.
	 */
	Record record = new Record();
	
	private static String backLabel="Back", quitLabel="Quit", okLabel="OK";// for lang
	
	public Font fSmall = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), fMed = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM), fBig = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
	
	/**
	 * Created by start and cancelled by stop; the tick task runs on its thread, not the UI thread.
	 */
	private Timer timer;
	public int id2;
	
	/**
	 * Drawn last in paint, so it covers every screen. Confirm handlers call reset before acting
	 * and showTransition to start a change of screen.
	 */
	TransitionLayer transition;
	/**
	 * Cleared whenever a confirm starts a transition from the main menu or plane select. The tick
	 * task reads and sets it through isInputEnabled and enableInput.
	 */
	private boolean inputEnabled = true;
	
	/**
	 * Drives the blinking prompt. It is incremented before the test, so values 1 to 3 draw the
	 * text, 4 to 7 draw nothing, and at 8 it resets to 0: about 3 of every 8 paints show the text.
	 */
	private int blinkCounter = 0;
	/**
	 * Credits page, 0 or 1. Left, right and taps outside the soft keys flip it, and leaving the
	 * credits sets it back to 0.
	 */
	private int creditsPage=0;
	
	private Image logoImage;
	/**
	 * Counts paints of state 1. The first 50 show the logo on white, and the later checks for
	 * state 1 use initLogo >= 50 to know the logo phase has ended.
	 */
	public int initLogo = 0;
	private Image creditsPageImage;
	
	/**
	 * After the logo, true shows the music panel and false shows the blinking prompt. The first
	 * confirm clears it, and a confirm while it is already false goes to the main menu.
	 */
	private boolean logoVisible = true;
	
	/**
	 * Created by the first showShopScreen and reset on later calls.
	 */
	private Shop shop;
	private Ingame ingame; // never set; MenuTickTask only reaches Ingame's static fields through it
	
	/**
	 * Built for the plane and level current at construction. getStatsInformation(plane, level)
	 * must run before the speed, attack and defense getters are read.
	 */
	private UpgradeData upgradeData;
	// The record's own array, as after loadGame, so levels saveGame2 stores show at plane select
	// even before any save was loaded.
	public int[] shiplv = record.shiplv;
	
	private LanguageDialog languageDialog;
	/**
	 * Indexed by languageIndex together with dialogFiles, languageIds and titleImagePaths. Adding
	 * a language means adding an entry to each of them in the same position.
	 */
	private String[] languageFiles = new String[]{"id.txt", "en.txt", "gr.txt", "spain.txt", "br.txt"};
	private String[] dialogFiles = new String[]{"id-dialog.txt", "en-dialog.txt", "gr-dialog.txt", "spain-dialog.txt", "br-dialog.txt"};
	private int[] languageIds = new int[]{10, 1, 2, 4, 8};
	private int languageIndex=0; //default ID
	
	/**
	 * Created once by initTequilla. Every path that builds a tracker page view calls getTQPNick on
	 * it, so it is expected to exist by then.
	 */
	private TequilaPlanetApplication tequila;
	/**
	 * Coins from the last dailyReward call, shown in state 15.
	 */
	private int dailyRewardCoins = 0;
	/**
	 * Leaderboard page, from 0 to 2. Each page shows ten rows.
	 */
	private int scorePage = 0;
	
	/**
	 * Filled from the Tequila instance when the leaderboard dialog gives focus back. When it is
	 * null, showTopScore shows an error text.
	 */
	private Leaderboard[] leaderboards;
	/**
	 * Row chosen in the submit-score dialog: 0 submits the score and 1 opens the shop.
	 */
	private int submitChoice=0;
	
	// title images per language
	private String[] titleImagePaths = new String[]{
			"/textmenu-id.png",
			"/textmenu-en.png",
			"/textmenu-gr.png",
			"/textmenu-spain.png",
			"/textmenu-pr.png"
	};
	
	private int paymentType = 0; // payment type : 0-none, 1-game item, 2-score, 3-plane
	/**
	 * Optional analytics queue. Each page view is guarded by a null check, and its path contains
	 * the Tequila nickname.
	 */
	private Tracker tracker;
	
	/**
	 * returnScreen records where a purchase started: 13 from showShopScreen, 9 from plane select.
	 * After the payment dialog, gainFocus uses it to go back to plane select or on to the shop.
	 * buyItemIndex keeps the buyItem index for notifyPaymentStatus.
	 */
	private int returnScreen = 0, buyItemIndex = 0;
	/**
	 * While true, most taps and the left soft key are ignored. It is set when a tap on the right
	 * soft key starts a menu transition, or when the shop opens during a transition.
	 */
	public boolean isPress = false;
	
	/**
	 * 32 by 32 tile, loaded the first time a tiled background is drawn.
	 */
	private Image transImage;
	
	/**
	 * Caches the Record class after its first lookup in loadGame.
	 */
	private static Class recordClass;

	/**
	 * Loads fonts, button images and the music player, lays out the main-menu buttons, restores
	 * saved progress and opens on the language choice. It throws MediaException in its signature,
	 * though the music setup catches its own errors.
	 */
	public MainMenu(CounterFlight game, Tracker tracker) throws MediaException
	{	
		String[] gameOverTitles = new String[]{
				"/gameovertitle-id.png",
				"/gameovertitle-en.png",
				"/gameovertitle-gr.png",
				"/gameovertitle-spain.png",
				"/gameovertitle-pr.png"
		};
		
		String[] storeTitles = new String[]{
				"/storetitle-id.png",
				"/storetitle-en.png",
				"/storetitle-gr.png",
				"/storetitle-spain.png",
				"/storetitle-pr.png"
		};
		
		String[] winTitles = new String[]{
				"/win-id.png",
				"/win-en.png",
				"/win-gr.png",
				"/win-spain.png",
				"/win-pr.png"
		};		

		// Full-screen mode is set before getWidth and getHeight are read, so the saved size is the
		// whole display.
		this.setFullScreenMode(true);
		screenWidth = this.getWidth();
		screenHeight = this.getHeight();
		
		this.game = game;
		this.tracker = tracker;
		
		// The transition gets this canvas, so it exists before any paint reaches its render call.
		this.transition = new TransitionLayer(this);
		
		this.layers = new LayerManager();
		
		this.bitmapFont = new BitmapFont("/font.fnt");
		this.textFont = bitmapFont.getFont(1);

		
		this.utilFont = new UtilFont();
		
		// Uses the current player plane and level, so any state loadGame restores later does not
		// affect this object until getStatsInformation is called again.
		this.upgradeData = new UpgradeData(ResourceManager.jetPlayer, Ship.LEVEL);
		
		this.buttonUpImages[0] = CounterFlight.loadImage("/buttonUp.png");
		this.buttonUpImages[1] = CounterFlight.loadImage("/button_pressUp.png");
        this.buttonDownImages[0] = CounterFlight.loadImage("/buttonDwn.png");
        this.buttonDownImages[1] = CounterFlight.loadImage("/button_pressDwn.png");
        this.imgCredit=CounterFlight.loadImage("/credits.png");
		
		// The nav buttons use their own copies of the up and down images. paint draws
		// buttonUpImages and buttonDownImages at the same place to show the pressed state.
		this.navButtons[0] = new Button(CounterFlight.loadImage("/buttonUp.png"), 11, 17);
        this.navButtons[1] = new Button(CounterFlight.loadImage("/buttonDwn.png"), 11, 17);
        
        //panah simbol
        this.arrowButtons[0] = new Button(CounterFlight.loadImage("/arrow.png"), 36, 26);
        this.arrowButtons[1] = new Button(CounterFlight.loadImage("/arrow.png"), 36, 26);
        // Mirroring makes the second arrow point the other way while sharing the same image.
        this.arrowButtons[1].setTransform(Sprite.TRANS_MIRROR);
        
        logoImage = CounterFlight.loadImage("/logoscreen.jpg");
        
        // The left button sits 163 px left of the centre line and the right one 150 px right of
        // it, both 134 px below centre. paint repeats these formulas for the pressed images, so
        // they must change together.
        this.navButtons[0].setPosition(
        		screenWidth / 2 - (this.navButtons[0].getWidth() / 2 + 163),
        		screenHeight / 2 + 134);
        
        this.navButtons[1].setPosition(screenWidth / 2 - (this.navButtons[0].getWidth() / 2 - 150),
        		screenHeight / 2 + 134);
        // Each touch box starts 15 px left and 13 px above the button and is 50 by 50. This gives
        // a touch target larger than the drawn image.
        for (int i = 0; i < this.navButtons.length; i++)
            this.navButtons[i].setBoundingBox(this.navButtons[i].getX() - 15,
                    this.navButtons[i].getY() - 13, 50, 50);
        
        // Nav buttons are appended before the arrows, so LayerManager draws the arrows behind them
        // where they overlap.
        this.layers.append(this.navButtons[0]);
        this.layers.append(this.navButtons[1]);
        
        this.layers.append(this.arrowButtons[0]);
        this.layers.append(this.arrowButtons[1]);
        
        this.languageDialog = new LanguageDialog(this);
		
		// The player is prefetched here, so playMusicMenu can start it without loading delay.
		this.initializeMusicMenu();
		
		// Progress is loaded before any screen is shown, so the statics and shiplv already hold
		// saved values when plane select first reads them.
		loadGame(); //load save game	
		
		// Starts on language choice. setLanguage then creates the Tequila instance and moves on to
		// the advertisement.
		this.screenState = 14; //state language
	}	
	
	public void initTequilla()
	{
		// Only the first call creates and registers the instance. Later language changes go
		// through changeLanguage in setLanguage.
		if( tequila == null )
		{
			tequila = TequilaPlanetApplication.getInstance(game, languageIds[languageIndex]);			
			tequila.addPaymentListener(this);
			tequila.setEventListener(this);
		}
	}
	
	public TequilaPlanetApplication getTequilaInstance()
	{
		return tequila;
	}
	
	public void drawChooseLanguage(Graphics g)
	{
		languageDialog.render(g, textFont);
	}
	
	/**
	 * Loads the UI and dialogue texts for the chosen language and refreshes the cached soft-key
	 * labels. Because the labels are read after readText, they come in the new language. It then
	 * ensures the Tequila instance exists and shows its advertisement in state 17.
	 */
	public void setLanguage(int index)
	{
		languageIndex = index;
		Translator.index = index;
		
		Translator.readText("/language/" + languageFiles[index]);
		TranslatorDialogue.readText("/language/" + dialogFiles[index]);
		
		quitLabel=Translator.get(9);
		backLabel=Translator.get(13);
		okLabel=Translator.get(10);
		
		initTequilla();
		
		// When the instance exists, it gets the same language code, and the screen waits on the
		// advertisement until gainFocus moves it to state 15.
		if( tequila != null )
		{
			tequila.changeLanguage(languageIds[languageIndex]);
			this.screenState = 17; // Advertisement state
			tequila.showAdvertisementDialog(); // Show advertisement
		}
	}
	
	/**
	 * Returns true when the Tequila currency equals any entry of ResourceManager.country.
	 * notifyPaymentStatus uses this to grant 5000 coins instead of 50000 for the largest item.
	 */
	public boolean checkCountryCode()
	{
		boolean isDollar = false;
		
		for (int i = 0; i < ResourceManager.country.length; i++)
		{
			if (tequila.getCurrency().equals(ResourceManager.country[i]))
			{
				isDollar = true;
				break;
			}
		}
		
		return isDollar;
	}
	
	/**
	 * Starts the shared player and queues a PlayMusic page view. A MediaException is printed and
	 * the page view is still queued.
	 */
	public void playMusicMenu()
	{
		try
		{
			this.musicPlayer.start();
		} catch (MediaException e)
		{
			e.printStackTrace();
		}
		
		if( tracker != null )
		{
			tracker.addToQueue(new PageView("/dashboard/" + tequila.getTQPNick() + "PlayMusic"));
		}
	}
	
	/**
	 * Creates the menu music player from the bundled MIDI resource, prefetches it, and sets a loop
	 * count of -1 so it repeats until stopped. Both volume lookups set level 80 on the same
	 * control.
	 */
	public void initializeMusicMenu()
	{
		try
		{
			this.musicPlayer = Manager.createPlayer(getClass().getResourceAsStream("/bgm_1.mid"),
                    "audio/midi");
			this.musicPlayer.prefetch();
			this.musicPlayer.setLoopCount(-1);
			
			VolumeControl vc = ((VolumeControl) this.musicPlayer
					.getControl("VolumeControl"));
			vc.setLevel(80);
			
			VolumeControl vc2 = ((VolumeControl) this.musicPlayer
					.getControl("VolumeControl"));
			vc2.setLevel(80);
		} catch (IOException e)
		{
			e.printStackTrace();
		} catch (MediaException e)
		{
			e.printStackTrace();
		}
	}
	
	public void stopMusicMenu()
	{
		// Does nothing when the player could not be created. Otherwise it stops playback and
		// queues a StopMusic page view.
		if (this.musicPlayer != null)
		{
			try
			{
				this.musicPlayer.stop();
			} catch (MediaException ex)
			{
				ex.printStackTrace();
			}
			
			if( tracker != null )
				tracker.addToQueue(new PageView("/dashboard/" + tequila.getTQPNick() + "StopMusic"));
		}
	}
	
	/**
	 * Loads the images the win screen needs, since releaseImages may have cleared them. The title
	 * sprite is cut into 416 by 56 frames from the current language's image, and frame 8 is used
	 * in state 7.
	 */
	public void GameWinScreen()
	{
		// show win screen 
		if (this.imgCredit==null)
			this.imgCredit=CounterFlight.loadImage("/credits.png");
		if (this.splashImage==null)
			this.splashImage=CounterFlight.loadImage("/SplashScreen.png");
		
		if( this.titleSprite==null )
		{
			this.titleSprite = new Sprite(CounterFlight.loadImage("/titleImg" + titleImagePaths[languageIndex]), 416, 56);
		}
		
		if( tracker != null )
			tracker.addToQueue(new PageView("/dashboard/" + tequila.getTQPNick() + "Win"));
		
		this.screenState=7;
	}
	
	/**
	 * Loads the game-over background, panel and title sprite when missing, then switches to state
	 * 8, which paints title frame 7.
	 */
	public void GameOverScreen()
	{
		// show gameover screen 
		if (this.imgLose==null)
			this.imgLose=CounterFlight.loadImage("/game-over.png");
		if (this.imgCredit==null)
			this.imgCredit=CounterFlight.loadImage("/credits.png");
		
		if( this.titleSprite==null )
		{
			this.titleSprite = new Sprite(CounterFlight.loadImage("/titleImg" + titleImagePaths[languageIndex]), 416, 56);
		}
		
		if( tracker != null )
			tracker.addToQueue(new PageView("/dashboard/" + tequila.getTQPNick() + "GameOver"));
		
		this.screenState=8;
	}
	
	/**
	 * Builds the shop on first use with its own UtilFont, or resets the existing one, and paints
	 * it in state 13. returnScreen becomes 13, so a purchase finished from the shop goes back to
	 * the shop.
	 */
	public void showShopScreen()
	{
		// show shop
		if (this.shop==null)
		{
			UtilFont utilFont = new UtilFont();
			this.shop = new Shop(game, bitmapFont, utilFont, tracker);
		}
		else
			this.shop.reset();
		
		// If a transition is still running, isPress keeps shop taps from acting until the flag is
		// cleared.
		if (this.transition.isTransition)
        {
            this.isPress=true;
        }
		
		this.returnScreen = 13;
		this.screenState=13;
	}
	
	/**
	 * Ensures the background and pause panel are loaded before state 12 paints the panel without a
	 * null check.
	 */
	public void GamePauseScreen()
	{
		// show pause screen
		if (this.splashImage==null)
			this.splashImage=CounterFlight.loadImage("/SplashScreen.png");
		if (this.pauseImage==null)
			this.pauseImage=CounterFlight.loadImage("/design interface.png");
		
		if( tracker != null )
			tracker.addToQueue(new PageView("/dashboard/" + tequila.getTQPNick() + "pause"));
		
		this.screenState=12;
	}
	
	public void removeManager()
	{
		// remove navigation and arrow buttons
		this.layers.remove(this.navButtons[0]);
		// removeManager and appendManager take out and put back the same four layers in the
		// constructor's order. Calling appendManager without a matching remove would add them
		// again.
		this.layers.remove(this.navButtons[1]);
		
		this.layers.remove(this.arrowButtons[0]);
		this.layers.remove(this.arrowButtons[1]);
	}
	
	public void appendManager()
	{
		// append button
		this.layers.append(this.navButtons[0]);
		this.layers.append(this.navButtons[1]);
		
		this.layers.append(this.arrowButtons[0]);
		this.layers.append(this.arrowButtons[1]);
	}
	
	/**
	 * Sets the state directly without loading images. Callers must make sure the images that
	 * state's paint uses are present.
	 */
	public void setScreen(int screen)
	{
		this.screenState=screen;
	}
	
	/**
	 * Copies progress from the statics into the record and saves it; a FloggyException is only
	 * printed. It runs on each paint of the win, game-over and shop screens, and after each
	 * successful purchase.
	 */
	public void saveGame2() 
	{
		try {
			// store player progress
			this.record.wscr = ResourceManager.winScore;
			// wscr is assigned twice from the same value; one assignment is enough for the saved
			// result.
			this.record.isunlock = ResourceManager.isUnlock;
			this.record.wscr =ResourceManager.winScore ;
			
			this.record.scoreView=ResourceManager.hiScore;
			// When ResourceManager.level is 7, lv is left as it was, so the record keeps the
			// previous level.
			if (ResourceManager.level!=7)
				this.record.lv=ResourceManager.level;
			
			this.record.coin = Ship.COIN;
			// jetPlayer counts from 1, so jet 2 stores its level in shiplv[1], which is where
			// plane select reads it.
			this.record.shiplv[ResourceManager.jetPlayer-1] = Ship.LEVEL;
			
			PersistableManager persistenceManager = PersistableManager
				.getInstance();
			
			persistenceManager.save(this.record);
		} catch (FloggyException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Loads saved progress into the record, ResourceManager, Ship.COIN and shiplv. If no record is
	 * stored, the statics keep their defaults; a FloggyException is only printed.
	 */
	public void loadGame() {
		try {
			// retrieve player progress
			PersistableManager persistenceManager = PersistableManager
				.getInstance();
			
			// The Record class is looked up once through classForName and cached in recordClass;
			// null filter and comparator return every stored record.
			ObjectSet records = persistenceManager.find(recordClass == null ? (recordClass = classForName("unnamed.Record")): recordClass,null,null);
			
			if (records!=null && records.size()>0)
			{
				// If several records are stored, the loop leaves the last one in this.record, and
				// that one is applied.
				for (int i=0;i<records.size();i++)
					this.record = (Record) records.get(i);
				
				ResourceManager.level=this.record.lv;
				ResourceManager.winScore=this.record.wscr;
				ResourceManager.isUnlock=this.record.isunlock;
				ResourceManager.hiScore=this.record.scoreView;
				ResourceManager.winScore=this.record.wscr;
				Ship.COIN = this.record.coin;		
				// shiplv now refers to the loaded record's array, so saveGame2 and plane select
				// keep working on the same array.
				this.shiplv = this.record.shiplv;
			}
		} catch (FloggyException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Drops the references to large images and asks for garbage collection. Every caller that
	 * returns to the menu then reloads pauseImage and splashImage, because the menu draws both.
	 * logoImage is never reloaded.
	 */
	private void releaseImages()
	{
		this.logoImage = null;
		this.backgroundImage = null;
		this.selectorSprite = null;
		this.titleSprite = null;
		this.splashImage = null;
		this.pauseImage = null;
		this.spareImage=null;
		this.imgCredit=null;
		System.gc();
	}

	/**
	 * First tick after 10 ms, then one every 50 ms. Calling it twice without stop creates a second
	 * timer and a second task.
	 */
	public void start(){
		this.timer = new Timer();
		MenuTickTask task = new MenuTickTask(this);
		this.timer.schedule(task, 10, 50);
	}
	
	public void stop(){
       // The null check makes a second call do nothing, and start can then create a fresh timer.
       if (this.timer != null){
    	   this.timer.cancel();
    	   this.timer = null;
       }
	}
	
	/**
	 * Opens the Tequila purchase dialog for a numbered offer and goes to state 19. Indexes 2 to 4
	 * are game items taken from the front of the list (4 uses entry 0, 3 entry 1, 2 entry 2) and
	 * only open when the list is not empty. Indexes 0 and 1 are planes taken from the end of the
	 * list. Any other index does nothing.
	 */
	public void buyItem(int index)
	{
		VirtualGoodDetails[] vgDetails = tequila.getVirtualGoodDetails();
		
		// Stored before the switch so notifyPaymentStatus knows which item to grant once the
		// payment finishes.
		buyItemIndex = index;
		
		switch(index)
		{
			case 4: 
				if( vgDetails.length > 0 )
				{
					paymentType = 1; //payment game
					
					tequila.showVirtualGoodPaymentDialog(vgDetails[0]);
					
					screenState = 19; // virtual good payment state
				}
				break;
				
			case 3:
				if( vgDetails.length > 0 )
				{
					paymentType = 1; //payment game
					
					tequila.showVirtualGoodPaymentDialog(vgDetails[1]);
					
					screenState = 19; // virtual good payment state
				}
				break;
				
			case 2:
				if( vgDetails.length > 0 )
				{
					paymentType = 1; //payment game
					
					tequila.showVirtualGoodPaymentDialog(vgDetails[2]);
					
					screenState = 19; // virtual good payment state
				}
				break;
				
			// Plane select passes stateSelect - 2, so plane 3 arrives here and uses the
			// second-to-last offer. indexUnlock 2 makes a successful payment unlock
			// ResourceManager.isUnlock[2].
			case 1: //planes
				paymentType = 3; //payment plane

				tequila.showVirtualGoodPaymentDialog(vgDetails[vgDetails.length-2]);
				ResourceManager.indexUnlock = 2;
				
				screenState = 19; // virtual good payment state
				break;
				
			// Plane 2 arrives as index 0, uses the last offer, and sets indexUnlock 1 for the
			// unlock in notifyPaymentStatus.
			case 0: //planes
				paymentType = 3; //payment plane

				tequila.showVirtualGoodPaymentDialog(vgDetails[vgDetails.length-1]);
				ResourceManager.indexUnlock = 1;
				
				screenState = 19; // virtual good payment state
				break;
		}
	}
	
	/**
	 * Draws one page of scores: rows page*10 to page*10 + 9, 30 px apart, each with rank, nickname
	 * and score. Rows past the data get a placeholder numbered i + 1, but only below row 25. For
	 * example, page 2 covers rows 20 to 29 and draws placeholders for 20 to 24 only. A negative
	 * page resets scorePage to 0 and draws no rows.
	 */
	public void showTopScore(Leaderboard[] lboard, Graphics g, int page)
	{
		if( page >= 0 )
		{
			int from = page*10;
			int to = from+10;
			
			// A null leaderboard array means no data arrived. It shows the second-to-last
			// translated string and the back label, then returns without drawing rows.
			if( lboard == null )
			{
				g.setColor(0xffffff);
				
				// eror conn
				utilFont.write(g, Translator.get(Translator.getSize() - 2),
    					GameCore.WIDTH / 2 - this.imgCredit.getHeight() / 2 + 85,
    					GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2 + 140,
    					230, textFont, Graphics.TOP | Graphics.LEFT);
				
				textFont.drawString(g, Translator.get(13), 10, GameCore.HEIGHT - textFont.getHeight(), Graphics.TOP | Graphics.LEFT);
				
				return;
			}
			
			// Each leaderboard in the array is drawn at the same coordinates; j does not change
			// the row position.
			for( int j=0; j < lboard.length; j++ )
			{
				for( int i=from; i<to; i++ )
				{
					if( i < lboard[j].getRanks().length )
					{
						textFont.drawString(g,  lboard[j].getRanks()[i] + ". " +
								lboard[j].getNicknames()[i], 
								GameCore.WIDTH / 2 - this.imgCredit.getWidth() / 2 + 35,
								GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2 + 20 + 30 * (i-from), Graphics.TOP | Graphics.LEFT);
						
						textFont.drawString(g, lboard[j].getScores()[i] + "", 
								GameCore.WIDTH / 2 - this.imgCredit.getWidth() / 2 + 170, 
								GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2 + 20 + 30 * (i-from), Graphics.TOP | Graphics.LEFT);
					}
					else
					{
						if( i < 25 )
						{
							textFont.drawString(g,  (i + 1)+ ". " + "------ ",
									GameCore.WIDTH / 2 - this.imgCredit.getWidth() / 2 + 35, 
									GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2 + 20 + 30 * (i-from), Graphics.TOP | Graphics.LEFT);
						}
					}
				}
			}
			
			g.setColor(0xffffff);
			
			// On page 0 the left label is Translator.get(13), the same text used as backLabel; on
			// later pages it is get(14). This matches the left soft key, which pages back before
			// it leaves.
			if( page == 0 )
				textFont.drawString(g, Translator.get(13), 5, GameCore.HEIGHT - textFont.getHeight(), Graphics.TOP | Graphics.LEFT);
			else
				textFont.drawString(g, Translator.get(14), 5, GameCore.HEIGHT - textFont.getHeight(), Graphics.TOP | Graphics.LEFT);
			
			textFont.drawString(g, Translator.get(15), GameCore.WIDTH - textFont.stringWidth(Translator.get(15)), 
					GameCore.HEIGHT - textFont.getHeight(), Graphics.TOP | Graphics.LEFT);
		}
		else
		{
			if( lboard == null )
			{
				g.setColor(0xffffff);
				
				// eror conn
				utilFont.write(g, Translator.get(Translator.getSize() - 2),
    					GameCore.WIDTH / 2 - this.imgCredit.getHeight() / 2 + 85,
    					GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2 + 140,
    					230, textFont, Graphics.TOP | Graphics.LEFT);
				
				textFont.drawString(g, Translator.get(13), 10, GameCore.HEIGHT - textFont.getHeight(), Graphics.TOP | Graphics.LEFT);
				
				return;
			}
			
			this.scorePage = 0;
		}
	}

	/**
	 * Clears the screen, draws the background for the phase, then draws the screen for
	 * screenState, and finally the transition on top. The win, game-over and shop states also save
	 * progress on every paint.
	 */
	public void paint(Graphics g)
	{
		// The later branches for states 12 to 20 test this snapshot, while the earlier branches
		// read the field directly.
		int currentState = this.screenState;

		g.setColor(0x323232);
		g.fillRect(0, 0, screenWidth, screenHeight);
        
        // The logo is drawn on white during the first 50 paints of state 1. initLogo increases
        // once per paint, so how long the logo stays depends on how often repaint runs.
        if(this.initLogo < 50 && screenState == 1)
        {
        	g.setColor(0xffffff);
    		g.fillRect(0, 0, screenWidth, screenHeight);
        	
        	this.initLogo++;
        	
        	if( logoImage != null )
        		g.drawImage(logoImage, GameCore.WIDTH / 2 - logoImage.getWidth() / 2,
        				GameCore.HEIGHT / 2 - logoImage.getHeight() / 2,
        				Graphics.TOP | Graphics.LEFT);
        }
        else if ((splashImage != null))
        {
        	// After the logo phase the splash background is drawn, when loaded, under whatever
        	// screen follows.
        	g.drawImage(splashImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
        
        g.setColor(0xffffff);
        
        if (this.initLogo >= 50 && screenState == 1)
        {
        	// The music panel shows the arrows, hides the nav buttons, and moves the arrows 90 px
        	// left and 55 px right of the centre line, with 40 by 40 touch boxes centred on their
        	// positions.
        	if( logoVisible )
        	{
        		this.arrowButtons[0].setVisible(true);
        		this.arrowButtons[1].setVisible(true);
        		
        		navButtons[0].setVisible(false);
        		navButtons[1].setVisible(false);
        		
        		g.setColor(0x000000);
                g.fillRect(0, 0, GameCore.WIDTH, GameCore.HEIGHT);
        		
        		if( imgCredit != null )
        			g.drawImage(imgCredit,GameCore.WIDTH / 2 - this.imgCredit.getWidth() / 2,
                            GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2,
                                    Graphics.TOP | Graphics.LEFT);
        		
        	
        		this.arrowButtons[0].setPosition(GameCore.WIDTH / 2 - 90, screenHeight / 2 - 5);
        		this.arrowButtons[1].setPosition(GameCore.WIDTH / 2 + 55, screenHeight / 2 - 5);
        		
        		for (int i = 0; i < this.arrowButtons.length; i++)
                    this.arrowButtons[i].setBoundingBox(this.arrowButtons[i].getX()- this.arrowButtons[i].getWidth() / 2,
                    		this.arrowButtons[i].getY()-this.arrowButtons[i].getHeight() / 2, 40, 40);
        		
        		if (titleSprite != null)
                {
        			this.titleSprite.setVisible(false);
                }

        		g.setFont(fBig);        		
    			g.setColor(0xffffff);
    			
    			textFont.drawString(g,Translator.get(0), GameCore.WIDTH / 2 , screenHeight / 2 - 45, Graphics.TOP | Graphics.HCENTER);
    			
    			// The music label and the player follow musicToggle. The ResourceManager.music
    			// test makes the player start or stop only on the first paint after a change.
    			if (this.musicToggle == 0)
    			{
    				textFont.drawString(g,Translator.get(1), GameCore.WIDTH / 2, screenHeight / 2 - 5, Graphics.TOP | Graphics.HCENTER);
    				
    				if( ResourceManager.music == false )   				
    				{
    					playMusicMenu();
    					ResourceManager.music = true;  				
    				}
    			}
    			else 
    			{ 				
    				textFont.drawString(g,Translator.get(2),GameCore.WIDTH / 2, screenHeight / 2 - 5,Graphics.TOP | Graphics.HCENTER);
    				
    				if( ResourceManager.music == true )
    			    {
    					stopMusicMenu();
    					ResourceManager.music = false;
    			    }
    			}	
    			
    			rightSoftLabel = okLabel;
    			
    			g.setFont(fMed);
    			g.setColor(0xffffff);
    			textFont.drawString(g,  rightSoftLabel , screenWidth - 10,
    					screenHeight - 5, Graphics.BOTTOM | Graphics.RIGHT);
                
    			if (this.titleSprite != null)
                {
                    this.titleSprite.paint(g);
                }

                this.layers.paint(g, 0, 0);	
        	}
        	else
        	{
        		// Blinking prompt after the music panel has been closed: the arrows are hidden and
        		// blinkCounter decides which frames show the text.
        		g.setColor(0xffffff);
        		this.arrowButtons[0].setVisible(false);
        		this.arrowButtons[1].setVisible(false);
        		
        		blinkCounter++;
        		
        		if( blinkCounter < 4 )
        			textFont.drawString(g, Translator.get(3), screenWidth / 2, GameCore.HEIGHT - 50, Graphics.TOP | Graphics.HCENTER);
        		else if( blinkCounter < 8 )
        			textFont.drawString(g, "", screenWidth / 2, screenHeight - 30, Graphics.TOP | Graphics.HCENTER);
        		else
        			blinkCounter = 0;
        	}
        }
        else if (this.screenState == 2)
        {
        	// Main menu. The layers are painted first, so the pause bar, pressed button images and
        	// label are drawn over them.
        	this.layers.paint(g, 0, 0);
        	
        	this.arrowButtons[0].setVisible(false);
    		this.arrowButtons[1].setVisible(false);
    		
            if (pauseImage != null)
            {
                g.drawImage(pauseImage,
                		screenWidth / 2 - this.pauseImage.getWidth() / 2,
                        GameCore.HEIGHT / 2 + 112, Graphics.TOP
                                | Graphics.LEFT);
            }            
            
            // leftPressed and rightPressed pick image index 0 or 1, which shows a pressed arrow
            // while a key or finger is down.
            g.drawImage(this.buttonUpImages[this.leftPressed],
            		screenWidth / 2 - (this.navButtons[0].getWidth() / 2 + 163),
            		screenHeight / 2 + 134, Graphics.TOP | Graphics.LEFT);
            g.drawImage(this.buttonDownImages[this.rightPressed],
            		screenWidth / 2 - (this.navButtons[0].getWidth() / 2 - 150),
            		screenHeight / 2 + 134, Graphics.TOP | Graphics.LEFT);
            
            // The label under the buttons is Translator.get(4 + menuIndex): menuIndex 0 shows
            // entry 4 and menuIndex 4 shows entry 8.
            if (this.menuIndex == 0)
            {            
            	textFont.drawString(g, Translator.get(4), screenWidth / 2,screenHeight / 2 + 140,  Graphics.TOP | Graphics.HCENTER);
            }
            else if (this.menuIndex == 1)
            {           
            	textFont.drawString(g, Translator.get(5), screenWidth / 2,screenHeight / 2 + 140,  Graphics.TOP | Graphics.HCENTER);
            }
            else if (this.menuIndex == 2)
            {        
            	textFont.drawString(g, Translator.get(6), screenWidth / 2,screenHeight / 2 + 140,  Graphics.TOP | Graphics.HCENTER);
            }
            else if (this.menuIndex == 3)
            {           
            	textFont.drawString(g, Translator.get(7), screenWidth / 2,screenHeight / 2 + 140,  Graphics.TOP | Graphics.HCENTER);
            }
            else if (this.menuIndex == 4)
            {          
            	textFont.drawString(g, Translator.get(8), screenWidth / 2,screenHeight / 2 + 140,  Graphics.TOP | Graphics.HCENTER);
            }      
            
            rightSoftLabel = okLabel;
            leftSoftLabel = quitLabel;
            g.setFont(fSmall);
            
            g.setFont(fMed);
            g.setColor(0xffffff);
            textFont.drawString(g,  rightSoftLabel , screenWidth - 10,
            		screenHeight - 5, Graphics.BOTTOM | Graphics.RIGHT);
            
            textFont.drawString(g,  leftSoftLabel, 5,
                    screenHeight - 5, Graphics.BOTTOM | Graphics.LEFT);
        }	
        
        // add transparant with background for transition
    	if( screenState == 3 )
    	{
    		// Tiles 13 columns by 20 rows of the 32 px image (x << 5 is x * 32), which covers 416
    		// by 640 px. On the paint where the image is still null, the first iteration loads it
    		// and draws nothing; the rest of that grid is drawn in the same pass.
    		for (int y = 0; y < 20; y++)
    		{
    			for (int x = 0; x < 13; x++)
    			{
    				if( transImage != null )
	    				g.drawImage(transImage, (x << 5), (y << 5),
	    						Graphics.TOP | Graphics.LEFT);
    				else
    					transImage = CounterFlight.loadImage("/trans.png");
    			}
    		}
    		
    		this.arrowButtons[0].setVisible(true);
    		this.arrowButtons[1].setVisible(true);
    		
    		navButtons[0].setVisible(false);
    		navButtons[1].setVisible(false);
    		
    		g.setColor(0x000000);        		
    		if( imgCredit != null )
    			g.drawImage(imgCredit, GameCore.WIDTH / 2 - this.imgCredit.getWidth() / 2,
                        GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2,
                                Graphics.TOP | Graphics.LEFT);        		
        	
    		// The music panel reached from the main menu places the arrows further apart than the
    		// first-run panel: 120 px left and 90 px right of centre.
    		this.arrowButtons[0].setPosition(GameCore.WIDTH / 2 - 120, screenHeight / 2 - 5);
    		this.arrowButtons[1].setPosition(GameCore.WIDTH / 2 + 90, screenHeight / 2 - 5);
    		
    		for (int i = 0; i < this.arrowButtons.length; i++)
                this.arrowButtons[i].setBoundingBox(this.arrowButtons[i].getX()- this.arrowButtons[i].getWidth() / 2,
                		this.arrowButtons[i].getY()-this.arrowButtons[i].getHeight() / 2, 40, 40);
    		
    		if (titleSprite != null)
            {
    			this.titleSprite.setPosition(
    					GameCore.WIDTH / 2 - titleSprite.getWidth() / 2,
                    	screenHeight / 2 - 230);
    			this.titleSprite.setFrame(1);
            }    		
    		
			g.setFont(fBig);        		
			g.setColor(0xffffff);
			
			textFont.drawString(g, Translator.get(0), GameCore.WIDTH / 2 , screenHeight / 2 - 35, Graphics.TOP | Graphics.HCENTER);
			
			if (this.musicToggle == 0)
			{
				textFont.drawString(g,Translator.get(1), GameCore.WIDTH / 2, screenHeight / 2 - 5, Graphics.TOP | Graphics.HCENTER);
				
				if( ResourceManager.music == false )   				
				{
					playMusicMenu();
					ResourceManager.music = true;  				
				}
			}
			else 
			{ 				
				textFont.drawString(g,Translator.get(2),GameCore.WIDTH / 2, screenHeight / 2 - 5,Graphics.TOP | Graphics.HCENTER);
				
				if( ResourceManager.music == true )
			    {
					stopMusicMenu();
					ResourceManager.music = false;
			    }
			}	
			
			rightSoftLabel = okLabel;
			
			g.setFont(fMed);
			g.setColor(0xffffff);
			textFont.drawString(g,  rightSoftLabel , screenWidth - 10,
					screenHeight - 5, Graphics.BOTTOM | Graphics.RIGHT);
			
            if (this.titleSprite != null)
            {
                this.titleSprite.paint(g);
            }

            this.layers.paint(g, 0, 0);	
    	}
        
        // Top scores. imgCredit and titleSprite are used without null checks here, so they must be
        // loaded before state 4 is entered.
        if (this.screenState==4) 
        {	
        	// trans background
        	for (int y = 0; y < 20; y++)
    		{
    			for (int x = 0; x < 13; x++)
    			{
    				if( transImage != null )
	    				g.drawImage(transImage, (x << 5), (y << 5),
	    						Graphics.TOP | Graphics.LEFT);
    				else
    					transImage = CounterFlight.loadImage("/trans.png");
    			}
    		}
        	
			g.drawImage(this.imgCredit,GameCore.WIDTH / 2 - this.imgCredit.getWidth() / 2,
					GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2,Graphics.TOP | Graphics.LEFT);
			
			this.titleSprite.setPosition(
					GameCore.WIDTH / 2 - titleSprite.getWidth() / 2,
                	screenHeight / 2 - 230);
			this.titleSprite.setFrame(4);
			
		    g.setColor(0xffffff);
			if (this.titleSprite != null)
            {
                this.titleSprite.paint(g);
            }
			
			// show top score
			showTopScore(leaderboards, g, scorePage);
        }
        	
        // Credits. The title sprite shows frame 3 on page 0 and frame 2 on page 1, and the right
        // soft label becomes backLabel.
        if (this.screenState==5) 
        {	
        	g.setColor(0x000000);
        	
        	// trans background
        	for (int y = 0; y < 20; y++)
    		{
    			for (int x = 0; x < 13; x++)
    			{
    				if( transImage != null )
	    				g.drawImage(transImage, (x << 5), (y << 5),
	    						Graphics.TOP | Graphics.LEFT);
    				else
    					transImage = CounterFlight.loadImage("/trans.png");
    			}
    		}
        	
			this.titleSprite.setPosition(GameCore.WIDTH / 2 - titleSprite.getWidth() / 2, screenHeight / 2 - 230);
			
			rightSoftLabel = backLabel;
			
			g.setFont(fSmall);
			g.setColor(0xffffff);
			
			if( creditsPage == 0 )
			{
				g.drawImage(this.imgCredit, GameCore.WIDTH / 2 - this.imgCredit.getWidth() / 2, 
				GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
				
				this.titleSprite.setFrame(3);
				
				// credits
				
				g.setColor(0xF99D1C);
				
				// Translator.get(19) holds two parts split on '#', and the page numbers are
				// inserted between them. A text "A#B" is drawn as "A 1 B 2".
				String[] paging = ResourceManager.split(Translator.get(19), "#");
				
				textFont.drawString(g, paging[0] + " 1 " + paging[1] + " 2",
						GameCore.WIDTH / 2,
						GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2 + (this.imgCredit.getHeight() + 5),
						Graphics.TOP | Graphics.HCENTER);
				
				// version, programmers, artist, music
				
				g.setColor(0xffffff);
				
				// The version shown is read from the MIDlet-Version application property at paint
				// time.
				textFont.drawString(g, Translator.get(16) + " " + game.getAppProperty("MIDlet-Version"),
						screenWidth / 2,
						screenHeight / 2 - 150,
						Graphics.TOP | Graphics.HCENTER);
				
				// The credit lines that follow are fixed text at fixed offsets from the screen
				// centre, from 150 px above to 100 px below.
				textFont.drawString(g, "-----------Programmers-----------",
						screenWidth / 2,
						screenHeight / 2 - 100,
						Graphics.TOP | Graphics.HCENTER);
					
				textFont.drawString(g, "Alex Morgan",
						screenWidth / 2,
						screenHeight / 2 - 80,
						Graphics.TOP | Graphics.HCENTER);
				
				textFont.drawString(g, "Sam Carter", 
						screenWidth / 2, 
						screenHeight / 2 - 60,
						Graphics.TOP | Graphics.HCENTER);
				
				textFont.drawString(g, "------------Artist & Music------------",
						screenWidth / 2,
						screenHeight / 2,
						Graphics.TOP | Graphics.HCENTER);
				
				textFont.drawString(g, "Jordan Lee",
						screenWidth / 2,
						screenHeight / 2 + 25,
						Graphics.TOP | Graphics.HCENTER);
				
				textFont.drawString(g, "Casey Brooks", 
						screenWidth / 2, 
						screenHeight / 2 + 45,
						Graphics.TOP | Graphics.HCENTER);
				
				textFont.drawString(g, Translator.get(17),
						screenWidth / 2,
						screenHeight / 2 + 80,
						Graphics.TOP | Graphics.HCENTER);
				
				textFont.drawString(g, "Acme Games", 
						screenWidth / 2,
						screenHeight / 2 + 100,
						Graphics.TOP | Graphics.HCENTER);
			} //akhir page 0
			else if (creditsPage == 1)
			{
				// Page 1 draws creditsPageImage without a null check, so it must have been set
				// through setCreditsPageImage before this page can be shown.
				this.titleSprite.setFrame(2);
				
				String[] paging = ResourceManager.split(Translator.get(19), "#");
				
				g.drawImage(creditsPageImage, GameCore.WIDTH / 2 - 
						this.creditsPageImage.getWidth() / 2, 
						GameCore.HEIGHT / 2 - this.creditsPageImage.getHeight() / 2 + 15,
						Graphics.TOP | Graphics.LEFT);
				
				g.setColor(0xffffff);
				
				utilFont.write(g, Translator.get(20),
						GameCore.WIDTH / 2 - 35,
						GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2 + (this.imgCredit.getHeight() / 2 - 65), 
						190, textFont, Graphics.TOP | Graphics.LEFT);
				
				utilFont.write(g, Translator.get(22),
						GameCore.WIDTH / 2 - 140,
						GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2 + (this.imgCredit.getHeight() / 2 + 20), 
						300, textFont, Graphics.TOP | Graphics.LEFT);
				
				textFont.drawString(g, Translator.get(23),
						GameCore.WIDTH / 2 - 110,
						GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2 + (this.imgCredit.getHeight() / 2 + 60), 
						Graphics.TOP | Graphics.LEFT);
				
				utilFont.write(g, Translator.get(24),
						GameCore.WIDTH / 2 - 110,
						GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2 + (this.imgCredit.getHeight() / 2 + 80), 
						270, textFont, Graphics.TOP | Graphics.LEFT);
				
				g.setColor(0xF99D1C);
				
				textFont.drawString(g, paging[0] + " 2 " + paging[1] + " 2",
						GameCore.WIDTH / 2,
						GameCore.HEIGHT / 2 - this.creditsPageImage.getHeight() / 2 + (this.creditsPageImage.getHeight() + 30),
						Graphics.TOP | Graphics.HCENTER);
			}
			
			// back label
			g.setColor(0xffffff);
			textFont.drawString(g, Translator.get(18), 5, GameCore.HEIGHT - 25,
					Graphics.TOP | Graphics.LEFT);
			
			textFont.drawString(g,  rightSoftLabel , screenWidth - 10,
					screenHeight - 5, Graphics.BOTTOM | Graphics.RIGHT);
			
            if (this.titleSprite != null)
            {
                this.titleSprite.paint(g);
            }
        }

        // Win screen. The high score is raised to the final score if it is higher, and level is
        // reset to 1 before saveGame2 runs at the end, so the saved level becomes 1.
        if (this.screenState == 7)
        {
        	if( ResourceManager.score > ResourceManager.hiScore )
        		ResourceManager.hiScore = ResourceManager.score;
        	
        	ResourceManager.level=1;
        	g.setColor(0x000000);
            	
        	this.titleSprite.setPosition(
        			GameCore.WIDTH / 2 - titleSprite.getWidth() / 2, screenHeight / 2 - 230);
        	this.titleSprite.setFrame(8);
        	this.titleSprite.paint(g);
            
            g.setColor(0xffffff);
            
        	if( imgCredit != null )
            {  
        		g.drawImage(this.imgCredit,GameCore.WIDTH / 2 - this.imgCredit.getWidth() / 2,
                        GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2,
                                Graphics.TOP | Graphics.LEFT);             	
            }      	
        	
        	textFont.drawString(g, Translator.get(11) + " : " + ResourceManager.score,GameCore.WIDTH / 2,
        			GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2 + (this.imgCredit.getHeight() / 2 - 50), Graphics.TOP
        	                | Graphics.HCENTER);
        	
        	textFont.drawString(g, Translator.get(40) + " : " + ResourceManager.musuhMati, GameCore.WIDTH / 2,
        			GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2 + (this.imgCredit.getHeight() / 2 - 15), Graphics.TOP
        	                | Graphics.HCENTER);
        	
        	textFont.drawString(g, Translator.get(12) + " : " + ResourceManager.hiScore, GameCore.WIDTH / 2,
        			GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2 + (this.imgCredit.getHeight() / 2 + 25), Graphics.TOP
        	                | Graphics.HCENTER);
        	
        	rightSoftLabel = okLabel;

        	textFont.drawString(g,  rightSoftLabel , screenWidth - 10,
        			screenHeight - 5, Graphics.BOTTOM | Graphics.RIGHT);
        	
        	this.saveGame2();
        }

        // Game over. The high score is raised the same way. menuIndex is set to 1, so the main
        // menu opens on its second entry after leaving this screen.
        if (this.screenState==8) 
        {
        	if( ResourceManager.score > ResourceManager.hiScore )
        		ResourceManager.hiScore = ResourceManager.score;
        	
        	g.setColor(0x000000);
            
            if (this.imgLose!=null)
            	g.drawImage(this.imgLose,0,0,Graphics.TOP|Graphics.LEFT);
            
            g.setColor(0Xffffff);
            g.setFont(fBig);  
            
            this.titleSprite.setPosition(
        			GameCore.WIDTH / 2 - titleSprite.getWidth() / 2, screenHeight / 2 - 230);
        	this.titleSprite.setFrame(7);
        	this.titleSprite.paint(g);
            
            if (this.imgCredit!=null)
	            g.drawImage(imgCredit,
	                    GameCore.WIDTH / 2 - this.imgCredit.getWidth() / 2,
	                    GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2,
	                            Graphics.TOP | Graphics.LEFT);
            textFont.drawString(g,Translator.get(11) + " " + ResourceManager.score,
      	              GameCore.WIDTH / 2,
            		GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2 + (this.imgCredit.getHeight() / 2 - 90), Graphics.TOP
      	                | Graphics.HCENTER);
            
            textFont.drawString(g, Translator.get(39) + " " + Ship.COIN,
            		GameCore.WIDTH / 2,
            		GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2 + (this.imgCredit.getHeight() / 2 - 55), Graphics.TOP
      	                | Graphics.HCENTER);
            
        	utilFont.write(g, Translator.get(41),
  	              GameCore.WIDTH / 2,
            		GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2 + (this.imgCredit.getHeight() / 2 + 25), 
            		220, textFont, Graphics.TOP | Graphics.HCENTER);
            
            menuIndex=1;
            rightSoftLabel = backLabel;
            g.setFont(fMed);

            textFont.drawString(g,  rightSoftLabel , screenWidth - 10,
            		screenHeight - 5, Graphics.BOTTOM | Graphics.RIGHT);
        	
        	this.saveGame2();
        }
        
        // plane selector
        if (this.screenState==9) 
        {
        	// trans background
        	for (int y = 0; y < 20; y++)
    		{
    			for (int x = 0; x < 13; x++)
    			{
    				if( transImage != null )
	    				g.drawImage(transImage, (x << 5), (y << 5),
	    						Graphics.TOP | Graphics.LEFT);
    				else
    					transImage = CounterFlight.loadImage("/trans.png");
    			}
    		}
        	
    		// Plane select. The arrows sit 140 px left and 100 px right of centre, 90 px below it,
    		// with 60 by 60 touch boxes, larger than on the music panels.
    		this.arrowButtons[0].setVisible(true);
    		this.arrowButtons[1].setVisible(true);
    		
    		navButtons[0].setVisible(false);
    		navButtons[1].setVisible(false);
    		
    		g.setColor(0x000000);
    		
    		this.titleSprite.setPosition(
    				GameCore.WIDTH / 2 - titleSprite.getWidth() / 2, screenHeight / 2 - 230);
        	this.titleSprite.setFrame(0);
    		
    		this.selectorSprite.setPosition(
    				GameCore.WIDTH / 2 - imgCredit.getWidth() / 2 + 10, GameCore.HEIGHT / 2 - 125);
    		
        	if (this.imgCredit!=null)
	            g.drawImage(imgCredit,
	                    GameCore.WIDTH / 2 - this.imgCredit.getWidth() / 2,
	                    GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2,
	                            Graphics.TOP | Graphics.LEFT);
        	
        	
    		this.arrowButtons[0].setPosition(GameCore.WIDTH / 2 - 140, screenHeight / 2 + 90);
    		this.arrowButtons[1].setPosition(GameCore.WIDTH / 2 + 100, screenHeight / 2 + 90);
    		
    		for (int i = 0; i < this.arrowButtons.length; i++)
                this.arrowButtons[i].setBoundingBox(this.arrowButtons[i].getX()- this.arrowButtons[i].getWidth() / 2,
                		this.arrowButtons[i].getY()-this.arrowButtons[i].getHeight() / 2, 60, 60);
    		
    		// back label
			leftSoftLabel = backLabel;
			rightSoftLabel = okLabel;
			
			g.setFont(fMed);
			g.setColor(0xffffff);
			textFont.drawString(g, leftSoftLabel, 10, screenHeight - 5, Graphics.BOTTOM | Graphics.LEFT);
			textFont.drawString(g,  rightSoftLabel , screenWidth - 10,
					screenHeight - 5, Graphics.BOTTOM | Graphics.RIGHT);
			
			if( this.selectorSprite != null )
			{
				this.selectorSprite.paint(g);
			}
            
            if (this.titleSprite != null)
            {
                this.titleSprite.paint(g);
            }
            
            // For the plane shown, its saved level comes from shiplv. The stats for that plane and
            // level are written into Ship.ATT, DEF and MOVE, so the values shown are the ones the
            // next game uses. Plane 1 has no lock check and always shows the confirm text.
            if( stateSelect == 1 )
            {   
            	Ship.LEVEL = shiplv[0];
            	this.upgradeData.getStatsInformation(1, Ship.LEVEL);
            	Ship.ATT = this.upgradeData.getAttack();
            	Ship.DEF = this.upgradeData.getDefense();
            	Ship.MOVE = this.upgradeData.getSpeed();
            	 
            	g.setColor(0xffffff);
            	g.setFont(fMed);
            	
            	textFont.drawString(g, Translator.get(25) + ": " + this.upgradeData.getSpeed(),
            			GameCore.WIDTH / 2 + 20, GameCore.HEIGHT / 2 - 120,  Graphics.TOP | Graphics.LEFT);
            	
            	textFont.drawString(g, Translator.get(26) + ": " + this.upgradeData.getAttack(),
            			GameCore.WIDTH / 2 + 20, GameCore.HEIGHT / 2 - 92,  Graphics.TOP | Graphics.LEFT);
            	
            	textFont.drawString(g, Translator.get(27) + ": " + this.upgradeData.getDefense(),
            			GameCore.WIDTH / 2 + 20, GameCore.HEIGHT / 2 - 65,  Graphics.TOP | Graphics.LEFT);
            	
            	textFont.drawString(g, "Level: " + Ship.LEVEL,
            			GameCore.WIDTH / 2 - 50, GameCore.HEIGHT / 2 - 120,  Graphics.TOP | Graphics.LEFT);
            	
            	textFont.drawString(g, "[" + Translator.get(Translator.getSize() - 1) + "]",
            			GameCore.WIDTH / 2, GameCore.HEIGHT / 2 + 92,  Graphics.TOP | Graphics.HCENTER);
            	
            }
            else if( stateSelect == 2 )
            {  
            	// Same as plane 1 but with shiplv[1], and with a lock check. A locked plane shows
            	// Translator.get(60) instead of the confirm text, and confirming it starts a
            	// purchase.
            	Ship.LEVEL = shiplv[1];
            	this.upgradeData.getStatsInformation(2, Ship.LEVEL);
            	Ship.ATT = this.upgradeData.getAttack();
            	Ship.DEF = this.upgradeData.getDefense();
            	Ship.MOVE = this.upgradeData.getSpeed();
            	 
            	g.setColor(0xffffff);
            	g.setFont(fMed);
            	
            	textFont.drawString(g, Translator.get(25) + ": " + this.upgradeData.getSpeed(),
            			GameCore.WIDTH / 2 + 20, GameCore.HEIGHT / 2 - 120,  Graphics.TOP | Graphics.LEFT);
            	
            	textFont.drawString(g, Translator.get(26) + ": " + this.upgradeData.getAttack(),
            			GameCore.WIDTH / 2 + 20, GameCore.HEIGHT / 2 - 92,  Graphics.TOP | Graphics.LEFT);
            	
            	textFont.drawString(g, Translator.get(27) + ": " + this.upgradeData.getDefense(),
            			GameCore.WIDTH / 2 + 20, GameCore.HEIGHT / 2 - 65,  Graphics.TOP | Graphics.LEFT);
            	
            	textFont.drawString(g, "Level: " + Ship.LEVEL,
            			GameCore.WIDTH / 2 - 50, GameCore.HEIGHT / 2 - 120,  Graphics.TOP | Graphics.LEFT);

            	// The lock flag is read at index stateSelect - 1, which here is 1.
            	if (!ResourceManager.isUnlock[stateSelect-1])
            	{
            		textFont.drawString(g, "[" + Translator.get(60) + "]",
            			GameCore.WIDTH / 2, GameCore.HEIGHT / 2 + 92,  Graphics.TOP | Graphics.HCENTER);
            	}
            	else
            	{
            		textFont.drawString(g, "[" + Translator.get(Translator.getSize() - 1) + "]",
                			GameCore.WIDTH / 2, GameCore.HEIGHT / 2 + 92,  Graphics.TOP | Graphics.HCENTER);
            	}
            	
            }
            else if( stateSelect == 3 )
            {  
            	Ship.LEVEL = shiplv[2];
            	this.upgradeData.getStatsInformation(3, Ship.LEVEL);
            	Ship.ATT = this.upgradeData.getAttack();
            	Ship.DEF = this.upgradeData.getDefense();
            	Ship.MOVE = this.upgradeData.getSpeed();
            	 
            	g.setColor(0xffffff);
            	g.setFont(fMed);
            	
            	textFont.drawString(g, Translator.get(25) + ": " + this.upgradeData.getSpeed(),
            			GameCore.WIDTH / 2 + 20, GameCore.HEIGHT / 2 - 120,  Graphics.TOP | Graphics.LEFT);
            	
            	textFont.drawString(g, Translator.get(26) + ": " + this.upgradeData.getAttack(),
            			GameCore.WIDTH / 2 + 20, GameCore.HEIGHT / 2 - 92,  Graphics.TOP | Graphics.LEFT);
            	
            	textFont.drawString(g, Translator.get(27) + ": " + this.upgradeData.getDefense(),
            			GameCore.WIDTH / 2 + 20, GameCore.HEIGHT / 2 - 65,  Graphics.TOP | Graphics.LEFT);
            	
            	textFont.drawString(g, "Level: " + Ship.LEVEL,
            			GameCore.WIDTH / 2 - 50, GameCore.HEIGHT / 2 - 120,  Graphics.TOP | Graphics.LEFT);

            	if (!ResourceManager.isUnlock[stateSelect-1])
            	{
            		textFont.drawString(g, "[" + Translator.get(60) + "]",
            			GameCore.WIDTH / 2, GameCore.HEIGHT / 2 + 92,  Graphics.TOP | Graphics.HCENTER);
            	}
            	else
            	{
            		textFont.drawString(g, "[" + Translator.get(Translator.getSize() - 1) + "]",
                			GameCore.WIDTH / 2, GameCore.HEIGHT / 2 + 92,  Graphics.TOP | Graphics.HCENTER);
            	}
	            	
	        }
            
	        this.layers.paint(g, 0, 0);
        }
        
        if (this.screenState == 21)
        {
        	showDialogueSubmitScore(g);
        }
        
        // Daily reward message. Translator.get(58) is split on '#' and the coin count is placed
        // between the parts. If the panel image is missing, it is loaded on this paint and drawn
        // from the next one.
        if (this.screenState == 15)
        {
        	String[] paging = ResourceManager.split(Translator.get(58), "#");
        	
        	if( imgCredit == null )
    			imgCredit=CounterFlight.loadImage("/credits.png");
        	else
        		g.drawImage(this.imgCredit,GameCore.WIDTH / 2 - this.imgCredit.getWidth() / 2,
                        GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2,
                                Graphics.TOP | Graphics.LEFT);
        	
			g.setColor(0xffffff);
			
			utilFont.write(g, paging[0] + " " + dailyRewardCoins + " " + paging[1], screenWidth / 2, screenHeight / 2 - 40,
					300, this.textFont, Graphics.TOP | Graphics.HCENTER);
			
			textFont.drawString(g, Translator.get(10), screenWidth - 10, screenHeight - 10, 
					Graphics.BOTTOM | Graphics.RIGHT);
        }
        
        // Pause overlay: the tiled background, then the pause panel with soft labels
        // Translator.get(50) on the left and get(13) on the right.
        if (currentState == 12)
		{
			// add transparant with background for transition
	    	for (int y = 0; y < 20; y++)
			{
				for (int x = 0; x < 13; x++)
				{
					if( transImage != null )
					{
	    				g.drawImage(transImage, (x << 5), (y << 5),
	    						Graphics.TOP | Graphics.LEFT);
					}
					else
					{
						transImage = CounterFlight.loadImage("/trans.png");
					}
				}
			}
	    	
	    	// stopMusicMenu runs on every paint of this state, not just once.
	    	stopMusicMenu();
	    	
			g.setColor(0x000000);        		
	    	
			g.setFont(fMed);
			g.setColor(0xffffff);
			g.drawImage(pauseImage, screenWidth /2 - pauseImage.getWidth() /2, screenHeight/2 - pauseImage.getHeight()/2, Graphics.TOP | Graphics.LEFT);
			
			textFont.drawString(g, "PAUSE", screenWidth / 2,
				screenHeight / 2 - 10, Graphics.TOP | Graphics.HCENTER);
			    
			leftSoftLabel = Translator.get(50);
			rightSoftLabel = Translator.get(13); //back
			    
			g.setFont(fMed);
			g.setColor(0xffffff);
			textFont.drawString(g, leftSoftLabel, 10, screenHeight - 5, Graphics.BOTTOM | Graphics.LEFT);
			textFont.drawString(g,  rightSoftLabel , screenWidth - 10,
					screenHeight - 5, Graphics.BOTTOM | Graphics.RIGHT);		    
		}
        else if( currentState == 13 ) //shop
        {
        	// The shop draws itself, then progress is saved on every shop paint.
        	if( shop != null )
        		shop.render(g);
        	
        	this.saveGame2();
        }
        else if( currentState == 14 )
        {
        	languageDialog.render(g, textFont);
        }
        
        // These states belong to a Tequila dialog, so it paints over whatever was drawn before.
        switch (currentState)
		{
			case 17: // ad screen
				tequila.paint(g);
				break;
				
        	case 18: // leaderboard screen
				tequila.paint(g);
				break;
				
        	case 19: // virtual good payment
				tequila.paint(g);
				break;
				
			case 20: // submit score
				tequila.paint(g);
				break;
		}
        
        // transisi
        this.transition.render(g);
	}
	
	/**
	 * Opens the score payment dialog only once a nickname exists. Without one, nothing changes.
	 */
	public void sendScoreAfterSetNickName()
	{
		if (tequila.getTQPNick()!=null)
		{
			tequila.setScreenSize(GameCore.WIDTH, GameCore.HEIGHT);
			tequila.showScorePaymentDialog(ResourceManager.score, 0);
			this.screenState = 20; // score payment state
			paymentType = 2; //payment score
		}
	}
	
	/**
	 * Shows plane 1, 2 or 3 on the select screen. Plane 1 is always made the player's jet. Planes
	 * 2 and 3 become the jet only when unlocked, but they are still shown, with their selector
	 * frame, so a locked plane can be viewed and bought. Any other number does nothing.
	 */
	protected final void selectPlane(int plane) {
		switch (plane) {
		case 1:
			this.selectorSprite.setFrame(0);
			this.stateSelect = 1;
			ResourceManager.selectJetPlayer(1);
			repaint();
			break;
		// The unlocked branch also sets indexUnlock to the plane's lock slot (1 or 2), so
		// confirming it refers to the same slot.
		case 2:
			if (ResourceManager.isUnlock[1] == true)
			{
				planeFrame = 1;
				ResourceManager.indexUnlock = 1;
				ResourceManager.selectJetPlayer(2);
			}
			
			this.planeFrame = 1;
			this.stateSelect = 2;
			
			this.selectorSprite.setFrame(planeFrame);
			
			repaint();
			break;
		case 3:
			if (ResourceManager.isUnlock[2] == true)
			{	
				planeFrame = 2;
				
				ResourceManager.indexUnlock = 2;
				ResourceManager.selectJetPlayer(3);
			}
			
			this.planeFrame = 2;
			this.stateSelect = 3;
			
			this.selectorSprite.setFrame(planeFrame);
			
			repaint();
			break;
		}
	}
	
	/**
	 * Handles taps in this order: state-specific presses, the bottom-left and bottom-right
	 * soft-key areas, then the Tequila and submit-score dialogs. A tap can therefore act twice,
	 * for example a soft-key tap while the submit-score dialog is open.
	 */
	public void pointerPressed(int x, int y)
	{
		// On the main menu a press only marks a button as pressed; the move happens on release.
		if (this.screenState == 2)
		{
			if (!isPress)
			{  
				if (this.navButtons[0].onClick(x, y))
	            {
					leftPressed = 1;
	            }
				else if (this.navButtons[1].onClick(x, y))
	            {					
					rightPressed = 1;
	            }
			}
		}
		// language state
		else if( screenState == 14 )
		{
			languageDialog.pointerPressed(x, y);
		}
		else if( screenState == 13 && !isPress )
		{
			shop.pointerPressed(x, y);
		}
		
		// left soft key
		if( (x > 0 &&  x < 120) &&  (y > GameCore.HEIGHT - 120 && y < GameCore.HEIGHT) )
		{
			// The left soft-key area is x from 1 to 119 and the bottom 120 px. Depending on state
			// it goes back, closes pause, pages back through scores, exits from the main menu, or
			// makes a platform request from the credits.
			if( screenState == 9 ) //back
			{
				if( !isPress )
				{
					this.releaseImages();
			        
			        if( pauseImage == null )
		        		this.pauseImage=CounterFlight.loadImage("/design interface.png");
			        
			        if (this.splashImage==null)
			        	this.splashImage=CounterFlight.loadImage("/SplashScreen.png");
			        
			        screenState = 2;
					repaint();
				}
			}
			else if (screenState == 12)
			{				
				// Closing pause goes back to the main menu, and the music restarts when the music
				// flag is set.
				if (ResourceManager.music) {
					playMusicMenu();
				}
				
		        if( pauseImage == null )
	        		this.pauseImage=CounterFlight.loadImage("/design interface.png");
				
				screenState = 2;
				repaint();
			}
			else if( screenState == 4 ) //top score back
			{
				// Pages back first; only from page 0 does it leave to the main menu with reloaded
				// images.
				if( !isPress )
				{
					if( scorePage > 0 )
					{
						scorePage--;
					}
					else
					{
						this.releaseImages();
				        
				        if( pauseImage == null )
			        		this.pauseImage=CounterFlight.loadImage("/design interface.png");
				        
				        if (this.splashImage==null)
				        	this.splashImage=CounterFlight.loadImage("/SplashScreen.png");
				        
						screenState = 2;
					}
				}
			}	
			else if (screenState == 2)
			{
				// Exiting from the main menu is blocked while a transition holds isPress.
				if( !isPress )
					game.exitGame();
			}	//keluar dari game
			else if( screenState == 5 )
			{
				// From the credits, the left soft key asks the platform to open a store page. If
				// the connection type is not supported, the error is only printed.
				if( !isPress )
				{
					try {
						game.platformRequest("http://store.example/publisher/Acme%20Games/");
					} catch (ConnectionNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
		}
		else if( (x > GameCore.WIDTH - 100 &&  x < GameCore.WIDTH) 
				&&  (y > GameCore.HEIGHT - 120 && y < GameCore.HEIGHT) )		// right soft key
		{
			// The right soft-key area is the rightmost 99 px and the bottom 120 px. The transition
			// is rewound first unless one is already running.
			if( !isPress )
			{
				this.transition.reset();
			}
			
			// Every main-menu entry starts the same transition and sets isPress. The screen to
			// open is not chosen here; menuIndex stays readable through getMenuIndex.
			if (this.screenState == 2)
			{
				this.inputEnabled = false;
				switch (menuIndex)
				{  
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
						this.transition.showTransition();
						this.isPress=true;
						
						repaint();
						break;
				}
			}
			else if (screenState == 5)
			{
				// Leaving the credits reloads the images the menu needs and sets creditsPage back
				// to 0, so the next visit starts on page 1.
				if( !isPress )
				{
					this.releaseImages();
			        
			        if( pauseImage == null )
		        		this.pauseImage=CounterFlight.loadImage("/design interface.png");
			        
			        if (this.splashImage==null)
			        	this.splashImage=CounterFlight.loadImage("/SplashScreen.png");
			        
					this.screenState = 2;
					
					// set creditpage
					this.creditsPage = 0;
					
					repaint();
				}
			}
			else if (screenState == 15)
				screenState = 1;
			else if (screenState == 3)
			{
				if( !isPress )
				{
					this.releaseImages();
			        
			        if( pauseImage == null )
		        		this.pauseImage=CounterFlight.loadImage("/design interface.png");
			        
			        if (this.splashImage==null)
			        	this.splashImage=CounterFlight.loadImage("/SplashScreen.png");
			        
			        screenState = 2;
					repaint();
				}
			}
			else if( screenState == 4 ) //top score next
			{
				// Moves to the next score page, up to page 2.
				if( !isPress )
				{
					if( scorePage < 2 )
					{
						scorePage++;
					}
			        
			        repaint();
				}
			}	
			else if (screenState == 8)
			{
				
				// Unlike most other branches, game over and win leave even while isPress is set.
				this.releaseImages();
		        
		        if( pauseImage == null )
	        		this.pauseImage=CounterFlight.loadImage("/design interface.png");
		        
		        if (this.splashImage==null)
		        	this.splashImage=CounterFlight.loadImage("/SplashScreen.png");
		        
		        screenState = 2;
				repaint();
			}//keluar dari game over
			else if (screenState == 7)
			{
				this.releaseImages();
		        
		        if( pauseImage == null )
	        		this.pauseImage=CounterFlight.loadImage("/design interface.png");
		        
		        if (this.splashImage==null)
		        	this.splashImage=CounterFlight.loadImage("/SplashScreen.png");
		        
		        screenState = 2;
		        // The win branch also clears ResourceManager.musuhMati before returning to the
		        // menu.
		        ResourceManager.musuhMati = 0;
				repaint();
			}//from win screen
			else if (screenState == 12)
			{
				// Resumes play. The music is restarted only if the music flag is set.
				game.resumeGame();
		    	
				if (ResourceManager.music)
				{
					playMusicMenu();
				}
			}   //resume game
			else if( screenState == 9 ) //select plane
			{
				// Confirming a locked plane remembers state 9 as returnScreen and opens its
				// purchase: stateSelect 2 becomes buyItem(0) and 3 becomes buyItem(1). An unlocked
				// plane starts the transition instead.
				if( !isPress )
				{
					this.inputEnabled = false;
					
					if( ResourceManager.isUnlock[stateSelect-1] == false )
					{
						returnScreen = screenState;
						
						buyItem(stateSelect-2);
					}
					else
					{
						this.transition.showTransition();
						repaint();
					}
				}
			}
			else if( screenState == 12 )
			{
			}
		}
		else if( screenState == 5 && !isPress ) //credits page switch
		{
			// A tap on the credits outside both soft-key areas flips between the two pages.
			if( creditsPage == 0 )
			{
				creditsPage = 1;
			}
			else
			{
				creditsPage = 0;
			}
		}

		switch (screenState)
		{
			case 17: // ad screen
        	case 18: // leaderboard screen
				// The advertisement and leaderboard dialogs ignore taps while isPress is set. The
				// purchase and score-payment dialogs always get them.
				if( !isPress )
				{
					tequila.pointerPressed(x, y);
				}
				break;
				
        	case 19: // virtual good payment
			case 20: // submit score
				tequila.pointerPressed(x, y);
				break;
				
			// The row is (y - (panel top + 220)) / 60, with Java division truncating toward zero.
			// With top T, y = T+250 gives 0 (submit), y = T+300 gives 1 (shop), and y = T+400
			// gives 3, clamped to 1. y = T+170 gives -50/60 = 0, still submit. y = T+100 gives -2,
			// which matches no case and does nothing.
			case 21:
				
				// option
				
				submitChoice = (y - (GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2 + 220))/60;
				
				if( submitChoice > 0 )
					submitChoice = 1;
				
				switch (submitChoice)
				{
					case 0: //submit score
						// Without a nickname, the game asks for one first, and no payment dialog
						// opens yet.
						if (tequila.getTQPNick()==null)
						{
							game.setNickName();
						}
						else
						{		
							tequila.showScorePaymentDialog(ResourceManager.score, 0);
							this.screenState = 20; // score payment state
							paymentType = 2; // payment score
						}
						break;
						
					case 1: // shop
						game.showShop();
						break;
				}
				
				break;
		}
	}
	
	/**
	 * Acts on release for the language dialog, the music panel, the main menu arrows, plane select
	 * and the music panel from the menu, then passes the release to any open Tequila dialog.
	 */
	public void pointerReleased(int x, int y)
	{		
		if( screenState == 14 )
		{
			languageDialog.pointerReleased(x, y);
		}
		
		// After the logo, a release in the bottom-right 59 by 99 px closes the music panel; the
		// arrows toggle music. Once the panel is gone, any release goes to the main menu.
		if (this.initLogo >= 50 && screenState == 1)
	    {
			if (logoVisible)
			{
				if( (x > GameCore.WIDTH - 60 && x < GameCore.WIDTH) &&
	    				(y > GameCore.HEIGHT - 100 && y < GameCore.HEIGHT) ) //kanan bawah
	    		{
					logoVisible = false;
					
					// releaseImages always clears logoImage, so the null test after it is always
					// true and both menu images are reloaded.
					releaseImages();
					
					if( logoImage == null )
			        {
		        		if( pauseImage == null )
			        		this.pauseImage=CounterFlight.loadImage("/design interface.png"); 
				        
				        if (this.splashImage==null)
				        	this.splashImage=CounterFlight.loadImage("/SplashScreen.png");	
			        }
	    		}
	    	               
		        if (this.arrowButtons[0].onReleased(x, y))
		        {  
		        	if(musicToggle == 0)
		        	{
		        		musicToggle = 1;
		        	}
		        	else
		        	{
		        		musicToggle = 0;
		        	}
		        } //kiri menu
		        
		        if (this.arrowButtons[1].onReleased(x, y))
		        {       		
		        	if(musicToggle == 0)
		        	{
		        		musicToggle = 1;
		        	}
		        	else
		        	{
		        		musicToggle = 0;
		        	}
		        }
			}
			else
			{
				screenState = 2;
			}
	    }	       
        else if (this.screenState==2)
        {                 
            // if is pressed that it is selecting
        	leftPressed = 0;
    		// Pressed images are cleared on any release, even when isPress blocks the move itself.
    		rightPressed = 0;
    		
    		if( !isPress )
    		{
		        if (this.navButtons[0].onReleased(x, y))
		        {  
		            // Moves the menu cursor by one and keeps it between 0 and 4. At 4 the right
		            // button repaints without moving.
		            if (menuIndex!=0 && menuIndex > 0)
		            {
		            	menuIndex--;
		            	repaint();
		            }			       
		        }
		
		        else if (this.navButtons[1].onReleased(x, y))
		        {       
		        	if (menuIndex<4)
		            {
		        		menuIndex++;		            
		            	repaint();
		            }
		        	else
		        	{
		        		menuIndex=4;
		        		repaint();
		        	}
		        }
    		}
        }
		else if( screenState == 9 ) //select plane screen
		{
			// Left steps the plane down and wraps: 3 to 2 to 1, then shopItemIndex 1 becomes 4 and
			// is decremented to 3.
			if( this.arrowButtons[0].onReleased(x, y) ) //left
			{
				if( shopItemIndex < 4 && shopItemIndex != 1 )
	            	selectPlane(--shopItemIndex);
	            else if( shopItemIndex == 1 )
	            {
	            	shopItemIndex = 4;
	            	
	            	selectPlane(--shopItemIndex);
	            }  
				
				// indexUnlock cycles 2, 1, 0 and back to 2: from 0 it goes to -1, which is then
				// reset to 2.
				if( ResourceManager.indexUnlock < 3 && ResourceManager.indexUnlock != -1)
					ResourceManager.indexUnlock--;
				
				if( ResourceManager.indexUnlock < 0 )
				{
					ResourceManager.indexUnlock = 2;
				}
			}
            else if( this.arrowButtons[1].onReleased(x, y) ) //right
            {
            	// Right steps up: from 3, shopItemIndex becomes 4 and selectPlane(4) does nothing,
            	// then the wrap sets it to 0 and selects plane 1.
            	if( shopItemIndex > 0 )
            		selectPlane(++shopItemIndex);
            	
            	if( shopItemIndex <= 0 )
	            	shopItemIndex = 1;
	            else if( shopItemIndex > 3 )
	            {
	            	shopItemIndex = 0;
	            	selectPlane(++shopItemIndex);
	            } 
            	
            	// indexUnlock cycles 0, 1, 2 and back to 0. Since selectPlane also sets it for
            	// unlocked planes, the value here can differ from the plane shown.
            	if( ResourceManager.indexUnlock < 3 && ResourceManager.indexUnlock != 3 )
					ResourceManager.indexUnlock++;
            	
            	if( ResourceManager.indexUnlock == 3 )
            	{
            		ResourceManager.indexUnlock = 0;
            	}
            }
		}
		else if( screenState == 3 ) //transition scene
		{
			// On the music panel opened from the menu, either arrow toggles music; paint then
			// starts or stops the player.
			if( this.arrowButtons[0].onReleased(x, y) )
	        {  
	        	if(musicToggle == 0)
	        	{
	        		musicToggle = 1;
	        	}
	        	else
	        	{
	        		musicToggle = 0;
	        	}
	        } //kiri menu
	        
	        if (this.arrowButtons[1].onReleased(x, y))
	        {       		
	        	if(musicToggle == 0)
	        	{
	        		musicToggle = 1;
	        	}
	        	else
	        	{
	        		musicToggle = 0;
	        	}
	        }
		}
        
        switch (screenState)
		{
			case 17: // ad screen
				tequila.pointerReleased(x, y);
				break;
			case 18: // leaderboard screen
				tequila.pointerReleased(x, y);
				break;
			case 19:
				tequila.pointerReleased(x, y);
				break;
			case 20: // submit score
				tequila.pointerReleased(x, y);
				break;
		}
	}
	
	/**
	 * Clears the pressed images on any key release. The language dialog and the Tequila dialogs
	 * also receive the release, the latter through mapKeyCode.
	 */
	public void keyReleased(int keyCode)
	{
		this.getGameAction(keyCode);
		
		if( screenState == 14 )
		{
			languageDialog.keyReleased(keyCode);
		}
		
		leftPressed = 0;
        rightPressed = 0;
        
        switch (screenState)
		{
			case 17: // ad screen
				tequila.keyActionReleased(mapKeyCode(keyCode));
				break;
			case 18: // leaderboard screen
				tequila.keyActionReleased(mapKeyCode(keyCode));
				break;
			case 19:
				tequila.keyActionReleased(mapKeyCode(keyCode));
				break;
			case 20: // submit score
				tequila.keyActionReleased(mapKeyCode(keyCode));
				break;
		}
	}
	
	/**
	 * Stops the menu music when the canvas is hidden, but only if the current displayable is
	 * game.ui and the music flag is set.
	 */
	public void hideNotify()
	{
		if( game.display.getCurrent().equals(game.ui) && ResourceManager.music == true )
			stopMusicMenu();
	}
	
	public void showNotify()
	{		
		// Display.getCurrent() is still the previous screen here, null at the first start.
		if( game.ui.equals(game.display.getCurrent()) && ResourceManager.music == true )
		{
			playMusicMenu();
		}
	}	
	
	/**
	 * Handles keys in four passes that can all act on one press: fire or right soft key, up and
	 * down for the submit dialog, left and right, then the left soft key. Afterwards the mapped
	 * key goes to any open Tequila dialog.
	 */
	public void keyPressed(int keyCode)
	{
		int gameAction = getGameAction(keyCode);
		
		// The shop receives every key first, including the confirm and soft keys handled below.
		if( screenState == 13 )
		{
			shop.keyPressed(keyCode);
		}
		
		// fire or right soft key (-7)
		if (gameAction == Canvas.FIRE || keyCode == -7)
        {  
			// The confirm path rewinds the transition, then acts per state like the right soft-key
			// tap, except that on the main menu it does not set isPress.
			transition.reset();
			
			// After the logo, the first confirm closes the music panel and reloads the menu
			// images. A second confirm, with the panel already closed, starts the transition and
			// opens the main menu.
			if (this.initLogo >= 50 && screenState == 1)
	    	{
				if( !logoVisible )
				{
					transition.showTransition();
					transition.reset();
					
					screenState = 2;
					
					repaint();
				}
				
				logoVisible = false;
				
				releaseImages();
				
				if( logoImage == null )
	    		{
	        		if( pauseImage == null )
		        		this.pauseImage=CounterFlight.loadImage("/design interface.png"); 
			        
			        if (this.splashImage==null)
			        	this.splashImage=CounterFlight.loadImage("/SplashScreen.png");	
	    		}
	    	}
			else if (this.screenState == 2)
			{
				// Every menu entry starts the same transition; the choice is left in menuIndex.
				this.inputEnabled = false;
				switch (menuIndex)
				{   
					case 0:		
						transition.showTransition();
						
						repaint();						
						break;
					case 1:						
						transition.showTransition();
						repaint();	
						break;
					case 2: 
						transition.showTransition();
						repaint();
						break;
					case 3:
						transition.showTransition();
						repaint();
						break;
					case 4: //high score
						transition.showTransition();
						repaint();						
						break;
				}
			}	
			else if( screenState == 21 )
			{
				// Confirms the row picked with up and down: submit asks for a nickname or opens
				// the score payment, and the other row opens the shop.
				switch (submitChoice)
				{
					case 0: //submit score
						if (tequila.getTQPNick() == null)
						{
							game.setNickName();
						}
						else
						{		
							tequila.showScorePaymentDialog(ResourceManager.score, 0);
							this.screenState = 20; // score payment state
							
							paymentType = 2; // payment score
						}
						break;
						
					case 1: // shop
						game.showShop();
						break;
				}
			}		
			else if( screenState == 5 )
			{
				this.releaseImages();
		        
		        if( pauseImage == null )
	        		this.pauseImage=CounterFlight.loadImage("/design interface.png");
		        
		        if (this.splashImage==null)
		        	this.splashImage=CounterFlight.loadImage("/SplashScreen.png");
		        
				this.screenState = 2;
				
				// set creditpage
				this.creditsPage = 0;
				
				repaint();
			}
			else if (screenState == 3)
			{
				this.releaseImages();
		        
		        if( pauseImage == null )
	        		this.pauseImage=CounterFlight.loadImage("/design interface.png");
		        
		        if (this.splashImage==null)
		        	this.splashImage=CounterFlight.loadImage("/SplashScreen.png");
		        
		        screenState = 2;
				repaint();
			}
			else if( screenState == 4 ) //top score next
			{
				// Confirm on the score screen only pages forward, up to page 2. Leaving is done
				// with the left soft key.
				if( scorePage < 2 )
				{
					scorePage++;
				}
		        
		        repaint();
			}
			else if( screenState == 8 )
			{				
				this.releaseImages();
		        
		        if( pauseImage == null )
	        		this.pauseImage=CounterFlight.loadImage("/design interface.png");
		        
		        if (this.splashImage==null)
		        	this.splashImage=CounterFlight.loadImage("/SplashScreen.png");
		        
		        screenState = 2;
				repaint();
			}//keluar dari game over
			else if (screenState == 15)
				screenState = 1;
			else if (screenState == 7)
			{
				this.releaseImages();
		        
		        if( pauseImage == null )
	        		this.pauseImage=CounterFlight.loadImage("/design interface.png");
		        
		        if (this.splashImage==null)
		        	this.splashImage=CounterFlight.loadImage("/SplashScreen.png");
		        
		        screenState = 2;
		        ResourceManager.musuhMati = 0;
				repaint();
			}//keluar dari level win
			else if (screenState == 12)
			{
				game.resumeGame();
		    	
				if (ResourceManager.music)
				{
					playMusicMenu();
				}
			}   //resume
			else if( screenState == 9 )
			{
				this.inputEnabled = false;
				// Like the tap path, the key path checks the plane shown (stateSelect - 1);
				// indexUnlock drifts from it once selectPlane has set it for an unlocked plane.
				if( ResourceManager.isUnlock[stateSelect-1] == true )
				{
					this.transition.showTransition();
					repaint();
				}
				else
				{
					returnScreen = screenState;
					
					// stateSelect 2 or 3 becomes buyItem case 0 or 1, which are the plane
					// purchases.
					buyItem(stateSelect-2);
				}
			}
			else if( screenState == 14 )
			{
				languageDialog.keyPressed(keyCode);
			}
        }
		
		// Up and down move the submit-dialog row and keep it between 0 and 1.
		if( gameAction == Canvas.UP )
		{
			if( screenState == 21 )
			{
				if( submitChoice > 0 )
					submitChoice--;
			}
		}
		else if( gameAction == Canvas.DOWN )
		{
			if( screenState == 21 )
			{
				if( submitChoice <= 0 )
					submitChoice++;
			}
		}
		
		// Left toggles music on the panels, moves the menu cursor, steps the plane down with
		// wrap-around, or flips the credits page.
		if( gameAction == Canvas.LEFT )
        {  
			if (this.initLogo >= 50 && screenState == 1)
	    	{
	    		if( this.logoVisible )
	    		{
	    			if (this.musicToggle == 0){
	    				this.musicToggle = 1;
	    			}
	    			else this.musicToggle = 0;
	    		}    		
	    	}   	
	    	else if (this.screenState==2)
	    	{
	    		// The left image shows pressed until keyReleased clears it, even when the cursor
	    		// is already at 0.
	    		this.leftPressed = 1;
	    		if (this.menuIndex!=0 && menuIndex > 0)
	            {
	        		this.menuIndex--;
	        		repaint();
	            }
	    	}
	        else if (this.screenState == 9)
	        {	   
            	// Same wrap as the left arrow tap: from plane 1 the index becomes 4 and is
            	// decremented to 3.
            	if( shopItemIndex < 4 && shopItemIndex != 1 )
            		selectPlane(--shopItemIndex);
            	else if( shopItemIndex == 1 )
            	{
            		shopItemIndex = 4;
            		
            		selectPlane(--shopItemIndex);
            	}   
            	
            	if( ResourceManager.indexUnlock < 3 && ResourceManager.indexUnlock != -1)
					ResourceManager.indexUnlock--;
				
				if( ResourceManager.indexUnlock < 0 )
				{
					ResourceManager.indexUnlock = 2;
				}
	        }
	        else if( screenState == 3 )
	        {
	        	if(musicToggle == 0)
	        	{
	        		musicToggle = 1;
	        	}
	        	else
	        	{
	        		musicToggle = 0;
	        	}
	        }
	        else if( screenState == 5 )
	        {				
	        	if( creditsPage == 0 )
	        		creditsPage = 1;
	        	else creditsPage = 0;	        	
	        }
	    }
	    // Right mirrors the left handling: on the menu it moves the cursor up to 4, on plane
	    // select it steps forward with the same wrap as the right arrow tap.
	    if( gameAction == Canvas.RIGHT )
		{	
			if (this.initLogo >= 50 && screenState == 1)
	    	{
	    		if( this.logoVisible )
	    		{
	    			if (this.musicToggle == 0){
	    				this.musicToggle = 1;
	    			}
	    			else this.musicToggle = 0;
	    		}
	    		
	    	}    	
	    	else if (this.screenState==2)
	    	{
	    		rightPressed = 1;
	    		if (this.menuIndex<4)
	            {
	        		this.menuIndex++;
	        		repaint();
	            }
	        	else
	        	{
	        		this.menuIndex=4; 
	        		repaint();
	        	}
	    		
	    	}       
	        
	    	else if (this.screenState==9)
	        {       		
	        	if( screenState == 9 ) //next
	        	{
	        		if( shopItemIndex > 0 )
	            		selectPlane(++shopItemIndex);
	            	
	            	if( shopItemIndex <= 0 )
		            	shopItemIndex = 1;
		            else if( shopItemIndex > 3 )
		            {
		            	shopItemIndex = 0;
		            	selectPlane(++shopItemIndex);
		            } 
	            	
	            	if( ResourceManager.indexUnlock < 3 && ResourceManager.indexUnlock != 3 )
						ResourceManager.indexUnlock++;
	            	
	            	if( ResourceManager.indexUnlock == 3 )
	            	{
	            		ResourceManager.indexUnlock = 0;
	            	}
	        	}
	        }           
	        else if (this.screenState==3)
	        {
	        	if(musicToggle == 0)
	        	{
	        		musicToggle = 1;
	        	}
	        	else
	        	{
	        		musicToggle = 0;
	        	}
	        }
	        else if( screenState == 5 )
	        {			
	        	if( creditsPage == 0 )
	        		creditsPage = 1;
	        	else creditsPage = 0;	        	
	        }
		}
	    	
    	// Left soft key (-6): goes back from plane select, makes the platform request from the
    	// credits, pages back or leaves the scores, closes pause, or exits from the main menu.
    	// Unlike taps, it is not blocked by isPress.
    	switch ( keyCode ) 
		{
		    case -6: // left soft key
		    	if(this.screenState==9)
				{ 
		            this.releaseImages();
		            
		            if( pauseImage == null )
		        		this.pauseImage=CounterFlight.loadImage("/design interface.png");
		            
		            if (this.splashImage==null)
		            	this.splashImage=CounterFlight.loadImage("/SplashScreen.png");
		            
		            this.screenState=2; //main menu
		            repaint(); //from select plane ke menu
		            break;
				}
		    	else if( screenState == 5 )
				{
					try {
						game.platformRequest("http://store.example/publisher/Acme%20Games/");
					} catch (ConnectionNotFoundException e) {
						e.printStackTrace();
					}
				}
		    	else if( screenState == 4 ) //top score back
				{
					if( scorePage > 0 )
					{
						scorePage--;
					}
					else
					{
						this.releaseImages();
				        
				        if( pauseImage == null )
			        		this.pauseImage=CounterFlight.loadImage("/design interface.png");
				        
				        if (this.splashImage==null)
				        	this.splashImage=CounterFlight.loadImage("/SplashScreen.png");
				        
						screenState = 2;
					}
				}
		    	else if(this.screenState==12)
				{ 				
					if (ResourceManager.music)
					{
						playMusicMenu();
					}
					
					if( pauseImage == null )
		        		this.pauseImage=CounterFlight.loadImage("/design interface.png");
					
					screenState = 2;
					repaint();
					
					break;
				}
		    	else if (this.screenState==2)
		            game.exitGame();
		    	
		    break;
	    }
    	
	// The Tequila dialogs get the mapped key code; keys outside the mapped range arrive as -1.
	switch (screenState)
	{
		case 17: // ad screen
			tequila.keyActionPressed(mapKeyCode(keyCode));
			break;
			
    	case 18: // leaderboard screen
			tequila.keyActionPressed(mapKeyCode(keyCode));
			break;
    	case 19:
    		tequila.keyActionPressed(mapKeyCode(keyCode));
    		break;
		case 20: // submit score
			tequila.keyActionPressed(mapKeyCode(keyCode));
			break;
	}
	}
	
	/**
	 * Draws the submit-score dialog. A red bar 220 by 35 marks the chosen row at panel top + 220 +
	 * submitChoice * 60, which is the spacing the tap handler divides by.
	 */
	public void showDialogueSubmitScore(Graphics g)
	{
		// Translator.get(55) is split on '#', and the current score is placed between its two
		// parts.
		String[] paging = ResourceManager.split(Translator.get(55), "#");
		
		if (imgCredit==null)
			imgCredit=CounterFlight.loadImage("/credits.png");
		
		g.drawImage(this.imgCredit,GameCore.WIDTH / 2 - this.imgCredit.getWidth() / 2,
                GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2,
                        Graphics.TOP | Graphics.LEFT);
		
		g.setColor(0xC90000);
		
		g.fillRect(GameCore.WIDTH / 2 - 110, GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2 + 220 + submitChoice * 60, 220, 35);
		
		g.setColor(0xffffff);
		
		utilFont.write(g, paging[0] + " " + ResourceManager.score + " " + paging[1], GameCore.WIDTH / 2 - 110 - 20, GameCore.HEIGHT / 2 - 110 + 30,
				270, bitmapFont, Graphics.TOP | Graphics.LEFT);
		
		// Each label is centred in the 220 px bar: x = W/2 - 110 + (110 - width/2). A label 80 px
		// wide starts at W/2 - 40.
		bitmapFont.drawString(g, Translator.get(56), GameCore.WIDTH / 2 - 110 + (110 - bitmapFont.stringWidth(Translator.get(56)) / 2), 
				GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2 + 225,
				Graphics.TOP | Graphics.LEFT);
		
		bitmapFont.drawString(g, Translator.get(13), GameCore.WIDTH / 2 - 110 + (110 - bitmapFont.stringWidth(Translator.get(13)) / 2), 
				GameCore.HEIGHT / 2 - this.imgCredit.getHeight() / 2 + 285,
				Graphics.TOP | Graphics.LEFT);
	}
	
	// for tequilla
	
	public void notifyPaymentStatus (int status)
	{
		// Status 1 applies the purchase recorded by paymentType and buyItemIndex, saves, and
		// queues a page view; status 2 only queues a failure page view. Game items: index 2 gives
		// 8000 coins and a bomb, index 3 gives 10000 coins and a life, and index 4 gives 5000 or
		// 50000 coins by currency plus a life and a bomb.
		if( status == 1 ) // payment succeeded
		{			
			if( paymentType == 1 ) //game payment
			{    		
	    		switch(buyItemIndex)
	    		{
	    			case 2:
	    				Ship.BOMB++;
	    				Ship.COIN = Ship.COIN + 8000;	

	    				ResourceManager.isBuy = true; 

	    				saveGame2();
	    				
	    				if( tracker != null )
	    					tracker.addToQueue(new PageView("/dashboard/" + tequila.getTQPNick() + "Buy/8000+1"));
		    			break;
	    				
	    			case 3:
	    				Ship.LIFE++;
	    				Ship.COIN = Ship.COIN + 10000;
	    				
	    				ResourceManager.isBuy = true;
	    				
	    				saveGame2();
	    				
	    				if( tracker != null )
	    					tracker.addToQueue(new PageView("/dashboard/" + tequila.getTQPNick() + "Buy/10000+1"));
		    			break;
		    			
		    		case 4:
		    			if( checkCountryCode() )
		    				Ship.COIN = Ship.COIN + 5000;
		    			else
		    				Ship.COIN = Ship.COIN + 50000;	
		    			
		    			Ship.LIFE += 1;
		    			Ship.BOMB += 1;
		    			
		    			ResourceManager.isBuy = true;
		    			
		    			saveGame2();
		    			
		    			if( tracker != null )
	    					tracker.addToQueue(new PageView("/dashboard/" + tequila.getTQPNick() + "Buy/50000"));
		    			break;
	    		}//akhir switch
			}
			else if( paymentType == 3 ) // plane payment
			{
				Ship.LEVEL = 1;
    			// A plane payment unlocks the slot recorded in indexUnlock and selects that plane:
    			// slot 1 is jet 2 and slot 2 is jet 3. Ship.LEVEL is set to 1 first, so saveGame2
    			// stores level 1 under the jet ResourceManager.jetPlayer now names.
    			ResourceManager.isUnlock[ResourceManager.indexUnlock] = true;
    			
    			switch( ResourceManager.indexUnlock )
    			{
	    			case 1:
		    			if( selectorSprite != null )
		        			selectorSprite.setFrame(1);
		    			
		    			stateSelect = 2;
		    			
		    			ResourceManager.selectJetPlayer(2);
		    			break;
		    			
	    			case 2:
		    			if( selectorSprite != null )
		        			selectorSprite.setFrame(2);
		    			
		    			stateSelect = 3;
		    			
		    			ResourceManager.selectJetPlayer(3);
		    			break;
    			}
    			
    			saveGame2();
    			
    			if( tracker != null )
					tracker.addToQueue(new PageView("/dashboard/" + tequila.getTQPNick() + "BuyPlane" + ResourceManager.indexUnlock));
			}
			else
			{
				if( tracker != null )
					tracker.addToQueue(new PageView("/dashboard/" + tequila.getTQPNick() + "/submitscore"));
			}
		}
		else if( status == 2 ) // payment failed
		{
			if( tracker != null )
				tracker.addToQueue(new PageView("/dashboard/" + tequila.getTQPNick() + "FailedTransaction"));
		}
	}
	public void requestQuit() {}
	
	/**
	 * Called when a Tequila dialog gives focus back, and picks the next state from the dialog that
	 * was open. The advertisement leads to the daily reward message and the leaderboard to the
	 * score screen, with fresh data. Score payment opens the shop, and a purchase returns to plane
	 * select or opens the shop. Other states are left as they are.
	 */
	public void gainFocus()
	{
		switch (screenState)
		{
        	case 17: // ad screen
				screenState = 15;
				break;
				
        	case 18: // leaderboard screen
				leaderboards = tequila.getLeaderboards();
				screenState = 4;
				break;
				
        	case 4: // top score screen
        		screenState = 4;
				break;
				
			case 20: // submit score
				game.showShop();
				break;
				
        	case 19: //buy item
        		// returnScreen is 9 only when the purchase started from plane select, so the
        		// player comes back to the plane just bought.
        		if (returnScreen == 9) // select plane
        		{
        			screenState = 9; // select plane 
        		}
        		else 
        		{
        			// show shop
        			game.showShop();
        		}
				break;
		}
	}
	
	public void loseFocus()
	{
		
	}
	
	public boolean isAcceptingImages()
	{
		return true;
	}
	
	public boolean isAcceptingDailyReward()
	{
		return true;
	}
	
	/**
	 * The reward grows with the day: (dayIndex + 1) * 500, so day 0 gives 500 and day 4 gives
	 * 2500. The coins are added to Ship.COIN and kept for the state 15 message.
	 */
	public void dailyReward(int dayIndex)
	{
		dailyRewardCoins = (dayIndex + 1) * 500;
		
		Ship.COIN += dailyRewardCoins;
		
		if( tracker != null )
			tracker.addToQueue(new PageView("/dashboard/" + tequila.getTQPNick() + "DailyReward/" + dayIndex));
	}
	
	/**
	 * Opens the submit-score dialog; submitChoice keeps its previous value, so the last chosen row
	 * stays highlighted.
	 */
	public void submitScoreDialogue()
	{
		screenState = 21;
	}
	
	// maps device key codes to the key actions of the Tequila dialogs
	private static int mapKeyCode(int keyCode)
	{
	    // Device codes -1 to -7 map in order to 64 to 70; any other key becomes -1.
	    switch (keyCode)
	    {
	        case -1:
	            return 64;
	        case -2:
	            return 65;
	        case -3:
	            return 66;
	        case -4:
	            return 67;
	        case -5:
	            return 68;
	        case -6:
	            return 69;
	        case -7:
	            return 70;
	        default:
	            return -1;
	    }
	}

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, so the lookup in loadGame needs no
     * checked-exception handling and a missing class fails immediately.
     */
    private static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

	// accessors for MenuTickTask
	static int getScreenState(MainMenu m) { return m.screenState; }
	/**
	 * Lets the tick task switch screens without loading images, so it has to load whatever the new
	 * state paints.
	 */
	static void setScreenState(MainMenu m, int state) { m.screenState = state; }
	static boolean isLogoVisible(MainMenu m) { return m.logoVisible; }
	static boolean isInputEnabled(MainMenu m) { return m.inputEnabled; }
	static void enableInput(MainMenu m, boolean enabled) { m.inputEnabled = enabled; }
	static int getMenuIndex(MainMenu m) { return m.menuIndex; }
	/**
	 * The tick task frees the same image references as the input handlers and must reload what the
	 * next screen draws.
	 */
	static void releaseImagesOf(MainMenu m) { m.releaseImages(); }
	static Image getBackgroundImage(MainMenu m) { return m.backgroundImage; }
	static void setBackgroundImage(MainMenu m, Image image) { m.backgroundImage = image; }
	static Sprite getSelector(MainMenu m) { return m.selectorSprite; }
	static void setSelector(MainMenu m, Sprite sprite) { m.selectorSprite = sprite; }
	static Sprite getTitleSprite(MainMenu m) { return m.titleSprite; }
	static void setTitleSprite(MainMenu m, Sprite sprite) { m.titleSprite = sprite; }
	static String[] getTitleImagePaths(MainMenu m) { return m.titleImagePaths; }
	static int getLanguageIndex(MainMenu m) { return m.languageIndex; }
	static Image getSplashImage(MainMenu m) { return m.splashImage; }
	static void setSplashImage(MainMenu m, Image image) { m.splashImage = image; }
	static Image getCreditsPageImage(MainMenu m) { return m.creditsPageImage; }
	static void setCreditsPageImage(MainMenu m, Image image) { m.creditsPageImage = image; }
	/**
	 * selectPlane reacts only to 1, 2 and 3, so the index set here should stay in that range for
	 * the arrow handlers to wrap correctly.
	 */
	static void resetShopItemIndex(MainMenu m, int index) { m.shopItemIndex = index; }
	static Tracker getTracker(MainMenu m) { return m.tracker; }
	static TequilaPlanetApplication getTequilaPlanet(MainMenu m) { return m.tequila; }
	static Ingame getIngame(MainMenu m) { return m.ingame; }
}
