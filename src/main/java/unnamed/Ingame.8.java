package unnamed;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

/**
 * Per-tick logic for the play screen. It runs the intro scroll, the alert blink and the ship
 * nudges, then a scripted timeline for each level from 1 to 6. Each timeline counts ticks, may
 * show a warning, and then brings in the boss or calls setLevelAndReset with the next level.
 */
public class Ingame extends Screen {
    private CounterFlight counterFlight;
    private int bossHealth;
    public int countEnemyPesawat = 0;
    private BitmapFont font2;
    private Image barImage;
    private Image barFrame;
    public static int WIDTH;
    public static int HEIGHT;
    public BossSprite sBEnemy2;
    public ASMSprite sExplode;
    public ASMSprite jetExplode;
    public Item items;
    public LayerManager layerMan;
    public ASMGameMap gameMap;
    public int statePlay;
    public boolean isPlay;
    public Ship ship;
    public int countTime;
    private int tickCount;
    private int tickStep;

    private Image bgImage;
    private int blinkDelay;
    private Sprite collisionSprite;
    private int blinkFrame;
    private boolean blinkOn;
    private boolean toggleFlag;
    private int toggleCount;

    private Sprite backgroundSprite;
    private Image backgroundImage2;
    private Sprite[] alertSprites;
    private Image cloudImage;
    private int animTick;
    private Image bufferImage;
    private Image panelImage;
    private int enemyKillCount;
    private Sprite missionSprite;
    public boolean clearmision;

    public static int intro = 0;
    public static int indexY;
    private Sprite fusionSprite;
    private int fusionTick;

    private Image bannerImage;
    private boolean isWarningShown;
    private boolean isGameWon;
    private boolean isLevelClear;
    private boolean isMovingDown;
    private int enemyWaveIndex;
    private boolean fastScroll;

    public void update() {
        // The intro scrolls indexY up 1 px per tick, or 5 px with fastScroll, until it reaches
        // -415 or below. From 0 that takes 415 ticks, or 83 with fastScroll. intro and indexY are
        // static, so their values carry across instances.
        if (intro == 0) {
            if (indexY > -415) {
                if (fastScroll) {
                    indexY -= 5;
                } else {
                    indexY--;
                }
            } else {
                intro = 1;
                fastScroll = false;
            }
        }
        lifePlane();
        if (statePlay == 2) {
            // The alert blink runs in a 6-tick cycle: ticks 1-2 show sprite 0, ticks 3-5 show
            // sprite 1, and tick 6 only resets the counter. Level 7 hides both sprites instead.
            if (ResourceManager.level != 7) {
                animTick++;
                if (animTick < 3) {
                    // alertSprites[0] stands for the whole set, because releaseSprites nulls all
                    // five together.
                    if (alertSprites[0] != null) {
                        alertSprites[0].setVisible(true);
                        alertSprites[1].setVisible(false);
                    }
                } else if (animTick < 6) {
                    if (alertSprites[0] != null) {
                        alertSprites[0].setVisible(false);
                        alertSprites[1].setVisible(true);
                    }
                } else {
                    animTick = 0;
                }
            } else if (alertSprites[0] != null) {
                alertSprites[0].setVisible(false);
                alertSprites[1].setVisible(false);
            }
        } else if (alertSprites[0] != null) {
            alertSprites[0].setVisible(false);
            alertSprites[1].setVisible(false);
            alertSprites[2].setVisible(false);
            alertSprites[3].setVisible(false);
            alertSprites[4].setVisible(false);
        }

        // All play logic below, including the ship moves and the level scripts, is skipped until
        // enemyWaveIndex reaches 20 and isPlay is true.
        if (enemyWaveIndex >= 20 && isPlay) {
            Ingame ingame = this;
            // This blink plays once. The sprite is centred and advances a frame every 3 ticks.
            // After the 21st advance it hides and blinkOn turns false, so it does not replay until
            // blinkOn is set again. With blinkDelay at 3 that is about 63 ticks.
            if (blinkOn) {
                ingame.collisionSprite.setVisible(true);
                ingame.collisionSprite.setPosition(GameCore.WIDTH / 2 - ingame.collisionSprite.getWidth() / 2,
                                GameCore.HEIGHT / 2 - ingame.collisionSprite.getHeight() / 2);
                ingame.blinkDelay--;
                if (ingame.blinkDelay <= 0) {
                    ingame.blinkDelay = 3;
                    ingame.collisionSprite.nextFrame();
                    ingame.blinkFrame++;
                    if (ingame.blinkFrame > 20) {
                        ingame.collisionSprite.setVisible(false);
                        ingame.blinkOn = !ingame.blinkOn;
                        ingame.blinkFrame = 0;
                    }
                }
            }
            shakelayer();
            // Each flag nudges the ship until it reaches a bound: HEIGHT - 125 at the bottom, 0 on
            // the left, GameCore.WIDTH on the right, and 52 at the top. Several flags can act in
            // the same tick.
            if (isMovingDown && ship.getY() < HEIGHT - 125) {
                ship.moveDown();
            }
            if (isWarningShown && ship.getX() > 0) {
                ship.moveLeft();
            }
            if (isGameWon && ship.getX() + ship.getWidth() < GameCore.WIDTH) {
                ship.moveRight();
            }
            if (isLevelClear && ship.getY() > 52) {
                ship.moveUp();
            }
            // There is no case for other level values, including 7, so they get only the blink and
            // the ship moves above.
            switch (ResourceManager.level) {
                case 1:
                    // In every level, statePlay 1 freezes scrolling, timers and all updates.
                    if (statePlay != 1) {
                        gameMap.scrollTerrain();
                        jetExplode.animate();
                        sExplode.animate();
                        // countTime and enemyKillCount advance together, one per tick, until 2000
                        // or until the boss is shown.
                        if (countTime < 2000 && !sBEnemy2.showBoss) {
                            countTime++;
                            enemyKillCount++;
                            // During ticks 1951-1999 (49 ticks), auto fire is off and the ship is
                            // pulled up 7 px per tick, 343 px in all.
                            if (enemyKillCount > 1950 && enemyKillCount < 2000) {
                                Ship.autoFire = false;
                                resetPositions();
                                ship.move(0, -7);
                            }
                        } else {
                            // Exceptions are printed and swallowed so the frame keeps running. The
                            // counters are still reset afterwards.
                            try {
                                setLevelAndReset(2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            countTime = 0;
                            enemyKillCount = 0;
                            clearmision = true;
                        }
                        updatePlayerFire();
                        try {
                            updateBossStage1();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        updateLevelEnemies();
                        // Turrets update only once countEnemyPesawat is 5 or more.
                        if (countEnemyPesawat > 4) {
                            updateTurrets();
                        }
                        items.update();
                        items.collide(ship);
                        // LayerManager.remove does nothing for a layer that is not present, so
                        // this check can repeat every tick once the explosion reaches frame 3.
                        if (jetExplode.getFrame() >= 3) {
                            layerMan.remove(jetExplode);
                        }
                    }
                    break;

                case 2:
                    if (statePlay != 1) {
                        gameMap.scrollTerrain();
                        jetExplode.animate();
                        sExplode.animate();
                        if (countTime < 1000 && !sBEnemy2.showBoss) {
                            countTime++;
                            enemyKillCount++;
                            // Only tick 901 matches, so the warning sprite is built once. The
                            // chain below then plays frame 1 on ticks 902-904, frame 2 on 905 and
                            // frame 3 on 906. Tick 907 rewinds the counter to 900, so the warning
                            // loops every 7 ticks while countTime alone climbs to 1000. The null
                            // checks keep the chain idle before the sprite exists.
                            if (enemyKillCount > 900 && enemyKillCount < 902) {
                                if (missionSprite == null) {
                                    // Frames are 177 x 59, and an x offset of 88 is 177 / 2, which
                                    // centres the sprite. The boss is parked centred just above
                                    // the top edge.
                                    missionSprite = new Sprite(CounterFlight.loadImage("/warning2.png"), 177, 59);
                                    missionSprite.setPosition(GameCore.WIDTH / 2 - 88, GameCore.HEIGHT / 2 - 60);
                                    sBEnemy2.setPosition(GameCore.WIDTH / 2 - sBEnemy2.getWidth() / 2,
                                                    -sBEnemy2.getHeight());
                                    missionSprite.setFrame(0);
                                    // Index 1 puts the warning directly under the front-most
                                    // layer.
                                    layerMan.insert(missionSprite, 1);
                                }
                            } else if (enemyKillCount < 905 && missionSprite != null) {
                                missionSprite.setFrame(1);
                            } else if (enemyKillCount < 906 && missionSprite != null) {
                                missionSprite.setFrame(2);
                            } else if (enemyKillCount < 907 && missionSprite != null) {
                                missionSprite.setFrame(3);
                            } else if (enemyKillCount < 908 && missionSprite != null) {
                                enemyKillCount = 900;
                            }
                        } else {
                            countTime = 0;
                            enemyKillCount = 0;
                            sBEnemy2.showBoss = true;
                            releaseSprites();
                        }
                        updatePlayerFire();
                        try {
                            updateBossStage1();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        updateLevelEnemies();
                        if (countEnemyPesawat > 4) {
                            updateTurrets();
                        }
                        items.update();
                        items.collide(ship);
                        if (jetExplode.getFrame() >= 3) {
                            layerMan.remove(jetExplode);
                        }
                    }
                    break;

                case 3:
                    if (statePlay != 1) {
                        gameMap.scrollTerrain();
                        jetExplode.animate();
                        sExplode.animate();
                        if (countTime < 1500 && !sBEnemy2.showBoss) {
                            countTime++;
                            enemyKillCount++;
                            if (enemyKillCount > 1400 && enemyKillCount < 1402) {
                                if (missionSprite == null) {
                                    missionSprite = new Sprite(CounterFlight.loadImage("/warning2.png"), 177, 59);
                                    missionSprite.setPosition(GameCore.WIDTH / 2 - 88, GameCore.HEIGHT / 2 - 60);
                                    sBEnemy2.setPosition(GameCore.WIDTH / 2 - sBEnemy2.getWidth() / 2,
                                                    -sBEnemy2.getHeight());
                                    missionSprite.setFrame(0);
                                    layerMan.insert(missionSprite, 1);
                                }
                            } else if (enemyKillCount < 1405 && missionSprite != null) {
                                missionSprite.setFrame(1);
                            } else if (enemyKillCount < 1406 && missionSprite != null) {
                                missionSprite.setFrame(2);
                            } else if (enemyKillCount < 1407 && missionSprite != null) {
                                missionSprite.setFrame(3);
                            } else if (enemyKillCount < 1408 && missionSprite != null) {
                                enemyKillCount = 1400;
                            }
                        } else if (countTime >= 1500 && !sBEnemy2.showBoss) {
                            sBEnemy2.showBoss = true;
                            countTime = 0;
                            enemyKillCount = 0;
                            releaseSprites();
                        }
                        updatePlayerFire();
                        try {
                            updateMinibossStage();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        updateLevelEnemies();
                        items.update();
                        items.collide(ship);
                        if (jetExplode.getFrame() >= 3) {
                            layerMan.remove(jetExplode);
                        }
                        if (sExplode.getFrame() >= 3) {
                            layerMan.remove(sExplode);
                        }
                    }
                    break;

                case 4:
                    if (statePlay != 1) {
                        gameMap.scrollTerrain();
                        jetExplode.animate();
                        sExplode.animate();
                        if (countTime < 2000 && !sBEnemy2.showBoss) {
                            countTime++;
                            enemyKillCount++;
                            if (enemyKillCount > 1950 && enemyKillCount < 2000) {
                                resetPositions();
                                ship.move(0, -7);
                            }
                        } else {
                            try {
                                setLevelAndReset(5);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            countTime = 0;
                            enemyKillCount = 0;
                            clearmision = true;
                        }
                        // Here enemies update before player fire, the reverse of the order in
                        // levels 1 and 2.
                        updateLevelEnemies();
                        updatePlayerFire();
                        try {
                            updateBossStage2();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        items.update();
                        items.collide(ship);
                        if (jetExplode.getFrame() >= 3) {
                            layerMan.remove(jetExplode);
                        }
                        if (sExplode.getFrame() >= 3) {
                            layerMan.remove(sExplode);
                        }
                    }
                    break;

                case 5:
                    if (statePlay != 1) {
                        gameMap.scrollTerrain();
                        jetExplode.animate();
                        sExplode.animate();
                        if (countTime < 1500 && !sBEnemy2.showBoss) {
                            countTime++;
                            enemyKillCount++;
                            if (enemyKillCount > 1400 && enemyKillCount < 1402) {
                                if (missionSprite == null) {
                                    missionSprite = new Sprite(CounterFlight.loadImage("/warning2.png"), 177, 59);
                                    missionSprite.setPosition(GameCore.WIDTH / 2 - 88, GameCore.HEIGHT / 2 - 60);
                                    sBEnemy2.setPosition(GameCore.WIDTH / 2 - sBEnemy2.getWidth() / 2,
                                                    -sBEnemy2.getHeight());
                                    missionSprite.setFrame(0);
                                    layerMan.insert(missionSprite, 1);
                                }
                            } else if (enemyKillCount < 1405 && missionSprite != null) {
                                missionSprite.setFrame(1);
                            } else if (enemyKillCount < 1406 && missionSprite != null) {
                                missionSprite.setFrame(2);
                            } else if (enemyKillCount < 1407 && missionSprite != null) {
                                missionSprite.setFrame(3);
                            } else if (enemyKillCount < 1408 && missionSprite != null) {
                                enemyKillCount = 1400;
                            }
                        } else if (countTime >= 1500 && !sBEnemy2.showBoss) {
                            sBEnemy2.showBoss = true;
                            countTime = 0;
                            enemyKillCount = 0;
                            releaseSprites();
                        }
                        updateLevelEnemies();
                        updatePlayerFire();
                        try {
                            updateBossStage2();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        items.update();
                        items.collide(ship);
                        if (jetExplode.getFrame() >= 3) {
                            layerMan.remove(jetExplode);
                        }
                        if (sExplode.getFrame() >= 3) {
                            layerMan.remove(sExplode);
                        }
                    }
                    break;

                case 6:
                    if (statePlay != 1) {
                        gameMap.scrollTerrain();
                        jetExplode.animate();
                        sExplode.animate();
                        if (countTime < 2000 && !sBEnemy2.showBoss) {
                            countTime++;
                            enemyKillCount++;
                            if (enemyKillCount > 1900 && enemyKillCount < 1902) {
                                if (missionSprite == null) {
                                    missionSprite = new Sprite(CounterFlight.loadImage("/warning2.png"), 177, 59);
                                    missionSprite.setPosition(GameCore.WIDTH / 2 - 88, GameCore.HEIGHT / 2 - 60);
                                    sBEnemy2.setPosition(GameCore.WIDTH / 2 - sBEnemy2.getWidth() / 2,
                                                    -sBEnemy2.getHeight());
                                    missionSprite.setFrame(0);
                                    layerMan.insert(missionSprite, 1);
                                }
                            } else if (enemyKillCount < 1905 && missionSprite != null) {
                                missionSprite.setFrame(1);
                            } else if (enemyKillCount < 1906 && missionSprite != null) {
                                missionSprite.setFrame(2);
                            } else if (enemyKillCount < 1907 && missionSprite != null) {
                                missionSprite.setFrame(3);
                            } else if (enemyKillCount < 1908 && missionSprite != null) {
                                enemyKillCount = 1900;
                            }
                        } else if (countTime >= 2000 && !sBEnemy2.showBoss) {
                            // The fusion sprite is created once, starting two frame heights (2 *
                            // 290 = 580 px) above the top edge.
                            if (fusionSprite == null) {
                                fusionSprite = new Sprite(CounterFlight.loadImage("/animasifusion.png"), 284, 290);
                                fusionSprite.setPosition(GameCore.WIDTH / 2 - fusionSprite.getWidth() / 2,
                                                fusionSprite.getHeight() * -2);
                                layerMan.insert(fusionSprite, 1);
                                fusionSprite.setFrame(0);
                                fusionSprite.setPosition(GameCore.WIDTH / 2 - fusionSprite.getWidth() / 2,
                                                fusionSprite.getHeight() * -2);
                            }
                            if (fusionSprite != null) {
                                // The sprite drops 20 px per tick from y = -580 until y reaches
                                // 290 / 4 = 72. That takes 33 ticks and stops at y = 80.
                                if (fusionSprite.getY() < fusionSprite.getHeight() / 4) {
                                    fusionSprite.move(0, 20);
                                } else {
                                    // Frame 0 shows on ticks 1-2, then frames 1, 2 and 3 at ticks
                                    // 6, 9 and 12; the ticks in between keep the current frame.
                                    // Tick 15 swaps the animation for the boss, so the hand-off
                                    // lasts 15 ticks after the sprite stops.
                                    fusionTick++;
                                    if (fusionTick < 3) {
                                        fusionSprite.setFrame(0);
                                    } else if (fusionTick == 6) {
                                        fusionSprite.setFrame(1);
                                    } else if (fusionTick == 9) {
                                        fusionSprite.setFrame(2);
                                    } else if (fusionTick == 12) {
                                        fusionSprite.setFrame(3);
                                    } else if (fusionTick == 15) {
                                        layerMan.remove(fusionSprite);
                                        // The boss appears centred, at half its own height from
                                        // the top. Zeroing the counters here also makes the check
                                        // below call releaseSprites, which drops fusionSprite.
                                        sBEnemy2.setPosition(GameCore.WIDTH / 2 - sBEnemy2.getWidth() / 2,
                                                        sBEnemy2.getHeight() / 2);
                                        sBEnemy2.showBoss = true;
                                        countTime = 0;
                                        enemyKillCount = 0;
                                        fusionTick = 0;
                                    }
                                }
                            }
                        }
                        // Both counters are zero right after the hand-off and on every later tick
                        // while the boss is shown, because neither branch above advances them
                        // then. releaseSprites therefore runs repeatedly, but it removes only
                        // sprites that are still non-null.
                        if (countTime == 0 || enemyKillCount == 0) {
                            releaseSprites();
                        }
                        updateLevelEnemies();
                        updatePlayerFire();
                        try {
                            updateBossStage3();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        items.update();
                        items.collide(ship);
                        if (jetExplode.getFrame() >= 3) {
                            layerMan.remove(jetExplode);
                        }
                        if (sExplode.getFrame() >= 3) {
                            layerMan.remove(sExplode);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * This drops the two images and requests a collection. Anything that draws them afterwards
     * must cope with null.
     */
    public void nullIngame() {
        this.bufferImage = null;
        this.panelImage = null;
        System.gc();
    }

    /**
     * Frees the per-level decoration sprites and images. Layers are removed from layerMan before
     * their fields are nulled, so the manager keeps no reference. LayerManager.remove throws on a
     * null layer, hence the guards. Each call also requests System.gc().
     */
    private void releaseSprites() {
        // backgroundSprite is removed inside this guard, so it must be set whenever
        // alertSprites[0] is.
        if (alertSprites[0] != null) {
            layerMan.remove(backgroundSprite);
            layerMan.remove(alertSprites[0]);
            layerMan.remove(alertSprites[1]);
            layerMan.remove(alertSprites[2]);
            layerMan.remove(alertSprites[3]);
            layerMan.remove(alertSprites[4]);
            backgroundSprite = null;
            alertSprites[0] = null;
            alertSprites[1] = null;
            alertSprites[2] = null;
            alertSprites[3] = null;
            alertSprites[4] = null;
        }
        if (fusionSprite != null) {
            layerMan.remove(fusionSprite);
            fusionSprite = null;
        }
        if (missionSprite != null) {
            layerMan.remove(missionSprite);
            missionSprite = null;
        }
        this.backgroundImage2 = null;
        this.cloudImage = null;
        this.bannerImage = null;
        System.gc();
    }
}
