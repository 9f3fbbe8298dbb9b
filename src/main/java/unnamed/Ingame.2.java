package unnamed;

import com.emobtech.googleanalyticsme.PageView;
import com.emobtech.googleanalyticsme.Tracker;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Gameplay screen that holds the ship, the enemies, the boss, the bullet pools and the counters.
 * setLevelAndReset dereferences almost every object field, so all of them must be created before
 * it is called.
 */
public class Ingame extends Screen {

    private CounterFlight counterFlight;
    private int bossHealth;
    public int count = 0;
    public int countBos = 0;
    public int countBulletEnemy = 0;
    public int countEnemyPesawat = 0;
    /**
     * Starts at 64, and every reset puts it back to 64.
     */
    public int xBar = 64;
    /**
     * Static, so it is shared by all instances. The ship's starting row is measured up from it.
     */
    public static int HEIGHT;
    public Image iJet;
    public Image iJet2;
    public Image iJet3;
    public Image[] iBEnemy;
    public Image iBullet2;
    public BossSprite sBEnemy2;
    public ASMSprite sExplode;
    public ASMSprite jetExplode;
    public Item items;
    public ASMGameMap gameMap;
    /**
     * Bullet pools are hidden and parked off screen rather than dropped, so the same objects are
     * reused from level to level.
     */
    public Bullet[] peluru, bulletLeft, bulletRight, bulletCenter,
            bulletLeftTurret1, bulletLeftTurret2,
            bulletRightTurret1, bulletRightTurret2,
            bullLaserLeft, bullLaserRight;
    public Bullet[] pelor, pelor2, pelor3, pelor4, pelor5, pelor6, pelor7, pelor8;
    public EnemyTurret[] enemyTur;
    public Bullet[] bulTurret;
    public Enemy enemy2[], enemy3[], enemyTiger[], enemy, enemyBlue, enemyBlue2;
    public int randomInt, yPos, yPos2, yPos3,
            xPosEnemyTiger, yPosEnemyTiger,
            xPosBlue, yPosBlue, xPosBlue2, yPosBlue2;
    public int statePlay;

    public Ship ship;
    public int countTime;
    private int fxCounter;
    private Image bgImage;

    private Sprite auxSprite;
    private Sprite collisionSprite;
    private boolean blinkOn;
    private boolean isBossActive;
    private int flashTimer;
    private int bombTimer;
    private int enemyKillCount;

    private Dialogue dialogue;
    private boolean dialogueActive;
    private boolean canAdvance;

    private int enemyWaveIndex;
    private Tracker analyticsTracker;

    /**
     * Menyiapkan level dan mereset seluruh objek gameplay.
     */
    public void setLevelAndReset(int level) {
        // Analytics are sent only when a tracker is set, and counterFlight must then be non-null.
        // With nick "abc" and level 2 the path is "/dashboard/abcLevel/2", with no slash before
        // "Level".
        if (this.analyticsTracker != null) {
            this.analyticsTracker.addToQueue(new PageView(
                "/dashboard/" + this.counterFlight.getTequilaInstance().getTQPNick() + "Level/" + level));
        }

        resetPositions();
        // Only players 1 to 3 get a new image; any other value leaves the ship with the image it
        // already had. Player 1 loads /3.png and player 3 loads /1.png.
        int player = ResourceManager.getJetPlayer();
        // These steps run before the switch, so for every level, including 7 and unknown values,
        // the ship is alive and visible and both explosions are hidden.
        ship.die = false;
        ship.setVisible(true);
        jetExplode.setVisible(false);
        sExplode.setVisible(false);
        isBossActive = false;
        bombTimer = 0;
        flashTimer = 0;
        xBar = 64;
        // Auto fire is turned back on at every reset.
        Ship.autoFire = true;

        switch (player) {
            case 1:
                // Each jet image is loaded once and kept in its field for later resets.
                if (iJet == null) {
                    iJet = CounterFlight.loadImage("/3.png");
                }
                this.ship.setImage(iJet, 64, 64);
                break;
            case 2:
                if (iJet2 == null) {
                    iJet2 = CounterFlight.loadImage("/2.png");
                }
                this.ship.setImage(iJet2, 64, 64);
                break;
            case 3:
                if (iJet3 == null) {
                    iJet3 = CounterFlight.loadImage("/1.png");
                }
                this.ship.setImage(iJet3, 64, 64);
                break;
        }
        // The frame goes back to 0 even when no image was set above.
        this.ship.setFrame(0);

        // Levels 1 to 6 rebuild the whole wave. Level 7 only sets the level and the dialogue and
        // leaves enemies, bullets and the boss as the previous level left them. Any other value
        // changes nothing beyond the common steps above, not even ResourceManager.level.
        switch (level) {
            case 1:
                // this.statePlay becomes 2 only when the shared statePlay is 1; otherwise it keeps
                // its previous value.
                if (ResourceManager.statePlay == 1) {
                    this.statePlay = 2;
                }
                ResourceManager.level = 1;
                // Each level starts the dialogue at its own entry: 0, 3, 6, 9, 11, 16 and 20 for
                // levels 1 to 7.
                this.dialogue.index = 0;
                this.dialogueActive = true;
                this.dialogue.muncul = 0;
                canAdvance = false;
                enemyWaveIndex = 0;

                sBEnemy2.active = true;
                this.sBEnemy2.showBoss = false;
                this.sBEnemy2.showMinibos = false;
                this.sBEnemy2.stateLife = 0;
                this.sBEnemy2.stateFire = 1;
                // BOMB and LIFE are static on Ship, so without this reset they carry over from the
                // previous level.
                if (!ResourceManager.isBuy) {
                    Ship.BOMB = 2;
                    Ship.LIFE = 3;
                }
                this.xBar = 64;
                this.blinkOn = false;

                this.collisionSprite.setVisible(false);

                for (int i = 0; i < peluru.length; i++) {
                    peluru[i].setVisible(false);
                }

                // pelor2 to pelor8 are indexed up to pelor.length, so each must be at least as
                // long as pelor.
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

                for (int i = 0; i < bulTurret.length; i++) {
                    bulTurret[i].setVisible(false);
                }

                // The side, laser and four turret arrays share bulletCenter's index, so none of
                // them may be shorter than bulletCenter.
                for (int i = 0; i < bulletCenter.length; i++) {
                    bulletCenter[i].setVisible(false);
                    bulletLeft[i].setVisible(false);
                    bulletRight[i].setVisible(false);

                    // In levels 1 to 3 the lasers are marked visible but parked at y -40 with the
                    // other shots, above the top edge. Levels 4 to 6 hide them instead.
                    bullLaserLeft[i].setVisible(true);
                    bullLaserRight[i].setVisible(true);

                    bulletLeftTurret1[i].setVisible(false);
                    bulletLeftTurret2[i].setVisible(false);
                    bulletRightTurret1[i].setVisible(false);
                    bulletRightTurret2[i].setVisible(false);

                    bulletCenter[i].setPosition(0, -40);
                    bulletLeft[i].setPosition(0, -40);

                    bulletRight[i].setPosition(0, -40);

                    bullLaserLeft[i].setPosition(0, -40);
                    bullLaserRight[i].setPosition(0, -40);
                }

                yPos = -72;
                this.enemy.setPositiongEnemy1(100, yPos);

                yPos2 = -72;
                yPos3 = -72;
                // Only j affects the result. Each enemy2[j] goes to x 50 and y -72*(j+1), so j=0
                // sits at -72 and j=2 at -216, a column stacked above the screen. enemy3 is
                // indexed up to enemy2.length, so it must be at least as long as enemy2.
                for (int i = 0; i < enemy2.length; i++) {
                    for (int j = 0; j < enemy2.length; j++) {
                        this.enemy2[j].setPositiongEnemy2(50, yPos2 * (j + 1));
                        this.enemy3[j].setPositiongEnemy2(150, yPos3 * (j + 1));

                        this.enemy2[j].setFrame(0);
                        this.enemy3[j].setFrame(0);

                    }
                }
                // Boss health rises with the level: 2500 for levels 1 and 2, 3000 for 3 and 4,
                // 4000 for 5 and 5000 for 6.
                this.bossHealth = 2500;

                this.count = 0;
                this.countBos = 0;
                this.countTime = 0;
                this.enemyKillCount = 0;
                this.countBulletEnemy = 0;
                this.countEnemyPesawat = 0;
                Ship.stateFire = 1;

                // Centres the ship horizontally. With WIDTH 240 and a 64-pixel frame, x is 88. The
                // ship sits 125 above HEIGHT in levels 1 and 2 and 105 above it in levels 3 to 6.
                this.ship.setPosition(GameCore.WIDTH / 2 - ship.getWidth() / 2, (HEIGHT - 125));
                // Items wait above the screen at y -50, with x equal to 20 plus their own width.
                this.items.setLocation((20 + items.getWidth()), -50);

                // Must follow the assignment of ResourceManager.level, because the map is loaded
                // from that value.
                gameMap.loadLevel(ResourceManager.level);

                this.sBEnemy2.setFrame(0);
                // The frame size has to be set before the boss is positioned below, because
                // getHeight returns the current frame height. With 120 the boss starts at y -240,
                // fully above the screen.
                this.sBEnemy2.setImage(iBEnemy[0], 206, 120);

                this.sBEnemy2.setPosition(0, (-2 * sBEnemy2.getHeight()));

                this.sBEnemy2.setVisible(true);

                this.enemy.setPosition(0, -60);

                // The turret is parked at y -200. Levels 1 and 2 show it, level 3 hides it, and
                // levels 4 to 6 leave it as it was.
                this.enemyTur[0].setPosition(0, -200);
                this.enemyTur[0].setVisible(true);

                break;
            case 2:
                if (ResourceManager.statePlay == 1) {
                    this.statePlay = 2;
                }
                this.randomInt = 0;
                ResourceManager.level = 2;
                this.dialogue.index = 3;
                this.dialogueActive = true;

                this.dialogue.muncul = 0;
                canAdvance = false;
                enemyWaveIndex = 0;

                this.sBEnemy2.active = true;
                this.sBEnemy2.showBoss = false;
                this.sBEnemy2.showMinibos = false;
                this.sBEnemy2.stateLife = 0;
                this.sBEnemy2.stateFire = 1;
                if (!ResourceManager.isBuy) {
                    Ship.BOMB = 2;
                    Ship.LIFE = 3;
                }
                this.xBar = 64;
                this.blinkOn = false;

                this.collisionSprite.setVisible(false);
                for (int i = 0; i < peluru.length; i++) {
                    peluru[i].setVisible(false);
                }

                for (int i = 0; i < bulTurret.length; i++) {
                    this.bulTurret[i].setVisible(false);
                }

                this.yPos = -82;
                this.enemy.setPositiongEnemy1(100, yPos);

                this.yPos2 = -72;
                this.yPos3 = -72;
                for (int i = 0; i < enemy2.length; i++) {
                    for (int j = 0; j < enemy2.length; j++) {
                        this.enemy2[j].setPositiongEnemy2(50, yPos2 * (j + 1));
                        this.enemy3[j].setPositiongEnemy2(150, yPos3 * (j + 1));

                        this.enemy2[j].setFrame(0);
                        this.enemy3[j].setFrame(0);

                    }
                }

                for (int i = 0; i < pelor.length; i++) {
                    this.pelor[i].setVisible(false);
                    this.pelor2[i].setVisible(false);
                    this.pelor3[i].setVisible(false);
                    this.pelor4[i].setVisible(false);
                    this.pelor5[i].setVisible(false);
                    this.pelor6[i].setVisible(false);
                    this.pelor7[i].setVisible(false);
                    this.pelor8[i].setVisible(false);
                }
                for (int i = 0; i < bulletCenter.length; i++) {
                    this.bulletCenter[i].setVisible(false);
                    this.bulletLeft[i].setVisible(false);
                    this.bulletRight[i].setVisible(false);

                    this.bullLaserLeft[i].setVisible(true);
                    this.bullLaserRight[i].setVisible(true);

                    this.bulletLeftTurret1[i].setVisible(false);
                    this.bulletLeftTurret2[i].setVisible(false);
                    this.bulletRightTurret1[i].setVisible(false);
                    this.bulletRightTurret2[i].setVisible(false);

                    this.bulletCenter[i].setPosition(0, -40);
                    this.bulletLeft[i].setPosition(0, -40);

                    this.bulletRight[i].setPosition(0, -40);

                    this.bullLaserLeft[i].setPosition(0, -40);
                    this.bullLaserRight[i].setPosition(0, -40);

                }

                this.bossHealth = 2500;

                this.count = 0;
                this.countBos = 0;
                this.countTime = 0;
                this.enemyKillCount = 0;
                this.countBulletEnemy = 0;
                this.countEnemyPesawat = 0;
                Ship.stateFire = 1;

                this.ship.setPosition(GameCore.WIDTH / 2 - ship.getWidth() / 2, (HEIGHT - 125));
                this.items.setLocation((20 + items.getWidth()), -50);

                this.gameMap.loadLevel(ResourceManager.level);

                this.sBEnemy2.setFrame(0);
                this.sBEnemy2.setImage(iBEnemy[0], 206, 120);

                this.sBEnemy2.setPosition(0, (-2 * sBEnemy2.getHeight()));

                this.sBEnemy2.setVisible(true);

                this.enemy.setPosition(0, -60);

                this.enemyTur[0].setPosition(0, -200);
                this.enemyTur[0].setVisible(true);

                break;
            case 3:
                if (ResourceManager.statePlay == 1) {
                    statePlay = 2;
                }

                randomInt = 0;
                ResourceManager.level = level;
                this.dialogue.index = 6;
                this.dialogueActive = true;

                this.dialogue.muncul = 0;
                canAdvance = false;
                enemyWaveIndex = 0;

                this.sBEnemy2.showBoss = false;
                this.sBEnemy2.showMinibos = false;
                this.sBEnemy2.active = true;

                this.sBEnemy2.stateLife = 0;
                this.sBEnemy2.stateFire = 1;

                this.blinkOn = false;

                if (!ResourceManager.isBuy) {
                    Ship.BOMB = 2;
                    Ship.LIFE = 3;
                }
                this.xBar = 64;

                this.collisionSprite.setVisible(false);
                this.auxSprite.setVisible(false);

                // xPosBlue and yPosBlue are not assigned in this case. The helicopters start from
                // the values a level 4 to 6 reset last stored, or 0 if none has run.
                this.enemyBlue.setPositiongEnemyHeli(xPosBlue, yPosBlue);
                this.enemyBlue.setFrame(2);
                this.enemyBlue.setVisible(true);
                // Both helicopters start with 6 health in level 3, the same value the tigers get
                // in levels 4 to 6.
                this.enemyBlue.health = 6;

                this.enemyBlue2.setPositiongEnemyHeli(xPosBlue2, yPosBlue2);
                this.enemyBlue2.setFrame(1);
                this.enemyBlue2.setVisible(true);
                this.enemyBlue2.health = 6;

                for (int i = 0; i < peluru.length; i++) {
                    peluru[i].setVisible(false);
                }

                for (int i = 0; i < bulTurret.length; i++) {
                    bulTurret[i].setVisible(false);
                }
                this.yPos2 = -72;
                this.yPos3 = -72;
                for (int i = 0; i < enemy2.length; i++) {
                    this.enemy2[i].setPositiongEnemy2(50, yPos2 * (i + 1));
                    this.enemy3[i].setPositiongEnemy2(150, yPos3 * (i + 1));

                    this.enemy2[i].setFrame(0);
                    this.enemy3[i].setFrame(0);

                }
                this.yPosEnemyTiger = -72;
                this.xPosEnemyTiger = 82;
                for (int i = 0; i < enemyTiger.length; i++) {
                    // The step is applied before the first use, so the tigers start at x 149, 216,
                    // 283 and onward, all at y -72.
                    xPosEnemyTiger += +67;
                    enemyTiger[i].setPositiongEnemy1(xPosEnemyTiger, yPosEnemyTiger);
                }

                for (int i = 0; i < bulletCenter.length; i++) {
                    this.bulletCenter[i].setVisible(false);
                    this.bulletLeft[i].setVisible(false);
                    this.bulletRight[i].setVisible(false);

                    this.bullLaserLeft[i].setVisible(true);
                    this.bullLaserRight[i].setVisible(true);

                    this.bulletCenter[i].setPosition(0, -40);
                    this.bulletLeft[i].setPosition(0, -40);

                    this.bulletRight[i].setPosition(0, -40);

                    this.bullLaserLeft[i].setPosition(0, -40);
                    this.bullLaserRight[i].setPosition(0, -40);
                }
                for (int i = 0; i < pelor.length; i++) {
                    this.pelor[i].setVisible(false);
                    this.pelor2[i].setVisible(false);
                    this.pelor3[i].setVisible(false);
                    this.pelor4[i].setVisible(false);
                    this.pelor5[i].setVisible(false);
                    this.pelor6[i].setVisible(false);
                    this.pelor7[i].setVisible(false);
                    this.pelor8[i].setVisible(false);
                }
                this.bossHealth = 3000;

                this.count = 0;
                this.countBos = 0;
                this.fxCounter = 0;
                this.countTime = 0;
                this.enemyKillCount = 0;
                this.countBulletEnemy = 0;
                this.countEnemyPesawat = 0;

                this.ship.setPosition(GameCore.WIDTH / 2 - ship.getWidth() / 2, (HEIGHT - 105));
                this.items.setLocation((20 + items.getWidth()), -50);

                this.gameMap.loadLevel(ResourceManager.level);

                this.sBEnemy2.setFrame(0);
                this.sBEnemy2.setImage(iBEnemy[1], 100, 150);

                // This level parks the boss only one frame height up, at y -150 for the 100x150
                // frame. The other levels park it two heights up.
                this.sBEnemy2.setPosition(0, (-sBEnemy2.getHeight()));

                this.sBEnemy2.setVisible(true);

                this.enemy.setPosition(0, -60);

                this.enemyTur[0].setPosition(0, -200);
                this.enemyTur[0].setVisible(false);

                break;
            case 4:
                if (ResourceManager.statePlay == 1) {
                    statePlay = 2;
                }
                ResourceManager.level = level;
                this.randomInt = 0;
                this.dialogue.index = 9;
                this.dialogueActive = true;

                this.dialogue.muncul = 0;
                canAdvance = false;
                enemyWaveIndex = 0;

                this.sBEnemy2.showBoss = false;
                this.sBEnemy2.active = true;
                this.sBEnemy2.showMinibos = false;
                this.sBEnemy2.stateLife = 0;
                this.sBEnemy2.stateFire = 1;
                if (!ResourceManager.isBuy) {
                    Ship.BOMB = 2;
                    Ship.LIFE = 3;
                }
                this.xBar = 64;

                this.count = 0;
                this.countBos = 0;
                this.countTime = 0;
                this.enemyKillCount = 0;
                this.countBulletEnemy = 0;
                this.countEnemyPesawat = 0;
                this.fxCounter = 0;

                this.collisionSprite.setVisible(false);
                this.auxSprite.setVisible(false);

                this.yPosBlue = -52;
                this.xPosBlue = -62;
                this.xPosBlue2 = 342;
                this.yPosBlue2 = -92;

                this.enemyBlue.setPositiongEnemyHeli(xPosBlue, yPosBlue);

                this.enemyBlue2.setPositiongEnemyHeli(xPosBlue2, yPosBlue2);

                this.yPosEnemyTiger = -72;
                this.xPosEnemyTiger = 82;
                for (int i = 0; i < enemyTiger.length; i++) {
                    xPosEnemyTiger += +67;
                    enemyTiger[i].setPositiongEnemy1(xPosEnemyTiger, yPosEnemyTiger);
                    enemyTiger[i].setVisible(true);
                    enemyTiger[i].health = 6;
                }

                for (int i = 0; i < peluru.length; i++) {
                    peluru[i].setVisible(false);
                }

                for (int i = 0; i < bulTurret.length; i++) {
                    bulTurret[i].setVisible(false);
                }
                // This case does not assign yPos2 or yPos3, so the columns use whatever an earlier
                // reset stored. After levels 1 to 3 that is -72, which gives y -72, -144, -216 and
                // so on. If the fields were never assigned they hold 0, and every enemy starts at
                // y 0.
                for (int i = 0; i < enemy2.length; i++) {
                    this.enemy2[i].setPositiongEnemy2(50, yPos2 * (i + 1));
                    this.enemy3[i].setPositiongEnemy2(150, yPos3 * (i + 1));

                    this.enemy2[i].setFrame(0);
                    this.enemy3[i].setFrame(0);

                }

                for (int i = 0; i < bulletCenter.length; i++) {
                    this.bulletCenter[i].setVisible(false);
                    this.bulletLeft[i].setVisible(false);
                    this.bulletRight[i].setVisible(false);

                    this.bullLaserLeft[i].setVisible(false);
                    this.bullLaserRight[i].setVisible(false);

                    // Levels 4 to 6 switch the side shots to iBullet2 with 24x24 frames, so
                    // iBullet2 must be loaded before this call.
                    this.bulletLeft[i].setImage(iBullet2, 24, 24);
                    this.bulletRight[i].setImage(iBullet2, 24, 24);

                    this.bulletCenter[i].setPosition(0, -40);
                    this.bulletLeft[i].setPosition(0, -40);

                    this.bulletRight[i].setPosition(0, -40);

                    this.bullLaserLeft[i].setPosition(0, -40);
                    this.bullLaserRight[i].setPosition(0, -40);
                }

                for (int i = 0; i < pelor.length; i++) {
                    this.pelor[i].setVisible(false);
                    this.pelor2[i].setVisible(false);
                    this.pelor3[i].setVisible(false);
                    this.pelor4[i].setVisible(false);
                    this.pelor5[i].setVisible(false);
                    this.pelor6[i].setVisible(false);
                    this.pelor7[i].setVisible(false);
                    this.pelor8[i].setVisible(false);
                }

                this.bossHealth = 3000;

                this.ship.setPosition(GameCore.WIDTH / 2 - ship.getWidth() / 2, (HEIGHT - 105));
                this.items.setLocation((20 + items.getWidth()), -50);

                this.gameMap.loadLevel(ResourceManager.level);

                this.sBEnemy2.setFrame(0);
                this.sBEnemy2.setImage(iBEnemy[3], 124, 150);

                // With the 124x150 frame this parks the boss at y -300.
                this.sBEnemy2.setPosition(0, (-2 * sBEnemy2.getHeight()));

                this.sBEnemy2.setVisible(true);

                break;
            case 5:
                if (ResourceManager.statePlay == 1) {
                    statePlay = 2;
                }

                this.randomInt = 0;
                ResourceManager.level = level;
                this.dialogue.index = 11;
                this.dialogueActive = true;

                this.dialogue.muncul = 0;
                canAdvance = false;
                enemyWaveIndex = 0;

                this.sBEnemy2.showBoss = false;
                this.sBEnemy2.active = true;
                this.sBEnemy2.showMinibos = false;
                this.sBEnemy2.stateLife = 0;
                this.sBEnemy2.stateFire = 1;
                if (!ResourceManager.isBuy) {
                    Ship.BOMB = 2;
                    Ship.LIFE = 3;
                }
                this.xBar = 64;
                this.count = 0;
                this.countBos = 0;
                this.countTime = 0;
                this.enemyKillCount = 0;
                this.countBulletEnemy = 0;
                this.countEnemyPesawat = 0;
                this.fxCounter = 0;

                this.collisionSprite.setVisible(false);
                this.auxSprite.setVisible(false);

                this.yPosBlue = -52;
                this.xPosBlue = -62;
                this.xPosBlue2 = 342;
                this.yPosBlue2 = -92;

                this.enemyBlue.setPositiongEnemyHeli(xPosBlue, yPosBlue);

                this.enemyBlue2.setPositiongEnemyHeli(xPosBlue2, yPosBlue2);

                this.yPosEnemyTiger = -72;
                this.xPosEnemyTiger = 82;
                for (int i = 0; i < enemyTiger.length; i++) {
                    xPosEnemyTiger += +67;
                    enemyTiger[i].setPositiongEnemy1(xPosEnemyTiger, yPosEnemyTiger);
                    enemyTiger[i].setVisible(true);
                    enemyTiger[i].health = 6;
                }

                for (int i = 0; i < peluru.length; i++) {
                    peluru[i].setVisible(false);
                }

                for (int i = 0; i < bulTurret.length; i++) {
                    bulTurret[i].setVisible(false);
                }
                for (int i = 0; i < enemy2.length; i++) {
                    this.enemy2[i].setPositiongEnemy2(50, yPos2 * (i + 1));
                    this.enemy3[i].setPositiongEnemy2(150, yPos3 * (i + 1));

                    this.enemy2[i].setFrame(0);
                    this.enemy3[i].setFrame(0);

                }

                for (int i = 0; i < bulletCenter.length; i++) {
                    this.bulletCenter[i].setVisible(false);
                    this.bulletLeft[i].setVisible(false);
                    this.bulletRight[i].setVisible(false);

                    this.bullLaserLeft[i].setVisible(false);
                    this.bullLaserRight[i].setVisible(false);

                    this.bulletLeft[i].setImage(iBullet2, 24, 24);
                    this.bulletRight[i].setImage(iBullet2, 24, 24);

                    this.bulletCenter[i].setPosition(0, -40);
                    this.bulletLeft[i].setPosition(0, -40);

                    this.bulletRight[i].setPosition(0, -40);

                    this.bullLaserLeft[i].setPosition(0, -40);
                    this.bullLaserRight[i].setPosition(0, -40);
                }

                for (int i = 0; i < pelor.length; i++) {
                    this.pelor[i].setVisible(false);
                    this.pelor2[i].setVisible(false);
                    this.pelor3[i].setVisible(false);
                    this.pelor4[i].setVisible(false);
                    this.pelor5[i].setVisible(false);
                    this.pelor6[i].setVisible(false);
                    this.pelor7[i].setVisible(false);
                    this.pelor8[i].setVisible(false);
                }
                this.bossHealth = 4000;

                this.ship.setPosition(GameCore.WIDTH / 2 - ship.getWidth() / 2, (HEIGHT - 105));
                this.items.setLocation((20 + items.getWidth()), -50);

                this.gameMap.loadLevel(ResourceManager.level);

                this.sBEnemy2.setFrame(0);
                this.sBEnemy2.setImage(iBEnemy[3], 124, 150);

                this.sBEnemy2.setPosition(0, (-2 * sBEnemy2.getHeight()));

                this.sBEnemy2.setVisible(true);

                break;
            case 6:
                if (ResourceManager.statePlay == 1) {
                    statePlay = 2;
                }

                this.randomInt = 0;
                ResourceManager.level = level;
                this.dialogue.index = 16;
                this.dialogueActive = true;

                this.dialogue.muncul = 0;
                canAdvance = false;
                enemyWaveIndex = 0;

                this.sBEnemy2.showBoss = false;
                this.sBEnemy2.active = true;
                this.sBEnemy2.showMinibos = false;
                this.sBEnemy2.stateLife = 0;
                this.sBEnemy2.stateFire = 1;
                if (!ResourceManager.isBuy) {
                    Ship.BOMB = 2;
                    Ship.LIFE = 3;
                }
                this.xBar = 64;
                this.count = 0;
                this.countBos = 0;
                this.countTime = 0;
                this.enemyKillCount = 0;
                this.countBulletEnemy = 0;
                this.countEnemyPesawat = 0;
                this.fxCounter = 0;

                this.collisionSprite.setVisible(false);
                this.auxSprite.setVisible(false);

                this.yPosBlue = -52;
                this.xPosBlue = -62;
                this.xPosBlue2 = 342;
                this.yPosBlue2 = -92;

                this.enemyBlue.setPositiongEnemyHeli(xPosBlue, yPosBlue);

                this.enemyBlue2.setPositiongEnemyHeli(xPosBlue2, yPosBlue2);

                this.yPosEnemyTiger = -72;
                this.xPosEnemyTiger = 82;
                for (int i = 0; i < enemyTiger.length; i++) {
                    xPosEnemyTiger += +67;
                    enemyTiger[i].setPositiongEnemy1(xPosEnemyTiger, yPosEnemyTiger);
                    enemyTiger[i].setVisible(true);
                    enemyTiger[i].health = 6;
                }

                for (int i = 0; i < peluru.length; i++) {
                    peluru[i].setVisible(false);
                }

                for (int i = 0; i < bulTurret.length; i++) {
                    bulTurret[i].setVisible(false);
                }
                for (int i = 0; i < enemy2.length; i++) {
                    this.enemy2[i].setPositiongEnemy2(50, yPos2 * (i + 1));
                    this.enemy3[i].setPositiongEnemy2(150, yPos3 * (i + 1));

                    this.enemy2[i].setFrame(0);
                    this.enemy3[i].setFrame(0);

                }

                for (int i = 0; i < bulletCenter.length; i++) {
                    this.bulletCenter[i].setVisible(false);
                    this.bulletLeft[i].setVisible(false);
                    this.bulletRight[i].setVisible(false);

                    this.bullLaserLeft[i].setVisible(false);
                    this.bullLaserRight[i].setVisible(false);

                    this.bulletLeft[i].setImage(iBullet2, 24, 24);
                    this.bulletRight[i].setImage(iBullet2, 24, 24);

                    this.bulletCenter[i].setPosition(0, -40);
                    this.bulletLeft[i].setPosition(0, -40);

                    this.bulletRight[i].setPosition(0, -40);

                    this.bullLaserLeft[i].setPosition(0, -40);
                    this.bullLaserRight[i].setPosition(0, -40);
                }

                for (int i = 0; i < pelor.length; i++) {
                    this.pelor[i].setVisible(false);
                    this.pelor2[i].setVisible(false);
                    this.pelor3[i].setVisible(false);
                    this.pelor4[i].setVisible(false);
                    this.pelor5[i].setVisible(false);
                    this.pelor6[i].setVisible(false);
                    this.pelor7[i].setVisible(false);
                    this.pelor8[i].setVisible(false);
                }
                this.bossHealth = 5000;

                this.ship.setPosition(GameCore.WIDTH / 2 - ship.getWidth() / 2, (HEIGHT - 105));
                this.items.setLocation((20 + items.getWidth()), -50);

                this.gameMap.loadLevel(ResourceManager.level);

                this.sBEnemy2.setFrame(0);
                this.sBEnemy2.setImage(iBEnemy[4], 134, 161);

                // With the 134x161 frame this parks the boss at y -322.
                this.sBEnemy2.setPosition(0, (-2 * sBEnemy2.getHeight()));

                this.sBEnemy2.setVisible(true);

                break;
            case 7:
                if (ResourceManager.statePlay == 1) {
                    statePlay = 2;
                }

                this.randomInt = 0;
                ResourceManager.level = level;
                this.dialogue.index = 20;
                this.dialogueActive = true;
                this.dialogue.muncul = 0;
                canAdvance = false;

                break;
            default:
                break;
        }

        // Cleared only after the switch, so a purchase made before this call keeps Ship.BOMB and
        // Ship.LIFE through exactly one reset. The next call without a new purchase puts them back
        // to 2 bombs and 3 lives.
        if (ResourceManager.isBuy) {
            ResourceManager.isBuy = false;
        }
    }

}
