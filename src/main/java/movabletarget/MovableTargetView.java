/*
 * Builds the default level view, then moves every MovableTargetCubicle out of the board into one
 * clipped CubicleLayout band, placed just under the board's top layer; each update advances the
 * game and then scrolls that band down.
 */
package movabletarget;

import app.cat.LevelModel;
import classic.DefaultLevelView;
import cn.lorrolix.frame.VStage;
import cubicle.BoardItem;
import cubicle.MovableTargetCubicle;
import level.CubicleLayout;

/** The movable-target mode: the targets leave their cells for a band (level.CubicleLayout) they travel down. */
public class MovableTargetView extends DefaultLevelView {
    CubicleLayout layout;

    public MovableTargetView(LevelModel levelState, VStage stage) {
        super(levelState, stage);
    }

    @Override
    public void initPanels() {
        super.initPanels();
        layout = new CubicleLayout();
        for (BoardItem b : controller.cubicles) {
            if (!(b instanceof MovableTargetCubicle)) continue;
            ((MovableTargetCubicle) b).layout = layout;
            // The band takes the x and width of the target being added, at the board's full
            // height; with several targets the last one's column is kept.
            layout.root.setBounds(b.getX(), 0, b.getWidth(), controller.getHeight());
            // X becomes 0 because the target is now positioned inside the band, not the board.
            b.setX(0);
            layout.root.addActor(b);
        }
        controller.addActorBefore(controller.getTopLayer(), layout.root);
    }

    @Override
    public void updateGame(float delta) {
        super.updateGame(delta);
        // The layout is created in initPanels, which has to run before the first update.
        layout.move(delta);
    }
}
