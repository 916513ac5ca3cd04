package game.scene;

import app.actors.SpineActor;

/** Takes the "+N s" text away. */
public final class AddTimeDoneAction implements Runnable {
    public final SpineActor text;

    public AddTimeDoneAction(SpineActor text) {
        this.text = text;
    }

    @Override
    public void run() {
        // Takes the text off its parent.
        text.remove();
    }
}
