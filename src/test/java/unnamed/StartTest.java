package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

/** Job 1: from the language chooser through the ad, the daily reward and the options to the menu. */
public class StartTest {

	@Test
	public void keysLeadFromLanguageChooserToMainMenu() throws Exception {
		Emulator e = Emulator.start();
		assertEquals(14, e.get("ui.screenState"));
		e.key(-2); // English
		e.key(-5);
		assertEquals(17, e.get("ui.screenState"));
		e.key(-5); // closes the stand-in advertisement
		assertEquals(15, e.get("ui.screenState"));
		assertEquals(500, e.stat("Ship", "COIN"));
		e.key(-5);
		e.frames(50); // the logo
		assertEquals(1, e.get("ui.screenState"));
		boolean music = ((Boolean) e.stat("ResourceManager", "music")).booleanValue();
		e.key(-3);
		assertEquals(!music, e.stat("ResourceManager", "music"));
		e.key(-5);
		e.key(-5);
		e.frames(20);
		assertEquals(2, e.get("ui.screenState"));
		assertEquals("New Game", ((Vector) e.stat("Translator", "texts")).elementAt(4));
	}

	@Test
	public void tapsLeadFromLanguageChooserToMainMenu() throws Exception {
		Emulator e = Emulator.start();
		e.tap(180, 380); // Deutsch, near the bottom of its row
		e.frames(5);
		assertEquals(17, e.get("ui.screenState"));
		e.tap(180, 320); // closes the stand-in advertisement
		e.tap(340, 620); // OK on the daily reward
		e.frames(50);
		assertEquals(1, e.get("ui.screenState"));
		boolean music = ((Boolean) e.stat("ResourceManager", "music")).booleanValue();
		e.tap(90, 320); // the left arrow of the music option
		assertEquals(!music, e.stat("ResourceManager", "music"));
		e.tap(340, 620);
		e.tap(180, 320);
		e.frames(20);
		assertEquals(2, e.get("ui.screenState"));
		assertEquals("Neues Spiel", ((Vector) e.stat("Translator", "texts")).elementAt(4));
	}
}
