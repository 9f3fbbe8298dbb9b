/*
 * Walks the menu screens in MicroEmulator, starting from the main menu that startAtMenu reaches:
 * options, top scores, credits with help, and plane select. Keys -3 and -4 act as left and right
 * and -5 as OK, while taps hit fixed spots on the 360 x 640 screen. Each step is checked through
 * ui.screenState and static values read by name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.microemu.app.ui.Message;

/** Jobs 2, 3 and 8: the menu screens by keys and taps, and the plane select with an unpaid plane. */
public class MenuTest {

	/**
	 * Entry counts right-arrow taps from the first menu item; for example, choose(e, 3) opens the
	 * top scores and choose(e, 4) the credits.
	 */
	private static void choose(Emulator e, int entry) throws Exception {
		for (int i = 0; i < entry; i++)
			e.tap(330, 465); // the menu's right arrow
		e.tap(340, 620); // OK
		e.frames(70);
	}

	@Test
	public void optionsToggleMusicWithTheArrows() throws Exception {
		Emulator e = Emulator.startAtMenu();
		// Two presses of right and then OK open options, screenState 3.
		e.key(-4);
		e.key(-4);
		e.key(-5);
		e.frames(70);
		assertEquals(3, e.get("ui.screenState"));
		boolean music = (Boolean) e.stat("ResourceManager", "music");
		// The left key and the tap on the left arrow each toggle music, so two toggles bring back
		// the starting value.
		e.key(-3);
		assertEquals(!music, e.stat("ResourceManager", "music"));
		e.tap(60, 320); // left arrow
		assertEquals(music, e.stat("ResourceManager", "music"));
		e.tap(340, 620);
		assertEquals(2, e.get("ui.screenState"));
	}

	@Test
	public void topScoreShowsTheBoardAndPagesBackToTheMenu() throws Exception {
		Emulator e = Emulator.startAtMenu();
		choose(e, 3);
		assertEquals(18, e.get("ui.screenState")); // the stand-in's leaderboard dialog
		// A tap in the centre closes the dialog and shows the board, state 4.
		e.tap(180, 320);
		assertEquals(4, e.get("ui.screenState"));
		assertNotNull(e.get("ui.leaderboards"));
		e.key(-7);
		e.key(-7);
		// Starting at page 0, the first two presses reach page 2, and the third does not go past
		// the last page.
		e.key(-7);
		assertEquals(2, e.get("ui.scorePage")); // three pages of ten
		// The bottom-left tap and then the left soft key each go back one page, from 2 to 1 to 0;
		// one more left soft key returns to the menu.
		e.tap(20, 620);
		e.key(-6);
		assertEquals(0, e.get("ui.scorePage"));
		e.key(-6);
		assertEquals(2, e.get("ui.screenState"));
	}

	@Test
	public void creditsAndHelpPagesAndTheStoreLink() throws Exception {
		final List<String> urls = new ArrayList<String>();
		// Every message text is collected, and the store link is expected twice: once for the left
		// soft key and once for the bottom-left tap.
		Message.addListener((level, title, text, t) -> urls.add(text));
		Emulator e = Emulator.startAtMenu();
		choose(e, 4);
		assertEquals(5, e.get("ui.screenState"));
		e.key(-4);
		assertEquals(1, e.get("ui.creditsPage"));
		e.tap(180, 300);
		assertEquals(0, e.get("ui.creditsPage"));
		e.key(-6);
		e.tap(20, 620);
		assertEquals(2, urls.stream().filter(u -> u.endsWith("http://store.example/publisher/Acme%20Games/")).count());
		e.key(-7);
		assertEquals(2, e.get("ui.screenState"));
	}

	@Test
	public void planeSelectShowsStatsByLevelAndLockedPlaneStaysLockedUnpaid() throws Exception {
		Emulator e = Emulator.startAtMenu();
		choose(e, 0);
		// State 9 is plane select, with plane 1 chosen at first.
		assertEquals(9, e.get("ui.screenState"));
		assertEquals(1, e.stat("ResourceManager", "jetPlayer"));
		e.tap(285, 420); // right arrow: plane 2, locked
		assertEquals(2, e.get("ui.stateSelect"));
		assertEquals(5, e.stat("Ship", "ATT")); // UpgradeData: plane 2 at level 1 is 5/5/4
		assertEquals(5, e.stat("Ship", "DEF"));
		assertEquals(4, e.stat("Ship", "MOVE"));
		// OK on a locked plane opens the payment dialog, state 19; the centre tap closes it
		// without paying, so the plane stays locked and jetPlayer stays 1.
		e.key(-5);
		assertEquals(19, e.get("ui.screenState")); // the payment dialog
		e.tap(180, 320);
		assertEquals(9, e.get("ui.screenState"));
		assertFalse(((boolean[]) e.stat("ResourceManager", "isUnlock"))[1]);
		assertEquals(1, e.stat("ResourceManager", "jetPlayer"));
		e.key(-4); // plane 3
		assertEquals(7, e.stat("Ship", "ATT"));
		e.tap(285, 420); // wraps to plane 1, which is unlocked: OK starts the game
		e.key(-5);
		e.frames(40);
		// GameCore as the current screen shows that the game has started.
		assertEquals("GameCore", e.current().getClass().getSimpleName());
	}
}
