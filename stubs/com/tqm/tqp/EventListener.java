// Stand-in for the outside Tequila Planet SDK (no registry serves it): only what CounterFlight implements.
package com.tqm.tqp;

public interface EventListener
{
	void requestQuit();

	// a dialog took over the screen
	void loseFocus();

	// a dialog closed and hands control back
	void gainFocus();

	boolean isAcceptingImages();

	boolean isAcceptingDailyReward();

	// dayIndex 0 is the first day
	void dailyReward(int dayIndex);
}
