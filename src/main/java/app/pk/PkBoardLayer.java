/*
 * Game world for PK rounds that installs a PkRoundTimer at timer setup and always reports a
 * progress scale of 1.
 */
package app.pk;

import game.scene.GameWorld;
import app.cat.GameContext;
import app.round.PkRoundTimer;

public final class PkBoardLayer extends GameWorld {

	public PkBoardLayer(GameContext context) {
		super(context);
	}

	@Override
	public void initTimer() {
		timer = new PkRoundTimer(context);
	}

	public float getProgressScale() {
		return 1;
	}
}
