/*
 * Orders ShiftCandidate objects by descending totalScore, so after Collections.sort the best
 * candidate comes first; equal scores keep their list order.
 */
package app.match.action;

import java.util.Comparator;

public final class CandidateScoreComparator implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            ShiftBoardAction.ShiftCandidate item1 = (ShiftBoardAction.ShiftCandidate)first;
            ShiftBoardAction.ShiftCandidate item2 = (ShiftBoardAction.ShiftCandidate)second;
            return item2.totalScore() - item1.totalScore();
        }
    }
