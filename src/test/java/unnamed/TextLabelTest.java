/*
 * Checks TextLabel wrapping, line placement and height, and TextWrapper.wrap, against a font whose
 * widths are fixed through proxies. DeviceFactory gets a proxy Device whose getFontManager returns
 * a proxy FontManager. Paint calls are captured by an anonymous Graphics that records each
 * drawString.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;

public class TextLabelTest {
	private static final Font FONT = Font.getDefaultFont();

	@BeforeClass
	public static void fixedWidthFont() {
		// Every char is 6 px wide and a line 10 px high.
		FontManager fonts = (FontManager) Proxy.newProxyInstance(TextLabelTest.class.getClassLoader(),
				new Class[] { FontManager.class }, (p, m, a) -> m.getName().equals("stringWidth") ? ((String) a[1]).length() * 6 : 10);
		DeviceFactory.setDevice((Device) Proxy.newProxyInstance(TextLabelTest.class.getClassLoader(),
				new Class[] { Device.class }, (p, m, a) -> m.getName().equals("getFontManager") ? fonts : null));
	}

	@Test
	public void wrapsToWidthAndPaintsWithItsAlignment() {
		TextLabel label = new TextLabel("aaa bbb ccc", FONT, Graphics.HCENTER);
		// Width 48 holds 8 chars at 6 px: "aaa bbb" is 42 px, and adding " ccc" would make 66, so
		// "ccc" goes to a second line.
		label.resizeText(48, 0);
		List<String> drawn = new ArrayList<String>();
		label.paintText(new Graphics() {
			public void drawString(String s, int x, int y, int anchor) {
				drawn.add(s + "@" + x + "," + y + "," + anchor);
			}
		});
		// HCENTER puts x at 48 / 2 = 24, and anchor 17 is HCENTER | TOP. Lines are drawn at y 1
		// and 12, 11 px apart, and the label is 24 px high.
		assertEquals("[aaa bbb@24,1,17, ccc@24,12,17]", drawn.toString());
		assertEquals(24, label.getHeight());
		assertEquals("aaa bbb ccc", label.toString());
	}

	@Test
	public void bottomAlignedLabelKeepsItsLinesWhenShrunk() {
		TextLabel label = new TextLabel("aaa bbb ccc", FONT, Graphics.LEFT | Graphics.BOTTOM);
		label.resizeText(48, 100);
		List<String> drawn = new ArrayList<String>();
		label.paintText(new Graphics() {
			public void drawString(String s, int x, int y, int anchor) {
				drawn.add(s + "@" + y);
			}
		});
		// In a 100 px box with BOTTOM alignment, the two lines sit low, at y 77 and 88.
		assertEquals("[aaa bbb@77, ccc@88]", drawn.toString());
		// Shrinking the box to 10 px still reports 24, the height both lines need.
		label.resizeText(48, 10);
		assertEquals(24, label.getHeight());
	}

	@Test
	public void longWordKeepsALineOfItsOwn() {
		// Width 18 holds 3 chars. "cccccc " does not fit but gets a line of its own, and each
		// piece keeps its trailing space.
		assertArrayEquals(new String[] { "a ", "bb ", "cccccc ", "d" }, TextWrapper.wrap("a bb cccccc d", 18, FONT));
	}
}
