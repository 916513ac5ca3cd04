/*
 * Starts the next PK round. It resets each finished player's level, timed flag and elapsed time,
 * then picks the round's level id from the shared PkRules list and builds that level's data. It
 * then switches to PKGameScreen with a PkGameState that carries the round, the id list and the
 * rankings.
 */
package app.dialog;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.screens.PKGameScreen;
import cn.lorrolix.triple.entity.LevelData;
import app.map.PkRules;
import app.map.TiledMapScaler;
import app.pk.PkGameState;
import userscore.UserScoreCalculator;

import java.util.ArrayList;

public final class PkLevelStarter implements Runnable {
	public final PkAdvancedDialog holder;
	
	public PkLevelStarter(final PkAdvancedDialog holder) {
		this.holder = holder;
	}
	
	@Override
	public final void run() {
		ArrayList<UserScoreCalculator> finishedRanks = holder.finishedRanks;
		// Rounds count from 1 but the id list counts from 0; for example, after round 2 the new
		// round is 3 and reads levelIds.get(2).
		final int i = holder.pk.round + 1;
		for (final UserScoreCalculator userScoreCalculator : finishedRanks) {
			userScoreCalculator.level = 0;
			userScoreCalculator.timed = false;
			userScoreCalculator.elapsed = 0;
		}
		PkRules rules;
		// lazily created shared instance
		synchronized (PkRules.class) {
			if (PkRules.instance == null) {
				(PkRules.instance = new PkRules()).load();
			}
			rules = PkRules.instance;
		}
		final ArrayList<Integer> levelIds = rules.getLevelIds();
		final int levelId = levelIds.get(i - 1);
		final LevelData level = new TiledMapScaler().createLevel(levelId);
		final PkGameState pkGameState = new PkGameState(level);
		pkGameState.round = i;
		pkGameState.neighborIds = levelIds;
		pkGameState.rankings = finishedRanks;
		GameHolder.get().goScreen(PKGameScreen.class, new VMap().set("model", pkGameState));
	}
}
