package statictarget;

import app.cat.LevelModel;
import classic.DefaultLevelView;
import cn.lorrolix.frame.VStage;

/** The static-target mode: the board, its untyped targets (cubicle.StaticTargetCubicle) among the shelves. */
public class StaticTargetView extends DefaultLevelView {
    /**
     * Adds nothing to DefaultLevelView; only the class sets this mode apart.
     */
    public StaticTargetView(LevelModel levelState, VStage stage) {
        super(levelState, stage);
    }
}
