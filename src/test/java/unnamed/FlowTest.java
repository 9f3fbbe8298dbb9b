/*
 * Drives the whole game in MicroEmulator through the Emulator and PlayTest helpers, pressing keys
 * and tapping the screen. Game fields are sometimes written directly to skip waiting, timers or
 * fights. Each test checks screen states, the current Displayable, and static ResourceManager and
 * Ship values read by name. finishLevel is shared by the level-sequence test and the win test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.PlayTest.await;

import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Job 4 from start to end of a game: briefing, pause, game over, levels in turn with their bosses, win. */
public class FlowTest {

	@Test
	public void briefingIsPagedByKey5RightSoftKeyAndMenuTap() throws Exception {
		final Emulator e = PlayTest.menu();
		// Entry 0 starts a new game, while entry 1 is Continue.
		PlayTest.enter(e, 0);
		assertEquals(2, e.get("ingame.statePlay"));
		e.key(53);
		assertEquals(true, e.get("ingame.fastScroll")); // key 5 speeds up the opening text
		// indexY is written directly instead of waiting for the text to scroll, and the test then
		// waits until the dialogue accepts the next page.
		e.setStat("Ingame", "indexY", -400);
		await(e, () -> e.get("ingame.canAdvance").equals(true));
		// Three different inputs each advance one page: key 5, the right soft key and a tap at the
		// bottom right, which take the index through 1, 2 and 3.
		e.key(53);
		assertEquals(1, e.get("ingame.dialogue.index"));
		e.key(-7);
		assertEquals(2, e.get("ingame.dialogue.index"));
		e.tap(300, 620);
		assertEquals(3, e.get("ingame.dialogue.index"));
		assertEquals(1, e.get("ingame.statePlay")); // the mission banner
		await(e, () -> e.get("ingame.statePlay").equals(0));
	}

	@Test
	public void pauseByMenuTapSoftKeyOrThePhoneResumesOrLeavesToMenu() throws Exception {
		final Emulator e = PlayTest.play();
		// A tap near the bottom-right corner pauses play, and screenState 12 on the ui screen is
		// the pause screen.
		e.tap(300, 620);
		e.frames(2);
		assertSame(e.get("ui"), e.current());
		assertEquals(12, e.get("ui.screenState"));
		// countTime stays the same over five frames, which shows that the game clock stops while
		// paused.
		int time = (Integer) e.get("ingame.countTime");
		e.frames(5);
		assertEquals(time, e.get("ingame.countTime"));
		e.key(-7); // resume
		await(e, () -> (Integer) e.get("ingame.countTime") > time);
		e.key(-7); // pause in play
		assertEquals(12, e.get("ui.screenState"));
		e.key(-7);
		assertSame(e.get("gameCore"), e.current());
		// pauseApp, as the phone would call it, leads to the same pause screen.
		MIDletBridge.getMIDletAccess(e.midlet).pauseApp();
		e.frames(2);
		assertSame(e.get("ui"), e.current());
		assertEquals(12, e.get("ui.screenState"));
		e.key(-6); // back to the main menu
		assertEquals(2, e.get("ui.screenState"));
	}

	@Test
	public void gameIsOverOnceTheLastLifeIsGone() throws Exception {
		final Emulator e = PlayTest.play();
		// One life and xBar at 0 let the game reach game over without playing through hits;
		// screenState 8 on ui then follows, with LIFE dropped to 0.
		e.setStat("Ship", "LIFE", 1);
		e.set("ingame.xBar", 0);
		await(e, () -> e.get("ui").equals(e.current()));
		assertEquals(8, e.get("ui.screenState"));
		assertEquals(0, e.stat("Ship", "LIFE"));
		assertTrue(((Sprite) e.get("ingame.ship")).getFrame() > 5); // after the crash animation
	}

	/** Ends the running level by its timeline; a boss that shows is beaten and flies off. */
	static boolean finishLevel(final Emulator e, int end) throws Exception {
		// The level and score are read before the jump so that they can be compared afterwards.
		final int level = (Integer) e.stat("ResourceManager", "level");
		int score = (Integer) e.stat("ResourceManager", "score");
		// Both counters are set one tick short of the end, so the level's timeline reaches its end
		// on the next update.
		e.set("ingame.countTime", end - 1);
		e.set("ingame.levelTick", end - 1);
		// The wait ends on whichever comes first: mission clear, a boss showing, or the level
		// number changing.
		await(e, () -> e.get("ingame.clearmision").equals(true) || e.get("ingame.sBEnemy2.showBoss").equals(true)
				|| !e.stat("ResourceManager", "level").equals(level));
		boolean boss = e.get("ingame.sBEnemy2.showBoss").equals(true);
		if (boss) {
			e.frames(10);
			// With its health at 0, the boss is moved to y -120, above the top edge of the screen.
			e.set("ingame.bossHealth", 0);
			Sprite b = (Sprite) e.get("ingame.sBEnemy2");
			b.setPosition(b.getX(), -120);
		}
		await(e, () -> !e.stat("ResourceManager", "level").equals(level));
		assertEquals(level + 1, e.stat("ResourceManager", "level"));
		// kills add 100 each; the boss leaving adds 150
		assertEquals(boss ? 50 : 0, ((Integer) e.stat("ResourceManager", "score") - score) % 100);
		return boss;
	}

	@Test
	public void levelsFollowInTurnWithEachLevelsBoss() throws Exception {
		final Emulator e = PlayTest.play();
		// Both arrays are indexed by level number; index 0 is never read, because the loop starts
		// at 1.
		int[] end = {0, 2000, 1000, 1500, 2000, 1500};
		boolean[] boss = {false, false, true, true, false, true};
		for (int level = 1; level <= 5; level++) {
			assertEquals(boss[level], finishLevel(e, end[level]));
			assertEquals(true, e.get("ingame.clearmision"));
			e.key(53); // mission clear -> score submission
			// Down and then fire move on from score submission to the shop.
			e.key(-2);
			e.key(-5); // -> shop
			e.frames(5);
			e.key(-7); // -> next level's briefing
			await(e, () -> e.get("gameCore").equals(e.current()));
			PlayTest.brief(e);
		}
		// After five levels have been finished, the level counter reads 6.
		assertEquals(6, e.stat("ResourceManager", "level"));
	}

	@Test
	public void newGameAfterThePhonePausedTheFirstBriefingShowsItsBriefingAndLoadsItsLevel() throws Exception {
		final Emulator e = PlayTest.menu();
		PlayTest.enter(e, 0);
		// Pausing during the first briefing and going back to the menu must not stop a second new
		// game from opening in briefing state 2.
		MIDletBridge.getMIDletAccess(e.midlet).pauseApp();
		e.frames(2);
		e.key(-6); // back to the main menu
		e.frames(20);
		PlayTest.enter(e, 0);
		assertEquals(2, e.get("ingame.statePlay"));
		PlayTest.brief(e);
	}

	@Test
	public void winScreenFollowsTheLastDialogueAndTheWinIsSavedWithTheProgress() throws Exception {
		final Emulator e = PlayTest.menu();
		// These values are set before saving, so the save holds level 6, 4321 coins, plane level 3
		// and plane 1.
		e.setStat("ResourceManager", "level", 6);
		e.setStat("Ship", "COIN", 4321);
		e.setStat("Ship", "LEVEL", 3);
		e.setStat("ResourceManager", "jetPlayer", 1);
		e.call("ui", "saveGame2"); // as the shop does on each repaint
		PlayTest.enter(e, 1); // Continue keeps level 6
		PlayTest.brief(e);
		assertTrue(finishLevel(e, 2000)); // the fusion, then the last boss
		// Beating the last boss ends play, sets winScore to 1 and unlocks plane 2.
		assertEquals(false, e.get("ingame.isPlay"));
		assertEquals(1, e.stat("ResourceManager", "winScore"));
		assertEquals(true, ((boolean[]) e.stat("ResourceManager", "isUnlock"))[1]);
		await(e, () -> e.get("ingame.canAdvance").equals(true));
		// Seven presses of key 5 page through the closing dialogue while gameCore stays current;
		// the ui win screen, state 7, follows.
		for (int i = 0; i < 7; i++) {
			assertSame(e.get("gameCore"), e.current());
			e.key(53);
		}
		await(e, () -> e.get("ui").equals(e.current()));
		assertEquals(7, e.get("ui.screenState"));
		e.frames(2);
		e.tap(340, 620);
		e.key(-6); // Quit
		assertEquals(1, RecordStore.openRecordStore("Record-1851041679", false).getNumRecords()); // one saved Record
		// The restarted MIDlet shares the same memory record store, so it loads the saved values;
		// coins are checked with >= because the last level can add more.
		Emulator f = e.restart();
		assertTrue((Integer) f.stat("Ship", "COIN") >= 4321);
		assertEquals(3, ((int[]) f.get("ui.shiplv"))[0]);
		assertEquals(1, f.stat("ResourceManager", "winScore"));
		assertTrue(((boolean[]) f.stat("ResourceManager", "isUnlock"))[1]);
	}
}
