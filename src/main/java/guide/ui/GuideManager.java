/*
 * Runs guide sequences from a shared instance. startGuide picks a GuideSequence by id after
 * checking stored progress and flags. runNextStep then schedules each GuideStepConfig substep on
 * the root group after its delay, wrapped in a StepRunnable whose callback chains to the next
 * substep. Past the last substep, applyStepEffect saves progress, onComplete runs and
 * currentStepId is cleared. The listener classes read and write the shared fields overlay,
 * tmpVector, touched and onTarget.
 */
package guide.ui;

import guide.data.GuideSequence;
import guide.data.GuideStepConfig;

import app.ads.PlayerDataManager;
import app.core2.PreferencesUtil;
import app.core2.StringUtils;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VScreen;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pools;

import config.GameConfig;

import java.util.HashMap;

public final class GuideManager {
	public static GuideManager instance;

	/** Fires a pooled copy of the input event on the given actor. */
	public static void forwardEvent(GuideManager guide, Event event, Actor actor) {
		// Non-input events and a null actor are dropped. The copy goes back to the pool as soon as
		// fire returns, so listeners must not keep a reference to it.
		if (actor != null && event instanceof InputEvent) {
			InputEvent source = (InputEvent) event;
			InputEvent copy = Pools.obtain(InputEvent.class);
			copy.setType(source.getType());
			copy.setStage(source.getStage());
			copy.setStageX(source.getStageX());
			copy.setStageY(source.getStageY());
			copy.setPointer(source.getPointer());
			copy.setButton(source.getButton());
			actor.fire(copy);
			Pools.free(copy);
		}
	}

	public static Actor findTargetActor(String name) {
		// Names that StringUtils.isNotEmpty rejects return null without querying the screen.
		if (!StringUtils.isNotEmpty(name)) {
			return null;
		}
		return GameHolder.get().getCurrScreen().findActor(name);
	}

	/**
	 * Each call reloads steps from GameDataHolder, so the instance always uses the most recently
	 * loaded map.
	 */
	public static synchronized GuideManager getInstance() {
		if (instance == null) instance = new GuideManager();
		instance.steps = GameDataHolder.getInstance().guideSteps;
		return instance;
	}

	/** Screen areas around the target: above, below, left and right of it. */
	public static Rectangle[] createMaskRects(Rectangle target) {
		// Example: with a target at (100,200) sized 50x40 and GameConfig giving 800x600, the
		// results are above (0,240,800,360), below (0,0,800,200), left (0,200,100,40) and right
		// (150,200,650,40). Together they cover the screen except the target.
		float screenW = GameConfig.width, screenH = GameConfig.height;
		return new Rectangle[]{
				new Rectangle(0, target.y + target.height, screenW, screenH - (target.y + target.height)),
				new Rectangle(0, 0, screenW, target.y),
				new Rectangle(0, target.y, target.x, target.height),
				new Rectangle(target.x + target.width, target.y, screenW - (target.x + target.width), target.height),
		};
	}

	public static void applyStepEffect(GuideSequence step) {
        // seq -1 marks a one-time sequence by storing its id as true. A positive seq is written as
        // the stored guideSeq. seq 0 rewinds index so the sequence can be run again.
        if(step.seq == -1) {
			PreferencesUtil.putBoolean(PlayerDataManager.getInstance().settingsPrefs, step.id, true);
		} else if(step.seq > 0) {
			PreferencesUtil.putInt(PlayerDataManager.getInstance().settingsPrefs, "guideSeq", step.seq, true);
		}else if(step.seq==0) {
            //支持重复执行, 重置执行指针
            step.index = 0;
        }
        if (step.flagName != null) {
			GuideFlagStore.setFlag(step.flagName);
		}
	}

	public String currentStepId;
	public Group root;
	public Group overlay;
	public final Vector2 tmpVector = new Vector2();
	public boolean touched = false;
	public boolean onTarget = false;
	public HashMap<String, GuideSequence> steps;
	/**
	 * Returns the sequence only if it is still due. With a flag name, it is due when the flag is
	 * set. Without one, seq 0 is always due. A positive seq is due while it is above the stored
	 * guideSeq: seq 3 with stored 2 is returned, with stored 3 it is not. seq -1 is due until its
	 * id is stored true. Any other negative seq is always due. An unknown id gives null.
	 */
	public GuideSequence findAvailableStep(String stepId) {
		GuideSequence step = steps.get(stepId);
		if (step == null)
			return null;
        if (step.flagName != null) {
            if (GuideFlagStore.isFlagSet(step.flagName))
                return step;
        }else{
            if (step.seq==0)
                return step;
            else if (step.seq>0) {
                //大于0的存放在preference中
                int curGuideSeq = PreferencesUtil.getInt(PlayerDataManager.getInstance().settingsPrefs, "guideSeq");
                if (step.seq > curGuideSeq)
                    return step;
            }else if(step.seq == -1) {
                //执行一次的
                if (!PreferencesUtil.getBoolean(PlayerDataManager.getInstance().settingsPrefs, step.id, false))
                    return step;
            }else
                return step;
        }
		return null;
	}

	/**
	 * Once index reaches the substep count, the sequence is finished and false is returned.
	 * Otherwise index is advanced before scheduling, so the chained runnable picks up the
	 * following substep.
	 */
	public boolean runNextStep(final GuideSequence step) {
		if (step.index >= step.steps.size()) {
			applyStepEffect(step);
			if (step.onComplete != null) {
				step.onComplete.run();
			}
			currentStepId = null;
			return false;
		}

		GuideStepConfig substep = step.steps.get(step.index);
		step.index++;
		Runnable next = new Runnable() {
			@Override
			public void run() {
				runNextStep(step);
			}
		};
		StepRunnable stepRunnable = new StepRunnable(this, step, substep, next);
		VScreen screen = GameHolder.get().getCurrScreen();
		// Touch is disabled on the current screen while the substep waits for its delay; this
		// method never re-enables it.
		if(screen!=null) screen.setCanTouch(false);
		// root must already have been set by startGuide.
		root.addAction(Actions.delay(substep.delay, Actions.run(stepRunnable)));
		return true;
	}

	/**
	 * While currentStepId is non-null, another sequence is running and the request is refused. If
	 * the plain id is not due, id plus "_" plus the stored guideSeq is tried; for example, "shop"
	 * with guideSeq 2 tries "shop_2". Every refusal, including a null root, runs onComplete at
	 * once so the caller's flow continues.
	 */
	public boolean startGuide(String stepId, Group root, Runnable onComplete) {
		if (root == null) {
			if(onComplete!=null) {
				onComplete.run();
			}
			return false;
		}

		GuideSequence step;
		if (currentStepId != null) {
			step = null;
		} else {
			step = findAvailableStep(stepId);
			if(step==null){
				int seq = PreferencesUtil.getInt(PlayerDataManager.getInstance().settingsPrefs, "guideSeq");
				step = findAvailableStep(stepId+"_"+seq);
			}
		}

		if (step != null) {
			this.root = root;
			step.onComplete = onComplete;
			step.pending = null;
			// currentStepId holds the requested id even when the suffixed sequence was chosen.
			currentStepId = stepId;
			return runNextStep(step);
		}

		if(onComplete!=null) {
			onComplete.run();
		}
		return false;
	}
}
