package app.layer;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.cat.GameContext;
import app.cat.LevelModel;

/** A layer of the road board, built as it is made. */
public abstract class BaseLayer extends Group {
    public final GameContext context;
    public final LevelModel model;

    public BaseLayer(GameContext context) {
        this.context = context;
        this.model = context.getLevelState();
        // This is called from the constructor, so a subclass override runs before the subclass's
        // own fields are initialized.
        initUI();
    }

    public void initUI() {
    }
}
