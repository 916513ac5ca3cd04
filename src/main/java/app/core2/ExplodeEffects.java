/*
 * Places EffectActor instances into a scene2d tree at a given position. The two Stage-based
 * helpers are shorthands for addEffectActor on the stage root. They differ in the fixed order
 * name, the scale and whether a callback is passed.
 */
package app.core2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import app.effects.EffectActor;

/**
 * 爆开特效
 *
 */
public final class ExplodeEffects {
	/**
	 * 增加爆开特效
	 * @param type 爆开特效类型
	 * @param scale 爆开的缩放率
	 */
	public static void addExplodeEffect(String type, float scale, float x, float y, Stage stage){
		// A null stage adds nothing.
		if(stage != null){
			addEffectActor(	type, scale,	null,"explode",	x,y,stage.getRoot(), null);
		}
	}

	/**
	 * 增加特效效果
	 * @param tplName 模板名称
	 * @param scale 爆开的缩放率,比如1.2代表要放大20%
	 * @param actorName 特效名称，可以为null
	 */
	public static void addEffectActor(String tplName, float scale,String actorName,String order,float x,float y,Group parent, Runnable runnable){
		// With no parent no actor is created, so the runnable is never handed to anything.
		if(parent != null){
			Actor effect = new EffectActor(tplName, scale, actorName, order, runnable);
			effect.setPosition(x, y);
			parent.addActor(effect);
		}
	}

    /**
     * 在舞台根节点上增加不缩放的特效，结束后执行runnable
     */
    public static void addEffectWithCallback(String actorName, String order, float x, float y, Stage stage, Runnable runnable){
		if(stage != null){
			addEffectActor(actorName, 1, null, order, x,y,stage.getRoot(), runnable);
		}
	}
}
