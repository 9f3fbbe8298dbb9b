package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Proportional font drawn from a glyph sheet. The .fnt file holds one or more fonts, each a line
 * "font id=N file=/sheet.png lineHeight=H" followed by lines
 * "char id=C x= y= width= height= xoffset= yoffset= xadvance=" (Latin-1 codes); other lines are
 * ignored. The constructor gives font 0; getFont(n) gives font n of the same file.
 */
public class BitmapFont {
	private Image sheet;
	private int lineHeight;
	// glyphs[c] = {x, y, width, height, xoffset, yoffset, xadvance}; null for a missing char
	private int[][] glyphs = new int[256][];
	private Vector fonts;

	private BitmapFont() {
	}

	public BitmapFont(String path) {
		fonts = new Vector();
		BitmapFont font = null;
		try {
			InputStream is = getClass().getResourceAsStream(path);
			StringBuffer line = new StringBuffer();
			int b;
			do {
				b = is.read();
				// A line ends at '\n' or at end of stream. A '\r' before '\n' stays in the line,
				// but value() trims it from the last value.
				if (b != '\n' && b != -1) {
					line.append((char) b);
					continue;
				}
				String s = line.toString();
				line.setLength(0);
				if (s.startsWith("font ")) {
					// The first font line fills this object, so the constructor's result is font
					// 0. Each later font line starts a new BitmapFont.
					font = fonts.isEmpty() ? this : new BitmapFont();
					fonts.addElement(font);
					font.sheet = CounterFlight.loadImage(value(s, "file"));
					font.lineHeight = Integer.parseInt(value(s, "lineHeight"));
				} else if (s.startsWith("char ") && font != null) {
					// An id of 256 or more throws ArrayIndexOutOfBoundsException, which the
					// IOException handler does not catch.
					font.glyphs[Integer.parseInt(value(s, "id"))] = new int[] {
							Integer.parseInt(value(s, "x")), Integer.parseInt(value(s, "y")),
							Integer.parseInt(value(s, "width")), Integer.parseInt(value(s, "height")),
							Integer.parseInt(value(s, "xoffset")), Integer.parseInt(value(s, "yoffset")),
							Integer.parseInt(value(s, "xadvance")) };
				}
			} while (b != -1);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static String value(String line, String key) {
		// The search includes a leading space, so key "x" does not match inside "xoffset" or
		// "xadvance". Example: for " x=3 ", start is the index of " x=" plus 3.
		int start = line.indexOf(" " + key + "=") + key.length() + 2;
		int end = line.indexOf(' ', start);
		return line.substring(start, end < 0 ? line.length() : end).trim();
	}

	public BitmapFont getFont(int id) {
		return (BitmapFont) fonts.elementAt(id);
	}

	public int getHeight() {
		return lineHeight;
	}

	public int stringWidth(String text) {
		int width = 0;
		for (int i = 0; i < text.length(); i++) {
			int[] glyph = glyph(text.charAt(i));
			if (glyph != null) {
				width += glyph[6];
			}
		}
		return width;
	}

	private int[] glyph(char c) {
		// Chars from 256 up have no glyph, and both width and drawing skip them.
		return c < glyphs.length ? glyphs[c] : null;
	}

	/**
	 * Draws like Graphics.drawString: the anchor's HCENTER/RIGHT and BOTTOM move the text box;
	 * anything else is TOP | LEFT. The glyphs keep their own colour, so g's colour is not used.
	 */
	public void drawString(Graphics g, String text, int x, int y, int anchor) {
		if ((anchor & Graphics.HCENTER) != 0) {
			// Example: a 50 px wide string anchored at x = 180 starts at 155.
			x -= stringWidth(text) / 2;
		} else if ((anchor & Graphics.RIGHT) != 0) {
			x -= stringWidth(text);
		}
		if ((anchor & Graphics.BOTTOM) != 0) {
			y -= lineHeight;
		}
		for (int i = 0; i < text.length(); i++) {
			int[] glyph = glyph(text.charAt(i));
			if (glyph == null) {
				continue;
			}
			// A glyph of zero width only moves the pen on.
			if (glyph[2] > 0) {
				g.drawRegion(sheet, glyph[0], glyph[1], glyph[2], glyph[3], Sprite.TRANS_NONE,
						x + glyph[4], y + glyph[5], Graphics.TOP | Graphics.LEFT);
			}
			x += glyph[6];
		}
	}
}
