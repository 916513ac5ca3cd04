package game.scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.actors.SpineActor;

/** Moves the "+N s" text onto the time bar in 0.5 s, then runs the runnable. */
public final class AddTimeMoveAction implements Runnable {
    public final SpineActor text;
    public final Vector2 destination;
    public final Runnable onFinished;

    public AddTimeMoveAction(SpineActor text, Vector2 destination, Runnable onFinished) {
        this.text = text;
        this.destination = destination;
        this.onFinished = onFinished;
    }

    @Override
    public void run() {
        // moveTo places the text's bottom-left corner at destination. onFinished runs only after
        // the 0.5 s move, and only while the text is still acting on a stage.
        text.addAction(Actions.sequence(Actions.moveTo(destination.x, destination.y, 0.5f), Actions.run(onFinished)));
    }
}
