package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import javax.microedition.lcdui.Graphics;
import org.junit.Test;

public class UtilFontTest {

	@Test
	public void drawsALastLineOfOneCharacter() {
		List<String> drawn = new ArrayList<String>();
		// empty.fnt holds no font, so no glyph sheet is loaded: every char is 6 px wide, a line 10 px high.
		BitmapFont font = new BitmapFont("/empty.fnt") {
			public int getHeight() {
				return 10;
			}

			public int stringWidth(String text) {
				return text.length() * 6;
			}

			public void drawString(Graphics g, String text, int x, int y, int anchor) {
				drawn.add(text + "@" + y);
			}
		};
		assertEquals(22, new UtilFont().write(null, "aaaa b", 0, 0, 24, font, Graphics.LEFT));
		assertEquals("[aaaa@0, b@11]", drawn.toString());
	}
}
