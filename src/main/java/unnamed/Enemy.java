/*
 * An enemy aircraft sprite with several movement patterns and fire routines, picked by the caller
 * per enemy kind. Movement methods shift the sprite a fixed amount per call. Shoot methods place
 * bullets from arrays passed in through initBullet, each gated by its own cooldown clock. A hit
 * plays an explosion through update, paced by playExplode, and it ends by hiding the sprite.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Enemy extends Sprite {

	public int xPos, yPos;
	private int speed = 5;
	private int speedAdvanced2 = 2;
	private int speedAdvanced3 = 2;
	public int xPos2, yPos2;
	public int xPos3, yPos3;
	public int shotClock = 0;
	
	public boolean live;
	public boolean live2;

	/**
	 * Math.sin(100) in radians is about -0.506, so this is (int) 3.04 = 3: blue enemies drop 3
	 * pixels per move while bouncing sideways by 5.
	 */
	private int blue1Dy = (int) (-6f * Math.sin(100.0f));
	private int blue1Dx = 5;
	private int blue2Dy = (int) (-6f * Math.sin(100.0f));
	private int blue2Dx = -5;

	public int delay = 0;
	public int frame = 2;
	public int count = 0;

	private int explodeDelayStep = 0;
	private int explodeFrameStep = 0;

	public boolean hit = false;

	public final int HEALTH_ENEMY_VALUE = 6;
	
	public int health = HEALTH_ENEMY_VALUE;
	private Bullet[] bullets1, bullets2, bullets3, bullets4, bullets5, bullets6,
			bullets7, bullets8;
	
	
	public int shotClockEnemy1, shotClockEnemy2, shotClock3Enemy, shotClockSpread, shotClockSpread2;
	
	public Enemy(String path, int x, int y) throws java.io.IOException {
		// The MIDP Sprite constructor reads the second and third arguments as frame width and
		// height, so x and y size the frames cut from the image; they do not place the sprite.
		super(Image.createImage(path), x, y);
		shotClockEnemy1 = 0;
		shotClockEnemy2 = 0;
		shotClock3Enemy = 0;
		shotClockSpread = 0;
		shotClockSpread2 = 0;
		x_Tiger =0;
		y_Tiger = 0;
		shotClockEnemyTiger1 = 0;
		shotClockEnemyTiger2 = 0;
		shotClockEnemyTiger3 = 0;
		x_heli =0;
		y_heli = 0;
		shotClockEnemyHeli = 0;
		shotClockEnemyHeli2=0;
		
		kamikazeSpeed = 25;
		
		setFrame(0);
		live = false;
	}
	
	//-------------------------------------------------

	public void initBullet(Bullet[] b1, Bullet[] b2, Bullet[] b3, Bullet[] b4,
			Bullet[] b5, Bullet[] b6, Bullet[] b7, Bullet[] b8) {
		// The arrays are stored by reference, so moved bullets are the caller's own. Every shoot
		// method needs this call first, since these fields start as null.
		bullets1 = b1;
		bullets2 = b2;
		bullets3 = b3;
		bullets4 = b4;
		bullets5 = b5;
		bullets6 = b6;
		bullets7 = b7;
		bullets8 = b8;
	}
	
	
	//-------------------------------------------------

	public void advanced() {
		move(0, speed);
	}

	public void advanced2() {
		// Flies straight down until below the top fifth of the screen, then angles right 3 pixels
		// per step on frame 2. On a 320-pixel-high screen the turn comes below y 64; advanced3
		// mirrors this to the left on frame 1.
		if (getY() > (GameCore.HEIGHT / 5)) {
			setFrame(2); // arah animasi
			move(3, speedAdvanced2);// gerakan pesawat
		} else {
			move(0, speedAdvanced2);// gerakan pesawat
		}
	}

	public void advanced3() {
		if (getY() > (GameCore.HEIGHT / 5)) {
			setFrame(1); // arah animasi
			move(-3, speedAdvanced3);// gerakan pesawat
		} else {
			move(0, speedAdvanced3);// gerakan pesawat
		}
	}

	public void setSpeed(int spd) {
		speed = spd;
	}
	
	public void setSpeed2(int spd) {
	}

	public void setPositiongEnemy1(int x, int y) {
		xPos = x;
		yPos = y;
		setPosition(xPos, yPos);
	}

	public void setPositiongEnemy2(int x, int y) {
		xPos2 = x;
		yPos2 = y;
		setPosition(xPos2, yPos2);
	}

	public void setPositiongEnemy3(int x, int y) {
		xPos3 = x;
		yPos3 = y;
		setPosition(xPos3, yPos3);
	}

	public void setPositiongEnemyTiger(int x, int y) {
		x_Tiger = x;
		y_Tiger = y;
		setPosition(x_Tiger, y_Tiger);
	}

	public void setPositiongEnemyHeli(int x, int y) {
		x_heli = x;
		y_heli = y;
		setPosition(x_heli, y_heli);
	}

	//--------------------enemy heli shooting ------------------------//
	public void shootBulletEnemyHeli(int i, int speed, int ySpeed, int bulletId) {
		// Fires only once the clock is below zero and reloads it to 10; the shoot methods only
		// ever reload their clocks, so shots resume once they are brought below zero again.
		if (shotClockEnemyHeli < 0) {
			shotClockEnemyHeli = 10;

			bullets1[i].setPosition(getRefPixelX() + 15, getRefPixelY());
			bullets2[i].setPosition((getRefPixelX() + 30), getRefPixelY());

			bullets1[i].setSpeedEnemyHeli(ySpeed);
			bullets2[i].setSpeedEnemyHeli(ySpeed);

		}
	}

	public void shootBulletEnemyHeli2(int i, int speed, int ySpeed, int bulletId) {
		if (shotClockEnemyHeli2 < 0) {
			shotClockEnemyHeli2 = 10;

			bullets3[i].setPosition(getRefPixelX() + 15, getRefPixelY());
			bullets4[i].setPosition((getRefPixelX() + 30), getRefPixelY());

			bullets3[i].setSpeedEnemyHeli(ySpeed);
			bullets4[i].setSpeedEnemyHeli(ySpeed);

		}
	}

	public void update() {
		 if (hit) {
			 // With steps of 1 and 1 from frame 2, frame moves to 3, 4 and 5 every second call,
			 // then to 6, which wraps to 0, clears hit and hides the sprite. While both steps are
			 // still 0, frame never advances, so playExplode must set them first.
			 delay-=explodeDelayStep;
			 if (delay <= 0) {
				 frame+=explodeFrameStep;
				 setFrame(frame);
				 delay = 2;
				if (frame > 5) {
					 frame = 0;
					 setFrame(frame);
					 hit = false;//explode selesai exit section
					 
					 setVisible(false);
				 }
			}
		 }
	}
	
	public void playExplode(int explodeDelayStep, int explodeFrameStep) {
		this.explodeDelayStep = explodeDelayStep;
		this.explodeFrameStep = explodeFrameStep;
	}

	public void shootBulletEnemyBaredHijau(int i, int Xspeed, int ySpeed,int hasil) {
		// Both bullets leave the same point: horizontally centred minus 7, and 10 pixels above the
		// bottom edge. For a 40-pixel-wide enemy at x 100 that is x 113. They differ only in which
		// speed setter gets hasil.
		if (shotClockEnemy1 < 0) {
			shotClockEnemy1 = 50;

			bullets1[i].setPosition(getX() + (getWidth() / 2) - 7, getY()
					+ getHeight() - 10);

			bullets2[i].setPosition(getX() + (getWidth() / 2) - 7, getY()
					+ getHeight() - 10);

			bullets1[i].active = true;
			bullets2[i].active = true;
			bullets1[i].setVisible(true);
			bullets2[i].setVisible(true);
			bullets1[i].setSpeedBaredHijau(hasil, ySpeed);
			bullets2[i].setSpeedBaredHijau2(hasil, ySpeed);
		}
	}

	public void shootBulletEnemy2(int i, int Xspeed, int ySpeed, int hasil2) {
		if(shotClockEnemy2 <0){
			shotClockEnemy2 = 50;
			bullets3[i].setPosition(getX() + (getWidth()/2) - 7, getY() + getHeight() - 10);
			bullets4[i].setPosition(getX() + (getWidth()/2) - 7, getY() + getHeight() - 10);
		
			bullets3[i].active = true;
			bullets4[i].active = true;
		
			bullets3[i].setVisible(true);
			bullets4[i].setVisible(true);
		
			bullets3[i].setSpeedBaredHijau(hasil2, ySpeed);
			bullets4[i].setSpeedBaredHijau2(hasil2, ySpeed);
		}

	}

	public void shootBulletSpread(int i, int Xspeed, int ySpeed, int hasil3) {
		if(shotClockSpread <0){
			// Same pattern on arrays 5 and 6, with a reload value of 15 instead of the 50 used by
			// the paired shots above.
			shotClockSpread = 15;
			
			bullets5[i].setPosition(getX() + (getWidth()/2) - 7, getY() + getHeight() - 10);
			bullets6[i].setPosition(getX() + (getWidth()/2) - 7, getY() + getHeight() - 10);
		
			bullets5[i].active = true;
			bullets6[i].active = true;
		
			bullets5[i].setVisible(true);
			bullets6[i].setVisible(true);
		
			bullets5[i].setSpeedBaredHijau(hasil3, ySpeed);
			bullets6[i].setSpeedBaredHijau2(hasil3, ySpeed);
		}

	}

	public void shootBulletSpread2(int i, int Xspeed, int ySpeed, int hasil4) {
		if(shotClockSpread2 <0){
			shotClockSpread2 = 15;
			
			bullets7[i].setPosition(getX() + (getWidth()/2) - 7, getY() + getHeight() - 10);
			bullets8[i].setPosition(getX() + (getWidth()/2) - 7, getY() + getHeight() - 10);
		
			bullets7[i].active = true;
			bullets8[i].active = true;
		
			bullets7[i].setVisible(true);
			bullets8[i].setVisible(true);
		
			bullets7[i].setSpeedBaredHijau(hasil4, ySpeed);
			bullets8[i].setSpeedBaredHijau2(hasil4, ySpeed);
		}

	}

	private int x_Tiger = 0, y_Tiger = 0;
	public int shotClockEnemyTiger1 = 0;
	public int shotClockEnemyTiger2 = 0;
	public int shotClockEnemyTiger3 = 0;

	public void shootBulletEnemyTiger(int i, int Yspeed, int bulletSpeed, int ySpeed) {
		// Each Tiger routine fires a single bullet from its own array (1, 2 or 3) on its own clock
		// of 10.
		if(shotClockEnemyTiger1 <0){
			shotClockEnemyTiger1 = 10;
			
			bullets1[i].setPosition(getX() + (getWidth()/2) - 7, getY() + getHeight() - 10);
		
			bullets1[i].active = true;
			
			bullets1[i].setVisible(true);
		
			bullets1[i].setSpeedEnemyTiger(bulletSpeed);
		}

	}

	public void shootBulletEnemyTiger2(int i, int Yspeed, int bulletSpeed, int ySpeed) {
		if(shotClockEnemyTiger2 <0){
			shotClockEnemyTiger2 = 10;
			
			bullets2[i].setPosition(getX() + (getWidth()/2) - 7, getY() + getHeight() - 10);
		
			bullets2[i].active = true;
			
			bullets2[i].setVisible(true);
		
			bullets2[i].setSpeedEnemyTiger(bulletSpeed);
		}
	}

	public void shootBulletEnemyTiger3(int i, int Yspeed, int bulletSpeed, int ySpeed) {
		if(shotClockEnemyTiger3 <0){
			shotClockEnemyTiger3 = 10;
			
			bullets3[i].setPosition(getX() + (getWidth()/2) - 7, getY() + getHeight() - 10);
		
			bullets3[i].active = true;
			
			bullets3[i].setVisible(true);
		
			bullets3[i].setSpeedEnemyTiger(bulletSpeed);
		}
	}

	// gerak buat blue enemy from left to right
	public void moveBlue1() {
		// Bounces between the left edge and WIDTH - 25, flipping the step between +5 and -5 and
		// the frame between 2 and 1. The check runs before the move, so x can pass a bound by up
		// to 5 pixels before turning.
		if (getX() > (GameCore.WIDTH - 25)) {
			blue1Dx = -5;
			setFrame(1);
		} else if (getX() <= 0) {
			blue1Dx = 5;
			setFrame(2);
		}

		move(blue1Dx, blue1Dy);
	}
	// gerak buat blue enemy from right to left

	public void moveBlue2() {
		if (getX() <= 0) {
			blue2Dx = 5;
			setFrame(2);
		} else if (getX() > (GameCore.WIDTH - 25)) {
			blue2Dx = -5;
			setFrame(1);
		}

		move(blue2Dx, blue2Dy);

	}
	
	
//-------------------enemy heli----------------------//
	private int x_heli = 0, y_heli = 0;
	public int shotClockEnemyHeli = 0;
	public int shotClockEnemyHeli2 = 0;
	
	public void advancedKamiKaze(){
		// Falls straight down at 25 pixels per call, five times the default speed used by
		// advanced.
		move(0, kamikazeSpeed);
	}
	private int kamikazeSpeed = 25;

}
