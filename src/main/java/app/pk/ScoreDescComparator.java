/*
 * Orders score holders highest first by calculateScore(false), subtracting a's score from b's.
 */
package app.pk;

import userscore.UserScoreCalculator;

import java.util.Comparator;

public final class ScoreDescComparator implements Comparator {
	@Override
	public int compare(Object a, Object b) {
		return ((UserScoreCalculator) b).calculateScore(false) - ((UserScoreCalculator) a).calculateScore(false);
	}
}
