/*
 * Button that offers extra time, built from the addTimeView layout with a Spine animation bound to
 * it. A click is handled by TimeViewClickListener, and playOutAnimation() hides the button once
 * its out animation ends.
 */
package game.scene;

import app.cat.GameContext;
import app.cat.LevelModel;
import app.core2.ActorNamer;
import app.handlers.SpineBinder;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public final class TimeView extends Group {
    public Runnable finishCallback;
    public boolean active;
    public final LevelModel state;
    public final SpineBinder animator = new SpineBinder(0);

    public TimeView(GameContext holder) {
        this.state = holder.getLevelState();
        ActorNamer.loadLayout(this, "addTimeView");
        this.animator.bindSpine(this);
        addListener(new TimeViewClickListener(this));
    }

    public final void playOutAnimation() {
        // Touch is disabled first so the button can't be pressed again during the animation. The
        // active flag and visibility change only when the animation ends.
        setTouchable(Touchable.disabled);
        this.animator.spine.playAnimation("out", new Runnable() {
            @Override
            public final void run() {
                TimeView.this.active = false;
                TimeView.this.setVisible(false);
            }
        });
    }
}
