/*
 * Top bar of a PK round that shows how many ids have been selected against the current round's
 * capacity from PkRules; widgets must be assigned before refresh is called.
 */
package app.pk;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.cat.GameContext;
import app.cat.BoardView;
import app.handlers.PkTopViewUi;
import app.map.PkRules;

public final class PkTopView extends Group implements BoardView {

  public final GameContext scene;
  public final PkGameState state;
  public PkTopViewUi widgets;

  public PkTopView(GameContext scene) {
    this.scene = scene;
    state = (PkGameState) scene.getLevelState();
  }

  public void refresh() {
    int finished = state.selectedIds.size();
    int capacity = PkRules.getCapacity(state.round);
    // With 3 ids selected and a capacity of 8, the label reads "3/8".
    widgets.finishedLabel.setText(finished + "/" + capacity);
  }

  /**
   * Not used in this view.
   */
  @Override
  public void stopCountdown() {
    // noop
  }
}
