package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.Test;

/** Jobs 6 and 7: mission clear with the submit-score dialog, and the shop. */
public class ShopTest {

	/** New Game, plane 1, then mission clear as Ingame calls it. */
	private static Emulator missionClear() throws Exception {
		Emulator e = Emulator.startAtMenu();
		e.key(-5);
		e.frames(70);
		e.setStat("ResourceManager", "score", 4321);
		e.call("", "showSubmitScore");
		e.frames(2);
		assertEquals(21, e.get("ui.screenState"));
		return e;
	}

	private static Emulator shop() throws Exception {
		Emulator e = missionClear();
		e.key(-2); // the second choice
		e.key(-5);
		assertEquals(13, e.get("ui.screenState"));
		return e;
	}

	@Test
	public void submitAsksForANickThenPaysUnpaidThenOpensTheShop() throws Exception {
		Emulator e = missionClear();
		e.key(-5); // Submit
		assertEquals("FormName", e.current().getClass().getSimpleName());
		e.command("nickNameForm.backCommand");
		assertEquals(13, e.get("ui.screenState"));
		e.call("", "showSubmitScore");
		e.key(-5);
		assertEquals("FormName", e.current().getClass().getSimpleName()); // asks again after Back
		e.command("nickNameForm.okCommand"); // empty nick
		assertEquals("FormName", e.current().getClass().getSimpleName());
		assertEquals("Nick Name text Can't Be Empty", e.call("nickNameForm.infoItem", "getText"));
		e.call("nickNameForm.nickField", "setString", "Ace");
		e.command("nickNameForm.okCommand");
		e.frames(5);
		assertEquals(20, e.get("ui.screenState")); // the score payment dialog
		e.tap(180, 320);
		assertEquals(13, e.get("ui.screenState"));
		assertEquals(0, ((Vector) e.get("ui.tequila.board.scores")).size()); // unpaid: not submitted
		e.call("", "showSubmitScore");
		e.tap(180, 465); // the other choice
		assertEquals(13, e.get("ui.screenState"));
	}

	@Test
	public void upgradeAndLifeWithCoinsAndTheCoinOfferWhenShort() throws Exception {
		Emulator e = shop();
		e.setStat("Ship", "COIN", 20000);
		e.key(-5); // Upgrade
		e.key(-5);
		assertEquals(17000, e.stat("Ship", "COIN")); // UpgradeData: level 2 costs 3000
		assertEquals(2, e.stat("Ship", "LEVEL"));
		assertEquals(5, e.stat("Ship", "ATT"));
		int plane = ImageIO.read(getClass().getResource("/3x64.png")).getRGB(0, 0) & 0xffffff;
		assertEquals(plane, e.pixel(80, 260)); // the dialog shows the next upgrade, not the coin offer
		e.tap(180, 300);
		assertEquals(12000, e.stat("Ship", "COIN")); // level 3 costs 5000
		assertEquals(3, e.stat("Ship", "LEVEL"));
		e.key(-5); // closes
		e.key(-2);
		e.key(-4); // +1 Life
		e.key(-5);
		e.key(-5);
		assertEquals(6000, e.stat("Ship", "COIN"));
		assertEquals(4, e.stat("Ship", "LIFE"));
		e.tap(100, 375); // +1 Bomb, 8000
		e.tap(180, 300);
		assertEquals(1, e.get("ui.shop.purchaseState")); // the coin-pack offer
		assertEquals(2, e.stat("Ship", "BOMB"));
		e.tap(180, 300);
		assertEquals(19, e.get("ui.screenState"));
		e.tap(180, 320); // unpaid
		assertEquals(13, e.get("ui.screenState"));
		assertEquals(6000, e.stat("Ship", "COIN"));
	}

	@Test
	public void planesAndCoinPacksThroughPaymentsThenTheNextLevel() throws Exception {
		Emulator e = shop();
		e.key(-4); // Jet 2
		e.key(-5);
		assertEquals(19, e.get("ui.screenState"));
		e.key(-5); // unpaid
		assertEquals(13, e.get("ui.screenState"));
		assertFalse(((boolean[]) e.stat("ResourceManager", "isUnlock"))[1]);
		e.midlet.getClass().getClassLoader().loadClass("com.tqm.tqp.TequilaPlanetApplication")
				.getField("paymentsSucceed").set(null, true);
		int coins = (Integer) e.stat("Ship", "COIN");
		e.tap(260, 470); // the super pack
		e.tap(180, 320); // paid
		assertEquals(coins + 50000, e.stat("Ship", "COIN")); // USD is not in ResourceManager.country
		assertEquals(4, e.stat("Ship", "LIFE"));
		assertEquals(3, e.stat("Ship", "BOMB"));
		e.call("ui.tequila", "setTQPNick", "Ace");
		e.call("", "showSubmitScore");
		e.frames(2);
		e.tap(180, 380); // Submit
		e.tap(180, 320); // paid
		assertEquals(coins + 50000, e.stat("Ship", "COIN")); // the score is paid for, not the pack again
		assertEquals(1, ((Vector) e.get("ui.tequila.board.scores")).size());
		e.setStat("ResourceManager", "level", 3);
		e.key(-7); // Next Level
		assertEquals("GameCore", e.current().getClass().getSimpleName());
		assertEquals(3, e.stat("ResourceManager", "level"));
	}

	@Test
	public void upgradePricesRiseByLevelAndPlane() {
		UpgradeData d = new UpgradeData(1, 1);
		d.getStatsInformation(1, 4);
		assertEquals(9000, d.getPoint());
		d.getStatsInformation(3, 4);
		assertEquals(10000, d.getPoint()); // the third plane costs more at level 4
		d.getStatsInformation(2, 7);
		assertEquals(60000, d.getPoint()); // doubles past level 5
	}
}
