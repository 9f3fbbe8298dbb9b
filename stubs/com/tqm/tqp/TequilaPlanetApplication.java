// Stand-in for the outside Tequila Planet SDK (ads, daily rewards, leaderboards, nicknames, payments),
// which no registry serves. Each dialog is a plain box with its title; once it has been drawn, a confirm
// key (fire/select 68, soft keys 69/70) or a tap, pressed and released, closes it and hands control back
// through EventListener.gainFocus(). Payments answer unpaid: notifyPaymentStatus(2).
// FOR TESTS ONLY: a test may set paymentsSucceed = true so payments answer paid (1); nothing in src/main sets it.
package com.tqm.tqp;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class TequilaPlanetApplication
{
	public static boolean paymentsSucceed = false;

	private static final int NONE = 0, AD = 1, CONTEST = 2, SCORE = 3, GOOD = 4;
	private static TequilaPlanetApplication instance;

	private int language;
	private int width = 360, height = 640;
	private EventListener eventListener;
	private PaymentListener paymentListener;
	private String nick;
	private boolean rewardGiven;
	private final Leaderboard board = new Leaderboard();
	private final VirtualGoodDetails[] goods = {
			new VirtualGoodDetails("50000 coins", "0.99"),
			new VirtualGoodDetails("10000 coins", "0.99"),
			new VirtualGoodDetails("8000 coins", "0.99"),
			new VirtualGoodDetails("Plane 3", "0.99"),
			new VirtualGoodDetails("Plane 2", "0.99") };

	private int dialog = NONE;
	private String title;
	private int score;
	// the box must be drawn before input counts, and a close needs a press then a release
	private boolean painted, armed;

	private TequilaPlanetApplication(int language)
	{
		this.language = language;
	}

	public static TequilaPlanetApplication getInstance(MIDlet midlet, int language)
	{
		if (instance == null)
			instance = new TequilaPlanetApplication(language);
		return instance;
	}

	public void addPaymentListener(PaymentListener listener)
	{
		paymentListener = listener;
	}

	public void setEventListener(EventListener listener)
	{
		eventListener = listener;
	}

	public void changeLanguage(int language)
	{
		this.language = language;
	}

	public void setScreenSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public String getTQPNick()
	{
		return nick;
	}

	public void setTQPNick(String nick)
	{
		this.nick = nick;
	}

	public String getCurrency()
	{
		return "USD";
	}

	public VirtualGoodDetails[] getVirtualGoodDetails()
	{
		return goods;
	}

	public Leaderboard[] getLeaderboards()
	{
		return new Leaderboard[] { board };
	}

	public void showAdvertisementDialog()
	{
		show(AD, "Advertisement");
	}

	public void showContestAnnouncementDialog()
	{
		show(CONTEST, "Contest");
	}

	// the stand-in keeps a single board, so leaderboardIndex is not used
	public void showScorePaymentDialog(int score, int leaderboardIndex)
	{
		this.score = score;
		show(SCORE, "Submit score " + score);
	}

	public void showVirtualGoodPaymentDialog(VirtualGoodDetails good)
	{
		show(GOOD, "Buy " + good.name + " " + getCurrency() + " " + good.getTariff());
	}

	private void show(int kind, String text)
	{
		dialog = kind;
		title = text;
		painted = armed = false;
		if (eventListener != null)
			eventListener.loseFocus();
	}

	public void paint(Graphics g)
	{
		if (dialog == NONE)
			return;
		g.setColor(0x202020);
		g.fillRect(20, height / 2 - 60, width - 40, 120);
		g.setColor(0xffffff);
		g.drawRect(20, height / 2 - 60, width - 41, 119);
		g.drawString(title, width / 2, height / 2 - 10, Graphics.TOP | Graphics.HCENTER);
		painted = true;
	}

	public void keyActionPressed(int action)
	{
		if (action >= 68 && action <= 70)
			pressed();
	}

	public void keyActionReleased(int action)
	{
		if (action >= 68 && action <= 70)
			released();
	}

	public void pointerPressed(int x, int y)
	{
		pressed();
	}

	public void pointerReleased(int x, int y)
	{
		released();
	}

	private void pressed()
	{
		armed = dialog != NONE && painted;
	}

	private void released()
	{
		if (!armed)
			return;
		int closed = dialog;
		dialog = NONE;
		armed = false;
		if (closed == AD && !rewardGiven && eventListener != null && eventListener.isAcceptingDailyReward())
		{
			rewardGiven = true;
			eventListener.dailyReward(0);
		}
		if ((closed == SCORE || closed == GOOD) && paymentListener != null)
		{
			if (closed == SCORE && paymentsSucceed)
				board.add(nick, score);
			paymentListener.notifyPaymentStatus(paymentsSucceed ? 1 : 2);
		}
		if (eventListener != null)
			eventListener.gainFocus();
	}
}
