/*
 * Looks up the game screen's three layout groups and its background image by actor name in a given
 * root.
 */
package app.handlers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** The game screen's groups and background (ui/screen/game_screen.xml). */
public final class GameScreenUi {
    public Group topGroup, bottomGroup, centerGroup;
    public Image gameBg;

    /**
     * findActor searches the whole subtree and returns null when no actor has the name, so a
     * renamed layout actor leaves its field null.
     */
    public void bind(Group root) {
        topGroup = root.findActor("topGroup");
        bottomGroup = root.findActor("bottomGroup");
        centerGroup = root.findActor("centerGroup");
        gameBg = root.findActor("gameBg");
    }
}
