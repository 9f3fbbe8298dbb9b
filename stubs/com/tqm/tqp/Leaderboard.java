// Stand-in for the outside Tequila Planet SDK (no registry serves it). There is no leaderboard server:
// a board holds only the scores submitted to this stand-in during this run, highest first.
package com.tqm.tqp;

import java.util.Vector;

public class Leaderboard
{
	private final Vector nicknames = new Vector();
	private final Vector scores = new Vector();

	void add(String nickname, int score)
	{
		int i = 0;
		while (i < scores.size() && ((Integer) scores.elementAt(i)).intValue() >= score)
			i++;
		nicknames.insertElementAt(nickname, i);
		scores.insertElementAt(new Integer(score), i);
	}

	public int[] getRanks()
	{
		int[] ranks = new int[scores.size()];
		for (int i = 0; i < ranks.length; i++)
			ranks[i] = i + 1;
		return ranks;
	}

	public String[] getNicknames()
	{
		String[] names = new String[nicknames.size()];
		nicknames.copyInto(names);
		return names;
	}

	public int[] getScores()
	{
		int[] values = new int[scores.size()];
		for (int i = 0; i < values.length; i++)
			values[i] = ((Integer) scores.elementAt(i)).intValue();
		return values;
	}
}
