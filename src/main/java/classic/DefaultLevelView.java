/*
 * Builds the level's center panel: initPanels gets the world from createWorld, which subclasses
 * replace, then scales and centers it in centerGroup and makes it the controller.
 */
package classic;

import app.cat.LevelModel;
import cn.lorrolix.frame.VStage;
import game.scene.BaseGameScene;
import game.scene.GameWorld;

/** The normal mode: the board of shelves, scaled down to fit, in the middle of the screen. */
public class DefaultLevelView extends BaseGameScene {
    public DefaultLevelView(LevelModel levelState, VStage stage) {
        super(levelState, stage);
    }

    @Override
    public void initPanels() {
        GameWorld world = createWorld();
        // The scale is capped at 1, so a small world stays full size; a 1200x800 world in a
        // 600x800 group gets 0.5.
        float scale = Math.min(1, Math.min(centerGroup.getWidth() / world.getWidth(), centerGroup.getHeight() / world.getHeight()));
        world.setScale(scale);
        world.setPosition((centerGroup.getWidth() - world.getWidth() * scale) / 2, (centerGroup.getHeight() - world.getHeight() * scale) / 2);
        centerGroup.addActor(world);
        controller = world;
        boundsActor = centerGroup;
    }

    public GameWorld createWorld() {
        return new GameWorld(this);
    }
}
