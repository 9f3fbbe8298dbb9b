package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

/**
 * Gameplay screen; statePlay picks what render draws: 0 play, 1 mission banner, 2 results or
 * briefing, 3 pause, 4 score submission.
 */
public class Ingame extends Screen {
	
    private CounterFlight counterFlight;
   
    public int xBar = 64;
    private BitmapFont font2;
    private Image barImage;
    private Image barFrame;
    public static int WIDTH, HEIGHT;
    public LayerManager layerMan;
    public int statePlay;
    public boolean isPlay;
    public Ship ship;
    private int chargeCount, flashTimer, bombTimer;
    private boolean blinkOn;
    private Sprite backgroundSprite;
    private Image backgroundImage2;
    private Sprite[] alertSprites;
    private Image cloudImage;
    private Image bufferImage;
    private Image panelImage;
    private int bossPhase;
    public boolean clearmision;
    public Image imgCredit;
    private Dialogue dialogue;
    private final UtilFont utilFont;
    private boolean dialogueActive;
    public static int intro = 0, indexY;
    private Image bannerImage;
    private boolean canAdvance;
    private int bossShotTimer;
    private boolean isWarningShown;
    private boolean isGameWon;
    private boolean isLevelClear;
    private boolean isDownHeld;
    private int enemyWaveIndex;
    private boolean fastScroll;
    private boolean isSoundOn;
    private String[] menuTextPaths;
    private Sprite menuSprite;

    public void render(Graphics g) {
        g.setColor(0);
        switch (statePlay) {
            case 0:
            	
                // Both HUD images load together on the first play frame, so a null bufferImage
                // means neither loaded yet.
                if (bufferImage == null && this.panelImage == null) {
                    this.bufferImage = CounterFlight.loadImage("/hudscore.png");
                    this.panelImage = CounterFlight.loadImage("/panelhud.png");
                }
                if (bufferImage != null) {
                	// The layer view is offset horizontally by bombTimer, not by a fixed zero like
                	// the briefing map.
                	this.layerMan.paint(g, bombTimer, 0);
                	g.setColor(0xffffff);
                // enemyWaveIndex counts play frames, so the caption from entry 28 shows for 21
                // frames (0 through 20) and then stops.
                if (enemyWaveIndex <= 20){
                	enemyWaveIndex += 1;
                		g.setColor(0);
	                    g.fillRect(0, GameCore.HEIGHT/2 - 4, GameCore.WIDTH, 26);
	                    g.setColor(0xffffff);
	            		font2.drawString(g, Translator.get(28),  GameCore.WIDTH/2, GameCore.HEIGHT/2, Graphics.TOP | Graphics.HCENTER);
                }
                    g.drawImage(bufferImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(panelImage, 0, GameCore.HEIGHT - panelImage.getHeight(), Graphics.TOP | Graphics.LEFT);
                    font2.drawString(g, " " + Ship.LIFE, 148, HEIGHT - (barImage.getHeight() + 5), Graphics.TOP | Graphics.LEFT);
                    font2.drawString(g, " " + Ship.BOMB, 230, HEIGHT - (barImage.getHeight() + 5), Graphics.TOP | Graphics.LEFT);
                    font2.drawString(g, "MENU", 270 + 15, HEIGHT - (40), Graphics.TOP | Graphics.LEFT);
                    g.drawImage(barFrame, 22, HEIGHT - 45, Graphics.TOP | Graphics.LEFT);
                    // The clip width is xBar, so only the left xBar pixels of the bar image show
                    // (64 at start). The full-screen clip must be restored right after, or later
                    // HUD text would be cut off.
                    g.setClip(22, HEIGHT - 45, xBar, barFrame.getHeight());
                    g.drawImage(barImage, 22, HEIGHT - 45, Graphics.TOP | Graphics.LEFT);
                    g.setClip(0, 0, GameCore.WIDTH, GameCore.HEIGHT);
                    font2.drawString(g, Translator.get(51) + " " + ResourceManager.score, WIDTH / 2, 10 + 3, Graphics.TOP | Graphics.HCENTER);
                }
                break;
                
            case 1:

                g.setColor(0x000000);
                g.fillRect(0, 0, GameCore.WIDTH, GameCore.HEIGHT);
                g.setColor(0xffffff);
                g.drawImage(bannerImage, GameCore.WIDTH/2 - bannerImage.getWidth()/2, GameCore.HEIGHT/2 - bannerImage.getHeight()/2 - 10, Graphics.TOP | Graphics.LEFT);
                font2.drawString(g, Translator.get(37), GameCore.WIDTH/2, GameCore.HEIGHT -150, Graphics.TOP | Graphics.HCENTER);
                utilFont.write(g, Translator.get(38), GameCore.WIDTH/2, GameCore.HEIGHT - 100, 360, font2, Graphics.TOP | Graphics.HCENTER);
                utilFont.write(g, Translator.get(24), GameCore.WIDTH/2, GameCore.HEIGHT - 45, 360, font2, Graphics.TOP | Graphics.HCENTER);
            	// bossPhase counts banner frames; at 80 the level loads and play starts.
            	bossPhase++;
                if ( bossPhase == 80 ) {
                    releaseSprites();
                    bossPhase = 0;
                    try {
                        // The level only loads while ResourceManager.statePlay is 0. After the
                        // first load it is 1, so later banners go straight to play without
                        // reloading.
                        if (ResourceManager.statePlay == 0) {
                            // "New Game" always starts at level 1; any other button resumes
                            // ResourceManager.level.
                            if (ResourceManager.button.equals("New Game")) {
                                initLevel(1);
                                ResourceManager.statePlay = 1;
                            }
                            else {
                            	initLevel( ResourceManager.level );
                                ResourceManager.statePlay = 1;
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // This runs whether or not initLevel threw, so play resumes on whatever layers
                    // exist.
                    statePlay = 0;
                    ship.setVisible(true);
                }
                break;
                
            case 2:
            	if ( clearmision ){
                g.setColor(0x000000);
                g.fillRect(0, 0, GameCore.WIDTH, GameCore.HEIGHT);
                g.setColor(0xffffff);
                if (menuSprite == null) {
                    // The title strip is chosen by language index; frames are 416x56 and frame 5
                    // is the one used here.
                    menuSprite = new Sprite(CounterFlight.loadImage("/titleImg" + menuTextPaths[Translator.getIndexLanguage()]), 416, 56);
                }
                menuSprite.paint(g);
                menuSprite.setPosition(GameCore.WIDTH/2 - menuSprite.getWidth()/2, HEIGHT/2 - 230);
                menuSprite.setFrame(5);
                g.drawImage(imgCredit, GameCore.WIDTH/2 - imgCredit.getWidth()/2, GameCore.HEIGHT/2 - imgCredit.getHeight()/2, Graphics.TOP | Graphics.LEFT);
                font2.drawString(g, Translator.get(39) + " : " + Ship.COIN,GameCore.WIDTH/2,(GameCore.HEIGHT/2 - imgCredit.getHeight()/2) + (imgCredit.getHeight()/2 - 80),Graphics.TOP|Graphics.HCENTER);
                font2.drawString(g, Translator.get(11) + " : " + ResourceManager.score,GameCore.WIDTH/2,(GameCore.HEIGHT/2 - imgCredit.getHeight()/2) + (imgCredit.getHeight()/2 - 50),Graphics.TOP|Graphics.HCENTER);
                font2.drawString(g, Translator.get(40) + " : " + ResourceManager.musuhMati,GameCore.WIDTH/2,(GameCore.HEIGHT/2 - imgCredit.getHeight()/2) + ((imgCredit.getHeight()/2) - 5), Graphics.TOP|Graphics.HCENTER);
                font2.drawString(g, Translator.get(12) + " : " + ResourceManager.hiScore,GameCore.WIDTH/2,(GameCore.HEIGHT/2 - imgCredit.getHeight()/2) + ((imgCredit.getHeight()/2) + 20), Graphics.TOP|Graphics.HCENTER);
                font2.drawString(g, Translator.get(10),WIDTH - 10 ,HEIGHT - 5,Graphics.BOTTOM | Graphics.RIGHT);
            	}else{
                g.setColor(0x000000);
                g.fillRect(0, 0, GameCore.WIDTH, GameCore.HEIGHT);
                // The first-level intro text is drawn at indexY until intro becomes nonzero.
                if(intro == 0 && ResourceManager.level==1){
                g.setColor(0xffffff);
                utilFont.write(g, TranslatorDialogue.get(0), GameCore.WIDTH/2, indexY, GameCore.WIDTH , font2, Graphics.TOP | Graphics.HCENTER);
                g.setColor(0xfff333);
                g.fillRect(0,GameCore.HEIGHT - 24,GameCore.WIDTH,24);
                g.setColor(0);
                font2.drawString(g, Translator.get(36), GameCore.WIDTH/2,GameCore.HEIGHT - 20, Graphics.TOP|Graphics.HCENTER);
                }else{
                // backgroundImage2 doubles as the "map already built" flag, so the map and medals
                // are inserted into layerMan only once.
                if (backgroundImage2 == null) {
                	backgroundImage2 = CounterFlight.loadImage("/maaapppp.png");
                    backgroundSprite = new Sprite(backgroundImage2, 360, 640);
                    // LayerManager index 0 is the topmost layer, so each insert at 0 draws above
                    // everything inserted before it and the medals cover the map.
                    layerMan.insert(backgroundSprite, 0);
                    cloudImage = CounterFlight.loadImage("/medal-map.png");
                    alertSprites[0] = new Sprite(cloudImage, 24, 44);
                    alertSprites[0].setFrame(0);
                    layerMan.insert(alertSprites[0], 0);
                    alertSprites[1] = new Sprite(cloudImage, 24, 44);
                    alertSprites[1].setFrame(1);
                    layerMan.insert(alertSprites[1], 0);
                    alertSprites[2] = new Sprite(cloudImage, 24, 44);
                    alertSprites[2].setFrame(2);
                    layerMan.insert(alertSprites[2], 0);
                    alertSprites[3] = new Sprite(cloudImage, 24, 44);
                    alertSprites[3].setFrame(2);
                    layerMan.insert(alertSprites[3], 0);
                    alertSprites[4] = new Sprite(cloudImage, 24, 44);
                    alertSprites[4].setFrame(2);
                    layerMan.insert(alertSprites[4], 0);
                    
                    // Medals are parked off screen at x = -100 until the level switch below places
                    // them.
                    alertSprites[0].setPosition(-100, 0);
                    alertSprites[1].setPosition(-100, 0);
                    alertSprites[2].setPosition(-100, 0);
                    alertSprites[3].setPosition(-100, 0);
                    alertSprites[4].setPosition(-100, 0);

                    	
                	}
                
                	this.layerMan.paint(g, 0, 0);
                	
                	// canAdvance gates menu taps in pointerPressed; it turns true after 35 frames
                	// counted once the chargeCount warm-up ends.
                	if (bossShotTimer >= 35){
	                	canAdvance = true;
                	} else {
                		 bossShotTimer += 1;
                	}
                	
                	// The dialogue logic waits five frames after entering this screen.
                	if (chargeCount >= 5){
                		if (dialogueActive == true) {
                    		dialogue.render(g);
                   
                    	} else  if (dialogue.index == 3 || dialogue.index == 6 ||dialogue.index == 9||dialogue.index == 11 ||dialogue.index == 16||dialogue.index == 20) {
                    		isSoundOn = true;
                    }else  if (dialogue.index == 27 ) {
                        try {
                            counterFlight.showGameWin();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                	} 
                	}
                	
                	// chargeCount stops at 6. While it climbs, bossShotTimer is held at 0, so the
                	// 35-frame wait starts after it.
                	if (chargeCount <= 5){
                		chargeCount += 1;
                		bossShotTimer = 0;
                	} 
                }

            	// Each level shows its own title and moves the medals. Sprites 2 to 4 share frame
            	// 2 and are shown or hidden per level, so the visible count grows with the level.
            	if (ResourceManager.level == 1 && intro != 0){
            		alertSprites[2].setVisible(false);
            		alertSprites[3].setVisible(false);
            		alertSprites[4].setVisible(false);
            		g.setColor(0xffffff);
            		font2.drawString(g, Translator.get(42), WIDTH/2 ,40 ,Graphics.TOP|Graphics.HCENTER);
            		alertSprites[0].setPosition(40, GameCore.HEIGHT - 170);
            		alertSprites[1].setPosition(40, GameCore.HEIGHT - 170);
            	} else if (ResourceManager.level == 2)  {
            		alertSprites[2].setVisible(false);
            		alertSprites[3].setVisible(false);
            		alertSprites[4].setVisible(false);
            		g.setColor(0xffffff);
            		font2.drawString(g, Translator.get(43), WIDTH/2,45,Graphics.TOP|Graphics.HCENTER);
            		alertSprites[0].setPosition(40, GameCore.HEIGHT - 170);
            		alertSprites[1].setPosition(40, GameCore.HEIGHT - 170);
            	} else if (ResourceManager.level == 3) {
            		alertSprites[3].setVisible(false);
            		alertSprites[4].setVisible(false);
            		alertSprites[2].setVisible(true);
            		g.setColor(0xffffff);
            		font2.drawString(g, Translator.get(44), WIDTH/2,45,Graphics.TOP|Graphics.HCENTER);
            		alertSprites[2].setPosition(40, GameCore.HEIGHT - 170);
            		alertSprites[0].setPosition(80, GameCore.HEIGHT - 300);
            		alertSprites[1].setPosition(80, GameCore.HEIGHT - 300);
            	}else if (ResourceManager.level == 4) {
            		alertSprites[4].setVisible(false);
            		alertSprites[3].setVisible(true);
            		alertSprites[2].setVisible(true);
            		g.setColor(0xffffff);
            		font2.drawString(g, Translator.get(45), WIDTH/2,45,Graphics.TOP|Graphics.HCENTER);
            		alertSprites[2].setPosition(40, GameCore.HEIGHT - 170);
            		alertSprites[3].setPosition(80, GameCore.HEIGHT - 300);
            		alertSprites[0].setPosition(260, GameCore.HEIGHT - 500);
            		alertSprites[1].setPosition(260, GameCore.HEIGHT - 500);
            	}else if (ResourceManager.level == 5) {
            		alertSprites[4].setVisible(false);
            		alertSprites[3].setVisible(true);
            		alertSprites[2].setVisible(true);
            		g.setColor(0xffffff);
            		font2.drawString(g, Translator.get(46), WIDTH/2,45,Graphics.TOP|Graphics.HCENTER);
            		alertSprites[2].setPosition(40, GameCore.HEIGHT - 170);
            		alertSprites[3].setPosition(80, GameCore.HEIGHT - 300);
            		alertSprites[0].setPosition(260, GameCore.HEIGHT - 500);
            		alertSprites[1].setPosition(260, GameCore.HEIGHT - 500);
            	}else if (ResourceManager.level == 6) {
            		alertSprites[3].setVisible(true);
            		alertSprites[4].setVisible(false);
            		alertSprites[2].setVisible(true);
            		g.setColor(0xffffff);
            		font2.drawString(g, Translator.get(47), WIDTH/2,45,Graphics.TOP|Graphics.HCENTER);
            		alertSprites[2].setPosition(40, GameCore.HEIGHT - 170);
            		alertSprites[3].setPosition(260, GameCore.HEIGHT - 500);
            		alertSprites[0].setPosition(80, GameCore.HEIGHT - 300);
            		alertSprites[1].setPosition(80, GameCore.HEIGHT - 300);
            	}else if (ResourceManager.level == 7) {
            		alertSprites[3].setVisible(true);
            		alertSprites[4].setVisible(true);
            		alertSprites[2].setVisible(true);
            		alertSprites[0].setVisible(false);
            		alertSprites[1].setVisible(false);
            		g.setColor(0xffffff);
            		font2.drawString(g, Translator.get(48), WIDTH/2,45,Graphics.TOP|Graphics.HCENTER);
            		alertSprites[2].setPosition(40, GameCore.HEIGHT - 170);
            		alertSprites[3].setPosition(260, GameCore.HEIGHT - 500);
            		alertSprites[4].setPosition(80, GameCore.HEIGHT - 300);
            	}
            	}
                break;
                
            case 3:

                g.setColor(0x000000);
                g.fillRect(0, 0, GameCore.WIDTH, GameCore.HEIGHT);
                 // This state passes control to counterFlight once, and statePlay drops back to 0
                 // so it does not repeat on the next frame.
                 counterFlight.showPause();
                statePlay = 0;
                break;
                
            case 4:

                g.setColor(0x000000);
                g.fillRect(0, 0, GameCore.WIDTH, GameCore.HEIGHT);
                 counterFlight.showSubmitScore();
                statePlay = 0;
                break;
        }
        // the briefing has ended: switch to the mission banner
        if (isSoundOn == true){
            g.setColor(0x000000);
            g.fillRect(0, 0, GameCore.WIDTH, GameCore.HEIGHT);
        	isSoundOn = false;
        	statePlay = 1;
            isPlay  = true;
            // The counters are cleared so the next briefing waits its full delay again before
            // accepting taps.
            bossShotTimer = 0;
            chargeCount = 0;
            canAdvance = false;
        }
    }

    public void pointerPressed(int x, int y) {
    	
        // Holding a touch during the first-level intro sets fastScroll; releasing clears it.
        if (intro == 0 && ResourceManager.level == 1){
        	fastScroll = true;
        } 
        
        // Bomb button: x 190 to 250 in the bottom 80 pixels.
        if ( x > 190 && x < 250 && y > (GameCore.HEIGHT - 80) && y < GameCore.HEIGHT ) {///////// TOMBOL BOM
            // Bombs cannot be used on the banner or briefing screens, and not while blinkOn is
            // set. The count never goes below zero.
            if (statePlay != 2 && statePlay != 1 &&  blinkOn == false && Ship.BOMB > 0) {
                Ship.BOMB -= 1;
                blinkOn = true;
            }
        } else if (x  > ( 180 + 90)  && x < GameCore.WIDTH && y > (GameCore.HEIGHT - 80) && y < GameCore.HEIGHT ) {//////////// TOMBOL MENU
        	
            if (statePlay == 0) {
                isPlay = false;
                // nullIngame runs before the state change; render then shows the pause through
                // state 3.
                nullIngame();
                statePlay = 3;
           
            }else if (statePlay == 2) {
            	// On the results screen, a menu tap resets the kill count and moves on to score
            	// submission.
            	if (clearmision == true) {
            		clearmision = false;
            		ResourceManager.musuhMati = 0;
            		statePlay = 4;
            	}
            	if (canAdvance == true){
                if (dialogueActive == true) {
                    dialogue.nextMessage();
                }
                
                // Each level's briefing ends at a fixed dialogue index. Closing it there lets
                // render switch to the banner, which is loaded lazily here. Level 7 loads no
                // banner because it ends in the win screen.
                if (dialogue.index == 3 && ResourceManager.level == 1) {
                	 dialogueActive = false;
                	 releaseSprites();
                	 if (bannerImage == null)
                	 bannerImage = CounterFlight.loadImage("/banner.png");
                	 
                	} else if (dialogue.index == 6 && ResourceManager.level == 2) {
                    dialogueActive = false;
               	 	releaseSprites();
               	 	if (bannerImage == null)
               	 	bannerImage = CounterFlight.loadImage("/banner.png");
               	 			
                	}else if (dialogue.index == 9 && ResourceManager.level == 3) {
                    	dialogueActive = false;
                    	releaseSprites();
                    	if (bannerImage == null)
                   	 		bannerImage = CounterFlight.loadImage("/banner.png");
                   	 			
                 	}else if (dialogue.index == 11 && ResourceManager.level == 4) {
                    	dialogueActive = false;
                    	releaseSprites();
                    	if (bannerImage == null)
                    	bannerImage = CounterFlight.loadImage("/banner.png");
                   	 	
                 	}else if (dialogue.index == 16 && ResourceManager.level == 5) {
                    	dialogueActive = false;
                    	releaseSprites();
                    	if (bannerImage == null)
                   	 	bannerImage = CounterFlight.loadImage("/banner.png");
                    	
                  	}else if (dialogue.index == 20 && ResourceManager.level == 6) {
                     	dialogueActive = false;
                     	releaseSprites();
                     	if (bannerImage == null)
                   	 	bannerImage =  CounterFlight.loadImage("/banner.png");
                    	
                  	}else if (dialogue.index == 27 && ResourceManager.level == 7) {
                     	dialogueActive = false;
                     	releaseSprites();
                	}
            	}
            }
        } else if (y > 52 && y < GameCore.HEIGHT - 60 && statePlay == 0) {
        	// A tap left of the ship sets isWarningShown, right sets isGameWon, above sets
        	// isLevelClear, below sets isDownHeld.
        	if (x < ship.getX())
            {
                isWarningShown = true;
            }

            if (x > ship.getX() + ship.getWidth())
            {
                isGameWon = true;
            }

            if (y < ship.getY())
            {
                isLevelClear = true;
            }

            if (y > ship.getY() + ship.getWidth())
            {
                isDownHeld = true;
            }
        }
    }

    public void pointerReleased(int x, int y) {
    	// The flags are cleared only in play. A release in another state leaves any held flag set
    	// until the next release during play.
    	if (statePlay == 0)
        {
            isDownHeld = false;
            isWarningShown = false;
            isGameWon = false;
            isLevelClear = false;
        }
    
        if (intro == 0 && ResourceManager.level == 1){
        	fastScroll = false;	
        }
    }

    /**
     * MIDP calls hideNotify when the canvas leaves the display, so the game is suspended;
     * showNotify resumes it.
     */
    public void hideNotify() {
        counterFlight.suspendGame();
    }

    public void showNotify() {
        counterFlight.resumeApp();
    }
}
