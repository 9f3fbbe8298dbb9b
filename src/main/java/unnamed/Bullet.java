/*
 * Projectile sprite that keeps several independent velocity pairs, each set by its own setter and
 * read by a matching advance method, so a bullet's motion depends on which advance method the
 * caller runs each update. Bullets are pooled: active marks a bullet in flight, and the advance
 * methods move only active bullets. They clear active and visibility once the bullet leaves
 * through the edge that method watches, and destroy() does the same on demand. The angle setters
 * turn an angle and a speed into integer x and y steps.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Bullet extends Sprite
{
    /**
     * In-flight flag: every advance method skips the bullet while it is false and sets it false
     * when the bullet leaves the screen.
     */
    public boolean active;
    private int speedX;
    private int speedX2;
    private int speedX3;
    private int speedY;
    private int speedY2;
    private int speedY3;
    private int speedXBared;
    private int speedXBared2;
    private int speedYBared;
    private int speedYBared2;
    public boolean exist;
    /**
     * Static, so each constructor overwrites it for every bullet; each constructor reads it back
     * only to place its own reference pixel.
     */
    private static int bulletHeight;
    private static int bulletWidth;
    private int reserve;
    private int speedEnemyTiger;
    private int speedEnemyHeli;
    
    /**
     * Image.createImage throws IOException if the resource cannot be read. The reference pixel
     * goes to the frame centre, and the bullet starts inactive.
     */
    public Bullet(final String path, final int bulletWidth2, final int bulletHeight2) throws java.io.IOException {
        super(Image.createImage(path), bulletWidth2, bulletHeight2);
        this.speedX = 0;
        this.speedX2 = 0;
        this.speedX3 = 0;
        this.speedY = 0;
        this.speedY2 = 0;
        this.speedY3 = 0;
        this.speedXBared = 0;
        this.speedXBared2 = 0;
        this.speedYBared = 0;
        this.speedYBared2 = 0;
        this.exist = false;
        this.reserve = 0;
        this.speedEnemyTiger = 0;
        this.speedEnemyHeli = 0;
        Bullet.bulletWidth = bulletWidth2;
        Bullet.bulletHeight = bulletHeight2;
        this.defineReferencePixel(Bullet.bulletWidth / 2, Bullet.bulletHeight / 2);
        this.active = false;
    }
    
    public Bullet(final Image image, final int bulletWidth2, final int bulletHeight2) {
        super(image, bulletWidth2, bulletHeight2);
        this.speedX = 0;
        this.speedX2 = 0;
        this.speedX3 = 0;
        this.speedY = 0;
        this.speedY2 = 0;
        this.speedY3 = 0;
        this.speedXBared = 0;
        this.speedXBared2 = 0;
        this.speedYBared = 0;
        this.speedYBared2 = 0;
        this.exist = false;
        this.reserve = 0;
        this.speedEnemyTiger = 0;
        this.speedEnemyHeli = 0;
        Bullet.bulletWidth = bulletWidth2;
        Bullet.bulletHeight = bulletHeight2;
        this.defineReferencePixel(Bullet.bulletWidth / 2, Bullet.bulletHeight / 2);
        this.active = false;
    }
    
    /**
     * Takes the raw x and y steps directly instead of an angle and centres the bullet on (x, y).
     * active is not assigned, so it keeps the field default false.
     */
    public Bullet(final Image image, final int bulletWidth2, final int bulletHeight2, final int x, final int y, final int speedX, final int speedY) {
        super(image, bulletWidth2, bulletHeight2);
        this.speedX = 0;
        this.speedX2 = 0;
        this.speedX3 = 0;
        this.speedY = 0;
        this.speedY2 = 0;
        this.speedY3 = 0;
        this.speedXBared = 0;
        this.speedXBared2 = 0;
        this.speedYBared = 0;
        this.speedYBared2 = 0;
        this.exist = false;
        this.reserve = 0;
        this.speedEnemyTiger = 0;
        this.speedEnemyHeli = 0;
        Bullet.bulletWidth = bulletWidth2;
        Bullet.bulletHeight = bulletHeight2;
        // Passing null restores the default frame sequence, one entry per frame.
        this.setFrameSequence(null);
        this.defineReferencePixel(Bullet.bulletWidth / 2, Bullet.bulletHeight / 2);
        this.speedX = speedX;
        this.speedY = speedY;
        this.setRefPixelPosition(x, y);
    }
    
    /**
     * angle is in radians, because Math.sin and Math.cos take radians. The casts truncate
     * toward zero. For example, angle = 0 and speed = 5 give speedY 5 and speedX 0, and
     * advance() negates both, so the bullet moves 5 px up per tick.
     */
    public void setSpeed(final int angle, final int speed) {
        this.speedY = (int)(Math.cos(angle) * speed);
        this.speedX = (int)(Math.sin(angle) * speed);
    }
    
    /**
     * Same angle-to-step rule as setSpeed, stored in the pair that advance2() reads; setSpeed3
     * fills the pair for advance3().
     */
    public void setSpeed2(final int angle, final int speed) {
        this.speedY2 = (int)(Math.cos(angle) * speed);
        this.speedX2 = (int)(Math.sin(angle) * speed);
    }
    
    public void setSpeed3(final int angle, final int speed) {
        this.speedX3 = (int)(Math.sin(angle) * speed);
        this.speedY3 = (int)(Math.cos(angle) * speed);
    }
    
    /**
     * Fills the first pair for advanceBulletBaredHijau1 and advanceBulletEnemy2, which add its x
     * step instead of negating it.
     */
    public void setSpeedBaredHijau(final int angle, final int speed) {
        this.speedYBared = (int)(Math.cos(angle) * speed);
        this.speedXBared = (int)(Math.sin(angle) * speed);
    }
    
    public void setSpeedBaredHijau2(final int angle, final int speed) {
        this.speedYBared2 = (int)(Math.cos(angle) * speed);
        this.speedXBared2 = (int)(Math.sin(angle) * speed);
    }
    
    public void setSpeedEnemyTiger(final int speedEnemyTiger) {
        this.speedEnemyTiger = speedEnemyTiger;
    }
    
    public void setSpeedEnemyHeli(final int speedEnemyHeli) {
        this.speedEnemyHeli = speedEnemyHeli;
    }
    
    /**
     * Falls straight down by speedEnemyHeli and is retired once its top passes GameCore.HEIGHT, so
     * only after it is fully below the screen.
     */
    public void advanceBulletEnemyHeli() {
        if (this.active) {
            this.move(0, this.speedEnemyHeli);
            if (this.getY() > GameCore.HEIGHT) {
                super.setVisible(false);
                this.active = false;
            }
        }
    }
    
    public void advanceBulletEnemyTiger() {
        if (this.active) {
            this.move(0, this.speedEnemyTiger);
            if (this.getY() > GameCore.HEIGHT) {
                super.setVisible(false);
                this.active = false;
            }
        }
    }
    
    /**
     * Moves against the stored steps and retires the bullet only when its centre goes above y = 0;
     * leaving through a side or the bottom keeps it active.
     */
    public void advance() {
        if (this.active) {
            this.move(-this.speedX, -this.speedY);
            if (this.getRefPixelY() < 0) {
                super.setVisible(false);
                this.active = false;
            }
        }
    }
    
    public void advance2() {
        if (this.active) {
            this.move(-this.speedX2, -this.speedY2);
            if (this.getRefPixelY() < 0) {
                super.setVisible(false);
                this.active = false;
            }
        }
    }
    
    public void advance3() {
        if (this.active) {
            this.move(-this.speedX3, -this.speedY3);
            if (this.getRefPixelY() < 0) {
                super.setVisible(false);
                this.active = false;
            }
        }
    }
    
    /**
     * Applies both Bared pairs in one update. For example, speedXBared 2, speedYBared -3,
     * speedXBared2 1 and speedYBared2 -1 give a move of (2 - 1, 3 + 1) = (1, 4), so 4 px down. The
     * bullet is retired once its top passes GameCore.HEIGHT.
     */
    public void advanceBulletBaredHijau1() {
        if (this.active) {
            this.move(this.speedXBared, -this.speedYBared);
            this.move(-this.speedXBared2, -this.speedYBared2);
            if (this.getY() > GameCore.HEIGHT) {
                super.setVisible(false);
                this.active = false;
            }
        }
    }
    
    /**
     * Same motion and exit rule as advanceBulletBaredHijau1, reading the same two pairs.
     */
    public void advanceBulletEnemy2() {
        if (this.active) {
            this.move(this.speedXBared, -this.speedYBared);
            this.move(-this.speedXBared2, -this.speedYBared2);
            if (this.getY() > GameCore.HEIGHT) {
                super.setVisible(false);
                this.active = false;
            }
        }
    }
    
    public boolean isAppear() {
        return this.active;
    }
    
    /**
     * Returns the bullet to the pool at once, without moving it.
     */
    public void destroy() {
        super.setVisible(false);
        this.active = false;
    }
    
    static {
        // Shared frame size until a constructor overwrites it.
        Bullet.bulletHeight = 25;
        Bullet.bulletWidth = 25;
    }
}
