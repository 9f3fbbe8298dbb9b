package unnamed;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Player;

/**
 * Main play screen. It holds every sprite pool for a level, reads keys, shakes the view after
 * hits, and resolves hits between the ship, enemies, turrets and bullets.
 */
public class Ingame extends Screen {

    private CounterFlight counterFlight;
    private int bHealth;
    /**
     * Ship health bar, full at 64. Hits subtract from it, and lifePlane trades one life to refill
     * it.
     */
    public int xBar = 64;
    private BitmapFont font;
    public static int HEIGHT;
    public BossSprite sBEnemy2;
    public ASMSprite sExplode;
    public ASMSprite jetExplode;
    public Item items;
    public LayerManager layerMan;
    public Player boomPlayer;
    public Bullet[] peluru;
    public Bullet[] bulletLeft;
    public Bullet[] bulletRight;
    public Bullet[] bulletCenter;
    public Bullet[] bulletLeftTurret1;
    public Bullet[] bulletLeftTurret2;
    public Bullet[] bulletRightTurret1;
    public Bullet[] bulletRightTurret2;
    public Bullet[] bullLaserLeft;
    public Bullet[] bullLaserRight;
    public Bullet[] pelor;
    public Bullet[] pelor2;
    public Bullet[] pelor3;
    public Bullet[] pelor4;
    public Bullet[] pelor5;
    public Bullet[] pelor6;
    public Bullet[] pelor7;
    public Bullet[] pelor8;
    public Bullet[] bulRight;
    public Bullet[] bulLeft;
    public Bullet[] bulLaser;
    public Image iEnemyTurDestroy;
    public EnemyTurret[] enemyTur;
    public Bullet[] bulTurret;
    public Bullet[] bulTurret1;
    public Bullet[] bulTurret2;
    public Bullet[] bulTurret3;
    public Bullet[] bulTurret4;
    public Enemy[] enemy2;
    public Enemy[] enemy3;
    public Enemy[] enemyTiger;
    public Enemy enemy;
    public Enemy enemyBlue;
    public Enemy enemyBlue2;
    public int randomInt;
    public int randomPosKamKaze;
    public int yPos;
    public int yPos2;
    public int yPos3;
    public int yPosEnemyTiger;
    public int yPosBlue;
    public int yPosBlue2;
    public int statePlay;
    public boolean isPlay;
    public Ship ship;
    private Image auxImage;
    private Sprite auxSprite;
    public Enemy kamiKaze;
    public Enemy kamiKaze2;
    private int[] posKamikazeSpawn;
    private int[] posKamikazeSpawn2;
    private boolean usebomb;
    private boolean shaking;
    private int layCount;
    private int dy;
    private int dirY;
    public boolean clearmision;
    private Dialogue dialogue;
    private boolean isDialogueOn;
    public static int intro = 0;
    public static int indexY;
    private Image bannerImage;
    private boolean canAdvance;
    private boolean introSkipped;

    /**
     * Spends a life once the bar falls below 5, and refills the bar to 64. When LIFE is 0 nothing
     * changes, so the bar stays low.
     */
    public void lifePlane() {
        if (xBar < 5) {
            if (Ship.LIFE > 0) {
                Ship.LIFE--;
                xBar = 64;
            }
        }
    }

    // 53 is the '5' key, -7 the right soft key
    public void keyPressed(int keyCode) {
        if (keyCode == 53) {
            if (intro == 0) {
                if (ResourceManager.level == 1) {
                    introSkipped = true;
                }
            }

            // Gameplay is stopped here. This press either leaves the cleared mission screen or
            // pages through the dialogue.
            if (statePlay == 2) {
                // Clearing the flag first means only this press opens the score screen; later
                // presses go on to the dialogue.
                if (clearmision == true) {
                    clearmision = false;
                    ResourceManager.musuhMati = 0;
                    counterFlight.showSubmitScore();
                }
                if (canAdvance) {
                    // The index checks below run even when the dialogue is already closed. If the
                    // index still matches, a later press calls releaseSprites again.
                    if (isDialogueOn) {
                        dialogue.nextMessage();
                    }

                    // Each level closes its dialogue at its own index: 3, 6, 9, 11, 16, 20 and 27
                    // for levels 1 to 7.
                    if (dialogue.index == 3 && ResourceManager.level == 1) {
                        isDialogueOn = false;
                        releaseSprites();
                        // The null check loads the banner only once, however many presses reach
                        // this point.
                        if (bannerImage == null) {
                            bannerImage = CounterFlight.loadImage("/banner.png");
                        }

                    } else if (dialogue.index == 6 && ResourceManager.level == 2) {
                        isDialogueOn = false;
                        releaseSprites();
                        if (bannerImage == null) {
                            bannerImage = CounterFlight.loadImage("/banner.png");
                        }

                    } else if (dialogue.index == 9 && ResourceManager.level == 3) {
                        isDialogueOn = false;
                        releaseSprites();
                        if (bannerImage == null) {
                            bannerImage = CounterFlight.loadImage("/banner.png");
                        }
                    } else if (dialogue.index == 11 && ResourceManager.level == 4) {
                        isDialogueOn = false;
                        releaseSprites();
                        if (bannerImage == null) {
                            bannerImage = CounterFlight.loadImage("/banner.png");
                        }

                    } else if (dialogue.index == 16 && ResourceManager.level == 5) {
                        isDialogueOn = false;
                        releaseSprites();
                        if (bannerImage == null) {
                            bannerImage = CounterFlight.loadImage("/banner.png");
                        }

                    } else if (dialogue.index == 20 && ResourceManager.level == 6) {
                        isDialogueOn = false;
                        releaseSprites();
                        if (bannerImage == null) {
                            bannerImage = CounterFlight.loadImage("/banner.png");
                        }

                    } else if (dialogue.index == 27 && ResourceManager.level == 7) {
                        // Level 7 closes the dialogue without loading the banner.
                        releaseSprites();
                        isDialogueOn = false;
                    }
                }
            }

            // A bomb can be fired only outside statePlay 1 and 2, and only while none is active.
            // While usebomb is true, further presses keep their bombs.
            if (statePlay != 2 && statePlay != 1 && !usebomb) {
                if (Ship.BOMB > 0) {
                    Ship.BOMB--;
                    usebomb = true;
                }
            }
        } else if (keyCode == -7) {
            // Pausing leaves the screen at once. isPlay is cleared before the screen is torn down,
            // and the return skips the dialogue handling below.
            if (statePlay == 0) {
                isPlay = false;
                nullIngame();
                counterFlight.showPause();
                return;
            }
            if (statePlay == 2) {
                if (clearmision == true) {
                    clearmision = false;
                    ResourceManager.musuhMati = 0;
                    counterFlight.showSubmitScore();
                }
                if (canAdvance) {
                    if (isDialogueOn) {
                        dialogue.nextMessage();
                    }

                    if (dialogue.index == 3 && ResourceManager.level == 1) {
                        isDialogueOn = false;
                        releaseSprites();
                        if (bannerImage == null) {
                            bannerImage = CounterFlight.loadImage("/banner.png");
                        }
                    } else if (dialogue.index == 6 && ResourceManager.level == 2) {
                        isDialogueOn = false;
                        releaseSprites();
                        if (bannerImage == null) {
                            bannerImage = CounterFlight.loadImage("/banner.png");
                        }

                    } else if (dialogue.index == 9 && ResourceManager.level == 3) {
                        isDialogueOn = false;
                        releaseSprites();
                        if (bannerImage == null) {
                            bannerImage = CounterFlight.loadImage("/banner.png");
                        }
                    } else if (dialogue.index == 11 && ResourceManager.level == 4) {
                        isDialogueOn = false;
                        releaseSprites();
                        if (bannerImage == null) {
                            bannerImage = CounterFlight.loadImage("/banner.png");
                        }

                    } else if (dialogue.index == 16 && ResourceManager.level == 5) {
                        isDialogueOn = false;
                        releaseSprites();
                        if (bannerImage == null) {
                            bannerImage = CounterFlight.loadImage("/banner.png");
                        }

                    } else if (dialogue.index == 20 && ResourceManager.level == 6) {
                        isDialogueOn = false;
                        releaseSprites();
                        if (bannerImage == null) {
                            bannerImage = CounterFlight.loadImage("/banner.png");
                        }

                    } else if (dialogue.index == 27 && ResourceManager.level == 7) {
                        isDialogueOn = false;
                        releaseSprites();
                    }
                }
            }
        }
    }

    /**
     * Called with held-key bits, not key codes. The bits are the standard GameCanvas values: 2 is
     * up, 4 is left, 32 is right, 64 is down and 256 is fire.
     */
    public void keyPressState(int keyStates) {

        // Holding fire during the level 1 intro scrolls indexY up 5 per call.
        if ((keyStates & 256) != 0 && intro == 0) {
            if (ResourceManager.level == 1) {
                indexY -= 5;
            }
        }

        if (ship != null) {
            if (ship.die != true) {
                // Frame 0 is restored on every call while the ship is alive.
                ship.setFrame(0);
            } else {
                // While the ship is dying, every laser bullet is hidden. bulLaser must therefore
                // be created before this runs.
                for (int i = 0; i < bulLaser.length; i++) {
                    bulLaser[i].setVisible(false);
                }
            }
//=======================     untuk jet  =======================================
            if (Ship.LIFE != 0 && statePlay == 0) {
                if ((keyStates & 4) != 0) {
                    // Bounds are checked before the move, so one step may carry the ship past the
                    // edge by its step size.
                    if (ship.getX() > 0) {
                        ship.moveLeft();
                    }
                }
                if ((keyStates & 32) != 0) {
                    if (ship.getX() + ship.getWidth() < GameCore.WIDTH) {
                        ship.moveRight();
                    }
                }
                if ((keyStates & 2) != 0) {
                    // The top limit is y 52 and the bottom limit is HEIGHT - 125, which keeps the
                    // ship out of both screen bands.
                    if (ship.getY() > 52) {
                        ship.moveUp();
                    }
                }
                if ((keyStates & 64) != 0) {
                    if (ship.getY() < HEIGHT - 125) {
                        ship.moveDown();
                    }
                }

                if ((keyStates & 256) != 0) {
                    // Same bomb rule as the '5' key, so holding fire in play can also spend a
                    // bomb.
                    if (statePlay != 2 && statePlay != 1 && !usebomb) {
                        if (Ship.BOMB > 0) {
                            Ship.BOMB--;
                            usebomb = true;
                        }
                    }
                }
            }
        }
    }

    public void keyReleased(int keyCode) {
    }

    // Shakes the view for a while after the ship has been hit
    public void shakelayer() {
        if(shaking){
            counterFlight.vibrate();
        layCount++;
        if(layCount <29){
        // dy bounces within about ±2. If dirY were 1, dy would run 1, 2, then -1 after passing 2,
        // then 0, 1, 2, and so on.
        dy += dirY;
        if (dy > 2) {
            dy = -dirY;
        } else if (dy < -2) {
            dy = -dirY;
        }
        }else{
            dy = 0;
            layCount = 0;
            shaking = false;
        }
        }
    }

    /**
     * Parks every enemy and bullet off the left edge at x -100, or above the top, so nothing
     * collides or shows at a restart.
     */
    private void resetEnemy() {
        enemy.setPositiongEnemy1(-100, yPos);
        auxSprite.setPosition(-100, yPos);
        for (int i = 0; i < enemy2.length; i++) {
            for (int j = 0; j < enemy2.length; j++) {
                // The enemy waves are spread down the screen at multiples of their base y. With
                // yPos2 = 40 they sit at 40, 80, 120 and so on. enemy3 must be at least as long as
                // enemy2.
                enemy2[j].setPositiongEnemy2(-100, (yPos2 * (j + 1)));
                enemy3[j].setPositiongEnemy2(-100, (yPos3 * (j + 1)));
            }
        }
        // Every player and turret-side bullet pool is indexed by peluru.length, so each of these
        // arrays must be at least that long.
        for (int i = 0; i < peluru.length; i++) {
            peluru[i].setPosition(-100, -40);
            bulletLeft[i].setPosition(-100, -40);
            bulletRight[i].setPosition(-100, -40);
            bulletCenter[i].setPosition(-100, -40);
            bulLeft[i].setPosition(-100, -40);
            bulRight[i].setPosition(-100, -40);
            bulLaser[i].setPosition(-100, -40);
            bulletLeftTurret1[i].setPosition(-100, -40);
            bulletLeftTurret2[i].setPosition(-100, -40);
            bulletRightTurret1[i].setPosition(-100, -40);
            bulletRightTurret2[i].setPosition(-100, -40);
            bullLaserLeft[i].setPosition(-100, -40);
            bullLaserRight[i].setPosition(-100, -40);
        }
        // The pelor and bulTurret pools are indexed by pelor.length, so all of them must be at
        // least that long.
        for (int i = 0; i < pelor.length; i++) {
            pelor[i].setPosition(-100, -40);
            pelor2[i].setPosition(-100, -40);
            pelor3[i].setPosition(-100, -40);
            pelor4[i].setPosition(-100, -40);
            pelor5[i].setPosition(-100, -40);
            pelor6[i].setPosition(-100, -40);
            pelor7[i].setPosition(-100, -40);
            pelor8[i].setPosition(-100, -40);
            pelor[i].setVisible(false);
            pelor2[i].setVisible(false);
            pelor3[i].setVisible(false);
            pelor4[i].setVisible(false);
            pelor5[i].setVisible(false);
            pelor6[i].setVisible(false);
            pelor7[i].setVisible(false);
            pelor8[i].setVisible(false);
            bulTurret[i].setPosition(-100, -40);
            bulTurret1[i].setPosition(-100, -40);
            bulTurret2[i].setPosition(-100, -40);
            bulTurret3[i].setPosition(-100, -40);
            bulTurret4[i].setPosition(-100, -40);
            bulTurret[i].setVisible(false);
            bulTurret1[i].setVisible(false);
            bulTurret2[i].setVisible(false);
            bulTurret3[i].setVisible(false);
            bulTurret4[i].setVisible(false);
        }
        sBEnemy2.setPosition(-100, sBEnemy2.getHeight() * -2);
        enemy.setPosition(-100, -60);
        enemyTur[0].setPosition(-100, -200);
        // randomPosKamKaze indexes both spawn tables, so it must be in range for each of them.
        kamiKaze.setPositiongEnemyHeli(posKamikazeSpawn[randomPosKamKaze], -40);
        kamiKaze2.setPositiongEnemyHeli(posKamikazeSpawn2[randomPosKamKaze], -40);
        enemyBlue.setPositiongEnemyHeli(-200, yPosBlue);
        enemyBlue2.setPositiongEnemyHeli(-200, yPosBlue2);
        for (int i = 0; i < enemy2.length; i++) {
            enemy2[i].setPositiongEnemy2(-100, (yPos2 * (i + 1)));
            enemy3[i].setPositiongEnemy2(-100, (yPos3 * (i + 1)));
        }
        for (int i = 0; i < enemyTiger.length; i++) {
            enemyTiger[i].setPositiongEnemy1(-100, yPosEnemyTiger);
        }

        sBEnemy2.setPosition(-100, -sBEnemy2.getHeight());
        enemy.setPosition(-100, -60);
        enemyTur[0].setPosition(-100, -200);
        enemyBlue.setPositiongEnemyHeli(-100, yPosBlue);
        enemyBlue2.setPositiongEnemyHeli(-100, yPosBlue2);
        for (int i = 0; i < enemyTiger.length; i++) {
            enemyTiger[i].setPositiongEnemy1(-100, yPosEnemyTiger);
        }
        for (int i = 0; i < enemy2.length; i++) {
            enemy2[i].setPositiongEnemy2(-100, (yPos2 * (i + 1)));
            enemy3[i].setPositiongEnemy2(-100, (yPos3 * (i + 1)));
        }

        // This last assignment wins, so the boss ends twice its height above the screen.
        sBEnemy2.setPosition(-100, sBEnemy2.getHeight() * -2);
    }

    // Damage dealt to bHealth when the two sprites collide; more while a bomb is active
    private void applyBulletDamage(Sprite sprite, Sprite other) {
        // Pixel-level test. Sprite.collidesWith returns false if either sprite is hidden.
        if (sprite.collidesWith(other, true)) {
            // Centres the explosion on the hit sprite. It uses jetExplode's size, so both
            // explosion sprites are expected to be the same size.
            sExplode.setPosition((sprite.getX() + ((sprite.getWidth() / 2) - (jetExplode.getWidth() / 2))), (sprite.getY() + ((sprite.getHeight() / 2) - (jetExplode.getHeight() / 2))));
            // LayerManager.insert removes the layer first if it is already present, so repeated
            // hits only move it to index 1.
            layerMan.insert(sExplode, 1);
            sExplode.setVisible(true);
            sExplode.setAnimating(true);
            if (ResourceManager.music) {
                try {
                    boomPlayer.start();
                } catch (Exception ex) {
                }
            }
            // Fire state 4 takes priority over the bomb. With ATT 5 the damage is 3 in state 4, 15
            // with a bomb, and 5 otherwise.
            if (Ship.stateFire == 4) {
                bHealth -= (Ship.ATT - 2);
            } else if (usebomb) {
                bHealth -= (Ship.ATT + 10);
            } else {
                bHealth -= Ship.ATT;
            }
        }

    }

    private void handleEnemyHit(Enemy target, Sprite bullet) {
        // Hiding the bullet here makes the later collision test in this method fail for the same
        // bullet, so one bullet never hits twice.
        if (randomInt == 6) {
            if (target.collidesWith(bullet, true)) {
                // Enemies take ATT - 3 per bullet, so ATT 5 does 2 damage.
                target.health -= (Ship.ATT - 3);
                bullet.setVisible(false);
                if (target.health <= 0) {
                    ResourceManager.score += 100;
                    Ship.COIN += 30;
                    target.playExplode(1, 1);
                    target.hit = true;
                    // A new drop is rolled only when no item is showing. randomIntItem is 1 to 8,
                    // and an item appears only on 5, which is 1 chance in 8.
                    if (!items.show) {
                        items.randomIntItem = items.randItem.nextInt(8) + 1;
                        switch (ResourceManager.level) {
                            case 1:
                                // On level 1 the drop type is 1 or 2 at random.
                                items.stateItem = items.rand.nextInt(2) + 1;
                                break;
                            case 2:
                                // On levels 2 to 6 the drop follows the fire state: state n gives
                                // item n + 1 and frame n - 1. Other fire states, and other levels,
                                // keep the previous stateItem.
                                switch (Ship.stateFire) {
                                    case 1:
                                        items.stateItem = 2;
                                        items.setFrame(0);
                                        break;
                                    case 2:
                                        items.stateItem = 3;
                                        items.setFrame(1);
                                        break;
                                    case 3:
                                        items.stateItem = 4;
                                        items.setFrame(2);
                                        break;
                                }
                                break;
                            case 3:
                                switch (Ship.stateFire) {
                                    case 1:
                                        items.stateItem = 2;
                                        items.setFrame(0);
                                        break;
                                    case 2:
                                        items.stateItem = 3;
                                        items.setFrame(1);
                                        break;
                                    case 3:
                                        items.stateItem = 4;
                                        items.setFrame(2);
                                        break;
                                }
                                break;
                            case 4:
                                switch (Ship.stateFire) {
                                    case 1:
                                        items.stateItem = 2;
                                        items.setFrame(0);
                                        break;
                                    case 2:
                                        items.stateItem = 3;
                                        items.setFrame(1);
                                        break;
                                    case 3:
                                        items.stateItem = 4;
                                        items.setFrame(2);
                                        break;
                                }
                                break;
                            case 5:
                                switch (Ship.stateFire) {
                                    case 1:
                                        items.stateItem = 2;
                                        items.setFrame(0);
                                        break;
                                    case 2:
                                        items.stateItem = 3;
                                        items.setFrame(1);
                                        break;
                                    case 3:
                                        items.stateItem = 4;
                                        items.setFrame(2);
                                        break;
                                }
                                break;
                            case 6:
                                switch (Ship.stateFire) {
                                    case 1:
                                        items.stateItem = 2;
                                        items.setFrame(0);
                                        break;
                                    case 2:
                                        items.stateItem = 3;
                                        items.setFrame(1);
                                        break;
                                    case 3:
                                        items.stateItem = 4;
                                        items.setFrame(2);
                                        break;
                                }
                                break;
                        }
                        if (items.randomIntItem == 5) {
                            // An item of type 1 is never shown.
                            if (items.stateItem == 1) {
                            } else {
                                items.show = true;
                            }
                        }
                    }
                    // Sound failures are swallowed, so a device that cannot play the sound still
                    // plays the game.
                    try {
                        if (ResourceManager.music) {
                            boomPlayer.start();
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        }

        if (target.collidesWith(bullet, true)) {
            target.health -= (Ship.ATT - 3);
            bullet.setVisible(false);
            sExplode.setVisible(true);
            sExplode.setPosition((target.getX() + ((target.getWidth() / 2) - (jetExplode.getWidth() / 2))), (target.getY() + ((target.getHeight() / 2) - (jetExplode.getHeight() / 2))));
            // Index 0 draws this explosion above all other layers.
            layerMan.insert(sExplode, 0);
            sExplode.setAnimating(true);
            // The reward is given on the same hit that takes health to zero or below.
            if (target.health <= 0) {
                target.playExplode(1, 1);
                ResourceManager.score += 100;
                Ship.COIN += 30;
                target.hit = true;
                // Same drop rule as above.
                if (!items.show) {
                    items.randomIntItem = items.randItem.nextInt(8) + 1;
                    switch (ResourceManager.level) {
                        case 1:
                            items.stateItem = items.rand.nextInt(2) + 1;
                            break;
                        case 2:
                            switch (Ship.stateFire) {
                                case 1:
                                    items.stateItem = 2;
                                    items.setFrame(0);
                                    break;
                                case 2:
                                    items.stateItem = 3;
                                    items.setFrame(1);
                                    break;
                                case 3:
                                    items.stateItem = 4;
                                    items.setFrame(2);
                                    break;
                            }
                            break;
                        case 3:
                            switch (Ship.stateFire) {
                                case 1:
                                    items.stateItem = 2;
                                    items.setFrame(0);
                                    break;
                                case 2:
                                    items.stateItem = 3;
                                    items.setFrame(1);
                                    break;
                                case 3:
                                    items.stateItem = 4;
                                    items.setFrame(2);
                                    break;
                            }
                            break;
                        case 4:
                            switch (Ship.stateFire) {
                                case 1:
                                    items.stateItem = 2;
                                    items.setFrame(0);
                                    break;
                                case 2:
                                    items.stateItem = 3;
                                    items.setFrame(1);
                                    break;
                                case 3:
                                    items.stateItem = 4;
                                    items.setFrame(2);
                                    break;
                            }
                            break;
                        case 5:
                            switch (Ship.stateFire) {
                                case 1:
                                    items.stateItem = 2;
                                    items.setFrame(0);
                                    break;
                                case 2:
                                    items.stateItem = 3;
                                    items.setFrame(1);
                                    break;
                                case 3:
                                    items.stateItem = 4;
                                    items.setFrame(2);
                                    break;
                            }
                            break;
                        case 6:
                            switch (Ship.stateFire) {
                                case 1:
                                    items.stateItem = 2;
                                    items.setFrame(0);
                                    break;
                                case 2:
                                    items.stateItem = 3;
                                    items.setFrame(1);
                                    break;
                                case 3:
                                    items.stateItem = 4;
                                    items.setFrame(2);
                                    break;
                            }
                            break;
                    }
                    if (items.randomIntItem == 5) {
                        if (items.stateItem == 1) {
                        } else {
                            items.show = true;
                        }
                    }
                }
                try {
                    if (ResourceManager.music) {
                        boomPlayer.start();
                    }
                } catch (Exception ex) {
                }
            }
        }
    }

    private void handleTurretHit(EnemyTurret turret, Sprite bullet) {
        // Only a live turret takes damage. Once its health reaches zero, later bullets change
        // nothing.
        if (turret.collidesWith(bullet, true)) {
            if (turret.health > 0) {
                turret.health -= Ship.ATT;
                // This explosion is centred on the bullet, not on the turret.
                jetExplode.setPosition((bullet.getX() + ((bullet.getWidth() / 2) - (jetExplode.getWidth() / 2))), (bullet.getY() + ((bullet.getHeight() / 2) - (jetExplode.getHeight() / 2))));
                layerMan.insert(jetExplode, 1);
                jetExplode.setAnimating(true);
                if (turret.health <= 0) {
                    // Switches to the destroyed image, cut into 186 by 200 frames. Turret kills
                    // add no score or coins here.
                    turret.setImage(iEnemyTurDestroy, 186, 200);
                    // Same drop rule as for enemies.
                    if (!items.show) {
                        items.randomIntItem = items.randItem.nextInt(8) + 1;
                        switch (ResourceManager.level) {
                            case 1:
                                items.stateItem = items.rand.nextInt(2) + 1;
                                break;
                            case 2:
                                switch (Ship.stateFire) {
                                    case 1:
                                        items.stateItem = 2;
                                        items.setFrame(0);
                                        break;
                                    case 2:
                                        items.stateItem = 3;
                                        items.setFrame(1);
                                        break;
                                    case 3:
                                        items.stateItem = 4;
                                        items.setFrame(2);
                                        break;
                                }
                                break;
                            case 3:
                                switch (Ship.stateFire) {
                                    case 1:
                                        items.stateItem = 2;
                                        items.setFrame(0);
                                        break;
                                    case 2:
                                        items.stateItem = 3;
                                        items.setFrame(1);
                                        break;
                                    case 3:
                                        items.stateItem = 4;
                                        items.setFrame(2);
                                        break;
                                }
                                break;
                            case 4:
                                switch (Ship.stateFire) {
                                    case 1:
                                        items.stateItem = 2;
                                        items.setFrame(0);
                                        break;
                                    case 2:
                                        items.stateItem = 3;
                                        items.setFrame(1);
                                        break;
                                    case 3:
                                        items.stateItem = 4;
                                        items.setFrame(2);
                                        break;
                                }
                                break;
                            case 5:
                                switch (Ship.stateFire) {
                                    case 1:
                                        items.stateItem = 2;
                                        items.setFrame(0);
                                        break;
                                    case 2:
                                        items.stateItem = 3;
                                        items.setFrame(1);
                                        break;
                                    case 3:
                                        items.stateItem = 4;
                                        items.setFrame(2);
                                        break;
                                }
                                break;
                            case 6:
                                switch (Ship.stateFire) {
                                    case 1:
                                        items.stateItem = 2;
                                        items.setFrame(0);
                                        break;
                                    case 2:
                                        items.stateItem = 3;
                                        items.setFrame(1);
                                        break;
                                    case 3:
                                        items.stateItem = 4;
                                        items.setFrame(2);
                                        break;
                                }
                                break;
                        }
                        if (items.randomIntItem == 5) {
                            if (items.stateItem == 1) {
                            } else {
                                items.show = true;
                            }
                        }
                    }
                    try {
                        if (ResourceManager.music) {
                            boomPlayer.start();
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        }
    }

    /**
     * Ship rammed by an enemy. This costs 30 - DEF from the bar, so DEF 5 takes 25. The fire state
     * drops back to 1.
     */
    private void handleShipCrash(Sprite sprite, Sprite other) {
        if (sprite.collidesWith(other, true)) {
            shaking = true;
            Ship.stateFire = 1;
            xBar -= (30 - Ship.DEF);
            // Moves the other sprite above the screen so the same contact is not counted again on
            // the next frame.
            other.setPosition(0, -50);
            jetExplode.setPosition((sprite.getX() + ((sprite.getWidth() / 2) - (jetExplode.getWidth() / 2))), (sprite.getY() + ((sprite.getHeight() / 2) - (jetExplode.getHeight() / 2))));
            layerMan.insert(jetExplode, 1);
            jetExplode.setAnimating(true);
            if (ResourceManager.music) {
                try {
                    boomPlayer.start();
                } catch (Exception ex) {
                }
            }
            ship.die = true;
        }
    }

    /**
     * Ship hit by a bullet. This costs 10 - DEF from the bar, so DEF 4 takes 6, and a DEF above 10
     * raises the bar instead. The bullet stays where it is.
     */
    private void handleShipBulletHit(Sprite sprite, Sprite other) {
        if (sprite.collidesWith(other, true)) {
            shaking = true;
            Ship.stateFire = 1;
            xBar -= (10 - Ship.DEF);
            jetExplode.setVisible(true);
            // The vertical centring uses the bullet's height, not the ship's.
            jetExplode.setPosition((sprite.getX() + (sprite.getWidth() / 2) - (jetExplode.getWidth() / 2)), (sprite.getY() + (other.getHeight() / 2) - (jetExplode.getHeight() / 2)));
            layerMan.insert(jetExplode, 1);
            jetExplode.setAnimating(true);
            if (ResourceManager.music) {
                try {
                    boomPlayer.start();
                } catch (Exception ex) {
                }
            }
            // Setting die makes keyPressState hide the lasers on its next call.
            ship.die = true;
        }
    }
}
