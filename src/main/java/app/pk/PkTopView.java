package app.pk;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.cat.GameContext;
import app.cat.HeaderView;
import app.handlers.ProviderFactory;
import app.map.PkRules;

public final class PkTopView extends Group implements HeaderView {

  public final GameContext scene;
  public final PkGameState state;
  public ProviderFactory widgets;

  public PkTopView(GameContext scene) {
    this.scene = scene;
    state = (PkGameState) scene.getState();
  }

  public void refresh() {
    int finished = state.selectedIds.size();
    // The shown capacity depends on the current round.
    int capacity = PkRules.getCapacity(state.round);
    ((Label) widgets.finishedLabel).setText(finished + "/" + capacity);
  }

  /**
   * Not used in this view.
   */
  @Override
  public void onUpdate() {
    // noop
  }
}
