/*
 * Holds the position, size, text alignment and enabled flag shared by on-screen elements; nearly
 * every accessor is final, and only the two text methods can be overridden by subclasses.
 */
package unnamed;

/**
 * A rectangle on screen with a text alignment (Graphics anchor bits) and an enabled state.
 */
public abstract class Component
{

    /**
     * Only the width is given here: height and alignment start at 0, and the component starts
     * enabled.
     */
    protected Component(int width)
    {
        this.width = width;
        enabled = true;
    }

    public final void setPosition(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public final void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public final int getX()
    {
        return x;
    }

    public final int getY()
    {
        return y;
    }

    public final int getWidth()
    {
        return width;
    }

    public final int getHeight()
    {
        return height;
    }

    public final int getAlignment()
    {
        return alignment;
    }

    public final boolean isEnabled()
    {
        return enabled;
    }

    public void alignText(int align)
    {
        alignment = align;
    }

    /**
     * A negative width or height keeps the current one.
     */
    public void resizeText(int width, int height)
    {
        // For example, resizeText(-1, 20) on a component 100 wide keeps the width at 100 and sets
        // the height to 20.
        if(width >= 0)
        {
            this.width = width;
        }
        if(height >= 0)
        {
            this.height = height;
        }
    }

    private int x;
    private int y;
    private int width;
    private int height;
    private int alignment;
    private boolean enabled;
}
