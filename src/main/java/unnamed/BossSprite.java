/*
 * Drives a boss enemy on levels 2, 3, 5 and 6: it moves the sprite, fires from pools of Bullet
 * objects handed in at construction, and plays an explosion sprite. The level comes from
 * ResourceManager.level, and many methods switch on it, so in those methods a level with no case
 * does nothing. updateMovement drops the boss in and bounces it between the screen edges. shootBos
 * picks a fire pattern from stateFire and calls the shoot methods, and every one of them except
 * shootLaser fires only while its clock is negative. This class reloads those clocks but never
 * decrements them. updateBlow places and animates the explosion from the posX/posY cache that
 * getXY() fills.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class BossSprite extends Sprite {
    /**
     * Set once the explosion animation has run its 21 frame steps, so updateBlow stops replaying
     * it while stateLife stays 1. Only stateLife 2 clears it again.
     */
    private boolean blowDone;
    /**
     * Read only by updateBlow here: 1 plays the explosion, 2 re-arms it, and other values leave
     * the explosion untouched.
     */
    public int stateLife;
    public static int LIFE;
    /**
     * Shared gate: shoot needs it negative, and shootBos tests it before most patterns, so it also
     * holds back side guns and turrets that have their own clocks.
     */
    public int shotClock;
    /**
     * Clock for shootLeftAngle, reloaded there to 15 on levels 2 and 3 and to 5 on level 6.
     */
    public int shotClock2;
    /**
     * Clock for shootRightAngle, kept apart from shotClock2 so the two side guns can run different
     * periods.
     */
    public int shotClock3;
    /**
     * Fire pattern chosen by shootBos: 1, 2 or 3, where 3 is the laser on levels 2, 5 and 6.
     * Starts at 1.
     */
    public int stateFire;
    /**
     * Cached position, written only by getXY(). updateBlow reads it without refreshing, so it sees
     * the position from the last getXY() call.
     */
    private int posX;
    private int posY;
    private int spriteWidth;
    private int spriteHeight;
    /**
     * Right bound for moveRight: the boss steps right only while posX plus the size of moveSpeed
     * is below it.
     */
    private int rightLimit;
    /**
     * Horizontal step and direction for updateMovement, set to +3 or -3 at the screen edges.
     * Because it is static, every BossSprite shares it, so a bounce by one boss turns all of them.
     */
    private static int moveSpeed;
    /**
     * Larger step of 7, used by moveRight and moveUp while their bound tests use moveSpeed.
     */
    private static int moveSpeedFast;
    public boolean die;
    public static boolean autoFire;
    /**
     * Calls left before the next explosion frame. It is reset to 3 after each frame step and
     * starts at 0, so the first updateBlow call with stateLife 1 steps at once.
     */
    public int delay;
    /**
     * Explosion frame steps taken so far. The animation ends when it passes 20, and it is reset to
     * 0 then.
     */
    public int count;
    /**
     * In this class the explosion sprite is moved and shown only by updateBlow after construction.
     */
    public Sprite sBlow;
    public boolean showBoss;
    public boolean active;
    /**
     * One clock for all four turret pools; shootBulletTurret reloads it to 5.
     */
    public int shootClockTurret;
    public int shootStateLaser;
    public int countLaser;
    /**
     * Bullet pools are passed in by the caller and kept by reference, so bullets changed here are
     * the caller's own. Every fire method indexes them with the caller's slot, which must be in
     * range for each array that the chosen pattern touches.
     */
    private Bullet[] bulletsMain;
    private Bullet[] bulletsLeft;
    private Bullet[] bulletsRight;
    private Bullet[] bulletsTurret1;
    private Bullet[] bulletsTurret2;
    private Bullet[] bulletsTurret3;
    private Bullet[] bulletsTurret4;
    private Bullet[] bulletsLaserLeft;
    private Bullet[] bulletsLaserRight;
    /**
     * Rotating aim for shoot on levels 3, 5 and 6. Each shot adds 2, and the value goes to
     * Bullet.setSpeed, which treats it as radians.
     */
    public int angleLeft;
    public int angleRight;
    /**
     * Switches several levels to alternate behaviour: other muzzle points or beams, held-back
     * shots, and a separate movement branch on level 3.
     */
    public boolean showMinibos;
    public boolean moveUp;
    public boolean moveDown;
    public int frame;
    
    /**
     * All clocks start at 0, and every fire method except shootLaser needs a negative clock, so
     * those methods fire nothing until the clocks are counted down.
     */
    public BossSprite(final Image image, final int spriteWidth, final int spriteHeight, final int rightLimit, final int frameSequence, final Sprite sBlow, final Bullet[] bulletsMain, final Bullet[] bulletsLeft, final Bullet[] bulletsRight, final Bullet[] bulletsTurret1, final Bullet[] bulletsTurret2, final Bullet[] bulletsTurret3, final Bullet[] bulletsTurret4, final Bullet[] bulletsLaserLeft, final Bullet[] bulletsLaserRight) {
        super(image, spriteWidth, spriteHeight);
        this.blowDone = false;
        this.stateLife = 0;
        this.shotClock = 0;
        this.shotClock2 = 0;
        this.shotClock3 = 0;
        this.stateFire = 1;
        this.die = false;
        this.delay = 0;
        this.frame = 2;
        this.count = 0;
        this.shootClockTurret = 0;
        this.showBoss = false;
        this.active = true;
        this.shootStateLaser = 100;
        this.countLaser = 0;
        this.angleRight = 0;
        this.showMinibos = false;
        this.moveDown = false;
        // Both cached coordinates start at half the frame width and hold until the first getXY()
        // call reads the real position.
        this.posX = spriteWidth / 2;
        this.posY = spriteWidth / 2;
        this.bulletsMain = bulletsMain;
        this.bulletsLeft = bulletsLeft;
        this.bulletsRight = bulletsRight;
        this.bulletsTurret1 = bulletsTurret1;
        this.bulletsTurret2 = bulletsTurret2;
        this.bulletsTurret3 = bulletsTurret3;
        this.bulletsTurret4 = bulletsTurret4;
        this.bulletsLaserLeft = bulletsLaserLeft;
        this.bulletsLaserRight = bulletsLaserRight;
        this.spriteWidth = spriteWidth;
        this.spriteHeight = spriteHeight;
        this.rightLimit = rightLimit;
        this.sBlow = sBlow;
        // The boss is still at (0,0) here, so the explosion starts at the centre of the boss frame
        // in screen space; updateBlow moves it later.
        sBlow.setPosition(this.getWidth() / 2, this.getHeight() / 2);
        this.setFrame(0);
        // Puts the reference pixel at the bottom-right corner of the frame, so with no transform
        // getRefPixelY() equals getY() plus the frame height; shootLaser on level 3 uses that.
        this.defineReferencePixel(this.spriteWidth, this.spriteHeight);
    }
    
    public void initBullet(final String s, final int n, final int n2) {
    }
    
    public void advanced() {
    }
    
    /**
     * Shows frame 1 and steps left by 3 pixels per call. For example, at x = 4 it moves to 1, and
     * at x = 3 it stays put because 3 - 3 is not above 0.
     */
    public void moveLeft() {
        this.setFrame(1);
        this.getXY();
        // posX comes from the getXY() call just before, so this tests the position before the
        // move. The boss stops only once a further step would reach x <= 0. moveSpeed turns
        // negative at the right wall, so its size is used.
        if (this.posX - Math.abs(BossSprite.moveSpeed) > 0) {
            this.move(-Math.abs(BossSprite.moveSpeed), 0);
        }
    }
    
    /**
     * Only levels 2, 3 and 5 move; other levels leave the sprite and its frame as they are. The
     * test adds 3 but the step is 7: with rightLimit 100, a boss at x = 90 tests 93 < 100 and
     * moves to 97.
     */
    public void moveRight() {
        switch (ResourceManager.level) {
            case 2: {
                this.setFrame(2);
                this.getXY();
                if (this.posX + Math.abs(BossSprite.moveSpeed) < this.rightLimit) {
                    this.move(BossSprite.moveSpeedFast, 0);
                    break;
                }
                break;
            }
            case 3: {
                this.setFrame(2);
                this.getXY();
                if (this.posX + Math.abs(BossSprite.moveSpeed) < this.rightLimit) {
                    this.move(BossSprite.moveSpeedFast, 0);
                    break;
                }
                break;
            }
            case 5: {
                this.setFrame(2);
                this.getXY();
                if (this.posX + Math.abs(BossSprite.moveSpeed) < this.rightLimit) {
                    this.move(BossSprite.moveSpeedFast, 0);
                    break;
                }
                break;
            }
        }
    }
    
    /**
     * Tests against 3, the size of moveSpeed, but steps up by 7 (moveSpeedFast); the frame is not
     * changed.
     */
    public void moveUp() {
        this.getXY();
        if (this.posY - Math.abs(BossSprite.moveSpeed) > 0) {
            this.move(0, -BossSprite.moveSpeedFast);
        }
    }
    
    public void moveDown() {
        this.getXY();
        // Compares y with the sprite's own height, so the boss descends 3 pixels per call only
        // until its top reaches that many pixels down the screen.
        if (this.getY() < this.getHeight()) {
            this.move(0, Math.abs(BossSprite.moveSpeed));
        }
    }
    
    /**
     * Fires one bullet into bulletsMain[slot]; unused is ignored. Every level returns early
     * while shotClock >= 0, so the clock must be counted below zero elsewhere for a shot to
     * happen. Only level 2 reloads shotClock (to 15) here, and the other levels leave it negative,
     * so they fire on every call once it expires.
     */
    public void shoot(final int angle, final int slot, final int unused, final int speed) {
        switch (ResourceManager.level) {
            case 2: {
                if (this.shotClock >= 0) {
                    return;
                }
                this.shotClock = 15;
                // Spawns at the bottom edge, 5 px left of the centre, with the caller's angle.
                this.bulletsMain[slot].setPosition(this.getX() + this.getWidth() / 2 - 5, this.getY() + this.getHeight());
                this.bulletsMain[slot].active = true;
                this.bulletsMain[slot].setVisible(true);
                this.bulletsMain[slot].setSpeed(angle, speed);
                break;
            }
            case 3: {
                if (this.shotClock >= 0) {
                    return;
                }
                if (!this.showMinibos) {
                    if (this.shotClock < 0) {
                        // angleLeft grows by 2 per shot and goes back to 0 once it passes 360: 358
                        // becomes 360 and is kept, then the next 362 is replaced by 0.
                        this.angleLeft += 2;
                        if (this.angleLeft > 360) {
                            this.angleLeft = 0;
                        }
                        if (!this.showMinibos) {
                            this.bulletsMain[slot].setPosition(this.getX() + this.getWidth() / 2 - 10, this.getY() + this.getHeight() + 5);
                            this.bulletsMain[slot].active = true;
                            this.bulletsMain[slot].setVisible(true);
                        }
                        this.bulletsMain[slot].setSpeed(this.angleLeft, speed);
                    }
                    break;
                }
                if (this.shotClock >= 0) {
                    return;
                }
                this.angleLeft += 2;
                this.bulletsMain[slot].setPosition(this.getX() + this.getWidth() / 2 - 10, this.getY() + (this.getHeight() + 5));
                this.bulletsMain[slot].active = true;
                this.bulletsMain[slot].setVisible(true);
                this.bulletsMain[slot].setSpeed(this.angleLeft, speed);
                break;
            }
            case 5: {
                if (this.shotClock >= 0) {
                    return;
                }
                this.angleLeft += 2;
                if (this.angleLeft > 360) {
                    this.angleLeft = 0;
                }
                // While showMinibos is set, only the speed is changed. The bullet in the slot keeps
                // its old position and active state, so a bullet already in flight gets steered
                // again.
                if (!this.showMinibos) {
                    this.bulletsMain[slot].setPosition(this.getX() + this.getWidth() / 2 - 18, this.getY() + this.getHeight() - 5);
                    this.bulletsMain[slot].active = true;
                    this.bulletsMain[slot].setVisible(true);
                }
                this.bulletsMain[slot].setSpeed(this.angleLeft, speed);
                break;
            }
            case 6: {
                if (this.shotClock >= 0) {
                    return;
                }
                this.angleLeft += 2;
                if (this.angleLeft > 360) {
                    this.angleLeft = 0;
                }
                if (!this.showMinibos) {
                    this.bulletsMain[slot].setPosition(this.getX() + this.getWidth() / 2 - 15, this.getY() + this.getHeight() - 5);
                    this.bulletsMain[slot].active = true;
                    this.bulletsMain[slot].setVisible(true);
                }
                this.bulletsMain[slot].setSpeed(this.angleLeft, speed);
                break;
            }
        }
    }
    
    /**
     * Fires the left-side bullet into bulletsLeft[slot] at angle. Each level reloads shotClock2
     * with its own period: 15 on level 2 and 5 on level 6. Level 3 is blocked while the minibos
     * shows, and levels 5 and others never fire here.
     */
    public void shootLeftAngle(final int angle, final int slot, final int unused, final int speed) {
        switch (ResourceManager.level) {
            case 2: {
                if (this.shotClock2 >= 0) {
                    return;
                }
                this.shotClock2 = 15;
                // The left muzzle sits 15 px in from the left edge at the bottom; level 2 of
                // shootRightAngle mirrors it at width - 15.
                this.bulletsLeft[slot].setPosition(this.getX() + 15, this.getY() + this.getHeight());
                this.bulletsLeft[slot].active = true;
                this.bulletsLeft[slot].setVisible(true);
                this.bulletsLeft[slot].setSpeed(angle, speed);
                break;
            }
            case 3: {
                if (this.shotClock2 >= 0 || this.showMinibos) {
                    return;
                }
                this.shotClock2 = 15;
                this.bulletsLeft[slot].setPosition(this.getX() + this.getWidth() / 2 - 15, this.getY() + (this.getHeight() - 5));
                this.bulletsLeft[slot].active = true;
                this.bulletsLeft[slot].setVisible(true);
                this.bulletsLeft[slot].setSpeed(angle, speed);
                break;
            }
            case 6: {
                if (this.shotClock2 >= 0) {
                    return;
                }
                this.shotClock2 = 5;
                this.bulletsLeft[slot].setPosition(this.getX() + this.getWidth() / 2 - 15, this.getY() + this.getHeight() - 5);
                this.bulletsLeft[slot].active = true;
                this.bulletsLeft[slot].setVisible(true);
                this.bulletsLeft[slot].setSpeed(angle, speed);
                break;
            }
        }
    }
    
    /**
     * Right-side counterpart of shootLeftAngle. Level 2 reloads its clock to 15 like the left gun,
     * and level 6 reloads it to 6 against the left gun's 5.
     */
    public void shootRightAngle(final int angle, final int slot, final int unused, final int speed) {
        switch (ResourceManager.level) {
            case 2: {
                if (this.shotClock3 >= 0) {
                    return;
                }
                this.shotClock3 = 15;
                this.bulletsRight[slot].setPosition(this.getX() + (this.getWidth() - 15), this.getY() + this.getHeight());
                this.bulletsRight[slot].active = true;
                this.bulletsRight[slot].setVisible(true);
                this.bulletsRight[slot].setSpeed(angle, speed);
                break;
            }
            case 3: {
                if (this.shotClock3 >= 0) {
                    return;
                }
                break;
            }
            case 6: {
                if (this.shotClock3 >= 0) {
                    return;
                }
                this.shotClock3 = 6;
                this.bulletsRight[slot].setPosition(this.getX() + this.getWidth() / 2 - 15, this.getY() + this.getHeight() - 5);
                this.bulletsRight[slot].active = true;
                this.bulletsRight[slot].setVisible(true);
                this.bulletsRight[slot].setSpeed(angle, speed);
                break;
            }
        }
    }
    
    /**
     * Fires the same slot from four muzzles at once, whatever the level. Turrets 1 and 3 sit 10 px
     * in from the left and right edges, 13 px above the bottom; turrets 2 and 4 sit 40 px in, 5 px
     * above the bottom. All four share one angle and speed.
     */
    public void shootBulletTurret(final int angle, final int slot, final int unused, final int speed) {
        if (this.shootClockTurret >= 0) {
            return;
        }
        this.shootClockTurret = 5;
        this.bulletsTurret1[slot].setPosition(this.getX() + 10, this.getY() + (this.getHeight() - 13));
        this.bulletsTurret1[slot].setSpeed(angle, speed);
        this.bulletsTurret2[slot].setPosition(this.getX() + 40, this.getY() + (this.getHeight() - 5));
        this.bulletsTurret2[slot].setSpeed(angle, speed);
        this.bulletsTurret3[slot].setPosition(this.getX() + (this.getWidth() - 10), this.getY() + (this.getHeight() - 13));
        this.bulletsTurret3[slot].setSpeed(angle, speed);
        this.bulletsTurret4[slot].setPosition(this.getX() + (this.getWidth() - 40), this.getY() + (this.getHeight() - 5));
        this.bulletsTurret4[slot].setSpeed(angle, speed);
        this.bulletsTurret1[slot].active = true;
        this.bulletsTurret1[slot].setVisible(true);
        this.bulletsTurret2[slot].active = true;
        this.bulletsTurret2[slot].setVisible(true);
        this.bulletsTurret3[slot].active = true;
        this.bulletsTurret3[slot].setVisible(true);
        this.bulletsTurret4[slot].active = true;
        this.bulletsTurret4[slot].setVisible(true);
    }
    
    /**
     * The laser has no clock here, so every call re-fires the same slot. Callers pace it through
     * stateFire and shotClock. Level 2 fires both beams, and levels 5 and 6 fire only the left
     * beam and only without the minibos.
     */
    public void shootLaser(final int angle, final int slot, final int unused, final int speed) {
         switch (ResourceManager.level) {
            case 2:
                // Level 2 beams start 6 px left of the sprite and 16 px in from its right edge, 10
                // px above the bottom.
                this.bulletsLaserLeft[slot].setPosition(this.getX() - 6, this.getY() + (this.getHeight() - 10));
                this.bulletsLaserLeft[slot].setSpeed(angle, speed);
                this.bulletsLaserRight[slot].setPosition(this.getX() + (this.getWidth() - 16), this.getY() + (this.getHeight() - 10));
                this.bulletsLaserRight[slot].setSpeed(angle, speed);
                this.bulletsLaserLeft[slot].active = true;
                this.bulletsLaserLeft[slot].setVisible(true);
                this.bulletsLaserRight[slot].active = true;
                this.bulletsLaserRight[slot].setVisible(true);
                break;
            case 3:
                if (!this.showMinibos) {
                    // The reference pixel lies at the frame's bottom edge, so both beams start 30
                    // px above the bottom, at 30 and 70 px from the left edge.
                    this.bulletsLaserLeft[slot].setPosition(this.getX() + 30, this.getRefPixelY() - 30);
                    this.bulletsLaserLeft[slot].setSpeed(angle, speed);
                    this.bulletsLaserRight[slot].setPosition(this.getX() + 70, this.getRefPixelY() - 30);
                    this.bulletsLaserRight[slot].setSpeed(angle, speed);
                    this.bulletsLaserLeft[slot].active = true;
                    this.bulletsLaserLeft[slot].setVisible(true);
                    this.bulletsLaserRight[slot].active = true;
                    this.bulletsLaserRight[slot].setVisible(true);
                    break;
                }
                // With the minibos, level 3 fires only the left beam, from 16 px left of centre
                // and 5 px below the bottom.
                this.bulletsLaserLeft[slot].setPosition(this.getX() + this.getWidth() / 2 - 16, this.getY() + (this.getHeight() + 5));
                this.bulletsLaserLeft[slot].setSpeed(angle, speed);
                this.bulletsLaserLeft[slot].active = true;
                this.bulletsLaserLeft[slot].setVisible(true);
                break;
            case 5:
                if (!this.showMinibos) {
                    this.bulletsLaserLeft[slot].setPosition(this.getX() + this.getWidth() / 2 - 16, this.getY() + (this.getHeight() - 5));
                    this.bulletsLaserLeft[slot].setSpeed(angle, speed);
                    this.bulletsLaserLeft[slot].active = true;
                    this.bulletsLaserLeft[slot].setVisible(true);
                    break;
                }
                break;
            case 6:
                if (!this.showMinibos) {
                    this.bulletsLaserLeft[slot].setPosition(this.getX() + this.getWidth() / 2 - 16, this.getY() + (this.getHeight() + 3));
                    this.bulletsLaserLeft[slot].setSpeed(angle, speed);
                    this.bulletsLaserLeft[slot].active = true;
                    this.bulletsLaserLeft[slot].setVisible(true);
                    break;
                }
                break;
        }
    }
    
    /**
     * Copies the sprite's current position into posX/posY. The movement methods call it before a
     * bound test so the test uses the position at that moment; updateBlow does not call it.
     */
    public void getXY() {
        this.posX = this.getX();
        this.posY = this.getY();
    }
    
    /**
     * Runs each update on levels 2, 3, 5 and 6; other levels leave the boss still. The edge tests
     * use the position before this call's move, so the boss can pass an edge by up to 2 px. For
     * example, x = 1 moves to -2, and the next call flips moveSpeed to +3 and brings it back to 1.
     */
    protected final void updateMovement() {
        this.getXY();
        switch (ResourceManager.level) {
            case 2: {
                // Entry drop: while the cached y is above half the sprite height, the boss falls
                // 30 px per call and the edge tests are skipped. A 60 px tall sprite at y = 0
                // falls to 30, then stops dropping because 30 is not below 30. The horizontal step
                // still runs in the same call.
                if (this.posY < this.getHeight() / 2) {
                    this.move(0, 30);
                }
                else if (this.getX() <= 0) {
                    BossSprite.moveSpeed = 3;
                }
                else if (this.getX() > GameCore.WIDTH - this.getWidth()) {
                    BossSprite.moveSpeed = -3;
                }
                // With stateFire 3 the horizontal step is skipped, so the boss holds still while
                // the laser pattern runs.
                if (this.stateFire != 3) {
                    this.move(BossSprite.moveSpeed, 0);
                    break;
                }
                break;
            }
            case 3: {
                if (!this.showMinibos) {
                    if (this.posY < this.getHeight() / 2) {
                        this.move(0, 30);
                    }
                    else if (this.getX() <= 0) {
                        BossSprite.moveSpeed = 3;
                    }
                    else if (this.getX() > GameCore.WIDTH - this.getWidth()) {
                        BossSprite.moveSpeed = -3;
                    }
                    if (this.stateFire != 3) {
                        this.move(BossSprite.moveSpeed, 0);
                        break;
                    }
                    break;
                }
                else {
                    // Level 3 with the minibos: a drop call ends at once with no horizontal step,
                    // and after the drop the horizontal step runs whatever stateFire is.
                    if (this.posY < this.getHeight() / 2) {
                        this.move(0, 30);
                        break;
                    }
                    if (this.getX() <= 0) {
                        BossSprite.moveSpeed = 3;
                    }
                    else if (this.getX() > GameCore.WIDTH - this.getWidth()) {
                        BossSprite.moveSpeed = -3;
                    }
                    this.move(BossSprite.moveSpeed, 0);
                    break;
                }
            }
            case 5: {
                if (this.posY < this.getHeight() / 2) {
                    this.move(0, 30);
                }
                else if (this.getX() <= 0) {
                    BossSprite.moveSpeed = 3;
                }
                else if (this.getX() > GameCore.WIDTH - this.getWidth()) {
                    BossSprite.moveSpeed = -3;
                }
                if (this.stateFire != 3) {
                    this.move(BossSprite.moveSpeed, 0);
                    break;
                }
                break;
            }
            case 6: {
                if (this.posY < this.getHeight() / 2) {
                    this.move(0, 30);
                }
                else if (this.getX() <= 0) {
                    BossSprite.moveSpeed = 3;
                }
                else if (this.getX() > GameCore.WIDTH - this.getWidth()) {
                    BossSprite.moveSpeed = -3;
                }
                if (this.stateFire != 3) {
                    this.move(BossSprite.moveSpeed, 0);
                    break;
                }
                break;
            }
        }
    }
    
    /**
     * Fire scheduler called with one shared angle, slot and speed. ResourceManager.level picks the
     * branch and stateFire picks the pattern, then it calls the shoot methods, each of which still
     * applies its own clock test. A stateFire value with no case on that level fires nothing.
     */
    public void shootBos(final int angle, final int slot, final int unused, final int speed) {
        switch (ResourceManager.level) {
            case 2: {
                switch (this.stateFire) {
                    // Level 2 spread: the main gun and both side guns, each also needing its own
                    // clock below zero. shoot reloads shotClock, so this pattern waits until
                    // shotClock is negative again.
                    case 2: {
                        if (this.shotClock >= 0) {
                            return;
                        }
                        this.shoot(angle, slot, unused, speed);
                        this.shootLeftAngle(angle, slot, unused, speed);
                        this.shootRightAngle(angle, slot, unused, speed);
                        break;
                    }
                    case 3: {
                        this.shootLaser(angle, slot, unused, speed);
                        break;
                    }
                    // Level 2 pattern 1: the main gun plus the four turrets, with the turrets also
                    // held by shootClockTurret.
                    case 1: {
                        if (this.shotClock >= 0) {
                            return;
                        }
                        this.shoot(angle, slot, unused, speed);
                        this.shootBulletTurret(angle, slot, unused, speed);
                        break;
                    }
                }
                break;
            }
            case 3: {
                switch (this.stateFire) {
                    // Without the minibos, level 3 pattern 1 skips the shotClock test and depends
                    // only on the side guns' own clocks.
                    case 1: {
                        if (!this.showMinibos) {
                            this.shootLeftAngle(angle, slot, unused, speed);
                            this.shootRightAngle(angle, slot, unused, speed);
                            break;
                        }
                        if (this.shotClock >= 0) {
                            return;
                        }
                        this.shootLaser(angle, slot, unused, speed);
                        this.shootLeftAngle(angle, slot, unused, speed);
                        break;
                    }
                    case 2: {
                        if (this.shotClock >= 0) {
                            return;
                        }
                        this.shoot(angle, slot, unused, speed);
                        break;
                    }
                }
                break;
            }
            case 5: {
                switch (this.stateFire) {
                    case 2: {
                        // break leaves only the inner switch, so control still reaches the level 6
                        // switch below, whose own shotClock test then returns.
                        if (this.shotClock >= 0) {
                            break;
                        }
                        this.shoot(angle, slot, unused, speed);
                        break;
                    }
                    case 3: {
                        this.shootLaser(angle, slot, unused, speed);
                        break;
                    }
                    case 1: {
                        if (this.shotClock >= 0) {
                            break;
                        }
                        this.shootLeftAngle(angle, slot, unused, speed);
                        this.shootRightAngle(angle, slot, unused, speed);
                        break;
                    }
                }
                // level 5 also runs the level 6 fire pattern
            }
            case 6:
                switch (this.stateFire) {
                    // Level 6 patterns 1 and 2 fire the side guns, and pattern 2 adds the main
                    // gun. shoot on level 6 does not reload shotClock, so once it is negative
                    // these tests pass on every call.
                    case 1: {
                        if (this.shotClock >= 0) {
                            return;
                        }
                        this.shootLeftAngle(angle, slot, unused, speed);
                        this.shootRightAngle(angle, slot, unused, speed);
                        break;
                    }
                    case 2: {
                        if (this.shotClock >= 0) {
                            return;
                        }
                        this.shootLeftAngle(angle, slot, unused, speed);
                        this.shootRightAngle(angle, slot, unused, speed);
                        this.shoot(angle, slot, unused, speed);
                        break;
                    }
                    case 3: {
                        this.shootLaser(angle, slot, unused, speed);
                        break;
                    }
                }
                break;
        }
    }
    
    /**
     * Runs each update to place and animate the explosion. On every handled level it is centred
     * over the boss, 35 px above the cached y. For example, posX 50, boss width 100 and explosion
     * width 40 give x = 50 + 50 - 20 = 80.
     */
    protected final void updateBlow() {
        switch (ResourceManager.level) {
            case 2: {
                this.sBlow.setPosition(this.posX + (this.getWidth() / 2 - this.sBlow.getWidth() / 2), this.posY - 35);
                break;
            }
            case 3:
            case 6:
                // Levels 3 and 6 set the position here with the minibos; otherwise they fall
                // through to the level 5 line, which sets the same position.
                if (this.showMinibos) {
                    this.sBlow.setPosition(this.posX + (this.getWidth() / 2 - this.sBlow.getWidth() / 2), this.posY - 35);
                    break;
                }
            case 5:
                this.sBlow.setPosition(this.posX + (this.getWidth() / 2 - this.sBlow.getWidth() / 2), this.posY - 35);
                break;
        }
        switch (ResourceManager.level) {
            case 2: {
                // stateLife 1 plays the animation at one frame step every 3 calls. From a fresh
                // start with delay 0, step n comes on call 3n - 2, so the 21st step comes on call
                // 61, when count passes 20 and the sprite is hidden.
                switch (this.stateLife) {
                    case 2: {
                        this.blowDone = false;
                        break;
                    }
                    case 1: {
                        if (this.blowDone) {
                            break;
                        }
                        this.sBlow.setVisible(true);
                        --this.delay;
                        if (this.delay <= 0) {
                            this.delay = 3;
                            this.sBlow.nextFrame();
                            ++this.count;
                            if (this.count > 20) {
                                this.sBlow.setVisible(false);
                                this.blowDone = true;
                                this.count = 0;
                            }
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            case 3: {
                switch (this.stateLife) {
                    case 2: {
                        this.blowDone = false;
                        break;
                    }
                    case 1: {
                        if (this.blowDone) {
                            break;
                        }
                        this.sBlow.setVisible(true);
                        // Levels 3, 5 and 6 also switch the boss to frame 1 on every call while
                        // the explosion plays.
                        this.setFrame(1);
                        --this.delay;
                        if (this.delay <= 0) {
                            this.delay = 3;
                            this.sBlow.nextFrame();
                            ++this.count;
                            if (this.count > 20) {
                                this.sBlow.setVisible(false);
                                this.blowDone = true;
                                this.count = 0;
                            }
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            case 5: {
                switch (this.stateLife) {
                    case 2: {
                        this.blowDone = false;
                        break;
                    }
                    case 1: {
                        if (this.blowDone) {
                            break;
                        }
                        this.sBlow.setVisible(true);
                        this.setFrame(1);
                        --this.delay;
                        if (this.delay <= 0) {
                            this.delay = 3;
                            this.sBlow.nextFrame();
                            ++this.count;
                            if (this.count > 20) {
                                this.sBlow.setVisible(false);
                                this.blowDone = true;
                                this.count = 0;
                            }
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            case 6: {
                switch (this.stateLife) {
                    case 2: {
                        this.blowDone = false;
                        break;
                    }
                    case 1: {
                        if (this.blowDone) {
                            break;
                        }
                        this.sBlow.setVisible(true);
                        this.setFrame(1);
                        --this.delay;
                        if (this.delay <= 0) {
                            this.delay = 3;
                            this.sBlow.nextFrame();
                            ++this.count;
                            if (this.count > 20) {
                                this.sBlow.setVisible(false);
                                this.blowDone = true;
                                this.count = 0;
                            }
                            break;
                        }
                        break;
                    }
                }
                break;
            }
        }
    }
    
    static {
        // moveSpeed starts at +3, so the boss first moves right. As statics, these values are
        // shared and are not reset when a new BossSprite is built.
        LIFE = 3;
        BossSprite.moveSpeed = 3;
        BossSprite.moveSpeedFast = 7;
        BossSprite.autoFire = true;
    }
}
