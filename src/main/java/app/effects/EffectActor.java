package app.effects;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.actors.SpineActor;

/** A one-off spine effect, not touchable: plays its animation once, then goes and runs the runnable. */
public final class EffectActor extends SpineActor {
    public EffectActor(String skeletonName, float scale, String name, String animation, Runnable runnable) {
        super(skeletonName);
        setName(name);
        setScale(scale);
        setTouchable(Touchable.disabled);
        // The actor is removed before the runnable runs, and a null runnable is allowed.
        playAnimation(animation, () -> {
            remove();
            if (runnable != null) runnable.run();
        });
    }
}
