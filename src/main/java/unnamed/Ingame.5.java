package unnamed;
import java.util.Random;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

/**
 * Per-frame update logic for the in-game screen. Each update method tests player bullets against
 * enemies using the pools selected by Ship.stateFire.
 */
public class Ingame extends Screen {
	private CounterFlight counterFlight;
	
	private int bossHealth;
	
	public int count = 0;
	public int countBulletEnemy = 0;
	public int countEnemyPesawat = 0;
	public int xBar = 64;
	
	private BitmapFont font;
	
	/**
	 * Both start at 0 and must be set to positive values before any update runs, because
	 * rand.nextInt(WIDTH) and rand.nextInt(HEIGHT) throw on 0.
	 */
	public static int WIDTH = 0, HEIGHT = 0;

	public Image iBullet;

	public BossSprite sBEnemy2;
	
	public ASMSprite sExplode;


	public Image bulletImages;
	public LayerManager layerMan;
	//bullet layer
	public Bullet[] peluru;
	// bullet enemy heli hijau 1
	public Bullet[] pelor;
	public Bullet[] pelor2;
	//bullet enemy heli hijau 2
	public Bullet[] pelor3;
	public Bullet[] pelor4;
	
	public Bullet[] bulRight;
	public Bullet[] bulLeft;
	public Bullet[] bulLaser;

	public int NUM_BULLET_ENEMY;

	//enemy turret
	public Image iEnemyTurret;
	public EnemyTurret[] enemyTur;
	
	public Enemy enemy2[];
	public Enemy enemy;
	public Enemy enemyBlue;
	public Enemy enemyBlue2;
	
	public int randomInt;
	public Random rand;
	public int yPos, yPos2;
	
	public int  xPosBlue, yPosBlue, 
	xPosBlue2, yPosBlue2;

	public Ship ship;

	private int chargeCount;

	private Image bgImage;
	private Sprite auxSprite;
	private int[] enemyOffsets;
	private int[] enemyPatterns;

	private Sprite collisionSprite;

	private void updateTurrets() {
		for(int i = 0; i < enemyTur.length; i++){
			enemyTur[i].updateBullets();

			// While the boss is showing, a turret that has passed the bottom is left there and
			// does nothing more. It neither moves nor shoots.
			if (enemyTur[i].getY() > HEIGHT){
				// respawn the turret above the screen unless the boss is showing
				if (!sBEnemy2.showBoss){
					// Turret 0 always reappears just above the top edge, since the random term is
					// multiplied by i. For example, with HEIGHT 320, i = 2, a roll of 100 and
					// height 40, y = -240.
					enemyTur[i].setPosition(rand.nextInt(WIDTH)-50, -rand.nextInt(HEIGHT) * i
							- enemyTur[i].getHeight());
					enemyTur[i].move(0, 0);
					enemyTur[i].setImage(iEnemyTurret, 186, 200);
					enemyTur[i].health = enemyTur[i].HEALTH_TURRET;
				}

			}
			else {
				enemyTur[i].move(0, 1);
				enemyTur[i].shotClock--;

				// Cycles through bullet slots 0..NUM_BULLET_ENEMY-1. With 5 slots this gives
				// 0,1,2,3,4,0.
				enemyTur[i].index++;
				if(enemyTur[i].index>NUM_BULLET_ENEMY-1){
					enemyTur[i].index = 0;
				}
				int angle = enemyTur[i].getAngle(ship.getX(), ship.getY());

				// Only a live turret fires or is tested against collisionSprite. Its bullets
				// already in flight still advance and can hit the ship below.
				if (enemyTur[i].health > 0) {
					enemyTur[i].shoot(angle, enemyTur[i].index, 0, 7);
					handleTurretHit(enemyTur[i], collisionSprite);
				}
				
				for (int m = 0; m < enemyTur[i].bullet.length; m++) {

					enemyTur[i].bullet[m].nextFrame();
					enemyTur[i].bullet[m].advance();
					handleShipCrash(ship, enemyTur[i].bullet[m]);
				}
				
				// Modes 1 and 2 test only peluru, mode 3 adds the side pools, and mode 4 tests
				// only the laser. Any other value tests no player bullet.
				switch (Ship.stateFire) {
				case 1:
					for (int m = 0; m < peluru.length; m++) {
						if (peluru[m].isAppear()) {
							handleTurretHit(enemyTur[i], peluru[m]);
						}
					}
					break;
					
				case 2:
					for (int m = 0; m < peluru.length; m++) {
						if (peluru[m].isAppear()) {
							handleTurretHit(enemyTur[i], peluru[m]);
						}
					}
					break;
				case 3:
					for (int m = 0; m < peluru.length; m++) {
						if (peluru[m].isAppear()) {
							handleTurretHit(enemyTur[i], peluru[m]);
						}
					}
					for(int m = 0; m < bulLeft.length; m++){
						if(bulLeft[m].isAppear()){
							handleTurretHit(enemyTur[i], bulLeft[m]);
						}
					}
					for(int m = 0; m < bulRight.length; m++){
						if(bulRight[m].isAppear()){
							handleTurretHit(enemyTur[i], bulRight[m]);
						}
					}
					
					break;
					
				case 4:
					for(int m = 0; m < bulLaser.length; m++){
						if(bulLaser[m].isAppear()){
							handleTurretHit(enemyTur[i], bulLaser[m]);
						}
					}
					break;
				}
			}

		}
	}
	
	private void updatePlayerFire() {
		// The boss is tested against collisionSprite every frame, whatever the fire mode.
		applyBulletDamage(sBEnemy2, collisionSprite);

		switch (Ship.stateFire) {
		case 1:

			for (int i = 0; i < peluru.length; i++) {
				// The image is reset every frame, so switching mode also changes the look of
				// bullets already in flight.
				peluru[i].setImage(bulletImages, 16, 18);
				if (peluru[i].isAppear()) {
					peluru[i].advance();
					applyBulletDamage(sBEnemy2, peluru[i]);
					if(peluru[i].getY()<0){
						layerMan.remove(sExplode);
					}
				}
			}
			
			break;

		case 2:// pelurureceh 1
			for (int i = 0; i < peluru.length; i++) {
				peluru[i].setImage(iBullet, 36, 38);
				if (peluru[i].isAppear()) {
					peluru[i].advance();
					applyBulletDamage(sBEnemy2, peluru[i]);
					if(peluru[i].getY()<0){
						layerMan.remove(sExplode);
					}
				}
			}
			
			break;

		case 3:// pelurureceh 2
			// Modes 3 and 4 force the speed to 15. Modes 1 and 2 never reset it, so it stays 15
			// after either of those modes.
			ship.speedBullet = 15;
			for (int i = 0; i < peluru.length; i++) {
				peluru[i].setImage(iBullet, 36, 38);
				if (peluru[i].isAppear()) {
					peluru[i].advance();
					applyBulletDamage(sBEnemy2, peluru[i]);
					if(peluru[i].getY()<0){
						layerMan.remove(sExplode);
					}

				}
			}
			for (int i = 0; i < bulLeft.length; i++) {
				if (bulLeft[i].isAppear()) {
					applyBulletDamage(sBEnemy2, bulLeft[i]);
					if(bulLeft[i].getY()<0){
						layerMan.remove(sExplode);
					}

				}
			}
			for (int i = 0; i < bulRight.length; i++) {
				if (bulRight[i].isAppear()) {
					applyBulletDamage(sBEnemy2, bulRight[i]);
					if(bulRight[i].getY()<0){
						layerMan.remove(sExplode);
					}

				}
			}
			
			break;
			
		case 4://laser
			ship.speedBullet = 15;
			for(int i =0;i<bulLaser.length ; i++){
				if(bulLaser[i].isAppear()) {
					applyBulletDamage(sBEnemy2, bulLaser[i]);
					if(bulLaser[i].getY()<0){
						layerMan.remove(sExplode);
					}

				}
			}
			// In laser mode the normal bullets are hidden, and none of them are tested for hits.
			for(int i = 0; i<peluru.length; i++){
				peluru[i].setVisible(false);
			}
			
			break;
			
		}

		if (Ship.autoFire) {
			count++;

			// count runs 1..44 and then wraps to 0. It is the slot index passed to ship.shoot, so
			// 45 slots are used.
			if (count > 44) {
				count = 0;
			}
			ship.shoot(0, count, 0, ship.speedBullet);
			ship.shotClock--;
		}

		// Life is clamped to 0 and the death animation plays. Game over is shown only once the
		// ship frame passes 5.
		if (Ship.LIFE<=0) {
			
			xBar = 0;
			Ship.LIFE = 0;
			ship.animate();
			resetPositions();
			if (ship.getFrame() > 5) {
				counterFlight.showGameOver();
				nullIngame();
			}

		}
		ship.updateBullets();
		
	}

	private void updateBlueEnemies() {
		enemyBlue.moveBlue1();
		enemyBlue2.moveBluee2();
		enemyBlue.update();
		enemyBlue2.update();
		handleEnemyHit(enemyBlue, collisionSprite);
		handleEnemyHit(enemyBlue2, collisionSprite);

		// This counter is shared with updateEnemy and updateEnemyGroup, so every call of each
		// method advances it.
		countBulletEnemy++;

		if (!ship.die) {
			handleShipBulletHit(enemyBlue, ship);
			handleShipBulletHit(enemyBlue2, ship);

		}
		switch (Ship.stateFire) {
		case 1://cek collide peluru blue enemy

			for (int i = 0; i < peluru.length; i++) {
				if (peluru[i].isAppear()) {
					handleEnemyHit(enemyBlue, peluru[i]);
					handleEnemyHit(enemyBlue2, peluru[i]);
				}
			}
			break;
			
		case 2:
			for (int i = 0; i < peluru.length; i++) {
				if (peluru[i].isAppear()) {
					handleEnemyHit(enemyBlue, peluru[i]);
					handleEnemyHit(enemyBlue2, peluru[i]);
				}
			}
			break;
		case 3:
			for (int i = 0; i < peluru.length; i++) {
				if (peluru[i].isAppear()) {
					handleEnemyHit(enemyBlue, peluru[i]);
					handleEnemyHit(enemyBlue2, peluru[i]);
				}
			}
			for (int i = 0; i < bulLeft.length; i++) {
				if (bulLeft[i].isAppear()) {
					handleEnemyHit(enemyBlue, bulLeft[i]);
					handleEnemyHit(enemyBlue2, bulLeft[i]);
				}
			}
			for (int i = 0; i < bulRight.length; i++) {
				if (bulRight[i].isAppear()) {
					handleEnemyHit(enemyBlue, bulRight[i]);
					handleEnemyHit(enemyBlue2, bulRight[i]);
				}
			}
			break;
		case 4:
			for(int i = 0; i<bulLaser.length;i++){
				if(bulLaser[i].isAppear()){
					handleEnemyHit(enemyBlue, bulLaser[i]);
					handleEnemyHit(enemyBlue2, bulLaser[i]);

				}
			}
			
			break;

		}

		// It must be wrapped before it is used as a bullet slot just below, which keeps it in
		// 0..NUM_BULLET_ENEMY-1.
		if (countBulletEnemy > NUM_BULLET_ENEMY - 1) {
			countBulletEnemy = 0;
		}
		if (enemyBlue.isVisible()) {//cek kondisi blue 1 show
			if (!enemyBlue.hit) {//blue 1 not hit
				enemyBlue.shotClockEnemy1--;
				enemyBlue.shootBulletEnemyBaredHijau(countBulletEnemy, 0, 8, 60);

			}

		}
		if (enemyBlue2.isVisible()) {//cek kondisi show blue enemy 2
			if (!enemyBlue2.hit) {//blue 2 not hit
				enemyBlue2.shotClockEnemy2--;
				enemyBlue2.shootBulletEnemy2(countBulletEnemy, 0, 8, 60);

			}
		}
		// The pair is respawned only when both have passed the bottom, so they re-enter together.
		if (enemyBlue.getY() > HEIGHT && enemyBlue2.getY() > HEIGHT) {
			if (!sBEnemy2.showBoss) {
				yPosBlue = -enemyBlue.getHeight();
				xPosBlue = -enemyBlue.getWidth();
				
				// This uses GameCore.WIDTH, not this class's WIDTH.
				xPosBlue2 = GameCore.WIDTH + enemyBlue.getWidth(); 
				// This parses as (-h) << 1, which is -2h. With a height of 40, blue 1 starts at y
				// -40 and blue 2 starts at y -80.
				yPosBlue2 = -enemyBlue.getHeight() << 1; 

				enemyBlue.setPositiongEnemyHeli(xPosBlue, yPosBlue);
				enemyBlue.setFrame(2);//warna enemy blue
				enemyBlue.setVisible(true);
				enemyBlue.health = 6;

				enemyBlue2.setPositiongEnemyHeli(xPosBlue2, yPosBlue2);
				enemyBlue2.setFrame(1);
				enemyBlue2.setVisible(true);
				enemyBlue2.health = 6;
				countEnemyPesawat++;
			} else {
				enemyBlue.setVisible(false);
				enemyBlue2.setVisible(false);
			}
			// Rerolled to 0..4 on every pass, including while the boss is showing.
			randomInt = rand.nextInt(5);
		}

		if (!sBEnemy2.showBoss) {
			for (int i = 0; i < pelor.length; i++) {
				pelor[i].advanceBulletBaredHijau1();
				if (pelor[i].getY() > HEIGHT) {
					pelor[i].setVisible(false);
				}
				// pelor and pelor2 hurt the ship only while enemyBlue is visible and not hit.
				// pelor3 and pelor4 follow the same rule with enemyBlue2.
				if (enemyBlue.isVisible() && !enemyBlue.hit) {
					if (!ship.die) {
						handleShipCrash(ship, pelor[i]);
					}
				}
			}
			for (int i = 0; i < pelor2.length; i++) {
				pelor2[i].advanceBulletBaredHijau1();
				if (pelor2[i].getY() > HEIGHT) {
					pelor2[i].setVisible(false);
				}
				if (enemyBlue.isVisible() && !enemyBlue.hit) {
					if (!ship.die) {
						handleShipCrash(ship, pelor2[i]);
					}
				}
			}

			for (int i = 0; i < pelor3.length; i++) {
				pelor3[i].advanceBulletBaredHijau1();
				if (pelor3[i].getY() > HEIGHT) {
					pelor3[i].setVisible(false);
				}
				if (enemyBlue2.isVisible() && !enemyBlue2.hit) {
					if (!ship.die) {
						handleShipCrash(ship, pelor3[i]);
					}
				}
			}
			for (int i = 0; i < pelor4.length; i++) {
				pelor4[i].advanceBulletBaredHijau1();
				if (pelor4[i].getY() > HEIGHT) {
					pelor4[i].setVisible(false);
				}
				if (enemyBlue2.isVisible() && !enemyBlue2.hit) {
					if (!ship.die) {
						handleShipCrash(ship, pelor4[i]);
					}
				}
			}
		}
		else{
			// Indexing all four arrays by pelor.length requires pelor2, pelor3 and pelor4 to be at
			// least as long as pelor.
			for (int i = 0; i < pelor.length; i++) {
				pelor[i].setVisible(false);
				pelor2[i].setVisible(false);
				pelor3[i].setVisible(false);
				pelor4[i].setVisible(false);
				
			}
		}
		
	}

	private void updateEnemy() {
		enemy.update();
		enemy.advanced();
		handleEnemyHit(enemy, collisionSprite);

		countBulletEnemy++;

		if (countBulletEnemy > NUM_BULLET_ENEMY - 1) {
			countBulletEnemy = 0;
		}
		
		switch (Ship.stateFire) {
		case 1:

			for (int i = 0; i < peluru.length; i++) {

				if (peluru[i].isAppear()) {
					handleEnemyHit(enemy, peluru[i]);
				}

			}
			break;
		case 2:

			for (int i = 0; i < peluru.length; i++) {

				if (peluru[i].isAppear()) {
					handleEnemyHit(enemy, peluru[i]);
				}

			}
			break;
		case 3:
			for (int i = 0; i < peluru.length; i++) {
				if (peluru[i].isAppear()) {
					handleEnemyHit(enemy, peluru[i]);
				}
			}
			for (int i = 0; i < bulLeft.length; i++) {
				if (bulLeft[i].isAppear()) {
					handleEnemyHit(enemy, bulLeft[i]);
				}
			}
			for (int i = 0; i < bulRight.length; i++) {
				if (bulRight[i].isAppear()) {
					handleEnemyHit(enemy, bulRight[i]);
				}
			}

			break;
		case 4:
			for(int i = 0; i<bulLaser.length; i++){
				if(bulLaser[i].isAppear()){
					handleEnemyHit(enemy, bulLaser[i]);
				}
			}
			
			break;

		}

		if (enemy.getY() > HEIGHT) {
			if (!sBEnemy2.showBoss) {
				// The single enemy respawns at x 100, y -82, just above the screen.
				yPos = -82;
				enemy.setPositiongEnemy1(100, yPos);
				enemy.setVisible(true);
				enemy.health = 6;
				countEnemyPesawat++;
				randomInt = rand.nextInt(5);
			} else {
				enemy.setVisible(false);
			}
		}

		if (!ship.die) {
			handleShipBulletHit(enemy, ship);
		}
		if (!sBEnemy2.showBoss) {
			if (enemy.isVisible()) {
				if (!enemy.hit) {
					enemy.shotClockEnemy1--;
					enemy.shootBulletEnemyBaredHijau(countBulletEnemy, 0, 15, 60);
				}
			}
			for (int i = 0; i < pelor.length; i++) {
				pelor[i].advanceBulletBaredHijau1();
				if (!ship.die) {
					handleShipCrash(ship, pelor[i]);
				}
			}
			for (int i = 0; i < pelor2.length; i++) {
				pelor2[i].advanceBulletBaredHijau1();
				if (!ship.die) {
					handleShipCrash(ship, pelor2[i]);
				}
			}
			
		}
		else{
			// pelor2 must be at least as long as pelor.
			for (int i = 0; i < pelor.length; i++) {
				pelor[i].setVisible(false);
				pelor2[i].setVisible(false);
				
			}
		}

	}

	private void updateEnemyGroup() {
		countBulletEnemy++;

		if (countBulletEnemy > NUM_BULLET_ENEMY - 1) {
			countBulletEnemy = 0;
		}

		for (int i = 0; i < enemy2.length; i++) {
			handleEnemyHit(enemy2[i], collisionSprite);
			enemy2[i].advanced2();
			
			switch (Ship.stateFire) {
			case 1:

				for (int m = 0; m < peluru.length; m++) {

					if (peluru[m].isAppear()) {
						handleEnemyHit(enemy2[i], peluru[m]);
					}
				}
				break;
			case 2:

				for (int m = 0; m < peluru.length; m++) {

					if (peluru[m].isAppear()) {
						handleEnemyHit(enemy2[i], peluru[m]);
					}
				}
				break;
			case 3:
				for (int m = 0; m < peluru.length; m++) {
					if (peluru[m].isAppear()) {
						handleEnemyHit(enemy2[i], peluru[m]);
					}
				}
				for (int m = 0; m < bulLeft.length; m++) {
					if (bulLeft[m].isAppear()) {
						handleEnemyHit(enemy2[i], bulLeft[m]);
					}
				}
				for (int m = 0; m < bulRight.length; m++) {
					if (bulRight[m].isAppear()) {
						handleEnemyHit(enemy2[i], bulRight[m]);
					}
				}

				break;
			case 4:
				for(int m = 0; m<bulLaser.length; m++){
					if(bulLaser[m].isAppear()){
						handleEnemyHit(enemy2[i], bulLaser[m]);

					}
				}
				
				break;
			
			}
			
			if (!ship.die) {
				handleShipBulletHit(enemy2[i], ship);
			}

		}
		// Only the last member is checked. At respawn it is placed highest, so the group is reset
		// when that member passes the bottom.
		if (enemy2[enemy2.length - 1].getY() > HEIGHT) {
			if (!sBEnemy2.showBoss) {
				yPos2 = -82;
				for (int i = 0; i < enemy2.length; i++) {

					// yPos2 is decremented before use, so members go to -142, -202, -262, and so
					// on, each 60 above the previous.
					enemy2[i].setPositiongEnemy2(50, yPos2 -= 60);
					enemy2[i].setFrame(0);
					enemy2[i].setVisible(true);
					enemy2[i].health = 6;
					countEnemyPesawat++;

				}
			} else {
				for (int i = 0; i < enemy2.length; i++) {
					enemy2[i].setVisible(false);

				}
			}
			randomInt = rand.nextInt(5);
		}
		// The group fires only after its leader has moved right of its spawn column at x 50. Only
		// members 0 and 1 shoot, so enemy2 needs at least two entries.
		if (enemy2[0].getX() > 50 && !sBEnemy2.showBoss) {
			if (enemy2[0].isVisible()) {
				if (!enemy2[0].hit) {
					enemy2[0].shotClockEnemy1--;
					enemy2[0].shootBulletEnemyBaredHijau(countBulletEnemy, 0, 8, 60);

				}
			}
			if (enemy2[1].isVisible()) {
				if (!enemy2[1].hit) {
					enemy2[1].shotClockEnemy2--;
					enemy2[1].shootBulletEnemy2(countBulletEnemy, 0, 8, 60);
					
				}
			}

			for (int i = 0; i < pelor.length; i++) {
				pelor[i].advanceBulletBaredHijau1();
				if (pelor[i].getY() > HEIGHT) {
					pelor[i].setVisible(false);
				}
				if (!ship.die) {
					handleShipCrash(ship, pelor[i]);
				}
			}
			for (int i = 0; i < pelor2.length; i++) {
				pelor2[i].advanceBulletBaredHijau1();
				if (pelor2[i].getY() > HEIGHT) {
					pelor2[i].setVisible(false);
				}
				if (!ship.die) {
					handleShipCrash(ship, pelor2[i]);
				}
			}
			
			for (int i = 0; i < pelor3.length; i++) {
				pelor3[i].advanceBulletEnemy2();
				if (pelor3[i].getY() > HEIGHT) {
					pelor3[i].setVisible(false);
				}
				if (!ship.die) {
					handleShipCrash(ship, pelor3[i]);
				}
			}
			for (int i = 0; i < pelor4.length; i++) {
				pelor4[i].advanceBulletEnemy2();
				if (pelor4[i].getY() > HEIGHT) {
					pelor4[i].setVisible(false);
				}
				if (!ship.die) {
					handleShipCrash(ship, pelor4[i]);
				}
			}
		}
		else{
			// Bullets in flight vanish while the leader is at x 50 or less or while the boss is
			// showing.
			for (int i = 0; i < pelor.length; i++) {
				pelor[i].setVisible(false);
				pelor2[i].setVisible(false);
				pelor3[i].setVisible(false);
				pelor4[i].setVisible(false);
				
			}
		}

	}
}
