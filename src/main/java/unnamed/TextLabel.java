/*
 * Draws text as lines inside the component's bounds, wrapping it with TextWrapper and placing it
 * by offsets that alignText recomputes from the size, line count and font. resizeText rewraps and
 * realigns when the size changes.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextLabel extends Component
{

    public TextLabel(String text, Font font, int align)
    {
        super(100);
	// lines and font must be set before alignText, since it reads the line count and font height.
	lines = new String[] { text };
        this.font = font;
        lineSpacing = 1;
        alignText(align);
    }

    public final void paintText(Graphics g)
    {
        int clipx = g.getClipX();
        int clipy = g.getClipY();
        int clipw = g.getClipWidth();
        int cliph = g.getClipHeight();
        // clipRect intersects with the caller's clip, which is saved above and restored after
        // drawing.
        g.clipRect(getX(), getY(), getWidth(), getHeight());
        int sX = getX() + hAlignOffset;
        int sY = getY() + vAlignOffset;
        for(int i = 0; i < lines.length; i++)
        {
            if(isEnabled())
            {
                g.setColor(textColor);
            } else
            {
                g.setColor(disabledColor);
            }
            g.setFont(font);
            // Each line is trimmed, drawn with the alignment masked by 0xd plus TOP, and the next
            // line starts one font height plus lineSpacing lower.
            g.drawString(lines[i].trim(), sX, sY, getAlignment() & 0xd | Graphics.TOP);
        sY += font.getHeight() + lineSpacing;
        }

        g.setClip(clipx, clipy, clipw, cliph);
        return;
    }

    public final void alignText(int align)
    {
        super.alignText(align);
        vAlignOffset = 1;
        hAlignOffset = 1;
        if((getAlignment() & Graphics.HCENTER) != 0)
        {
            hAlignOffset = getWidth() >> 1;
        } else
        if((getAlignment() & Graphics.RIGHT) != 0)
        {
            hAlignOffset = getWidth() - 1;
        }
        if((getAlignment() & Graphics.VCENTER) != 0)
        {
            // The whole difference is halved, since subtraction binds tighter than the shift:
            // height 40 with two lines of a 12-pixel font and spacing 1 gives (40 - 26) >> 1 = 7.
            vAlignOffset = getHeight() - lines.length * (font.getHeight() + lineSpacing) >> 1;
            return;
        }
        if((getAlignment() & Graphics.BOTTOM) != 0)
        {
            vAlignOffset = (getHeight() - 1) - lines.length * (font.getHeight() + lineSpacing);
        }
        return;
    }

    public final void resizeText(int width, int height)
    {
        int oldWidth = getWidth();
        int oldHeight = getHeight();
        super.resizeText(width, height);
        String text = joinLines(lines);
        // Text is rewrapped when the width changed, the height shrank, or the joined text is at
        // least as wide as the label; otherwise only the offsets are recomputed.
        if(oldWidth != getWidth() || oldHeight > getHeight() || font.stringWidth(text) >= getWidth())
        {
            lines = TextWrapper.wrap(text, getWidth(), font);
            // If the wrapped lines need more height than the label has, the height is grown to fit
            // them plus 2 pixels before realigning.
            if(getHeight() < lines.length * (font.getHeight() + lineSpacing))
            {
                super.resizeText(-1, lines.length * (font.getHeight() + lineSpacing) + 2);
            }
            alignText(getAlignment());
            return;
        } else
        {
            alignText(getAlignment());
            return;
        }
    }

    public final void setTextColor(int color, int type)
    {
        // Type 1 sets the enabled color and 2 the disabled one; other types are ignored.
        switch(type)
        {
            default:
                break;

            case 1:
                textColor = color;
                break;

            case 2:
                disabledColor = color;
                break;
        }
        return;
    }

    private static String joinLines(String parts[])
    {
        StringBuffer stringbuffer = new StringBuffer("");
        for(int i = 0; i < parts.length; i++)
        {
            stringbuffer.append(parts[i]);
        }
        return stringbuffer.toString();
    }

    public final String toString()
    {
        return joinLines(lines);
    }

    private String lines[];
    private Font font;
    private int textColor = -16777216;
    private int disabledColor = -10066330;
    private int vAlignOffset;
    private int hAlignOffset;
    private int lineSpacing;
}
