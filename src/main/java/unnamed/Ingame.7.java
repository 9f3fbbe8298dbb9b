package unnamed;
import java.util.Random;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Gameplay screen that moves the enemy waves, the player's and enemies' bullets, and the
 * collisions between them.
 */
public class Ingame extends Screen {

	// Data member
	public int randomInt, yPos2, yPos3, NUM_BULLET_ENEMY, countBulletEnemy = 0;
	public Random rand;
	public static int HEIGHT;
	public Bullet[] peluru, pelor, pelor2, pelor3, pelor4, pelor5, pelor6, pelor7, pelor8, bulRight, bulLeft, bulLaser;
	public BossSprite sBEnemy2;
	private boolean isBossActive;
	private CounterFlight counterFlight;
	private BitmapFont font;
	private int blinkFrame, blinkDelay;
	private boolean blinkOn;
	private int bossHealth;
	public Enemy enemy2[], enemy3[], enemy;
	public Ship ship;
	private Image backgroundImage, bgImage;
	private Sprite collisionSprite, auxSprite;
	private int[] enemyOffsets, enemyPatterns;

	
	/**
	 * Runs one frame of the firing formation: moves both columns, tests hits both ways, respawns
	 * the wave at the bottom and fires enemy bullets.
	 */
	private void updateEnemyFire() {
		countBulletEnemy++;
		// The index cycles from 0 to NUM_BULLET_ENEMY - 1 and is raised before use, so the first
		// frame uses slot 1. With NUM_BULLET_ENEMY = 3 it goes 1, 2, 0, 1.
		if (countBulletEnemy > NUM_BULLET_ENEMY - 1)
			countBulletEnemy = 0;

		// enemy3 is read with enemy2's index, so it must be at least as long as enemy2. Lines 137
		// and 145 also need at least two enemies in each array.
		for (int i = 0; i < enemy2.length; i++) {
			handleEnemyHit(enemy2[i], collisionSprite);
			handleEnemyHit(enemy3[i], collisionSprite);
			enemy2[i].advanced2();

			// The second column waits until the lead enemy2 passes HEIGHT - 220.
			if (enemy2[0].getY() > HEIGHT - 220)
				enemy3[i].advanced3();

			// For any other stateFire value, no player bullet is tested this frame.
			switch (Ship.stateFire) {

			// default bullet
			case 1:
				for (int j = 0; j < peluru.length; j++) {
					if (peluru[j].isAppear()) {
						handleEnemyHit(enemy2[i], peluru[j]);
						handleEnemyHit(enemy3[i], peluru[j]);
					}
				}
				break;

			// bullet 2
			case 2:
				for (int j = 0; j < peluru.length; j++) {
					if (peluru[j].isAppear()) {
						handleEnemyHit(enemy2[i], peluru[j]);
						handleEnemyHit(enemy3[i], peluru[j]);
					}
				}
				break;

			// bullet 3
			case 3:
				for (int j = 0; j < peluru.length; j++) {
					if (peluru[j].isAppear()) {
						handleEnemyHit(enemy2[i], peluru[j]);
						handleEnemyHit(enemy3[i], peluru[j]);
					}
				}
				for (int j = 0; j < bulLeft.length; j++) {
					if (bulLeft[j].isAppear()) {
						handleEnemyHit(enemy2[i], bulLeft[j]);
						handleEnemyHit(enemy3[i], bulLeft[j]);
					}
				}
				for (int j = 0; j < bulRight.length; j++) {
					if (bulRight[j].isAppear()) {
						handleEnemyHit(enemy2[i], bulRight[j]);
						handleEnemyHit(enemy3[i], bulRight[j]);
					}
				}
				break;

			// bullet laser
			case 4:
				for (int j = 0; j < bulLaser.length; j++) {
					if (bulLaser[j].isAppear()) {
						handleEnemyHit(enemy2[i], bulLaser[j]);
						handleEnemyHit(enemy3[i], bulLaser[j]);
					}
				}
				break;
			}

			if (!ship.die) {
				handleShipBulletHit(enemy2[i], ship);
				handleShipBulletHit(enemy3[i], ship);
			}
		}

		// The wave ends once the last enemy3 falls below the screen.
		if (enemy3[enemy3.length - 1].getY() > HEIGHT) {
			
			if(!sBEnemy2.showBoss){
				// Enemy i restarts at -72 * (i + 1), above the top edge. Index 0 starts at -72 and
				// index 1 at -144, so the enemies enter one after another.
				yPos2 = -72;
				yPos3 = -72;
	
				for (int i = 0; i < enemy2.length; i++) {
					enemy2[i].setPositiongEnemy2(50, yPos2 * (i + 1));
					enemy2[i].setFrame(0);
					enemy2[i].setVisible(true);
					enemy2[i].health = 6;
					enemy2[1].hit = false;
					enemy3[i].setPositiongEnemy2(150, yPos3 * (i + 1));
					enemy3[i].setFrame(0);
					enemy3[i].setVisible(true);
					enemy3[i].health = 6;
					enemy3[1].hit = false;
				}
			}
			else{
				for (int i = 0; i < enemy2.length; i++) {
					enemy2[i].setVisible(false);
					enemy3[i].setVisible(false);
				}
			}

			// Gives 0 to 4, one value for each branch in updateLevelEnemies.
			randomInt = rand.nextInt(5); // change type after reached bottom
		}

		// Enemies fire only after the lead enemy2 moves right of x = 50 and while no boss is
		// shown. Otherwise every enemy bullet is hidden.
		if (enemy2[0].getX() > 50 && !sBEnemy2.showBoss) { // shot bullet

			if (enemy2[0].isVisible() && !enemy2[0].hit) {
				enemy2[0].shotClockEnemy1--;
				enemy2[0].shootBulletEnemyBaredHijau(countBulletEnemy, 0, 8, 60);
			}
			if (enemy2[1].isVisible() && !enemy2[1].hit) {
				enemy2[1].shotClockEnemy2--;
				enemy2[1].shootBulletEnemy2(countBulletEnemy, 0, 8, 60);
			}
			if (enemy3[0].isVisible() && !enemy3[0].hit) {
				enemy3[0].shotClockSpread--;
				enemy3[0].shootBulletSpread(countBulletEnemy, 0, 8, 60);
			}
			if (enemy3[1].isVisible() && !enemy3[1].hit) {
				enemy3[1].shotClockSpread2--;
				enemy3[1].shootBulletSpread2(countBulletEnemy, 0, 8, 60);
			}

			for (int i = 0; i < pelor.length; i++) {
				pelor[i].advanceBulletBaredHijau1();
				if (pelor[i].getY() > HEIGHT)
					pelor[i].setVisible(false);

				// These bullets hurt the ship only while some enemy2 is visible and not hit.
				for (int j = 0; j < enemy2.length; j++) {
					if (enemy2[j].isVisible() && !enemy2[j].hit && !ship.die)
						handleShipCrash(ship, pelor[i]);
				}
			}
			
			for (int i = 0; i < pelor2.length; i++) {
				pelor2[i].advanceBulletBaredHijau1();
				if (pelor2[i].getY() > HEIGHT)
					pelor2[i].setVisible(false);

				for (int j = 0; j < enemy2.length; j++) {
					if (enemy2[j].isVisible() && !enemy2[j].hit && !ship.die)
						handleShipCrash(ship, pelor2[i]);
				}
			}
			
			for (int i = 0; i < pelor3.length; i++) {
				pelor3[i].advanceBulletEnemy2();
				if (pelor3[i].getY() > HEIGHT)
					pelor3[i].setVisible(false);

				if (!ship.die)
					handleShipCrash(ship, pelor3[i]);
			}

			for (int i = 0; i < pelor4.length; i++) {
				pelor4[i].advanceBulletEnemy2();
				if (pelor4[i].getY() > HEIGHT)
					pelor4[i].setVisible(false);

				if (!ship.die)
					handleShipCrash(ship, pelor4[i]);
			}

			for (int i = 0; i < pelor5.length; i++) {
				pelor5[i].advanceBulletEnemy2();
				if (pelor5[i].getY() > HEIGHT)
					pelor5[i].setVisible(false);

				if (!ship.die)
					handleShipCrash(ship, pelor5[i]);
			}

			for (int i = 0; i < pelor6.length; i++) {
				pelor6[i].advanceBulletEnemy2();
				if (pelor6[i].getY() > HEIGHT)
					pelor6[i].setVisible(false);

				if (!ship.die)
					handleShipCrash(ship, pelor6[i]);
			}

			for (int i = 0; i < pelor7.length; i++) {
				pelor7[i].advanceBulletEnemy2();
				if (pelor7[i].getY() > HEIGHT)
					pelor7[i].setVisible(false);

				if (!ship.die)
					handleShipCrash(ship, pelor7[i]);
			}

			for (int i = 0; i < pelor8.length; i++) {
				pelor8[i].advanceBulletEnemy2();
				if (pelor8[i].getY() > HEIGHT)
					pelor8[i].setVisible(false);

				if (!ship.die)
					handleShipCrash(ship, pelor8[i]);
			}
		} else {
			// Uses pelor.length for all eight arrays, so each must be at least that long.
			for (int i = 0; i < pelor.length; i++) {
				pelor[i].setVisible(false);
				pelor2[i].setVisible(false);
				pelor3[i].setVisible(false);
				pelor4[i].setVisible(false);
				pelor5[i].setVisible(false);
				pelor6[i].setVisible(false);
				pelor7[i].setVisible(false);
				pelor8[i].setVisible(false);
			}

		}

	}

	/**
	 * The level picks which formation runs for the current randomInt. Levels outside 1 to 6 update
	 * nothing.
	 */
	private void updateLevelEnemies() {
		switch (ResourceManager.level) {
		case 1:
			if (randomInt == 0)
				updateEnemy();
			else if (randomInt == 1)
				updateEnemyGroup();
			else if (randomInt == 2)
				updateEnemy3Group();
			else if (randomInt == 3)
				updateEnemy();
			else if (randomInt == 4)
				updateEnemy3Group();

			for (int i = 0; i < enemy2.length; i++) {
				enemy2[i].update();
				enemy3[i].update();
				// Adds one per pair on every call where either enemy shows frame 5. If both show
				// it, the count still rises by one.
				if (enemy2[i].getFrame() == 5 || enemy3[i].getFrame() == 5)
					ResourceManager.musuhMati++;
			}
			break;
		case 2:
			if (randomInt == 0)
				updateEnemy();
			else if (randomInt == 1)
				updateEnemyGroup();
			else if (randomInt == 2)
				updateEnemy3Group();
			else if (randomInt == 3)
				updateEnemyGroup();
			else if (randomInt == 4)
				updateEnemy3Group();

			for (int i = 0; i < enemy2.length; i++) {
				enemy2[i].update();
				enemy3[i].update();
				if (enemy2[i].getFrame() == 5 || enemy3[i].getFrame() == 5)
					ResourceManager.musuhMati++;
			}
			break;
		case 3:
			if (randomInt == 0)
				updateEnemyTigerGroup();
			else if (randomInt == 1)
				updateEnemyFire();
			else if (randomInt == 2)
				updateEnemyTigerGroup();
			else if (randomInt == 3)
				updateEnemy();
			else if (randomInt == 4)
				updateEnemy2And3Groups();

			for (int i = 0; i < enemy2.length; i++) {
				enemy2[i].update();
				enemy3[i].update();
				if (enemy2[i].getFrame() == 5 || enemy3[i].getFrame() == 5)
					ResourceManager.musuhMati++;
			}
			break;

		case 4:
			if (randomInt == 0)
				updateEnemy2And3Groups();
			else if (randomInt == 1)
				updateKamiKazes();
			else if (randomInt == 2)
				updateEnemyFire();
			else if (randomInt == 3)
				updateBlueEnemies();
			else if (randomInt == 4)
				updateEnemyTigerGroup();

			for (int i = 0; i < enemy2.length; i++) {
				enemy2[i].update();
				enemy3[i].update();
				if (enemy2[i].getFrame() == 5 || enemy3[i].getFrame() == 5)
					ResourceManager.musuhMati++;
			}
			break;
		case 5:
			if (randomInt == 0)
				updateEnemyFire();
			else if (randomInt == 1)
				updateKamiKazes();
			else if (randomInt == 2)
				updateEnemyTigerGroup();
			else if (randomInt == 3)
				updateKamiKazes();
			else if (randomInt == 4)
				updateBlueEnemies();

			for (int i = 0; i < enemy2.length; i++) {
				enemy2[i].update();
				enemy3[i].update();
				if (enemy2[i].getFrame() == 5 || enemy3[i].getFrame() == 5)
					ResourceManager.musuhMati++;
			}
			break;
		case 6:
			if (randomInt == 0)
				updateEnemyTigerGroup();
			else if (randomInt == 1)
				updateEnemyFire();
			else if (randomInt == 2)
				updateKamiKazes();
			else if (randomInt == 3)
				updateBlueEnemies();
			else if (randomInt == 4)
				updateEnemy();

			for (int i = 0; i < enemy2.length; i++) {
				enemy2[i].update();
				enemy3[i].update();
				if (enemy2[i].getFrame() == 5 || enemy3[i].getFrame() == 5)
					ResourceManager.musuhMati++;
			}
			break;

		}
	}
	

}
