/*
 * Base scene2d group for dialog panels. The init, bind and close methods are empty hooks for
 * subclasses to override. onShow only makes the panel visible and ignores its parameters.
 */
package app.daily;

import cn.lorrolix.frame.VScreen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.Map;

public class DialogPanel extends Group {
    public final Group overlay;
    public final Stage screenStage;
    public final VScreen screen;

    public DialogPanel(Group parent, VScreen screen) {
        // The group passed in is only stored as the overlay; it is not added as a child.
        this.overlay = parent;
        this.screen = screen;
        this.screenStage = screen.getStage();
    }

    public void initProperties() {
    }

    public void initUI() {
    }

    public void postProcessUI() {
    }

    public void bindUI() {
    }

    public void bindListeners() {
    }

    public void onClose() {}

    public void onShow(Map<String, Object> params) {
        this.setVisible(true);
    }
}
