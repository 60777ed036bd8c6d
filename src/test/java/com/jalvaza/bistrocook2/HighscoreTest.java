/*
 * Checks the high-score table's ordering and admission rules by adding scores and comparing the
 * rendered table text with the expected ranking.
 */
package com.jalvaza.bistrocook2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HighscoreTest {

	/**
	 * Joins each row's name and score, separated by spaces, for rows 0 to scoresNo-1, so rows a/5
	 * and b/3 give "a5 b3" once the trailing space is trimmed.
	 */
	static String table(Highscore scores) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < scores.scoresNo; i++)
			s.append(scores.getName(i)).append(scores.getScore(i)).append(' ');
		return s.toString().trim();
	}

	@Test
	public void scoresStayInOrderWithEarlierTiesFirst() {
		Highscore scores = new Highscore();
		scores.Init(5);
		scores.AddNewScore("a", 5);
		scores.AddNewScore("b", 3);
		scores.AddNewScore("c", 8);
		scores.AddNewScore("d", 5);
		assertEquals("c8 a5 d5 b3", table(scores));
		assertTrue(scores.isHighscore(0));	// room left
	}

	@Test
	public void aFullTableDropsItsLowestAndTakesOnlyHigherScores() {
		Highscore scores = new Highscore();
		scores.Init(3);
		scores.AddNewScore("a", 10);
		scores.AddNewScore("b", 20);
		scores.AddNewScore("c", 30);
		assertFalse(scores.isHighscore(10));
		assertTrue(scores.isHighscore(11));
		scores.AddNewScore("d", 25);
		assertEquals("c30 d25 b20", table(scores));
		scores.AddNewScore("e", 20);	// a tie with the lowest is no highscore
		assertEquals("c30 d25 b20", table(scores));
		scores.AddNewScore("f", 40);
		assertEquals("f40 c30 d25", table(scores));
	}
}
