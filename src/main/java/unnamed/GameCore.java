/*
 * A full-screen game canvas that runs a fixed-rate loop on its own thread and forwards input,
 * visibility and painting to whichever Screen is current. startThread launches run, which each
 * frame polls key states and updates the screen while isPlay is set, then repaints synchronously.
 * setCurrentScreen must be called before the thread starts or input arrives, because the loop and
 * the key, paint and notify handlers use the screen without a null check. Only the pointer
 * handlers check for null.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class GameCore extends GameCanvas implements Runnable {
	/**
	 * Set from the canvas size in the constructor; Item, LanguageDialog and TransitionLayer read
	 * these for layout and bounds.
	 */
	public static int WIDTH;
	public static int HEIGHT;
	public boolean isPlay = true;

	private Thread gameThread = null;

	private Screen currentScreen;

	public GameCore(CounterFlight game) {
		super(true);
		setFullScreenMode(true);
		WIDTH = getWidth();
		HEIGHT = getHeight();
	}

	protected final void startThread() {
		gameThread = new Thread(this);
		gameThread.start();
	}

	public void pointerPressed(int x, int y) {
		if (currentScreen != null) {
			currentScreen.pointerPressed(x, y);
		}
	}

	public void pointerReleased(int x, int y) {
		if (currentScreen != null) {
			currentScreen.pointerReleased(x, y);
		}
	}

	public void run() {
		long MaxFrameTime = 50;
		long delta;
		Thread thisThread = Thread.currentThread();
		try {
			int keyStates;
			// The loop runs only while gameThread still refers to this thread, so assigning a new
			// thread in startThread ends the old loop after its current frame.
			while (thisThread == gameThread) {
				delta = System.currentTimeMillis();

				if (isShown()) {
					// With isPlay false the screen is still painted, but it gets no key states or
					// updates.
					if (isPlay) {
						// update
						keyStates = getKeyStates();
						currentScreen.keyPressState(keyStates);
						currentScreen.update();
					}

					repaint();
					serviceRepaints();
				}

				// cap framerate
				delta = System.currentTimeMillis() - delta;

				// A frame that took 12 ms waits 38 ms, which keeps frames near 50 ms (about 20 per
				// second); a frame that ran over only yields.
				if (delta < MaxFrameTime) {
					synchronized (this) {
						wait(MaxFrameTime - delta);
					}
				} else {
					Thread.yield();
				}
			}
		} catch (InterruptedException e) {
			System.out.println("error thread canvas");
		}
	}

	public void keyPressed(int keyCode) {
		getGameAction(keyCode);
		currentScreen.keyPressed(keyCode);
	}

	public void keyReleased(int keyCode) {
		getGameAction(keyCode);
		currentScreen.keyReleased(keyCode);
	}

	protected void hideNotify() {
		currentScreen.hideNotify();
	}

	protected void showNotify() {
		currentScreen.showNotify();
	}

	public void setCurrentScreen(Screen screen) {
		currentScreen = screen;
	}

	public void paint(Graphics g) {
		// rendering
		currentScreen.render(g);
	}

}
