package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Jobs 3, 4 (its end screens) and 9: high score, progress saved through Floggy and restored at the next start. */
public class SaveTest {

	private static Emulator planeSelect() throws Exception {
		Emulator e = Emulator.startAtMenu();
		e.key(-5); // New Game
		e.frames(70);
		assertEquals(9, e.get("ui.screenState"));
		return e;
	}

	@Test
	public void gameOverAndWinUpdateTheHighScore() throws Exception {
		Emulator e = planeSelect();
		e.setStat("ResourceManager", "score", 900);
		e.call("", "showGameOver"); // it saves on each repaint
		e.frames(1);
		e.setStat("Ship", "LEVEL", 3); // as two upgrades in the shop leave it
		e.frames(2);
		assertEquals(8, e.get("ui.screenState"));
		assertEquals(900, e.stat("ResourceManager", "hiScore"));
		e.key(-7);
		assertEquals(2, e.get("ui.screenState"));
		e.key(-5); // New Game: the plane keeps the level saved with the game over
		e.frames(70);
		assertEquals(3, e.stat("Ship", "LEVEL"));
		assertEquals(5, e.stat("Ship", "ATT"));
		e.setStat("ResourceManager", "score", 1500);
		e.setStat("ResourceManager", "level", 7);
		e.call("", "showGameWin");
		e.frames(2);
		assertEquals(7, e.get("ui.screenState"));
		assertEquals(1500, e.stat("ResourceManager", "hiScore"));
		assertEquals(1, e.stat("ResourceManager", "level")); // a win starts over at level 1
		e.tap(340, 620);
		assertEquals(2, e.get("ui.screenState"));
	}

	@Test
	public void progressAndTheHighScoreWrittenByQuitAreLoadedAtTheNextStart() throws Exception {
		Emulator e = planeSelect();
		e.setStat("ResourceManager", "score", 777);
		e.call("", "showGameOver"); // it saves the progress on each repaint
		e.frames(1);
		e.setStat("ResourceManager", "level", 4);
		e.setStat("Ship", "COIN", 1234);
		e.setStat("Ship", "LEVEL", 3);
		((boolean[]) e.stat("ResourceManager", "isUnlock"))[2] = true;
		e.frames(2);
		e.key(-7);
		e.setStat("ResourceManager", "hiScore", 999); // only Quit writes this one
		e.key(-6); // Quit
		assertTrue(e.gone());
		Emulator f = e.restart();
		assertEquals(4, f.stat("ResourceManager", "level"));
		assertEquals(1234, f.stat("Ship", "COIN"));
		assertEquals(999, f.stat("ResourceManager", "hiScore"));
		assertTrue(((boolean[]) f.stat("ResourceManager", "isUnlock"))[2]);
		assertEquals(3, ((int[]) f.get("ui.shiplv"))[0]);
		f.toMenu();
		f.key(-4);
		f.key(-5); // Continue
		f.frames(70);
		assertEquals(3, f.stat("Ship", "LEVEL"));
		f.key(-5);
		f.frames(40);
		assertEquals("GameCore", f.current().getClass().getSimpleName());
		assertEquals(4, f.stat("ResourceManager", "level"));
	}

	@Test
	public void aPaidPlaneUnlocksIsChosenAndStaysUnlockedAfterARestart() throws Exception {
		Emulator e = planeSelect();
		e.midlet.getClass().getClassLoader().loadClass("com.tqm.tqp.TequilaPlanetApplication")
				.getField("paymentsSucceed").set(null, true);
		e.key(-4); // plane 2
		e.key(-5);
		assertEquals(19, e.get("ui.screenState"));
		e.key(-5); // paid
		assertEquals(9, e.get("ui.screenState"));
		assertTrue(((boolean[]) e.stat("ResourceManager", "isUnlock"))[1]);
		assertEquals(2, e.stat("ResourceManager", "jetPlayer"));
		e.key(-6);
		e.key(-6); // Quit
		Emulator f = e.restart();
		assertTrue(((boolean[]) f.stat("ResourceManager", "isUnlock"))[1]);
		f.toMenu();
		f.key(-5);
		f.frames(70);
		f.key(-4);
		f.key(-5); // plane 2 starts the game without a payment
		f.frames(40);
		assertEquals("GameCore", f.current().getClass().getSimpleName());
		assertEquals(2, f.stat("ResourceManager", "jetPlayer"));
	}
}
