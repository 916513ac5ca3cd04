package app.match.action;

import app.actors.SpineActor;
import r3.SpineEventData;

/**
 * Removes the pop animation when it completes and starts distribution on the "use" event.
 */
public final class BalloonSpineListener extends com.esotericsoftware.spine.a_2.c_2 {
        public final SpineActor animation;
        public final Runnable onUse;

        public BalloonSpineListener(SpineActor animation,DistributeItemsTask onUse) {
            super();
            this.animation = animation;
            this.onUse = onUse;
        }

        @Override
        public final void complete(com.esotericsoftware.spine.a_2.g_2 entry) {
            this.animation.remove();
        }

        @Override
        public final void event(com.esotericsoftware.spine.a_2.g_2 entry, SpineEventData event) {
            // Distribution is tied to the named "use" event, not to the animation ending.
            if (event.data.name.equals("use") && this.onUse != null) {
                this.onUse.run();
            }

        }
    }
