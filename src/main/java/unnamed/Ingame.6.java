package unnamed;
import java.util.Random;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Per-frame enemy logic. The bullet pools pelor..pelor8 are shared by the groups, and each update
 * method moves them with its own advance call and hides them when its group may not fire.
 */
public class Ingame extends Screen {

    private CounterFlight counterFlight;
    private int bossHealth;
    /**
     * Shared slot index for enemy shots, kept in 0..NUM_BULLET_ENEMY-1. Each group update moves it
     * on by one per call. If NUM_BULLET_ENEMY is 0 or less, it stays at 0.
     */
    public int countBulletEnemy = 0;
    public int countEnemyPesawat = 0;
    private BitmapFont font;
    public static int HEIGHT;
    public BossSprite sBEnemy2;
    public Bullet[] peluru;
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
    public int NUM_BULLET_ENEMY;
    public Enemy[] enemy2;
    public Enemy[] enemy3;
    public Enemy[] enemyTiger;
    public Enemy enemy;
    public int randomInt;
    public int randomPosKamKaze;
    public Random rand;
    public int yPos2;
    public int yPos3;
    public int xPosEnemyTiger;
    public int yPosEnemyTiger;
    public Ship ship;
    private Image bgImage;
    public Enemy kamiKaze;
    public Enemy kamiKaze2;
    /**
     * Indexed by rand.nextInt(3) in updateKamiKazes, so it needs at least three entries.
     */
    private int[] enemyOffsets;
    /**
     * Indexed by the same draw as enemyOffsets, so it also needs at least three entries.
     */
    private int[] enemyPatterns;
    private int blinkDelay;
    private Image backgroundImage;
    private Sprite collisionSprite;
    private int blinkFrame;

    private void updateEnemy3Group() {
        countBulletEnemy++;
        if (countBulletEnemy > (NUM_BULLET_ENEMY - 1)) {
            countBulletEnemy = 0;
        }

        for (int i = 0; i < enemy3.length; i++) {
            // Contact with collisionSprite is tested every frame, whatever the fire mode.
            handleEnemyHit(enemy3[i], collisionSprite);
            enemy3[i].advanced3();
            // Fire modes 1 and 2 test only peluru, mode 3 adds the side guns, and mode 4 uses only
            // the laser. Any other value skips player-bullet checks for this frame.
            switch (Ship.stateFire) {
                case 1:
                    for (int i1 = 0; i1 < peluru.length; i1++) {
                        if (peluru[i1].isAppear()) {
                            handleEnemyHit(enemy3[i], peluru[i1]);
                        }
                    }
                    break;
                case 2:
                    for (int i1 = 0; i1 < peluru.length; i1++) {
                        if (peluru[i1].isAppear()) {
                            handleEnemyHit(enemy3[i], peluru[i1]);
                        }
                    }
                    break;
                case 3:
                    for (int i1 = 0; i1 < peluru.length; i1++) {
                        if (peluru[i1].isAppear()) {
                            handleEnemyHit(enemy3[i], peluru[i1]);
                           
                        }
                    }
                    for (int i1 = 0; i1 < bulLeft.length; i1++) {
                        if (bulLeft[i1].isAppear()) {
                            handleEnemyHit(enemy3[i], bulLeft[i1]);
                        }
                    }
                    for (int i1 = 0; i1 < bulRight.length; i1++) {
                        if (bulRight[i1].isAppear()) {
                            handleEnemyHit(enemy3[i], bulRight[i1]);
                        }
                    }
                    break;
                case 4:
                    for (int i1 = 0; i1 < bulLaser.length; i1++) {
                        if (bulLaser[i1].isAppear()) {
                            handleEnemyHit(enemy3[i], bulLaser[i1]);
                        }
                    }
                    break;
            }
            // Contact damage between the ship and enemies is skipped while the ship is dead.
            if (!ship.die) {
                handleShipBulletHit(enemy3[i], ship);
            }
        }

        // respawn the whole wave once its last plane has left the screen
        if (enemy3[enemy3.length - 1].getY() > HEIGHT) {
            // yPos3 drops by 60 before each use, so the wave is stacked above the screen at y =
            // -142, -202, -262 and so on, 60 apart.
            yPos3 = -82;
            for (int i = 0; i < enemy3.length; i++) {
                enemy3[i].setPositiongEnemy2(150, yPos3 -= (60));
                enemy3[i].setFrame(0);
                enemy3[i].setVisible(true);
                enemy3[i].health = 6;
            }
            countEnemyPesawat += 1;
            randomInt = rand.nextInt(5);
        }

        // Shooting is allowed only while enemy3[0] is left of x = 150. Otherwise the else branch
        // hides every bullet in pelor..pelor4.
        if (enemy3[0].getX() < 150) {
            // Indices 0 and 1 are used directly, so enemy3 needs at least two members.
            if (enemy3[0].isVisible() && !enemy3[0].hit) {
                enemy3[0].shotClockEnemy1--;
                enemy3[0].shootBulletEnemyBaredHijau(countBulletEnemy, 0, 8, 60);
            }
            if (enemy3[1].isVisible() && !enemy3[1].hit) {
                enemy3[1].shootBulletEnemy2(countBulletEnemy, 0, 8, 60);
                enemy3[1].shotClockEnemy2--;
            }
            // bullet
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

            // enemy2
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
        } else {
            // pelor2, pelor3 and pelor4 are read with pelor's index, so each must be at least as
            // long as pelor.
            for (int i = 0; i < pelor.length; i++) {
                pelor[i].setVisible(false);
                pelor2[i].setVisible(false);
                pelor3[i].setVisible(false);
                pelor4[i].setVisible(false);
            }
        }
    }
    
    /**
     * Both columns are walked with enemy3's index, so enemy2 must be at least as long as enemy3.
     */
    private void updateEnemy2And3Groups() {
    countBulletEnemy++;
    if (countBulletEnemy > (NUM_BULLET_ENEMY - 1)) {
        countBulletEnemy = 0;
    }

    for (int i = 0; i < enemy3.length; i++) {
        handleEnemyHit(enemy3[i], collisionSprite);
        handleEnemyHit(enemy2[i], collisionSprite);

        enemy3[i].advanced3();
        // enemy2 only starts moving once enemy3[0] is lower than HEIGHT - 220 (below y = 100 when
        // HEIGHT is 320), so the second column trails the first.
        if (enemy3[0].getY() > HEIGHT - 220) {
            enemy2[i].advanced2();
        }
        switch (Ship.stateFire) {
            case 1:
                for (int i1 = 0; i1 < peluru.length; i1++) {
                    if (peluru[i1].isAppear()) {
                        handleEnemyHit(enemy3[i], peluru[i1]);
                        
                        handleEnemyHit(enemy2[i], peluru[i1]);
                       
                    }
                }
                break;
            case 2:
                for (int i1 = 0; i1 < peluru.length; i1++) {
                    if (peluru[i1].isAppear()) {
                        handleEnemyHit(enemy3[i], peluru[i1]);
                       
                        handleEnemyHit(enemy2[i], peluru[i1]);
                      
                    }
                }
                break;
            case 3:
                for (int i1 = 0; i1 < peluru.length; i1++) {
                    if (peluru[i1].isAppear()) {
                        handleEnemyHit(enemy3[i], peluru[i1]);
                        
                        handleEnemyHit(enemy2[i], peluru[i1]);
                        
                    }
                }
                for (int i1 = 0; i1 < bulLeft.length; i1++) {
                    if (bulLeft[i1].isAppear()) {
                        handleEnemyHit(enemy3[i], bulLeft[i1]);
                       
                        handleEnemyHit(enemy2[i], bulLeft[i1]);
                     
                    }
                }
                for (int i1 = 0; i1 < bulRight.length; i1++) {
                    if (bulRight[i1].isAppear()) {
                        handleEnemyHit(enemy3[i], bulRight[i1]);
                       
                        handleEnemyHit(enemy2[i], bulRight[i1]);
                       
                    }
                }
                break;
            case 4:
                for (int i1 = 0; i1 < bulLaser.length; i1++) {
                    if (bulLaser[i1].isAppear()) {
                        handleEnemyHit(enemy3[i], bulLaser[i1]);
                      
                        handleEnemyHit(enemy2[i],bulLaser[i1]);
                       
                    }
                }
                break;
        }

        if (!ship.die) {
            handleShipBulletHit(enemy3[i], ship);
            handleShipBulletHit(enemy2[i], ship);
        }
    }

    // Spawn enemies
    if (enemy2[enemy2.length - 1].getY() > HEIGHT) {
        // While the boss is shown, both waves are hidden instead of respawned, but randomInt is
        // still redrawn.
        if (!sBEnemy2.showBoss) {
            yPos2 = -72;
            yPos3 = -72;
            for (int i = 0; i < enemy2.length; i++) {
                // yPos2 * (i + 1) stacks the column at -72, -144, -216 and so on, 72 apart above
                // the top edge. enemy3 gets the same spacing at x 150.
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
        } else {
            for (int i = 0; i < enemy2.length; i++) {
                enemy2[i].setVisible(false);
                enemy3[i].setVisible(false);
            }
        }
        randomInt = rand.nextInt(5);
    }

    // Shooting logic
    if (enemy3[0].getX() < 150 && !sBEnemy2.showBoss) {
        // Both columns fire only while enemy3[0] is left of x = 150 and no boss is shown. The else
        // branch hides all eight bullet arrays.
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
        // Bullet updates
        for (int i = 0; i < pelor.length; i++) {
            pelor[i].advanceBulletBaredHijau1();
            if (pelor[i].getY() > HEIGHT) {
                pelor[i].setVisible(false);
            }

            // This bullet is tested against the ship once for each visible, unhit enemy2, so the
            // test may run several times in a frame. It does not run at all once every enemy2 is
            // hidden or hit.
            for (int i1 = 0; i1 < enemy2.length; i1++) {
                if (enemy2[i1].isVisible() && !enemy2[i1].hit && !ship.die) {
                    handleShipCrash(ship, pelor[i]);
                }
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
        // enemy 2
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
        // enemy 3
        for (int i = 0; i < pelor5.length; i++) {
            pelor5[i].advanceBulletEnemy2();
            if (pelor5[i].getY() > HEIGHT) {
                pelor5[i].setVisible(false);
            }
            if (!ship.die) {
                handleShipCrash(ship, pelor5[i]);
            }
        }
        for (int i = 0; i < pelor6.length; i++) {
            pelor6[i].advanceBulletEnemy2();
            if (pelor6[i].getY() > HEIGHT) {
                pelor6[i].setVisible(false);
            }
            // pelor6 hits count only while some enemy3 is still visible and not hit.
            for (int i1 = 0; i1 < enemy3.length; i1++) {
                if (enemy3[i1].isVisible() && !enemy3[i1].hit && !ship.die) {
                    handleShipCrash(ship, pelor6[i]);
                }
            }
        }
        for (int i = 0; i < pelor7.length; i++) {
            pelor7[i].advanceBulletEnemy2();
            if (pelor7[i].getY() > HEIGHT) {
                pelor7[i].setVisible(false);
            }              
            if(!ship.die){
            handleShipCrash(ship, pelor7[i]); 
            }
        }
        for (int i = 0; i < pelor8.length; i++) {
            pelor8[i].advanceBulletEnemy2();
            if (pelor8[i].getY() > HEIGHT) {
                pelor8[i].setVisible(false);
            }
            if(!ship.die){
            handleShipCrash(ship, pelor8[i]); 
            }
        }
    } else {
        // Every pool is read with pelor's index, so pelor2..pelor8 must each be at least as long
        // as pelor.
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
     * Unlike the other groups, the slot index is advanced after the collision pass rather than
     * before it.
     */
    private void updateEnemyTigerGroup() {
        
        for (int i = 0; i < enemyTiger.length; i++) {
            enemyTiger[i].update();
            enemyTiger[i].advanced();
            handleEnemyHit(enemyTiger[i], collisionSprite);
            
            if (!ship.die) {
                handleShipBulletHit(enemyTiger[i], ship);
            }

            switch (Ship.stateFire) {
                case 1:
                    for (int i1 = 0; i1 < peluru.length; i1++) {
                        if (peluru[i1].isAppear()) {
                            handleEnemyHit(enemyTiger[i], peluru[i1]);
                            
                        }
                    }
                    break;
                case 2:
                    for (int i1 = 0; i1 < peluru.length; i1++) {
                        if (peluru[i1].isAppear()) {
                            handleEnemyHit(enemyTiger[i], peluru[i1]);
                           
                        }
                    }
                    break;
                case 3:
                    for (int i1 = 0; i1 < peluru.length; i1++) {
                        if (peluru[i1].isAppear()) {
                            handleEnemyHit(enemyTiger[i], peluru[i1]);
                        }
                    }
                    for (int i1 = 0; i1 < bulLeft.length; i1++) {
                        if (bulLeft[i1].isAppear()) {
                            handleEnemyHit(enemyTiger[i], bulLeft[i1]);
                        }
                    }
                    for (int i1 = 0; i1 < bulRight.length; i1++) {
                        if (bulRight[i1].isAppear()) {
                            handleEnemyHit(enemyTiger[i], bulRight[i1]);
                        }
                    }
                    break;
                case 4:
                    for (int i1 = 0; i1 < bulLaser.length; i1++) {
                        if (bulLaser[i1].isAppear()) {
                            handleEnemyHit(enemyTiger[i], bulLaser[i1]);
                        }
                    }
                    break;
            }
        }

        countBulletEnemy++;
        if (countBulletEnemy > (NUM_BULLET_ENEMY - 1)) {
            countBulletEnemy = 0;
        }
        // Respawn is keyed on enemyTiger[0], while the other groups wait for their last member.
        if (enemyTiger[0].getY() > HEIGHT) {
            if (!sBEnemy2.showBoss) {
                yPosEnemyTiger = -72;
                // xPosEnemyTiger grows by 67 before each use, so the tigers sit side by side at x
                // = 149, 216, 283, all at y = -72.
                xPosEnemyTiger = 82;
                for (int i = 0; i < enemyTiger.length; i++) {
                    enemyTiger[i].setPositiongEnemy1(xPosEnemyTiger += 67, yPosEnemyTiger);
                    enemyTiger[i].setVisible(true);

                    enemyTiger[i].health = 6;
                }
            } else {
                // With the boss on screen only enemyTiger[0] is hidden. The rest of the row stays
                // as it is.
                enemyTiger[0].setVisible(false);
            }
            randomInt = rand.nextInt(5);
        }
       
        if (!sBEnemy2.showBoss) {
            // Slots 0, 1 and 2 are used directly, so enemyTiger needs at least three members.
            if (enemyTiger[0].isVisible() && !enemyTiger[0].hit ) {
                enemyTiger[0].shotClockEnemyTiger1--;
                enemyTiger[0].shootBulletEnemyTiger(countBulletEnemy, 0, 14, 0);
            }
            if (enemyTiger[1].isVisible() && !enemyTiger[1].hit ) {
                enemyTiger[1].shotClockEnemyTiger2--;
                enemyTiger[1].shootBulletEnemyTiger2(countBulletEnemy, 0, 14, 0);
            }
            if (enemyTiger[2].isVisible() && !enemyTiger[2].hit ) {
                enemyTiger[2].shotClockEnemyTiger3--;
                enemyTiger[2].shootBulletEnemyTiger3(countBulletEnemy, 0, 14, 0);
            }
            //bullet enemy
            for (int i = 0; i < pelor.length; i++) {
                // Tiger shots reuse pelor..pelor3 but move with advanceBulletEnemyTiger. They
                // reach the ship only while some tiger is visible and not hit.
                pelor[i].advanceBulletEnemyTiger();               
                for (int i1 = 0; i1 < enemyTiger.length; i1++) {
                    if (enemyTiger[i1].isVisible() && !enemyTiger[i1].hit && !ship.die) {
                        handleShipCrash(ship, pelor[i]);
                    }
                }
            }
            for (int i = 0; i < pelor2.length; i++) {

                pelor2[i].advanceBulletEnemyTiger();
                for (int i1 = 0; i1 < enemyTiger.length; i1++) {
                    if (enemyTiger[i1].isVisible() && !enemyTiger[i1].hit && !ship.die) {
                        handleShipCrash(ship, pelor2[i]);
                    }
                }
            }
            for (int i = 0; i < pelor3.length; i++) {

                pelor3[i].advanceBulletEnemyTiger();
                for (int i1 = 0; i1 < enemyTiger.length; i1++) {
                    if (enemyTiger[i1].isVisible() && !enemyTiger[i1].hit && !ship.die) {
                        handleShipCrash(ship, pelor3[i]);
                    }
                }
            }
        } else {
            // pelor2 and pelor3 are read with pelor's index, so they must be at least as long as
            // pelor.
            for (int i = 0; i < pelor.length; i++) {

                pelor[i].setVisible(false);
                pelor2[i].setVisible(false);
                pelor3[i].setVisible(false);

            }
        }
    }

    private void updateKamiKazes() {
        kamiKaze.advancedKamiKaze();
        kamiKaze2.advancedKamiKaze();
        if (!ship.die) {
            handleShipBulletHit(kamiKaze, ship);
            handleShipBulletHit(kamiKaze2, ship);
        }

        // Both kamikazes must be past GameCore.HEIGHT before either is reset. One that is still on
        // screen holds back the other.
        if ((kamiKaze.getY() > GameCore.HEIGHT) && (kamiKaze2.getY() > GameCore.HEIGHT)) {
            // While the boss is shown, the kamikazes are not reset and stay below the screen.
            if (!sBEnemy2.showBoss) {
                // randomPosKamKaze is in 0..2 and picks the same slot from enemyOffsets and
                // enemyPatterns, so both arrays need at least three entries.
                randomPosKamKaze = rand.nextInt(3);
                randomInt = rand.nextInt(5);

                kamiKaze.setPositiongEnemyHeli(enemyOffsets[randomPosKamKaze], -72);
                kamiKaze2.setPositiongEnemyHeli(enemyPatterns[randomPosKamKaze], -72);
            }
        }
    
        }

    

}
