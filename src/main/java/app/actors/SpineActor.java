/*
 * Wraps a Spine skeleton and its animation state as a scene2d actor. act advances the state by the
 * frame time, and draw applies the state to the skeleton, copies the actor's position, scale and
 * tinted colour onto it, then renders it. Every play, queue and append method works on track 0, so
 * a play replaces what is running and a queue waits behind it. The skeleton data comes from
 * LorroLix.resourceLoader under the name given.
 */
package app.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.lorrolix.common.LorroLix;

/**
 * A spine skeleton "<group>/<name>" drawn at the actor's position, playing its animations on track 0.
 */
public class SpineActor extends Actor {

    /**
     * Static, so every SpineActor draws through this one renderer.
     */
    private static final SkeletonRenderer renderer = new SkeletonRenderer();

    public final Skeleton skeleton;
    public final AnimationState state;

    public SpineActor(String skeletonName) {
        SkeletonData data = LorroLix.resourceLoader.getResource(SkeletonData.class, skeletonName);
        skeleton = new Skeleton(data);
        state = new AnimationState(new AnimationStateData(data));
        // The actor takes its size from the skeleton data, so a layout element that gives no size
        // still gets one.
        setSize(data.getWidth(), data.getHeight());
    }

    public AnimationState.TrackEntry playAnimation(String name, boolean loop) {
        return state.setAnimation(0, name, loop);
    }

    /** Plays the animation once, then runs the runnable. */
    public AnimationState.TrackEntry playAnimation(String name, Runnable complete) {
        return withCompletion(state.setAnimation(0, name, false), complete);
    }

    /** Queues the animation after the current one, with its delay; the runnable runs when it ends. */
    public AnimationState.TrackEntry queueAnimation(String name, boolean loop, float delay, Runnable complete) {
        return withCompletion(state.addAnimation(0, name, loop, delay), complete);
    }

    public AnimationState.TrackEntry appendAnimation(String name, boolean loop) {
        return state.addAnimation(0, name, loop, 0);
    }

    private static AnimationState.TrackEntry withCompletion(AnimationState.TrackEntry entry, final Runnable complete) {
        // The listener is tied to this entry only, so it reacts to this animation and not to later
        // ones on the track. A looping entry fires complete at the end of each loop.
        entry.setListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                complete.run();
            }
        });
        return entry;
    }

    /** Runs the runnable each time an animation fires the event. */
    public void onEvent(final String eventName, final Runnable runnable) {
        // The listener is added to the state, not to an entry, so it hears events from every
        // animation for the actor's whole life. Each call adds one more listener.
        state.addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void event(AnimationState.TrackEntry entry, Event event) {
                if (event.getData().getName().equals(eventName)) runnable.run();
            }
        });
    }

    public void setSkin(String name) {
        skeleton.setSkin(name);
        skeleton.setSlotsToSetupPose();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The state only advances here, so an actor that is not acting stays on its current pose.
        state.update(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        state.apply(skeleton);
        skeleton.setPosition(getX(), getY());
        skeleton.setScale(getScaleX(), getScaleY());
        // Multiplying alpha by parentAlpha lets the skeleton fade with its parent groups.
        skeleton.getColor().set(getColor()).a *= parentAlpha;
        skeleton.updateWorldTransform();
        // The cast requires the stage's batch to be a PolygonSpriteBatch; any other batch throws
        // ClassCastException.
        renderer.draw((PolygonSpriteBatch) batch, skeleton);
    }
}
