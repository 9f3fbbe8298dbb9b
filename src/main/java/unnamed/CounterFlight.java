/*
 * Runs the game as a MIDlet, switching the display among the menu canvas (ui), the game canvas
 * (gameCore) and a nickname form. The menu is built once in startApp. Most show methods tell it
 * which screen to draw, then make it current. Starting a game builds an Ingame, starts the
 * gameCore thread and hands it that Ingame. Later shop returns reuse it through setLevelAndReset.
 * Pause and resume flip isPlay flags and stop or restart menu music when ResourceManager.music is
 * set.
 */
package unnamed;

import com.tqm.tqp.TequilaPlanetApplication;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;
import javax.microedition.midlet.MIDlet;

import net.sourceforge.floggy.persistence.FloggyException;
import net.sourceforge.floggy.persistence.PersistableManager;

public class CounterFlight extends MIDlet {

	protected Display display;
	public GameCore gameCore = new GameCore(this);
	public MainMenu ui;
	private Ingame ingame;
	private FormName nickNameForm;


	protected void destroyApp(boolean unconditional) {
		try{
            PersistableManager.getInstance().shutdown();
        }catch(FloggyException e){
            e.printStackTrace();
        }
	}

	@Override
	protected void pauseApp() {
		// Only the menu and game canvases are handled: on the menu just the music stops, while in
		// game play is halted and the pause screen takes over.
		if (Display.getDisplay(this).getCurrent().equals(ui)) {
			if (ResourceManager.music) {
				ui.stopMusicMenu();
			}
		} else if (Display.getDisplay(this).getCurrent().equals(gameCore)) {
			ingame.isPlay = false;
			showPause();
		}
	}

	protected void startApp() {
		display = Display.getDisplay(this);
		if (ResourceManager.statePlay == 0) {
			// The menu is built only on the first start, so a later startApp keeps the same menu
			// and only restarts its music.
			if (ui == null) {
				try {
					ui = new MainMenu(this, null);
				} catch (MediaException e) {
					e.printStackTrace();
				}
				ui.start();
				display.setCurrent(ui);
			}
			Ship.autoFire = true;
			if (ResourceManager.music) {
				try{
					ui.playMusicMenu();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (ResourceManager.statePlay == 1) {
			ResourceManager.statePlay = 1;
		} else if (ResourceManager.statePlay == 2) {
			ResourceManager.statePlay = 2;
		}
	}

	/**
	 * Until a level has loaded (state 0), a start creates Ingame, which shows its briefing, and
	 * starts the game thread (a new one ends the old loop). Every later call goes through the shop.
	 */
	protected final void startGame() throws java.io.IOException {
		if (ResourceManager.statePlay == 0) {
			ResourceManager.button = "abkdfgd";
			ingame = new Ingame(this, ResourceManager.level, gameCore, null);
			gameCore.startThread();
			gameCore.setCurrentScreen(ingame);
			display.setCurrent(gameCore);
		} else {
			try{
				showShop();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns null when the image cannot be created, so callers get a null Image instead of an
	 * exception.
	 */
	protected static Image loadImage(String name) {
		Image img = null;
		try {
			img = Image.createImage(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return img;
	}

	protected final void exitGame() {
		try {
			// The high score is written before destroyApp shuts the Floggy persistence manager
			// down.
			ResourceManager.writeAndCloseHiScore((ResourceManager.hiScore));
			destroyApp(true);
			notifyDestroyed();
		} catch (Exception e) {
			System.out.println("error exit midlet");
		}
	}
	
	
	public TequilaPlanetApplication getTequilaInstance(){
		return ui.getTequilaInstance();
	}
	
	public void setNickName(){
		if(nickNameForm==null){
			nickNameForm = new FormName("Insert Your Nick Name", this, ui.getTequilaInstance());
		}
		// A form left by its Back command is shown again.
		display.setCurrent(nickNameForm);
		return ;	    	
    }
	
	
	
	protected final void showSubmitScore(){
		ui.submitScoreDialogue();
		display.setCurrent(ui);		
	}

	protected final void showGameWin() {
		ui.GameWinScreen();
		display.setCurrent(ui);
	}

	protected final void showGameOver() {
		ui.GameOverScreen();
		display.setCurrent(ui);
	}

	protected final void showShop() {
		if(!ResourceManager.isBuy){
			// Unless ResourceManager.isBuy is set, the shop opens with the ship reset to 3 lives
			// and 2 bombs.
			Ship.LIFE = 3;
			Ship.BOMB = 2;
		}
		ui.showShopScreen();
		display.setCurrent(ui);
	}

	public void backToGame() {
		ui.sendScoreAfterSetNickName();
		// Clearing the form lets setNickName build a fresh one next time.
		if(nickNameForm!=null)nickNameForm=null;
		display.setCurrent(ui);
	}

	public void returnFromShop() throws java.io.IOException {
		// With no Ingame yet this repeats the setup done by startGame; otherwise the existing
		// Ingame is reset to a level.
		if (ingame == null) {
			ingame = new Ingame(this, ResourceManager.level, gameCore, null);
			gameCore.startThread();
			gameCore.setCurrentScreen(ingame);
			display.setCurrent(gameCore);
		} else {
			try {
				// The "New Game" button restarts at level 1 with statePlay 2, then the button
				// value is replaced so the next return reloads ResourceManager.level.
				if (ResourceManager.button.equals("New Game")) {
					ingame.statePlay = 2;
					ingame.setLevelAndReset(1);
					ResourceManager.button = "abkdfgd";
				} else {
					ingame.setLevelAndReset(ResourceManager.level);
				}
				display.setCurrent(gameCore);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	protected final void showPause() {
		ui.GamePauseScreen();
		display.setCurrent(ui);
	}

	protected final void resumeGame() {
		// Works on the Ingame flag cleared by pauseApp, while resumeApp below works on
		// gameCore.isPlay and pairs with suspendGame.
		ingame.isPlay = true;
		if (ResourceManager.music) {
			try{
				ui.playMusicMenu();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		display.setCurrent(gameCore);
	}

	public void suspendGame() {
		gameCore.isPlay = false;
		if (ResourceManager.music)
			ui.stopMusicMenu();
	}

	public void resumeApp() {
		gameCore.isPlay = true;
		if (ResourceManager.music){
			try{
				ui.playMusicMenu();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}

	}


//vibrare device
 public void vibrate(){ 
	 // Display.vibrate takes milliseconds, so this vibrates for 0.6 seconds.
	 display.vibrate(600);
 }

	 public void buyItem(int idBarang) {
		 ui.buyItem(idBarang);

		 
	 }
	 
	 
	 
	 
	 
}
