// Stand-in for the outside Google Analytics ME library (no registry serves it): keeps the queued page
// views in memory and sends nothing.
package com.emobtech.googleanalyticsme;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;

public class Tracker
{
	private static Tracker instance;

	final Vector queue = new Vector();

	private Tracker()
	{
	}

	public static Tracker getInstance(MIDlet midlet, String trackingCode)
	{
		if (instance == null)
			instance = new Tracker();
		return instance;
	}

	public void addToQueue(PageView pageView)
	{
		queue.addElement(pageView);
	}
}
