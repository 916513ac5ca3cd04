package app.handlers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/** The actors of the PK header (template "pkTopView"). */
public final class PkTopViewUi {
    /**
     * Plain holders: nothing here binds them, so all start null.
     */
    public Label finishedLabel, roundLabel;
    public Group finishedGroup, roundGroup;
    public ImageButton settingButton;
}
