package unnamed;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

import net.sourceforge.floggy.persistence.FloggyException;
import net.sourceforge.floggy.persistence.PersistableManager;

/**
 * Gameplay screen. Each frame it updates the boss fight for the current stage and the bullet pools
 * the boss fires from, and it advances the level once the boss is beaten.
 */
public class Ingame extends Screen
{

	/**
	 * Drives the fight phases. Above 1400 the boss is undamaged; from 1 to 1400 it is damaged and
	 * changes attack pattern; at 0 or below it leaves the screen and the level advances.
	 */
	private int bossHealth;
	/**
	 * Slot index passed to shootBos. It wraps to 0 after 44, so the pools it indexes need at least
	 * 45 bullets.
	 */
	public int countBos = 0;
    private BitmapFont font;
    private BitmapFont font2;
    private Image barImage;
    private Image barFrame;
	public BossSprite sBEnemy2;

	public ASMSprite jetExplode;
	public LayerManager layerMan;
	public Bullet[] bulletLeft;
	public Bullet[] bulletRight;
	public Bullet[] bulletCenter;
	public Bullet[] bulletLeftTurret1;
	public Bullet[] bulletLeftTurret2;
	public Bullet[] bulletRightTurret1;
	public Bullet[] bulletRightTurret2;
	public Bullet[] bullLaserLeft;
	public Bullet[] bullLaserRight;
	public boolean isPlay;
	public Ship ship;
	/**
	 * Frame counter that throttles boss shots in the stages that use it.
	 */
	private int fxCounter;
	private Image bgImage;
	private Sprite auxSprite;
	private Record recordStore;
	public boolean clearmision;
	

	// Boss is defeated: move it off the top of the screen, then go on to the next level.
	private void advanceLevel() {
		// Runs every frame while bossHealth is 0 or below. Each call hides the boss bullets and
		// lifts the boss 1 pixel, so from y = 0 it takes 129 frames to pass -128 and trigger the
		// advance.
		switch(ResourceManager.level) {

			case 1:
				auxSprite.setVisible(false);
				sBEnemy2.stateLife = 2;
				sBEnemy2.active = true;
				sBEnemy2.updateBlow();
				// The bound of 45 is fixed, so each of these pools must hold at least 45 bullets
				// or this loop throws.
				for (int j = 0; j < 45; j++) {
					bulletLeft[j].setVisible(false);
					bullLaserLeft[j].setVisible(false);
					bulletCenter[j].setVisible(false);
					bulletRight[j].setVisible(false);
					bullLaserRight[j].setVisible(false);
				}
				if (sBEnemy2.getY() < -128) {
					ResourceManager.score += 150;
					Ship.COIN += 30;
					// Moving the boss back to -70 takes it out of the "< -128" branch. The 150
					// score and 30 coins are therefore granted once per exit, not again on later
					// frames.
					sBEnemy2.setPosition(0, -70);
					resetPositions();
					clearmision = true;
					setLevelAndReset(2);
				} else {
					sBEnemy2.move(0, -1);
					auxSprite.move(0, -1);
				}
				break;

			case 2:
				auxSprite.setVisible(false);
				sBEnemy2.stateLife = 2;
				sBEnemy2.active = true;
				sBEnemy2.updateBlow();
				for (int j = 0; j < 45; j++) {
					bulletLeft[j].setVisible(false);
					bullLaserLeft[j].setVisible(false);
					bulletCenter[j].setVisible(false);
					bulletRight[j].setVisible(false);
					bullLaserRight[j].setVisible(false);
				}
				if (sBEnemy2.getY() < -128) {
					ResourceManager.score += 150;
					Ship.COIN += 30;
					sBEnemy2.setPosition(0, -70);
					resetPositions();
					clearmision = true;
					setLevelAndReset(3);
				} else {
					sBEnemy2.move(0, -1);
					auxSprite.move(0, -1);
				}
				break;

			case 3:
				auxSprite.setVisible(false);
				sBEnemy2.stateLife = 2;
				sBEnemy2.updateBlow();
				for (int j = 0; j < 45; j++) {
					bulletLeft[j].setVisible(false);
					bulletCenter[j].setVisible(false);
					bulletRight[j].setVisible(false);
					bullLaserLeft[j].setVisible(false);
					bullLaserRight[j].setVisible(false);
				}
				if (sBEnemy2.getY() < -128) {
					ResourceManager.score += 150;
					Ship.COIN += 30;
					sBEnemy2.setPosition(0, -70);
					resetPositions();
					clearmision = true;
					setLevelAndReset(4);
				} else {
					sBEnemy2.move(0, -1);
					auxSprite.move(0, -1);
				}
				break;

			case 4:
				auxSprite.setVisible(false);
				sBEnemy2.stateLife = 2;
				sBEnemy2.updateBlow();
				for (int j = 0; j < 45; j++) {
					bulletLeft[j].setVisible(false);
					bulletCenter[j].setVisible(false);
					bulletRight[j].setVisible(false);
					bullLaserLeft[j].setVisible(false);
					bullLaserRight[j].setVisible(false);
				}
				for (int j = 0; j < 45; j++) {
					bulletLeft[j].setVisible(false);
					bullLaserLeft[j].setVisible(false);
					bulletCenter[j].setVisible(false);
					bulletRight[j].setVisible(false);
					bullLaserRight[j].setVisible(false);
				}
				if (sBEnemy2.getY() < -128) {
					ResourceManager.score += 150;
					Ship.COIN += 30;
					sBEnemy2.setPosition(0, -70);
					resetPositions();
					clearmision = true;
					setLevelAndReset(5);
				} else {
					sBEnemy2.move(0, -1);
					auxSprite.move(0, -1);
				}
				break;

			case 5:
				auxSprite.setVisible(false);
				sBEnemy2.stateLife = 2;
				sBEnemy2.updateBlow();
				for (int j = 0; j < 45; j++) {
					bulletLeft[j].setVisible(false);
					bulletCenter[j].setVisible(false);
					bulletRight[j].setVisible(false);
					bullLaserLeft[j].setVisible(false);
					bullLaserRight[j].setVisible(false);
				}
				if (sBEnemy2.getY() < -128) {
					ResourceManager.score += 150;
					Ship.COIN += 30;
					sBEnemy2.setPosition(0, -70);
					resetPositions();
					clearmision = true;
					setLevelAndReset(6);
				} else {
					sBEnemy2.move(0, -1);
					auxSprite.move(0, -1);
				}
				break;

			// On this last level, beating the boss counts a win instead of starting another fight.
			case 6:
				auxSprite.setVisible(false);
				sBEnemy2.stateLife = 2;
				sBEnemy2.updateBlow();
				for (int j = 0; j < 45; j++) {
					bulletLeft[j].setVisible(false);
					bulletCenter[j].setVisible(false);
					bulletRight[j].setVisible(false);
					bullLaserLeft[j].setVisible(false);
					bullLaserRight[j].setVisible(false);
				}
				if (sBEnemy2.getY() < -128) {
					ResourceManager.score += 150;
					Ship.COIN += 30;
					sBEnemy2.setPosition(0, -70);
					resetPositions();
					// winScore stops at 3. Later wins still save but change no count.
					if (ResourceManager.winScore < 3) {
						ResourceManager.winScore += 1;
					}
					Ship.stateFire = 1;
					setLevelAndReset(7);
					isPlay = false;
					// These checks run after the increment. The first win unlocks slot 1 and the
					// second unlocks slot 2; at most one slot unlocks per win.
					if (!ResourceManager.isUnlock[1] && ResourceManager.winScore == 1) {
						ResourceManager.isUnlock[1] = true;
					} else if (!ResourceManager.isUnlock[2] && ResourceManager.winScore == 2) {
						ResourceManager.isUnlock[2] = true;
					}
					// Progress is written only here, after a final-level win.
					saveGame();
				} else {
					sBEnemy2.move(0, -1);
				}
				break;
		}
	}
	
	public void saveGame(){
        try{
        	recordStore.wscr = ResourceManager.winScore;
        	// This assigns the array reference, so the record and ResourceManager share one unlock
        	// array.
        	recordStore.isunlock = ResourceManager.isUnlock;
			PersistableManager instance = PersistableManager.getInstance();
			// A FloggyException is discarded, and the game keeps running with the progress
			// unsaved.
			instance.save(recordStore);
        }catch(FloggyException e){}
	}

	/**
	 * Stage one boss. While undamaged (stateLife 0) it fires from the center pool and the four
	 * turret pools. Once damaged it drops the turrets and alternates bullet and laser attacks.
	 */
	private void updateBossStage1() {
		if (sBEnemy2.showBoss) {
			sBEnemy2.setVisible(true);
			if (bossHealth > 0 && sBEnemy2.stateLife == 0) {
				for (int j = 0; j < bulletCenter.length; j++) {
					if (bulletCenter[j].isAppear()) {
						bulletCenter[j].advance();

						// Bullets keep moving after the ship dies, but collisions are checked only
						// against a live ship.
						if (!ship.die) {
							this.handleShipCrash(ship, bulletCenter[j]);
						}
					}
				}
				for (int j = 0; j < bulletLeftTurret1.length; j++) {
					if (bulletLeftTurret1[j].isAppear()) {
						bulletLeftTurret1[j].advance();

						if (!ship.die) {
							this.handleShipCrash(ship, bulletLeftTurret1[j]);
						}
					}
				}

				for (int j = 0; j < bulletLeftTurret2.length; j++) {
					if (bulletLeftTurret2[j].isAppear()) {
						bulletLeftTurret2[j].advance();

						if (!ship.die) {
							this.handleShipCrash(ship, bulletLeftTurret2[j]);
						}
					}
				}

				for (int j = 0; j < bulletRightTurret1.length; j++) {
					if (bulletRightTurret1[j].isAppear()) {
						bulletRightTurret1[j].advance();

						if (!ship.die) {
							this.handleShipCrash(ship, bulletRightTurret1[j]);
						}
					}
				}

				for (int j = 0; j < bulletRightTurret2.length; j++) {
					if (bulletRightTurret2[j].isAppear()) {
						bulletRightTurret2[j].advance();

						if (!ship.die) {
							this.handleShipCrash(ship, bulletRightTurret2[j]);
						}
					}
				}
				// The explosion sprite leaves the layer manager once its animation reaches frame
				// 3.
				if (jetExplode.getFrame() >= 3) {
					layerMan.remove(jetExplode);
				}
				sBEnemy2.shotClock--;
				sBEnemy2.shootClockTurret--;
				sBEnemy2.updateMovement();

				// shoot
				countBos++;
				if (countBos > 44) {
					countBos = 0;
				}
				// The boss fires once every 32 frames. fxCounter climbs from 0 to 31 over 31
				// frames, and the 32nd frame shoots and resets it.
				if (fxCounter <= 30) {
					fxCounter++;
				} else {
					sBEnemy2.shootBos(0, countBos, 0, -8);
					fxCounter = 0;
				}
			}

			// Damaged phase. Setting stateLife to 1 also keeps the undamaged branch above from
			// running on later frames.
			if (bossHealth > 0 && bossHealth <= 1400) {
				sBEnemy2.stateLife = 1;
				sBEnemy2.updateMovement();
				sBEnemy2.setFrame(1);
				sBEnemy2.updateBlow();

				// A laser attack in progress (state 3) is left running, and any other state is
				// forced into the bullet attack.
				if (sBEnemy2.stateFire != 3) {
					sBEnemy2.updateMovement();
					sBEnemy2.stateFire = 2;
				}

				// turret bullets are hidden in this phase
				for (int j = 0; j < bulletLeftTurret1.length; j++) {
					bulletLeftTurret1[j].setVisible(false);
				}

				for (int j = 0; j < bulletLeftTurret2.length; j++) {
					bulletLeftTurret2[j].setVisible(false);
				}

				for (int j = 0; j < bulletRightTurret1.length; j++) {
					bulletRightTurret1[j].setVisible(false);
				}

				for (int j = 0; j < bulletRightTurret2.length; j++) {
					bulletRightTurret2[j].setVisible(false);
				}

				switch (sBEnemy2.stateFire) {
					case 2:
						sBEnemy2.countLaser = 0;
						// The bullet attack lasts shootStateLaser frames, then hands over to the
						// laser. When a laser ends the counter is reset to 100, which gives 100
						// frames of bullets.
						if (sBEnemy2.shootStateLaser > 0) {
							sBEnemy2.shootStateLaser--;
						} else {
							sBEnemy2.stateFire = 3;
						}
						for (int j = 0; j < bulletCenter.length; j++) {
							if (bulletCenter[j].isAppear()) {
								bulletCenter[j].advance();

								if (!ship.die) {
									this.handleShipCrash(ship, bulletCenter[j]);
								}
							}
						}
						for (int j = 0; j < bulletLeft.length; j++) {
							if (bulletLeft[j].isAppear()) {
								bulletLeft[j].advance();

								if (!ship.die) {
									this.handleShipCrash(ship, bulletLeft[j]);
								}
							}
						}
						for (int j = 0; j < bulletRight.length; j++) {
							if (bulletRight[j].isAppear()) {
								bulletRight[j].advance();

								if (!ship.die) {
									this.handleShipCrash(ship, bulletRight[j]);
								}
							}
						}
						for (int j = 0; j < bullLaserLeft.length; j++) {
							bullLaserLeft[j].setVisible(false);
							bullLaserRight[j].setVisible(false);
						}
						break;

					case 3:
						for (int j = 0; j < bulletCenter.length; j++) {
							bulletCenter[j].setVisible(false);
						}
						for (int j = 0; j < bulletLeft.length; j++) {
							bulletLeft[j].setVisible(false);
						}
						for (int j = 0; j < bulletRight.length; j++) {
							bulletRight[j].setVisible(false);
						}
						for (int j = 0; j < bullLaserLeft.length; j++) {
							if (bullLaserLeft[j].isAppear()) {
								bullLaserLeft[j].advance();
								if (!ship.die) {
									this.handleShipCrash(ship, bullLaserLeft[j]);
									// countLaser rises once per frame for each visible left laser
									// bullet, so the laser ends after 1000 counts in total and the
									// boss returns to bullets for 100 frames.
									if (sBEnemy2.countLaser < 1000) {
										sBEnemy2.countLaser += 1;
									} else {
										sBEnemy2.stateFire = 2;
										sBEnemy2.shootStateLaser = 100;
									}
								}
							}
							if (bullLaserRight[j].isAppear()) {
								bullLaserRight[j].advance();
								if (!ship.die) {
									this.handleShipCrash(ship, bullLaserRight[j]);
								}
							}
						}
						break;
				}
				if (jetExplode.getFrame() >= 3) {
					layerMan.remove(jetExplode);
				}
				sBEnemy2.shotClock--;
				sBEnemy2.shotClock2--;
				sBEnemy2.shotClock3--;

				// shoot
				countBos++;
				if (countBos > 44) {
					countBos = 0;
				}
				// Unlike the undamaged phase, the damaged boss shoots every frame.
				sBEnemy2.shootBos(0, countBos, 0, -8);
			}
			if (bossHealth <= 0) {
				this.advanceLevel();
			}
		}
	}

	/**
	 * Miniboss stage. showMinibos picks the pattern: left and right bullets, or twin lasers plus
	 * left bullets.
	 */
	private void updateMinibossStage() {
		if (sBEnemy2.showBoss) {
			sBEnemy2.setVisible(true);
			if (bossHealth > 0 && sBEnemy2.stateLife == 0) {
				sBEnemy2.updateMovement();
				sBEnemy2.stateFire = 1;
				if (!sBEnemy2.showMinibos) {
					for (int j = 0; j < bulletLeft.length; j++) {
						if (bulletLeft[j].isAppear()) {
							bulletLeft[j].advance();
							bulletLeft[j].setVisible(true);
							if (!ship.die) {
								this.handleShipCrash(ship, bulletLeft[j]);
							}
						}
					}
					for (int j = 0; j < bulletRight.length; j++) {
						if (bulletRight[j].isAppear()) {
							bulletRight[j].advance();
							bulletRight[j].setVisible(true);
							if (!ship.die) {
								this.handleShipCrash(ship, bulletRight[j]);
							}
						}
					}
				} else {
					for (int j = 0; j < bullLaserLeft.length; j++) {
						if (bullLaserLeft[j].isAppear()) {
							bullLaserLeft[j].advance();
							bullLaserLeft[j].setVisible(true);
							if (!ship.die) {
								this.handleShipCrash(ship, bullLaserLeft[j]);
							}
						}
						if (bullLaserRight[j].isAppear()) {
							bullLaserRight[j].advance();
							bullLaserRight[j].setVisible(true);
							if (!ship.die) {
								this.handleShipCrash(ship, bullLaserRight[j]);
							}
						}
					}
					for (int j = 0; j < bulletLeft.length; j++) {
						if (bulletLeft[j].isAppear()) {
							bulletLeft[j].advance();
							bulletLeft[j].setVisible(true);
							if (!ship.die) {
								this.handleShipCrash(ship, bulletLeft[j]);
							}
						}
					}
				}
			}
			if (jetExplode.getFrame() >= 3) {
				layerMan.remove(jetExplode);
			}
			countBos++;
			if (countBos > bulletCenter.length - 1) {
				countBos = 0;
			}
			sBEnemy2.shotClock--;
			sBEnemy2.shotClock2--;
			sBEnemy2.shotClock3--;
			// shoot
			countBos++;
			if (countBos > 44) {
				countBos = 0;
			}
			// The miniboss fires once every 4 frames. Three frames count fxCounter up to 3, and
			// the fourth shoots and resets it.
			if (fxCounter <= 2) {
				fxCounter++;
			} else {
				sBEnemy2.shootBos(0, countBos, 0, -8);
				fxCounter = 0;
			}
		}

		// Damaged miniboss phase. This check sits outside the showBoss block, so it runs whatever
		// showBoss is.
		if (bossHealth > 0 && bossHealth <= 1400) {
			sBEnemy2.stateLife = 1;
			sBEnemy2.stateFire = 2;
			sBEnemy2.updateBlow();
			sBEnemy2.updateMovement();
			sBEnemy2.setFrame(1);
			if (!sBEnemy2.showMinibos) {
				for (int j = 0; j < bullLaserLeft.length; j++) {
					bullLaserLeft[j].setVisible(false);
					bullLaserRight[j].setVisible(false);
				}
				for (int j = 0; j < bulletCenter.length; j++) {
					if (bulletCenter[j].isAppear()) {
						bulletCenter[j].advance();
						if (!ship.die) {
							this.handleShipCrash(ship, bulletCenter[j]);
						}
					}
				}
				for (int j = 0; j < bulletLeft.length; j++) {
					if (bulletLeft[j].isAppear()) {
						bulletLeft[j].advance();
						if (!ship.die) {
							this.handleShipCrash(ship, bulletLeft[j]);
						}
					}
				}
				for (int j = 0; j < bulletRight.length; j++) {
					if (bulletRight[j].isAppear()) {
						bulletRight[j].advance();
						if (!ship.die) {
							this.handleShipCrash(ship, bulletRight[j]);
						}
					}
				}
			}
			if (jetExplode.getFrame() >= 3) {
				layerMan.remove(jetExplode);
			}
			sBEnemy2.shotClock--;
			sBEnemy2.shotClock2--;
			sBEnemy2.shotClock3--;

			// shoot
			countBos++;
			if (countBos > 44) {
				countBos = 0;
			}
			sBEnemy2.shootBos(0, countBos, 0, -8);
		}
		// An exception from advanceLevel is printed and the frame carries on.
		if (bossHealth <= 0) {
			try {
				this.advanceLevel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Stage two boss. Bullet and laser attacks alternate for the whole fight; the health threshold
	 * only changes the frame and stateLife.
	 */
	private void updateBossStage2() {
		if (sBEnemy2.showBoss) {
			sBEnemy2.setVisible(true);
			// Once health reaches 0 the state is no longer forced, so the current attack keeps
			// updating while the boss exits.
			if (sBEnemy2.stateFire != 3 && bossHealth > 0) {
				sBEnemy2.updateMovement();
				sBEnemy2.stateFire = 2;
			}

			switch (sBEnemy2.stateFire) {
				case 2:
					for (int j = 0; j < bullLaserLeft.length; j++) {
						bullLaserLeft[j].setVisible(false);
						bullLaserRight[j].setVisible(false);
					}
					sBEnemy2.countLaser = 0;
					if (sBEnemy2.shootStateLaser > 0) {
						sBEnemy2.shootStateLaser--;
					} else {
						sBEnemy2.stateFire = 3;
					}
					for (int j = 0; j < bulletCenter.length; j++) {
						if (bulletCenter[j].isAppear()) {
							bulletCenter[j].advance();

							if (!ship.die) {
								this.handleShipCrash(ship, bulletCenter[j]);
							}
						}
					}
					for (int j = 0; j < bulletLeft.length; j++) {
						if (bulletLeft[j].isAppear()) {
							bulletLeft[j].advance();

							if (!ship.die) {
								this.handleShipCrash(ship, bulletLeft[j]);
							}
						}
					}
					for (int j = 0; j < bulletRight.length; j++) {
						if (bulletRight[j].isAppear()) {
							bulletRight[j].advance();

							if (!ship.die) {
								this.handleShipCrash(ship, bulletRight[j]);
							}
						}
					}
					break;

				case 3:
					for (int j = 0; j < bulletCenter.length; j++) {
						bulletCenter[j].setVisible(false);
					}
					for (int j = 0; j < bulletLeft.length; j++) {
						bulletLeft[j].setVisible(false);
					}
					for (int j = 0; j < bulletRight.length; j++) {
						bulletRight[j].setVisible(false);
					}
					for (int j = 0; j < bullLaserLeft.length; j++) {
						if (bullLaserLeft[j].isAppear()) {
							bullLaserLeft[j].advance();

							if (!ship.die) {
								this.handleShipCrash(ship, bullLaserLeft[j]);
								// The stage two laser runs twice as long as in stages one and
								// three: 2000 counts before it returns to 100 frames of bullets.
								if (sBEnemy2.countLaser < 2000) {
									sBEnemy2.countLaser += 1;
								} else {
									sBEnemy2.stateFire = 2;
									sBEnemy2.shootStateLaser = 100;
								}
							}
						}
						if (bullLaserRight[j].isAppear()) {
							bullLaserRight[j].advance();

							if (!ship.die) {
								this.handleShipCrash(ship, bullLaserRight[j]);
							}
						}
					}
			}
			if (jetExplode.getFrame() >= 3) {
				layerMan.remove(jetExplode);
			}
			sBEnemy2.shotClock--;
			sBEnemy2.shotClock2--;
			sBEnemy2.shotClock3--;

			// shoot
			countBos++;
			if (countBos > 44) {
				countBos = 0;
			}
			sBEnemy2.shootBos(0, countBos, 0, -8);

			if (bossHealth > 0 && bossHealth <= 1400) {
				sBEnemy2.stateLife = 1;
				sBEnemy2.updateBlow();
				sBEnemy2.updateMovement();
				sBEnemy2.setFrame(1);
			}
			if (bossHealth <= 0) {
				try {
					this.advanceLevel();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Stage three boss. It alternates attacks as in stage two, with a laser limit of 1000 counts.
	 */
	private void updateBossStage3() {
		if (sBEnemy2.showBoss) {
			sBEnemy2.setVisible(true);
			if (sBEnemy2.stateFire != 3 && bossHealth > 0) {
				sBEnemy2.updateMovement();
				sBEnemy2.stateFire = 2;
			}

			switch (sBEnemy2.stateFire) {
				case 2:
					for (int j = 0; j < bullLaserLeft.length; j++) {
						bullLaserLeft[j].setVisible(false);
						bullLaserRight[j].setVisible(false);
					}
					sBEnemy2.countLaser = 0;
					if (sBEnemy2.shootStateLaser > 0) {
						sBEnemy2.shootStateLaser--;
					} else {
						sBEnemy2.stateFire = 3;
					}
					for (int j = 0; j < bulletCenter.length; j++) {
						if (bulletCenter[j].isAppear()) {
							bulletCenter[j].advance();

							if (!ship.die) {
								this.handleShipCrash(ship, bulletCenter[j]);
							}
						}
					}
					for (int j = 0; j < bulletLeft.length; j++) {
						if (bulletLeft[j].isAppear()) {
							bulletLeft[j].advance();

							if (!ship.die) {
								this.handleShipCrash(ship, bulletLeft[j]);
							}
						}
					}
					for (int j = 0; j < bulletRight.length; j++) {
						if (bulletRight[j].isAppear()) {
							bulletRight[j].advance();

							if (!ship.die) {
								this.handleShipCrash(ship, bulletRight[j]);
							}
						}
					}
					break;

				case 3:
					for (int j = 0; j < bulletCenter.length; j++) {
						bulletCenter[j].setVisible(false);
					}
					for (int j = 0; j < bulletLeft.length; j++) {
						bulletLeft[j].setVisible(false);
					}
					for (int j = 0; j < bulletRight.length; j++) {
						bulletRight[j].setVisible(false);
					}
					for (int j = 0; j < bullLaserLeft.length; j++) {
						if (bullLaserLeft[j].isAppear()) {
							bullLaserLeft[j].advance();

							if (!ship.die) {
								this.handleShipCrash(ship, bullLaserLeft[j]);
								if (sBEnemy2.countLaser < 1000) {
									sBEnemy2.countLaser += 1;
								} else {
									sBEnemy2.stateFire = 2;
									sBEnemy2.shootStateLaser = 100;
								}
							}
						}
						if (bullLaserRight[j].isAppear()) {
							bullLaserRight[j].advance();

							if (!ship.die) {
								this.handleShipCrash(ship, bullLaserRight[j]);
							}
						}
					}
			}
			if (jetExplode.getFrame() >= 3) {
				layerMan.remove(jetExplode);
			}
			sBEnemy2.shotClock--;
			sBEnemy2.shotClock2--;
			sBEnemy2.shotClock3--;

			// shoot
			countBos++;
			if (countBos > 44) {
				countBos = 0;
			}
			sBEnemy2.shootBos(0, countBos, 0, -8);

			if (bossHealth > 0 && bossHealth <= 1400) {
				sBEnemy2.stateLife = 1;
				sBEnemy2.updateBlow();
				sBEnemy2.updateMovement();
				sBEnemy2.setFrame(1);
			}
			if (bossHealth <= 0) {
				try {
					this.advanceLevel();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
