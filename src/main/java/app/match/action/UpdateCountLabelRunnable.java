/*
 * Plays the counter view's create animation on the handler's scene and sets its number label to
 * the number of pending pieces in the scene model.
 */
package app.match.action;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import cubicle.RoadStartCubicle;

public final class UpdateCountLabelRunnable implements Runnable {
    public final PrepareBoardAction handler;
    public UpdateCountLabelRunnable(PrepareBoardAction handler){
        this.handler=handler;
    }
    @Override
    public final void run() {
        handler.scene.counterView.playCreateAnimation();
        RoadStartCubicle counterView = this.handler.scene.counterView;
        int pending = handler.scene.model.pendingPieces.size();
        ((Label) counterView.widgets.numLabel).setText(pending);
    }
}
