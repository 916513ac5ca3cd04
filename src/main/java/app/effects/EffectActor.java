package app.effects;

import app.actors.SpineActor;

/** A one-off spine effect: plays its animation once, then goes and runs the runnable. */
public final class EffectActor extends SpineActor {
    public EffectActor(String skeletonName, float scale, String name, String animation, Runnable runnable) {
        super(skeletonName);
        setName(name);
        setScale(scale);
        playAnimation(animation, () -> {
            remove();
            if (runnable != null) runnable.run();
        });
    }
}
