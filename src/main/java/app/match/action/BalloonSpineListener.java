/*
 * Spine listener for the balloon pop: on the animation's "use" event it runs the distribute task,
 * and when the track completes it removes the balloon actor from the stage.
 */
package app.match.action;

import app.actors.SpineActor;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

public final class BalloonSpineListener extends AnimationState.AnimationStateAdapter {
        public final SpineActor animation;
        public final Runnable onUse;

        public BalloonSpineListener(SpineActor animation,DistributeItemsTask onUse) {
            super();
            this.animation = animation;
            this.onUse = onUse;
        }

        @Override
        public final void complete(AnimationState.TrackEntry entry) {
            this.animation.remove();
        }

        @Override
        public final void event(AnimationState.TrackEntry entry, Event event) {
            // Other event names are ignored, and a null task is skipped.
            if (event.getData().getName().equals("use") && this.onUse != null) {
                this.onUse.run();
            }

        }
    }
