package app.daily;

import cn.lorrolix.frame.VScreen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.Map;

public class DialogPanel extends Group {
    public final Group parent;
    public final Stage stage;
    public final VScreen screen;

    /**
     * The stage is read from the screen once here, so a panel stays tied to that screen's stage.
     */
    public DialogPanel(Group parent, VScreen screen) {
        this.parent = parent;
        this.screen = screen;
        this.stage = screen.getStage();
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

    /**
     * Ignores params here; subclasses that need them must read them themselves.
     */
    public void show(Map<String, Object> params) {
        this.setVisible(true);
    }
}
