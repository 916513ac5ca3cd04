/*
 * Sorts ShiftCandidate objects highest totalScore first for the row-based shift; the stable sort
 * leaves equally scored candidates in list order.
 */
package app.match.action;

import java.util.Comparator;

public final class CandidateScoreComparatorAlt implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            ShiftBoardAction.ShiftCandidate item1 = (ShiftBoardAction.ShiftCandidate)first;
            ShiftBoardAction.ShiftCandidate item2 = (ShiftBoardAction.ShiftCandidate)second;
            return item2.totalScore() - item1.totalScore();
        }
    }
