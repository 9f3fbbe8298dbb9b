/*
 * The player ship sprite, which moves by a shared step inside given bounds, fires from bullet
 * pools the caller passes in, and blinks for a while after dying. The fire mode is the static
 * stateFire, 1 to 4, which Item pickups change. Modes 1 and 2 place one front bullet, and mode 3
 * adds two side bullets that sweep in opposite angles. Mode 4 places a laser bullet on every call.
 * MOVE, LIFE, LEVEL and the other static tuning values are shared by all ships.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Ship extends Sprite {
	// position player
	private int posY;
	private int posX;
	private int lastX, lastY;
	/**
	 * The right and bottom limits checked against the last known position before each move.
	 */
	private int boundX, boundY;
	public int speedBullet = 10;

	// HP Player
	private int hp = 1000;
	private boolean fireLocked = false;

	public int shotClock = 0;

	public int shotClock2 = 0;

	public int shotClock3 = 0;

	private Bullet[] frontBullets;
	private Bullet[] sideBullets1;
	private Bullet[] sideBullets2;
	private Bullet[] laserBullets;
	
	public static int MOVE = 0;
	public static int LIFE = 3;
	public static int ATT = 0;
	public static int DEF = 0;
	public static int COIN = 0;
	public static int LEVEL = 1;
	public static int BOMB = 2;
	
	/**
	 * Static, so this countdown is shared by all ships.
	 */
	private static int deathBlinkTimer = 30;
	private boolean blinkOn;
	public boolean die = false;
	public static boolean autoFire = true;
	public int delay = 0, frame = 2, count = 0;
	
	/**
	 * Selects the shoot pattern; Item.collide sets it to 2, 3 or 4.
	 */
	public static int stateFire = 1;
	private int angleA = 0, angleB = 0;
	
	public Ship(Image image, int x, int y, int boundX, int boundY, Bullet[] frontBullets) {
		super(image, x, y);
		lastX = x / 2;
		lastY = x / 2;
		this.frontBullets = frontBullets;
		posX = x;
		posY = y;
		this.boundX = boundX;
		this.boundY = boundY;
		
		setFrame(0);
		defineReferencePixel(posX, posY);
	}
	public Ship(Image image, int x, int y, int boundX, int boundY, Bullet[] frontBullets, Bullet[] sideBullets1, Bullet[] sideBullets2, Bullet[] laserBullets) {
		super(image, x, y);
		lastX = x / 2;
		lastY = x / 2;
		this.frontBullets = frontBullets;
		this.sideBullets1 = sideBullets1;
		this.sideBullets2 = sideBullets2;
		this.laserBullets = laserBullets;
		posX = x;
		posY = y;
		this.boundX = boundX;
		this.boundY = boundY;
		
		setFrame(0);
		defineReferencePixel(posX, posY);
	}
	
	public void initBullet(String path, int ns, int start) {
	}

	public void advanced() {
	}

	public void moveLeft() {
		setFrame(1);
		// getXY refreshes lastX first. With MOVE 5 and x at 3, 3 - 5 is not above 0, so the ship
		// stays put instead of stepping past the left edge.
		getXY();
		if (lastX - MOVE > 0)
			move(-MOVE, 0);
	}

	public void moveRight() {
		setFrame(2);
		getXY();
		if (lastX + MOVE < boundX)
			move(MOVE, 0);
	}
	
	public void moveUp() {
		getXY();
		if (lastY - MOVE > 0)
			move(0, -MOVE);
	}
	
	public void moveDown() {
		getXY();
		// The extra 50 stops the ship before its y comes within 50 pixels of boundY.
		if (lastY + MOVE + 50 < boundY)
			move(0, MOVE);
		
	}

	/**
	 * i picks the slot in each pool to reuse. Modes 1 to 3 fire only once shotClock has dropped
	 * below zero, and then reload it to 5 or 6.
	 */
	public void shoot(int angle, int i, int end, int speed) {
		switch(stateFire){
		case 1:
			if (shotClock < 0 ) {				
				shotClock = 5;
				frontBullets[i].setPosition(getX() + getWidth() / 2 - 8, getY() - 15);
				frontBullets[i].active = true;
				frontBullets[i].setVisible(true);
				frontBullets[i].setSpeed(angle, speed);
				
			}
			break;
			
		case 2:
			if (shotClock < 0 ) {				
				shotClock = 6;
				frontBullets[i].setPosition(getX() + getWidth() / 2 - 18, getY() - 20);
				frontBullets[i].active = true;
				frontBullets[i].setVisible(true);
				frontBullets[i].setSpeed(angle, speed);
					
			}
			break;
		case 3:
			
			if (shotClock < 0 ) {
				// Each mode-3 shot turns the side bullets one degree further in opposite
				// directions. After three shots the angles are 3 and -3, and each wraps to 0 at
				// plus or minus 360.
				angleA++;
				angleB--;
				if(angleA>=360){
					angleA = 0;
				}
				if(angleB<=-360){
					angleB = 0;
				}
				shotClock = 6;
				frontBullets[i].setPosition(getX() + getWidth() / 2 - 18, getY() - 20);		
				sideBullets1[i].setPosition(getX() + getWidth() / 2 - 8, getY() - 15);
				sideBullets2[i].setPosition(getX() + getWidth() / 2 - 8, getY() - 15);	
				frontBullets[i].active = true;
				frontBullets[i].setVisible(true);	
				sideBullets1[i].active = true;
				sideBullets1[i].setVisible(true);
				sideBullets2[i].active = true;
				sideBullets2[i].setVisible(true);				
				frontBullets[i].setSpeed(0, speed);
				sideBullets1[i].setSpeed(angleA, speed);
				sideBullets2[i].setSpeed(angleB, speed);
				
			}
			break;
			
		case 4:
				// There is no clock check here, so a laser bullet is placed on every call; the
				// side and laser pools must have been passed to the longer constructor.
				shotClock = 1;

				laserBullets[i].setPosition(getX() + getWidth() / 2 - 16, getY() - 20);
				laserBullets[i].active = true;
				laserBullets[i].setVisible(true);
				laserBullets[i].setSpeed(0, speed);
			break;
		}	
	}

	public boolean isDestroyed() {
		return false;
	}

	public double getHPPercentage() {
		// Gives hp as a fraction of 1000, so 750 gives 0.75.
		return (hp / 1000.0);
	}
	public void getXY(){
		lastX = getX();
		lastY = getY();
	}
	/**
	 * Steps the frame index once every five calls and counts from 0 again once it passes 5.
	 */
	protected void animate(){
		delay--;
		if(delay <=0){
			frame++;
			setFrame(frame);
			delay = 5;
			if(frame > 5){
				frame = 0;
			}
		}
	}
	
	protected void updateBullets() {

		// After a death, visibility toggles on each call while lives remain. The timer then runs
		// out 30 calls later: the ship is shown again, die is cleared and the timer is refilled.
		// With LIFE at 0, only the timer decreases.
		if(die){
			deathBlinkTimer--;
			if(LIFE>0){
				if(deathBlinkTimer>0){
					blinkOn = !blinkOn; 
					
					setVisible(blinkOn);
					
				}
				else{
					deathBlinkTimer = 30;
					die = false;
					setVisible(true);
					
				}
			}
		}else{
			// Only the laser and side pools are advanced here. These arrays are set only by the
			// longer constructor.
			for (int i = 0; i < laserBullets.length; i++) {
				laserBullets[i].advance();
				
			}
			for (int i = 0; i < sideBullets2.length; i++) {
				sideBullets2[i].advance();				
			}
			for (int i = 0; i < sideBullets1.length; i++) {
				sideBullets1[i].advance();				
			}
		}

	}
}
