/*
 * Before the chain moves on, shifts the board so that the first board item, the head cubicle,
 * falls inside the model's startX..endX range, or startY..endY when the level is 3 or fewer
 * columns wide but taller than 6. It walks the road grid from its start to the head to measure how
 * far along the path the head is. It then scores each three-column (or six-row) window placement
 * that contains the head and moves the board by the difference. Input is disabled during the move;
 * the chain resumes when moveBoard finishes, or at once when no shift is needed.
 */
package app.match.action;


import com.badlogic.gdx.math.GridPoint2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.core2.GameLog;
import app.cat.GameContext;
import app.cat.LevelModel;
import app.scene.GameBoardScene;
import cn.lorrolix.triple.entity.RoadCell;
import cn.lorrolix.triple.entity.RoadGrid;
import cubicle.BoardItem;
import game.scene.FlagThenRunRunnable;

public final class ShiftBoardAction extends BaseAction {
    public final GameBoardScene board;
    /**
     * The path that alignBoard reads: its start, its end and each cell's next link.
     */
    public final RoadGrid cubicleGraph;

    public ShiftBoardAction(GameContext context) {
        super(context);
        this.priority = 54;
        // The control must be a GameBoardScene, or this cast throws.
        this.board = (GameBoardScene)context.getControl();
        this.cubicleGraph = this.model.levelData.grid;
    }

    // Works out the offset that brings the head cubicle into the visible area and moves the board by it.
    public final void alignBoard(final Runnable r) {
        int mPosX = 0;
        int mPosY = 0;
        LevelModel model = this.model;

        if (model.boardItems.size() > 0) {
            BoardItem mHeadCubicle = model.boardItems.get(0);
            GridPoint2 cubicle = new GridPoint2(mHeadCubicle.gridX, mHeadCubicle.gridY);
            RoadGrid mGraph = this.cubicleGraph;
            GridPoint2 pos = mGraph.start;
            // Counts the steps from the path start to the head; if the head is never reached,
            // count is the number of steps taken before the links ran out.
            int count = 0;

            // count the steps along the path from its start to the head cubicle
            while(true) {
                if (pos == null || pos.equals(cubicle)) {
                    // Progress of the head along the path: 3 steps on a 20-cell grid gives 0.15.
                    float ratio = (float)count * 1.0F / (float)mGraph.cellsByPosition.size();
                    // Column shifting takes precedence; rows are considered only when the level is
                    // 3 or fewer columns wide.
                    if (model.width > 3) {
                        GameLog.debug("model.getStartX()=" + model.startX + ",headCubicle.getPosX()=" + mHeadCubicle.gridX);
                        // The head is left of the range, so the board shifts right by the gap:
                        // startX 2 and head 0 give +2.
                        if (mHeadCubicle.gridX < model.startX) {
                            mPosX = model.startX - mHeadCubicle.gridX;
                        } else if (mHeadCubicle.gridX < model.endX) {
                            List<Integer> candidateList = new ArrayList();

                            // Window starts run from head-2 to head and stay within 0..width-3 so
                            // the window fits: head 5 on width 8 gives 3, 4, 5, and head 1 gives
                            // 0, 1.
                            for(int item = mHeadCubicle.gridX - 3 + 1; item <= mHeadCubicle.gridX; ++item) {
                                if (item >= 0 && item <= model.width - 3) {
                                    candidateList.add(item);
                                }
                            }

                            if (candidateList.size() > 0) {
                                List<ShiftCandidate> candidates = new ArrayList();

                                for(int item : candidateList) {
                                    ShiftCandidate candidate = new ShiftCandidate(item, mHeadCubicle.gridX);

                                    // Base score: one point per board item whose column lies in
                                    // the window.
                                    for(BoardItem e : model.boardItems) {
                                        if (e.gridX >= item && e.gridX < item + 3) {
                                            candidate.score++;
                                        }
                                    }

                                    // Bonus when the path start is in the window and the head is
                                    // early on the path: +10 up to 0.1, +5 up to 0.2, +2 up to
                                    // 0.4.
                                    if (mGraph.start.x >= item && mGraph.start.x < item + 3 && ratio < 0.5F) {
                                        if (ratio <= 0.1F) {
                                            candidate.score += 10;
                                        } else if (ratio <= 0.2F) {
                                            candidate.score += 5;
                                        } else if (ratio <= 0.4F) {
                                            candidate.score += 2;
                                        }
                                    }

                                    // Bonus when the path end is in the window and the head is
                                    // late on the path: +10 from 0.9, +5 from 0.8, +2 from 0.6.
                                    if (mGraph.end.x >= item && mGraph.end.x < item + 3) {
                                        if (ratio >= 0.9F) {
                                            candidate.score += 10;
                                        } else if (ratio >= 0.8F) {
                                            candidate.score += 5;
                                        } else if (ratio >= 0.6F) {
                                            candidate.score += 2;
                                        }
                                    }

                                    candidates.add(candidate);
                                }

                                // Sorts best first by totalScore. With head 5 and base scores 4,
                                // 6, 5 for windows 3, 4, 5, the totals are 28, 39, 35, so window 4
                                // wins.
                                Collections.sort(candidates, new CandidateScoreComparator());
                                ShiftCandidate bestCandidate = candidates.get(0);
                                // The shift moves window start newPos onto startX: startX 2 and
                                // newPos 4 give -2.
                                mPosX = model.startX - bestCandidate.newPos;
                                GameLog.debug("3,mPosY=" + mPosY + ",model.getStartX()=" + model.startX + ",best.newPos=" + bestCandidate.newPos);
                            }
                        } else {
                            // The head is at or past endX, so the board shifts left by gridX -
                            // endX + 1: head 7 with endX 6 gives -2.
                            mPosX = -(mHeadCubicle.gridX - model.endX + 1);
                        }
                    } else if (model.height > 6) {
                        GameLog.debug("model.getStartY()=" + model.startY + ",headCubicle.getPosY()=" + mHeadCubicle.gridY);
                        if (mHeadCubicle.gridY < model.startY) {
                            mPosY = model.startY - mHeadCubicle.gridY;
                            GameLog.debug("1,mPosY=" + mPosY);
                        } else if (mHeadCubicle.gridY < model.endY) {
                            List<Integer> candidateList = new ArrayList();

                            for(int item = mHeadCubicle.gridY - 6 + 1; item <= mHeadCubicle.gridY; ++item) {
                                if (item >= 0 && item <= model.height - 6) {
                                    candidateList.add(item);
                                }
                            }

                            if (candidateList.size() > 0) {
                                List<ShiftCandidate> candidates = new ArrayList();

                                for(int item : candidateList) {
                                    ShiftCandidate candidate = new ShiftCandidate(item, mHeadCubicle.gridY);

                                    for(BoardItem e : model.boardItems) {
                                        if (e.gridY >= item && e.gridY < item + 6) {
                                            candidate.score++;
                                        }
                                    }

                                    // There is no ratio < 0.5 test here, but the bonuses stop at
                                    // 0.4, so the outcome matches the column case.
                                    if (mGraph.start.y >= item && mGraph.start.y < item + 6) {
                                        if (ratio <= 0.1F) {
                                            candidate.score += 10;
                                        } else if (ratio <= 0.2F) {
                                            candidate.score += 5;
                                        } else if (ratio <= 0.4F) {
                                            candidate.score += 2;
                                        }
                                    }

                                    if (mGraph.end.y >= item && mGraph.end.y < item + 6) {
                                        if (ratio >= 0.9F) {
                                            candidate.score += 10;
                                        } else if (ratio >= 0.8F) {
                                            candidate.score += 5;
                                        } else if (ratio >= 0.6F) {
                                            candidate.score += 2;
                                        }
                                    }

                                    candidates.add(candidate);
                                }

                                Collections.sort(candidates, new CandidateScoreComparatorAlt());
                                ShiftCandidate bestCandidate = candidates.get(0);
                                mPosY = model.startY - bestCandidate.newPos;
                                GameLog.debug("3,mPosY=" + mPosY + ",model.getStartY()=" + model.startY + ",best.newPos=" + bestCandidate.newPos);
                            }
                        } else {
                            // For example, head row 9 with endY 7 gives -3.
                            mPosY = -(mHeadCubicle.gridY - model.endY + 1);
                            GameLog.debug("2,mPosY=" + mPosY);
                        }
                    }
                    break;
                }

                RoadCell cell = mGraph.cellsByPosition.get(pos);
                // A position missing from cellsByPosition ends the walk the same way a null next
                // link does.
                pos = cell != null ? cell.next : null;
                ++count;
            }
        }

        // With no shift needed, the chain continues at once and input is left as it was.
        if (mPosX == 0 && mPosY == 0) {
            if (r != null) {
                r.run();
            }
        } else {
            GameBoardScene board = this.board;
            // Input is off while the board moves; r is handed to moveBoard wrapped in
            // FlagThenRunRunnable.
            board.model.inputEnabled = false;
            board.moveBoard(mPosX, mPosY, 0.0F, new FlagThenRunRunnable(board, r));
        }
    }

    @Override
    public final void execute(Map<String, Object> map, ActionChain callback) {
        // The chain's next step runs only after alignment finishes.
        this.alignBoard(new ProceedCallbackTask(callback, map));
    }

    /**
     * One window placement: newPos is its first column or row, origPos is the head's column or
     * row, and score is the base count plus the path bonuses that alignBoard adds.
     */
    public final class ShiftCandidate {
        public int score;
        public final int newPos;
        public final int origPos;

        public ShiftCandidate(int newPos, int origPos) {
            this.newPos = newPos;
            this.origPos = origPos;
        }

        public final int totalScore() {
            int distanceCost = Math.abs(this.origPos - this.newPos);
            // Five points per unit of score plus a constant 10, minus one for each step the window
            // start lies from the head: score 6 at distance 1 gives 39.
            return this.score * 5 + 10 - distanceCost;
        }
    }

}
