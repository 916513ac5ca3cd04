/*
 * Animates a copy of a booster icon flying from the middle of the stage into its button on the
 * booster panel, then refreshes the panel and runs the callback. The button is found by its name,
 * which is the booster type code. If no such button exists, the callback runs at once with no
 * animation.
 */
package game.scene;

import cn.lorrolix.entities.BoosterType;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import app.core2.UiHelper;

public final class FlyBoosterRunnable implements Runnable {
    public final BaseGameScene owner;
    public final BoosterType type;
    public final Runnable callback;

    public FlyBoosterRunnable(BaseGameScene owner, BoosterType type, CheckNextStageRunnable callback) {
        this.owner = owner;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Actor boosterActor = this.owner.boosterPanel.findActor(this.type.code);
        if (boosterActor != null) {
            Actor flying = UiHelper.createImage(this.type.image);
            UiHelper.prepare(flying);
            flying.setScale(2.0f);
            // The copy starts at double size in the middle of the stage.
            flying.setPosition(this.owner.stage.getWidth() / 2.0f, this.owner.stage.getHeight() / 2.0f, Align.center);
            this.owner.stage.addActor(flying);
            // The target is the button's centre in stage coordinates, taken once before the
            // animation starts.
            Vector2 target = boosterActor.localToStageCoordinates(new Vector2(boosterActor.getWidth() / 2.0f, boosterActor.getHeight() / 2.0f));
            // The copy waits 0.2 s, then shrinks to normal size while moving in over 0.3 s. After
            // that the panel is refreshed, the callback runs and the copy is removed, in that
            // order.
            flying.addAction(Actions.sequence(
                    Actions.delay(0.2f),
                    Actions.parallel(
                            Actions.moveToAligned(target.x, target.y, Align.center, 0.3f, Interpolation.pow2),
                            Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.pow2)
                    ),
                    Actions.run(new BoosterPanelRefreshRunnable(this.owner, this.type)),
                    Actions.run(this.callback),
                    Actions.removeActor()
            ));
        } else if (this.callback != null) {
            this.callback.run();
        }
    }
}
