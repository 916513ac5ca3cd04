package app.cat;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** The switch on a road shelf, open or closed (ItemData.switchType; app.scene.PieceLayer). */
public final class SwitchActor extends Actor {
    public final boolean open;

    public SwitchActor(boolean open) {
        // The state is fixed at creation; nothing here opens or closes the switch.
        this.open = open;
    }
}
