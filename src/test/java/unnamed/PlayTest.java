/*
 * Checks play by reading and writing the game's fields and calling its methods through dotted
 * paths on Emulator, with await painting frames until a condition holds. reachPlay walks menu,
 * enter and brief once, and freshShip resets the ship, bar and timers before each test. Tests that
 * stop play with gameCore.isPlay false call ingame methods directly. They then hide or park off
 * screen the sprites they moved, because the next test runs in the same game.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 4 in play: one level 1 game, reached from the menu, serves every test here; each test sets
 * what it needs (lives, bar, timeline) by name. Also the damage and life bar rules.
 */
public class PlayTest {
	/**
	 * Set once in reachPlay, so whatever one test leaves behind is where the next one starts,
	 * unless freshShip or that test resets it.
	 */
	static Emulator e;

	interface Cond {
		boolean ok() throws Exception;
	}

	/** Paints frames until c holds, 300 at most. */
	static void await(Emulator e, Cond c) throws Exception {
		// c is checked before each frame, so a condition that already holds paints nothing. The
		// final assert evaluates c once more and fails the test when 300 frames were not enough.
		for (int i = 0; i < 300 && !c.ok(); i++) {
			e.frames(1);
		}
		assertTrue(c.ok());
	}

	/** From the language chooser to the main menu (as StartTest does). */
	static Emulator menu() throws Exception {
		Emulator e = Emulator.start();
		e.key(-2);
		e.key(-5);
		e.key(-5);
		e.key(-5);
		e.frames(50);
		e.key(-5);
		e.key(-5);
		e.frames(20);
		return e;
	}

	/** Menu entry 0 (New Game) or 1 (Continue), then the first plane: Ingame shows its briefing. */
	static void enter(final Emulator e, int entry) throws Exception {
		// Each press of key -4 moves one entry further, so entry 1 (Continue) takes one press
		// before fire picks it.
		for (int i = 0; i < entry; i++) {
			e.key(-4);
		}
		e.key(-5);
		// Waits for screenState 9, the screen that New Game leads to, before fire is pressed
		// again.
		await(e, () -> e.get("ui.screenState").equals(9));
		e.key(-5);
		// The second fire leaves the menu screens. The wait ends when the emulator's current
		// screen is the same object as gameCore.
		await(e, () -> e.current() == e.get("gameCore"));
	}

	/** Skips the level 1 intro scroll by name and pages the briefing with key 5 until play runs. */
	static void brief(final Emulator e) throws Exception {
		// Setting the static intro to 1 skips the scroll, and await then allows up to 300 frames
		// for canAdvance.
		e.setStat("Ingame", "intro", 1);
		await(e, () -> e.get("ingame.canAdvance").equals(true));
		// At most 10 presses, and only while statePlay is 2, so pressing stops when the briefing
		// ends. In play, key 53 also sets off a bomb.
		for (int i = 0; i < 10 && e.get("ingame.statePlay").equals(2); i++) {
			e.key(53);
		}
		// Play counts as running once statePlay is 0 and captionTicks has passed 20.
		await(e, () -> e.get("ingame.statePlay").equals(0) && (Integer) e.get("ingame.captionTicks") > 20);
	}

	static Emulator play() throws Exception {
		Emulator e = menu();
		enter(e, 0);
		brief(e);
		return e;
	}

	static Sprite sprite(String path) throws Exception {
		return (Sprite) e.get(path);
	}

	static Sprite[] sprites(String path) throws Exception {
		return (Sprite[]) e.get(path);
	}

	/**
	 * Returns false for an empty array.
	 */
	static boolean anyVisible(Sprite[] s) {
		for (int i = 0; i < s.length; i++) {
			if (s[i].isVisible()) {
				return true;
			}
		}
		return false;
	}

	@BeforeClass
	public static void reachPlay() throws Exception {
		e = play();
	}

	@Before
	public void freshShip() throws Exception {
		// Undoes what earlier tests leave. Play is on, the ship is alive and visible at (148, 400)
		// in fire mode 1, and the bar is 64, the value lifePlane refills to. countTime and
		// levelTick go back to 0.
		e.set("gameCore.isPlay", true);
		e.setStat("Ship", "LIFE", 9); // enough that stray hits never end the game here
		e.setStat("Ship", "stateFire", 1);
		e.set("ingame.xBar", 64);
		e.set("ingame.countTime", 0);
		e.set("ingame.levelTick", 0);
		e.set("ingame.ship.die", false);
		sprite("ingame.ship").setVisible(true);
		sprite("ingame.ship").setPosition(148, 400);
	}

	@Test
	public void shipMovesByArrowKeysAndByAHeldTapBesideIt() throws Exception {
		Sprite ship = sprite("ingame.ship");
		// Key -3 must move the ship left and key -1 up, by at least one step each.
		e.key(-3);
		assertTrue(ship.getX() < 148);
		e.key(-1);
		assertTrue(ship.getY() < 400);
		int x = ship.getX();
		int y = ship.getY();
		e.hold(340, y + 100, 8); // right of and below the ship
		// Holding for 8 frames must carry the ship more than 20 px right and more than 20 px down,
		// toward the held point.
		assertTrue(ship.getX() > x + 20);
		assertTrue(ship.getY() > y + 20);
		x = ship.getX();
		// After the hold ends, the ship must stay put over 5 more frames.
		e.frames(5);
		assertEquals(x, ship.getX());
	}

	@Test
	public void autoFireShootsDownAnEnemy() throws Exception {
		// The score is read first so the check is relative: the kill must add at least 100.
		int score = (Integer) e.stat("ResourceManager", "score");
		e.set("ingame.randomInt", 0);
		e.set("ingame.enemy.health", 1);
		e.set("ingame.enemy.hit", false);
		sprite("ingame.enemy").setVisible(true);
		// Placed at the top, straight above the ship at x 148, so the ship's automatic fire meets
		// it. With health 1, one hit brings it to 0 or below.
		sprite("ingame.enemy").setPosition(148, 0);
		await(e, () -> (Integer) e.get("ingame.enemy.health") <= 0 && (Integer) e.stat("ResourceManager", "score") >= score + 100);
	}

	@Test
	public void enemyWaveComesDownAndReturnsFromAbove() throws Exception {
		final Sprite[] wave = sprites("ingame.enemy2");
		e.set("ingame.randomInt", 1);
		int y = wave[0].getY();
		e.frames(4);
		// With randomInt 1, the wave's first member must move down within 4 frames.
		assertTrue(wave[0].getY() > y);
		final int planes = (Integer) e.get("ingame.countEnemyPesawat");
		// The last member is pushed far down to y 740. The wave then raises countEnemyPesawat and
		// brings that member back above the top, at a negative y.
		wave[3].setPosition(50, 740);
		await(e, () -> (Integer) e.get("ingame.countEnemyPesawat") > planes);
		assertTrue(wave[3].getY() < 0);
	}

	@Test
	public void turretComesDownShootsAndIsDestroyed() throws Exception {
		final Sprite turret = sprites("ingame.enemyTur")[0];
		final Sprite[] shots = sprites("ingame.bulTurret");
		// health is a public field reached by reflection. At 100 the turret survives while it
		// shoots; setting it to 1 later lets the ship's fire finish it.
		turret.getClass().getField("health").setInt(turret, 100);
		turret.setPosition(0, -40);
		sprite("ingame.ship").setPosition(100, 400);
		e.set("ingame.countEnemyPesawat", 5);
		e.frames(5);
		// Within 5 frames the turret must have moved down from y -40.
		assertTrue(turret.getY() > -40);
		await(e, () -> anyVisible(shots));
		turret.getClass().getField("health").setInt(turret, 1);
		await(e, () -> turret.getClass().getField("health").getInt(turret) <= 0);
	}

	@Test
	public void caughtItemChangesTheFireMode() throws Exception {
		Sprite ship = sprite("ingame.ship");
		// Item state 3, shown 40 px above the ship, is caught while the game runs. Fire mode
		// becomes 3, the item is hidden, and side shots from bulLeft appear.
		e.set("ingame.items.stateItem", 3);
		e.set("ingame.items.show", true);
		e.call("ingame.items", "setLocation", ship.getX(), ship.getY() - 40);
		await(e, () -> e.stat("Ship", "stateFire").equals(3));
		assertEquals(false, e.get("ingame.items.show"));
		final Sprite[] side = sprites("ingame.bulLeft");
		await(e, () -> anyVisible(side));
	}

	@Test
	public void bombsGoOffByKey5ByFireAndByTheBombButton() throws Exception {
		e.setStat("Ship", "BOMB", 3);
		// blinkOn is true while a blast runs, so this waits until none is running.
		await(e, () -> e.get("ingame.blinkOn").equals(false));
		// Each bomb, whether from key 53, key -5 or the tap at (220, 620), takes one from BOMB: 3,
		// 2, 1, 0.
		e.key(53);
		assertEquals(2, e.stat("Ship", "BOMB"));
		assertTrue(sprite("ingame.bombSprite").isVisible());
		await(e, () -> e.get("ingame.blinkOn").equals(false)); // the blast runs out by itself
		assertFalse(sprite("ingame.bombSprite").isVisible());
		e.key(-5);
		assertEquals(1, e.stat("Ship", "BOMB"));
		e.set("ingame.blinkFrame", 20);
		await(e, () -> e.get("ingame.blinkOn").equals(false));
		e.tap(220, 620);
		assertEquals(0, e.stat("Ship", "BOMB"));
		e.set("ingame.blinkFrame", 20);
		await(e, () -> e.get("ingame.blinkOn").equals(false));
		// With BOMB at 0, key 53 neither lowers the count nor starts a blast.
		e.key(53);
		assertEquals(0, e.stat("Ship", "BOMB"));
		assertEquals(false, e.get("ingame.blinkOn"));
	}

	@Test
	public void hudBarShowsTheShipsHealth() throws Exception {
		e.set("gameCore.isPlay", false); // holds the bar still
		int y = 600;
		e.frames(2);
		// On row 600, the pixel at x 82 must match the one at x 30 while xBar is 64, since the bar
		// covers both.
		int full = e.pixel(82, y);
		assertEquals(full, e.pixel(30, y));
		// With xBar 20, the bar still covers x 30 but no longer reaches x 82.
		e.set("ingame.xBar", 20);
		e.frames(2);
		assertEquals(full, e.pixel(30, y));
		assertNotEquals(full, e.pixel(82, y));
	}

	@Test
	public void bossLosesAttackPerHitMoreUnderABombLessInFireState4() throws Exception {
		e.set("gameCore.isPlay", false);
		e.frames(2);
		Sprite boss = sprite("ingame.sBEnemy2");
		Sprite shot = sprites("ingame.peluru")[0];
		boss.setVisible(true);
		boss.setPosition(100, 100);
		shot.setPosition(150, 150);
		shot.setVisible(true);
		// Worked with ATT 5 and bossHealth 2500: a plain hit gives 2495. A hit while blinkOn is
		// true costs 15, giving 2480. With stateFire 4, still under the blast, a hit costs 3,
		// giving 2477.
		int att = (Integer) e.stat("Ship", "ATT");
		e.set("ingame.bossHealth", 2500);
		e.call("ingame", "applyBulletDamage", boss, shot);
		assertEquals(2500 - att, e.get("ingame.bossHealth"));
		e.set("ingame.blinkOn", true);
		e.call("ingame", "applyBulletDamage", boss, shot);
		assertEquals(2500 - att - (att + 10), e.get("ingame.bossHealth"));
		e.setStat("Ship", "stateFire", 4);
		e.call("ingame", "applyBulletDamage", boss, shot);
		assertEquals(2500 - att - (att + 10) - (att - 2), e.get("ingame.bossHealth"));
		// Ends the blast, hides the shot and parks the boss twice its height above the top, so
		// later tests do not meet them.
		e.set("ingame.blinkOn", false);
		shot.setVisible(false);
		boss.setPosition(-100, -2 * boss.getHeight());
	}

	@Test
	public void bossAndTurretMoveTheWayTheyAreToldWithinTheScreen() throws Exception {
		e.set("gameCore.isPlay", false);
		Sprite boss = sprite("ingame.sBEnemy2");
		Sprite turret = sprites("ingame.enemyTur")[0];
		e.setStat("BossSprite", "moveSpeed", -3); // as after a bounce off the right wall
		boss.setPosition(100, 100);
		// With moveSpeed -3, moveLeft from x 100 lands on 97 and moveDown from y 100 lands on 103.
		e.call("ingame.sBEnemy2", "moveLeft");
		assertEquals(97, boss.getX());
		e.call("ingame.sBEnemy2", "moveDown");
		assertEquals(103, boss.getY());
		// At y 2, near the top, moveUp leaves y at 2.
		boss.setPosition(100, 2);
		e.call("ingame.sBEnemy2", "moveUp");
		assertEquals(2, boss.getY());
		// moveSpeed is static, so it is set back to 3 before the boss is parked.
		e.setStat("BossSprite", "moveSpeed", 3);
		boss.setPosition(-100, -2 * boss.getHeight());
		// Turret moveUp from y 100 gives 93, 7 px per call, and the turret is then put back at (0,
		// -40).
		turret.setPosition(100, 100);
		turret.getClass().getMethod("moveUp").invoke(turret); // its bound check reads the turret's point
		assertEquals(93, turret.getY());
		turret.setPosition(0, -40);
	}

	@Test
	public void aRespawnedWaveKeepsNoMemberExplodingFromTheLastWave() throws Exception {
		e.set("gameCore.isPlay", false);
		Sprite[] wave2 = sprites("ingame.enemy2");
		Sprite[] wave3 = sprites("ingame.enemy3");
		Sprite shot = sprites("ingame.peluru")[0];
		// Runs the same check once for each of the two update methods.
		for (String update : new String[] { "updateEnemy2And3Groups", "updateEnemyFire" }) {
			for (Sprite plane : new Sprite[] { wave2[0], wave3[0] }) {
				// With health 1 and the shot placed 10 px right of and below the plane's corner,
				// handleEnemyHit sets hit on the first member of each wave.
				plane.getClass().getField("health").setInt(plane, 1);
				plane.setVisible(true);
				plane.setPosition(100, 100);
				shot.setPosition(110, 110);
				shot.setVisible(true);
				e.call("ingame", "handleEnemyHit", plane, shot); // shot down as the wave ends
				assertTrue(plane.getClass().getField("hit").getBoolean(plane));
			}
			// The last members are far down at y 700 when the update runs. The first members' hit
			// flags must be cleared afterwards.
			wave2[3].setPosition(50, 700);
			wave3[3].setPosition(150, 700);
			e.call("ingame", update);
			assertFalse(wave2[0].getClass().getField("hit").getBoolean(wave2[0]));
			assertFalse(wave3[0].getClass().getField("hit").getBoolean(wave3[0]));
		}
	}

	@Test
	public void hitsEmptyTheBarAndAnEmptyBarCostsALife() throws Exception {
		e.set("gameCore.isPlay", false);
		e.frames(2);
		Sprite ship = sprite("ingame.ship");
		Sprite shot = sprites("ingame.pelor")[0];
		// Worked with DEF 2 and a bar of 64: a shot costs 30 - 2 = 28, leaving 36, resets fire
		// mode to 1 and moves the shot to y -50. A crash then costs 10 - 2 = 8, leaving 28.
		int def = (Integer) e.stat("Ship", "DEF");
		shot.setPosition(160, 410);
		shot.setVisible(true);
		e.setStat("Ship", "stateFire", 3);
		e.call("ingame", "handleShipBulletHit", ship, shot); // a shot
		assertEquals(64 - (30 - def), e.get("ingame.xBar"));
		assertEquals(1, e.stat("Ship", "stateFire"));
		assertEquals(-50, shot.getY());
		Sprite enemy = sprite("ingame.enemy");
		enemy.setVisible(true);
		enemy.setPosition(150, 410);
		e.call("ingame", "handleShipCrash", enemy, ship); // a plane
		assertEquals(64 - (30 - def) - (10 - def), e.get("ingame.xBar"));
		// lifePlane with the bar at 4 and 3 lives takes a life and refills the bar to 64. With 0
		// lives it leaves the bar at 4.
		e.setStat("Ship", "LIFE", 3);
		e.set("ingame.xBar", 4);
		e.call("ingame", "lifePlane");
		assertEquals(2, e.stat("Ship", "LIFE"));
		assertEquals(64, e.get("ingame.xBar"));
		e.setStat("Ship", "LIFE", 0);
		e.set("ingame.xBar", 4);
		e.call("ingame", "lifePlane");
		assertEquals(4, e.get("ingame.xBar"));
		// Hides the shot and moves the enemy above the screen for the next test.
		shot.setVisible(false);
		enemy.setPosition(-100, -60);
	}
}
