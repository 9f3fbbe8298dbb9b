/*
 * The contract each game screen implements, so that GameCore can pass it polled key states, single
 * key and pointer events, per-frame update and render calls, and visibility changes.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Screen {
	// game loop
	public abstract void keyPressed(int keyCode);
	public abstract void keyPressState(int keyStates);
	public abstract void keyReleased(int keyCode);
	public abstract void update();

	public abstract void render(Graphics g);

	public abstract void pointerPressed(int x, int y);
	public abstract void pointerReleased(int x, int y);
	
	public abstract void hideNotify();
	public abstract void showNotify();
}
