package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Image;

/**
 * A ship-based turret that aims at the player and fires from one bullet array.
 */
public class EnemyTurret extends Ship {	
    
    //main ship entity
    public Bullet[] bullet;
	
	private static int moveStep = 7;
	
	//ship current x and y point
	private int curX, curY;
	
	//ship status
	public static int LIFE = 3;
	//end ship status
	
	//die status
	private static int dieBlinkTime = 30;
	private boolean blinkVisible = false;
	//end die status

	//this used for animate ship
	public int delay = 0;
	public int frame = 2;
	public int count = 0;
	
	//limit boundary 
	private int limitX;
	private int limitY;
	
	//angle for turret
	private int angle = 0;
	public int index;

	public int xSpeed, ySpeed;
	
	public Random rand;
	
	//turret lifePoint 
	public int HEALTH_TURRET = 100;
	public int health;
	
	/** constructor
	 * 
	 * @param image (Image)
	 * @param x
	 * @param y
	 * @param maxWidth
	 * @param maxHeight
	 * @param bullets (array bullet)
	 */
	public EnemyTurret(Image image, int x, int y, int maxWidth, int maxHeight, Bullet[] bullets) {
		super(image, x, y, maxHeight, maxHeight, bullets);
		bullet = bullets;
		curX = 0;
		curY = 0;
		health = HEALTH_TURRET;
		limitX = maxWidth;
		limitY = maxHeight;
		rand = new Random();

		defineReferencePixel(0, 0);
	}

	/**
	 * init bullet
	 * @param bullets
	 */
	public void initBullet(Bullet[] bullets){
		bullet = bullets;
	}
	
	/**
	 * set angle between two point player and turret
	 * @param x
	 * @param y
	 * @return angle
	 */
	public double aTan2(double x, double y) {
		// x is the horizontal offset and y the vertical one. The angle is measured from +y toward
		// +x and lies in -pi..pi. It is a linear approximation that is exact at multiples of pi/4:
		// (1,1) gives pi/4, (1,0) gives pi/2 and (0,-1) gives pi.
		double w = Math.abs(x);
		double z;
		if (y >= 0) { // upper right quadrant
			z = (Math.PI / 4) - (((y - w) / (y + w)) * (Math.PI / 4));
		} else { // lower right quadrant
			z = ((3 * Math.PI) / 4) - (((y + w) / (w - y)) * (Math.PI / 4));
		}
		if (x < 0) {
			z = -z; // lower quadrant
		}
		return z;
	}
    
    /* ship moving areas */

	/**
	 * current point for the bound checks below
	 */
	public void getXY() {
		curX = getX();
		curY = getY();
	}

	/**
	 * moving to left
	 */
	public void moveLeft() {
		setFrame(1);
		getXY();
		if((curX - moveStep)>0) move(-moveStep, 0);
	}

	/**
	 * moving to right
	 */
	public void moveRight() {
		setFrame(2);
		getXY();
		if((curX + moveStep)<limitX) move(moveStep, 0);
	}

	/**
	 * moving to upside
	 */
	public void moveUp() {
		getXY();
		if((curY - moveStep)>0) move(0, -moveStep);
	}

	/**
	 * moving to bottom
	 */
	public void moveDown() {
		getXY();
		if((curY + moveStep)<limitY) move(0, moveStep);
	}
	
	/**
	 * ship animated animation
	 */
	protected final void animate() {
		delay--;
		
		if (delay <= 0) {
			frame++;
			setFrame(frame);
			delay = 5;
			if (frame > 5) {
				frame = 0;
			}
		}
	}
	
	/**
	 * just update animation for ship
	 */
	protected final void updateBullets() {		
		// dieBlinkTime is static, so every turret shares one countdown. While lives remain,
		// visibility toggles on each call for 30 calls, and then the turret shows again.
		if(die) {
			dieBlinkTime--;
			
			if(LIFE>0) {
				if(dieBlinkTime > 0) {
					blinkVisible = !blinkVisible;
					setVisible(blinkVisible);
					return;
				}
				
				dieBlinkTime = 30;
				die = false;

				setVisible(true);
			}
		}
	}
	
	
	
	
	/**
	 * function to shot bullet
	 * @param angle
	 */
	public void shoot(int angle, int i, int xSpeed, int ySpeed) {
		if(shotClock<0){
			index = i;
			shotClock = 15;

			// The bullet spawns 93 px right of and 93 px below the sprite's top-left corner.
			bullet[i].setPosition(getX() + 93, getY() + 93);
			bullet[i].active = true;
			
			bullet[i].setVisible(true);
			
			this.xSpeed = xSpeed;
			this.ySpeed = ySpeed;
			
			bullet[i].setSpeed(angle, ySpeed);
			
		}
	}

	public void followPlayer(int playerX, int playerY){    
		// Converts radians to whole degrees, truncated toward zero.
		angle = (int)(aTan2((playerX-getX()), (playerY-getY()))*(180/Math.PI));  
	}
	
	public int getAngle(int playerX, int playerY){    
		angle = (int)(aTan2((playerX-this.getRefPixelX()), (playerY-this.getRefPixelY()))*(180/Math.PI));  
		return angle;		
	}
	
	public void setRotation(int angle){
		this.angle = angle;
	}
	
}
