/*
 * Clickable sprite with its own hit rectangle, which need not match the sprite's position.
 * setBoundingBox defines the rectangle, onClick and onReleased test a point against it, and render
 * draws an optional label centred on the sprite plus a black outline of the rectangle.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Button extends Sprite
{
    private String text;
    private boolean buttonVisible;
    private int boundLeft;
    private int boundRight;
    private int boundTop;
    private int boundBottom;
    private int boundWidth;
    private int boundHeight;
    
    public Button(final Image image, final int frameWidth, final int frameHeight) {
        super(image, frameWidth, frameHeight);
        this.buttonVisible = true;
        this.boundLeft = 0;
        this.boundRight = 0;
        this.boundTop = 0;
        this.boundBottom = 0;
        this.boundHeight = 0;
    }
    
    /**
     * Takes left, top, width and height and also stores the right and bottom edges, so the hit
     * tests need no arithmetic.
     */
    public void setBoundingBox(final int boundLeft, final int boundTop, final int boundWidth, final int boundHeight) {
        this.boundLeft = boundLeft;
        this.boundRight = boundLeft + boundWidth;
        this.boundTop = boundTop;
        this.boundBottom = boundTop + boundHeight;
        this.boundWidth = boundWidth;
        this.boundHeight = boundHeight;
    }
    
    public void setText(final String text) {
        this.text = text;
    }
    
    public void setVisibleButton(final boolean buttonVisible) {
        this.buttonVisible = buttonVisible;
        this.setVisible(buttonVisible);
    }
    
    /**
     * The label is drawn only while buttonVisible is set and text is not null. The outline is
     * drawn even for a hidden button, and the graphics colour is left black.
     */
    public void render(final Graphics graphics, final BitmapFont bitmapFont) {
        if (this.buttonVisible && this.text != null) {
            bitmapFont.drawString(graphics, this.text, this.getX() + (this.getWidth() / 2 - bitmapFont.stringWidth(this.text) / 2), this.getY() + (this.getHeight() / 2 - bitmapFont.getHeight() / 2), Graphics.TOP | Graphics.LEFT);
        }
        graphics.setColor(0);
        graphics.drawRect(this.boundLeft, this.boundTop, this.boundWidth, this.boundHeight);
    }
    
    /**
     * The strict tests exclude the edges: a box at left 10 with width 50 accepts x from 11 to 59
     * only. onReleased applies the same test.
     */
    public boolean onClick(final int x, final int y) {
        return x > this.boundLeft && x < this.boundRight && y > this.boundTop && y < this.boundBottom;
    }
    
    public boolean onReleased(final int x, final int y) {
        return x > this.boundLeft && x < this.boundRight && y > this.boundTop && y < this.boundBottom;
    }
}
