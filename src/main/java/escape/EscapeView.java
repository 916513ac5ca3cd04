package escape;

import app.cat.LevelModel;
import classic.DefaultLevelView;
import cn.lorrolix.frame.VStage;

/** The escape mode: played as the normal one; its fail dialog offers only a revive. */
public class EscapeView extends DefaultLevelView {
    public EscapeView(LevelModel levelState, VStage stage) {
        // Builds exactly as DefaultLevelView does.
        super(levelState, stage);
    }
}
