/*
 * A falling pickup sprite that keeps its own integer position and moves by its speed on each
 * update. While show is set it falls 2 pixels per update. Once below the screen it is parked at a
 * random x at y = -50 and hidden again. collide does the same respawn when it touches the given
 * sprite, and for stateItem 2 to 4 it also switches the ship's fire mode to that value.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Item extends Sprite {
	private int posX, posY;
	private int speedX;
	private int speedY;

	public int stateItem = 1;
	public Random rand;
	public boolean show;
	public int randomItem;
	public int randomIntItem = 0;
	public Random randItem;
	public Item(Image img, int x, int y) {
		super(img, x, y);
		posX = getX();
		posY = getY();
		speedX = 0;
		speedY = 0;
		rand = new Random();
		// randomItem is drawn once in 0..2, while randomIntItem starts in 0..4 and is redrawn in
		// 1..5 after each respawn.
		randomItem = rand.nextInt(3);
		randItem = new Random();
		randomIntItem = randItem.nextInt(5);
		show = false;
	}

	public void setSpeedX(int x) {
		speedX = x;
	}

	public void setSpeedY(int y) {
		speedY = y;
	}

	public void update() {
		posX += speedX;
		posY += speedY;
		setPosition(posX, posY);
		if(show){
			if (getY() > GameCore.HEIGHT) { // ketika keluar layar
				setSpeedY(0);
				// Picks x in 0..WIDTH-51, so WIDTH must exceed 50; values under 10 move 50 pixels
				// right, so 4 becomes 54.
				int r = rand.nextInt((GameCore.WIDTH - 50));
				// prevent outside screen
				if (r < 10) {
					r = r + 50;
				} else if (r > GameCore.WIDTH) {
					r = r - getWidth() - 20;
				}

				setLocation(r, -50); // move into awal
				randomIntItem = randItem.nextInt(5);
				randomIntItem = randomIntItem + 1;
				show = false;
			} else {
				// The new speed is applied on the following update, so a freshly shown item starts
				// falling one frame later.
				setSpeedY(2);// kecepatan item
			}
		}
	}

	public void setLocation(int x, int y) {
		posX = x;
		posY = y;
		setPosition(x, y);
	}

	public void collide(Sprite sprite) {
		// A stateItem of 1 leaves Ship.stateFire unchanged, but the item still respawns.
		if (sprite.collidesWith(this, true)) {
			switch (stateItem) {
			case 4:
				Ship.stateFire = stateItem;
				break;
			case 3:
				Ship.stateFire = stateItem;
				break;
			case 2:
				Ship.stateFire = stateItem;
				break;
			}
			setSpeedY(0);
			setLocation(rand.nextInt(GameCore.WIDTH - getWidth()), -50);

			randomIntItem = randItem.nextInt(5);
			randomIntItem = randomIntItem + 1 ;
			show = false;
		}
	}
}
