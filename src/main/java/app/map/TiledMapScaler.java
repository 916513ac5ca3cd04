/*
 * Scales a level's counts and scores down to 70 percent after the base scaling, truncating each
 * product to an int and logging the two counts that always change.
 */
package app.map;

import cn.lorrolix.entities.TiledMapDefinition;
import cn.lorrolix.triple.entity.LevelData;

import app.level.LevelFactory;

import app.core2.GameLog;

/**
 * 将关卡数据中的数量按 0.7 比例缩小
 */
public final class TiledMapScaler extends LevelFactory {
	
	@Override
	public final void scaleDown(final TiledMapDefinition data, final LevelData lv) {
		super.scaleDown(data, lv);
		
		final int oldMaxType = lv.lockCount;
		// lockCount and coverCount shrink even when zero or negative; for example 5 becomes 3
		// (from 3.5) and 1 becomes 0.
		final int newMaxType = lv.lockCount = (int)(oldMaxType * 0.7f);
		final int oldObjectCount = lv.coverCount;
		final int newObjectCount = lv.coverCount = (int)(oldObjectCount * 0.7f);
		// Fields that are zero or negative are left as they are.
		if(lv.starOneScore>0) {
			lv.starOneScore = (int)(lv.starOneScore * 0.7f);
		}
		if(lv.rewardB>0) {
			lv.rewardB = (int)(lv.rewardB * 0.7f);
		}
		if(lv.targetCount>0) {
			lv.targetCount = (int)(lv.targetCount * 0.7f);
		}
		if(lv.moveLimit>0) {
			lv.moveLimit = (int)(lv.moveLimit * 0.7f);
		}
		if(lv.rewardC>0) {
			// A positive rewardC is cleared outright instead of being scaled.
			lv.rewardC = 0;
		}
		if(lv.rewardA>0) {
			lv.rewardA = (int)(lv.rewardA * 0.7f);
		}
		if(lv.comboCount>0) {
			lv.comboCount = (int)(lv.comboCount * 0.7f);
		}
		if(lv.goalB>0) {
			lv.goalB = (int)(lv.goalB * 0.7f);
		}
		GameLog.debug("oldMaxType=" + oldMaxType + ",newMaxTypes=" + newMaxType
				+ ",oldObjectCount="+ oldObjectCount + ",newObjectCount=" + newObjectCount);
	}
	
}
