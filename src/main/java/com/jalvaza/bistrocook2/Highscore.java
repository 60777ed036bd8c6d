/*
 * Keeps a fixed-size table of names and scores ordered from highest to lowest. Init creates every
 * slot in advance, and the other methods work only within the first scoresNo slots.
 */
package com.jalvaza.bistrocook2;

public class Highscore
{
	public int maxScoresNo;
	public PlayerData[] players;
	public int scoresNo;
	
	public void Init(int max_scores)
	{
		maxScoresNo = max_scores;
		players = new PlayerData[maxScoresNo];
		for (int i = 0; i < maxScoresNo; i++)
		{
			players[i] = new PlayerData();
		}
		scoresNo = 0;
	}
	
	/**
	 * A new score goes before the first lower score, so ties land after existing equal scores;
	 * with room for 3, adding 40 to [50, 30] gives [50, 40, 30]. When the table is full, the last
	 * entry's object is reused and the lowest score drops out.
	 */
	public void AddNewScore(String name, int score)
	{
		int pos;
		if (scoresNo == 0)
		{
			players[scoresNo].name  = name;
			players[scoresNo].score = score;
			scoresNo++;
			return;
		}
		
		pos = -1;
		for (int i = 0; i < scoresNo; i++)
		{
			if (score > players[i].score)
			{
				pos = i;
				
				int last = scoresNo;
				if (scoresNo < maxScoresNo)
					scoresNo++;
				else
					last--;

				PlayerData pData = players[last];
				
				//insert new score
				for (int j = last; j > pos; j--)
				{
					players[j] = players[j - 1];
				}
				players[pos] = pData;
				break;
			}
		}
		
		// pos stays -1 when no stored score is lower; the score is then appended only if there is
		// room.
		if (pos >= 0 && pos < maxScoresNo)
		{
			players[pos].name = name;
			players[pos].score = score;
		}
		else if (pos == -1 && scoresNo < maxScoresNo)
		{
			players[scoresNo].name = name;
			players[scoresNo].score = score;
			scoresNo++;
		}
	}
	
	/**
	 * True when the table has room or the score beats any stored score.
	 */
	public boolean isHighscore(int score)
	{
		if (scoresNo < maxScoresNo)
			return true;
		
		for (int i = 0; i < scoresNo; i++)
		{
			if (score > players[i].score)
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * An index outside the filled slots returns -1 here and "err" from getName, instead of
	 * throwing.
	 */
	public int getScore(int idx)
	{
		if (idx < 0 || idx >= scoresNo)
		{
			return -1;
		}
		else
		{
			return players[idx].score;
		}
	}
	
	public String getName(int idx)
	{
		if (idx < 0 || idx >= scoresNo)
		{
			return "err";
		}
		else
		{
			return players[idx].name;
		}
	}
	
	
}
