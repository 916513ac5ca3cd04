/*
 * Converts an ActionDefine tree into one nested scene2d Action. createAction switches on the
 * define's type and reads the numbers and strings it needs from params. For sequence, parallel,
 * repeat and forever it first builds the children recursively. Most timed actions then pass
 * through applyInterpolation, which maps an optional interpolation name to an Interpolation curve.
 * The runnable case looks up its Runnable in params when the action runs rather than when it is
 * built, so the value can be stored after construction.
 */
package ads.adapter;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.lorrolix.common.uiediter.entry.ActionDefine;

import java.util.ArrayList;

import app.util.LayoutUtil;
import app.core2.StringUtils;
import motion.MoveBezierAction;
import motion.BezierMoveToAction;
import motion.ParabolaMoveToAction;

public final class ActionFactory {

    /**
     * 根据参数创建动作
     */
    public static Action createAction(final ActionDefine actionDefine){
        // These locals are shared by every case, because all cases of the switch form one block.
        float duration,scaleX,scaleY,x,y;
        Action action = null;
        Boolean tmpBoolean;
        // A repeat without repeatTimes repeats forever.
        Integer repeatTimes = RepeatAction.FOREVER;
        ParallelAction group;
        ArrayList<ActionDefine> children = actionDefine.children;
        // actionDefine.type must be set: a switch on a null enum throws NullPointerException. A
        // type with no case here leaves action null.
        switch (actionDefine.type) {

            //序列动作
            case sequence:
                // Actions.sequence() returns a SequenceAction, which extends ParallelAction, so it
                // fits in group. Children are added in list order and run one after another in
                // that order.
                group = Actions.sequence();
                for(int i=0;i<children.size();i++){
                    Action child = createAction(children.get(i));
                    group.addAction(child);
                }
                action = group;
                break;

            //并行动作
            case parallel:
                // All children added here run side by side, and the group completes once every
                // child has completed.
                group = new ParallelAction();
                for(int i=0;i<children.size();i++){
                    Action child = createAction(children.get(i));
                    group.addAction(child);
                }
                action = group;
                break;

            //重复动作
            case repeat:
                // repeatTimes is either a single integer or a range written "min,max". For
                // example, "2,5" picks a random count from 2 to 5 inclusive. Text after a second
                // comma is ignored, and a non-numeric part throws NumberFormatException.
                Object value = actionDefine.params.get("repeatTimes");
                if(value != null){
                    String valueStr = value.toString();
                    if(valueStr.contains(",")){
                        String[] tmp = valueStr.split(",");
                        repeatTimes = MathUtils.random(Integer.parseInt(tmp[0]), Integer.parseInt(tmp[1]));
                    }else{
                        repeatTimes = Integer.parseInt(value.toString());
                    }
                }
                // Only the first child is repeated, so repeat needs at least one child or get(0)
                // throws IndexOutOfBoundsException. Any extra children are ignored.
                action = Actions.repeat(repeatTimes, createAction(children.get(0)));
                break;

            //永远动作
            case forever:
                // Like repeat, forever wraps only children.get(0) and needs at least one child.
                action = Actions.forever(createAction(children.get(0)));
                break;

            //移动位置动作
            case moveTo:
                x = actionDefine.getFloat("x");
                y = actionDefine.getFloat("y");
                duration = actionDefine.getFloat("duration");
                // moveTo animates to the absolute position (x, y), while moveBy below adds (x, y)
                // to the current position over the same duration.
                MoveToAction moveToAction = Actions.moveTo(x, y, duration);
                applyInterpolation(moveToAction,actionDefine);
                action = moveToAction;
                break;

            //移动位置偏移动作
            case moveBy:
                x = actionDefine.getFloat("x");
                y = actionDefine.getFloat("y");
                duration = actionDefine.getFloat("duration");
                MoveByAction moveByAction = Actions.moveBy(x, y, duration);
                applyInterpolation(moveByAction,actionDefine);
                action = moveByAction;
                break;

            // scaleBy adds scaleX and scaleY to the actor's current scale, whereas scaleTo ends at
            // exactly those values.
            case scaleBy:
                scaleX = actionDefine.getFloat("scaleX");
                scaleY = actionDefine.getFloat("scaleY");
                duration = actionDefine.getFloat("duration");
                ScaleByAction scaleByAction = Actions.scaleBy(scaleX, scaleY, duration);
                applyInterpolation(scaleByAction,actionDefine);
                action = scaleByAction;
                break;

            case scaleTo:
                scaleX = actionDefine.getFloat("scaleX");
                scaleY = actionDefine.getFloat("scaleY");
                duration = actionDefine.getFloat("duration");
                ScaleToAction scaleToAction = Actions.scaleTo(scaleX, scaleY, duration);
                applyInterpolation(scaleToAction,actionDefine);
                action = scaleToAction;
                break;

            case rotateTo:
                // rotation is declared inside this case but belongs to the whole switch block,
                // which lets rotateBy reuse the name without declaring it again.
                float rotation = actionDefine.getFloat("rotation");
                duration = actionDefine.getFloat("duration");
                RotateToAction rotateToAction = Actions.rotateTo(rotation, duration);
                applyInterpolation(rotateToAction,actionDefine);
                action = rotateToAction;
                break;

            case rotateBy:
                // This assigns the rotation variable declared in the rotateTo case, since a
                // declaration's scope spans the following cases.
                rotation = actionDefine.getFloat("rotation");
                duration = actionDefine.getFloat("duration");
                RotateByAction rotateByAction = Actions.rotateBy(rotation, duration);
                applyInterpolation(rotateByAction,actionDefine);
                action = rotateByAction;
                break;

            case alpha:
                float alpha = actionDefine.getFloat("alpha");
                duration = actionDefine.getFloat("duration");
                // The alpha value is the target opacity reached after duration, not an amount
                // added to the current alpha.
                AlphaAction alphaToAction = Actions.alpha(alpha, duration);
                applyInterpolation(alphaToAction,actionDefine);
                action = alphaToAction;
                break;

            case delay:
                duration = actionDefine.getFloat("duration");
                // A delay only waits, so no interpolation is applied to it.
                action = Actions.delay(duration);
                break;

            case visible:
                // Without the param the action hides the actor, as parseBoolean reads a missing value.
                tmpBoolean = false;
                value = actionDefine.params.get("visible");
                if(value != null){
                    tmpBoolean = Boolean.parseBoolean(value.toString());
                }
                action = Actions.visible(tmpBoolean);
                break;

            case touchable:
                // Touchable.valueOf needs an exact enum constant name such as enabled, disabled or
                // childrenOnly, and any other text throws IllegalArgumentException.
                action = Actions.touchable(Touchable.valueOf(actionDefine.getString("touchable")));
                break;

            case removeActor:
                action = Actions.removeActor();
                break;

            case bezinerMoveBy:
                duration = actionDefine.getFloat("duration");
                x = actionDefine.getFloat("x");
                y = actionDefine.getFloat("y");
                // up defaults to false and ratio defaults to 0.5. Each default is replaced only
                // when its param is a non-empty string, so "up" set to "yes" still parses to
                // false.
                tmpBoolean = false;
                String up = actionDefine.getString("up");
                if(StringUtils.isNotEmpty(up)){
                    tmpBoolean = Boolean.parseBoolean(up);
                }
                float actionRatio = 0.5f;
                String ratio = actionDefine.getString("ratio");
                if(StringUtils.isNotEmpty(ratio)){
                    actionRatio = Float.parseFloat(ratio);
                }
                // The Bezier move is given relative amounts, with x and y used as an offset.
                // Interpolation is set to null first, so that without an interpolation param the
                // action ends with none, rather than whatever the obtained object already held.
                MoveBezierAction moveBezierAction = (MoveBezierAction) LayoutUtil.obtainAction(MoveBezierAction.class);
                moveBezierAction.amountX = x;
                moveBezierAction.amountY = y;
                moveBezierAction.setDuration(duration);
                moveBezierAction.ratio = actionRatio;
                moveBezierAction.up = tmpBoolean;
                moveBezierAction.setInterpolation(null);
                applyInterpolation(moveBezierAction,actionDefine);
                action = moveBezierAction;
                break;

            case bezinerMoveTo:
                duration = actionDefine.getFloat("duration");
                x = actionDefine.getFloat("x");
                y = actionDefine.getFloat("y");
                tmpBoolean = false;
                up = actionDefine.getString("up");
                if(StringUtils.isNotEmpty(up)){
                    tmpBoolean = Boolean.parseBoolean(up);
                }
                actionRatio = 0.5f;
                ratio = actionDefine.getString("ratio");
                if(StringUtils.isNotEmpty(ratio)){
                    actionRatio = Float.parseFloat(ratio);
                }
                // The last argument passes a null interpolation, and applyInterpolation then
                // replaces it only if the define names a curve.
                BezierMoveToAction bezierMoveToAction = LayoutUtil.bezierMoveTo(x, y, actionRatio, tmpBoolean, duration, null);
                applyInterpolation(bezierMoveToAction,actionDefine);
                action = bezierMoveToAction;
                break;


            case parabolaMoveTo: //抛物线动作
                duration = actionDefine.getFloat("duration");
                x = actionDefine.getFloat("x");
                y = actionDefine.getFloat("y");
                float disY = actionDefine.getFloat("disY");
                // The parabola flies to the absolute target (x, y) and takes disY as its own extra
                // parameter. As with the Bezier move, interpolation is cleared before the optional
                // one is applied.
                ParabolaMoveToAction flyAction = (ParabolaMoveToAction) LayoutUtil.obtainAction(ParabolaMoveToAction.class);
                flyAction.setPosition(x, y);
                flyAction.setDuration(duration);
                flyAction.disY = disY;
                flyAction.setInterpolation(null);
                applyInterpolation(flyAction,actionDefine);
                action = flyAction;
                break;

            case runnable:
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The lookup happens on each run, so a Runnable put into params after the
                        // action was built is still invoked. A non-Runnable value, such as a
                        // string parsed from XML, makes the action do nothing.
                        Object value = actionDefine.params.get("runnable");
                        if(value != null && value instanceof Runnable)
                        {
                            Runnable r = (Runnable) value;
                            r.run();
                        }
                    }
                };
                action = Actions.run(runnable);
                break;
        }
        // This is null when the type has no matching case.
        return action;
    }

    /**
     * Leaves the action's interpolation untouched when the interpolation param is empty. Otherwise
     * it compares the trimmed name case-sensitively against the listed curve names. For example, "
     * pow2Out " selects pow2Out, while "Pow2" matches nothing and falls back to linear.
     */
    public static void applyInterpolation(TemporalAction action,ActionDefine actionDefine){
        String interpolationStr = actionDefine.getString("interpolation");
        if(StringUtils.isNotEmpty(interpolationStr)){
            // linear is the fallback for any non-empty name that matches none of the branches
            // below.
            Interpolation interpolation = Interpolation.linear;
            if("fade".equals(interpolationStr.trim())){
                interpolation = Interpolation.fade;
            }else if("pow2".equals(interpolationStr.trim())){
                interpolation = Interpolation.pow2;
            }else if("pow2In".equals(interpolationStr.trim())){
                interpolation = Interpolation.pow2In;
            }else if("pow2Out".equals(interpolationStr.trim())){
                interpolation = Interpolation.pow2Out;
            }else if("pow3".equals(interpolationStr.trim())){
                interpolation = Interpolation.pow3;
            }else if("pow3In".equals(interpolationStr.trim())){
                interpolation = Interpolation.pow3In;
            }else if("pow3Out".equals(interpolationStr.trim())){
                interpolation = Interpolation.pow3Out;
            }else if("pow4".equals(interpolationStr.trim())){
                interpolation = Interpolation.pow4;
            }else if("pow4In".equals(interpolationStr.trim())){
                interpolation = Interpolation.pow4In;
            }else if("pow4Out".equals(interpolationStr.trim())){
                interpolation = Interpolation.pow4Out;
            }else if("pow5".equals(interpolationStr.trim())){
                interpolation = Interpolation.pow5;
            }else if("pow5In".equals(interpolationStr.trim())){
                interpolation = Interpolation.pow5In;
            }else if("pow5Out".equals(interpolationStr.trim())){
                interpolation = Interpolation.pow5Out;
            }else if("sine".equals(interpolationStr.trim())){
                interpolation = Interpolation.sine;
            }else if("sineIn".equals(interpolationStr.trim())){
                interpolation = Interpolation.sineIn;
            }else if("sineOut".equals(interpolationStr.trim())){
                interpolation = Interpolation.sineOut;
            }else if("exp10".equals(interpolationStr.trim())){
                interpolation = Interpolation.exp10;
            }else if("exp10In".equals(interpolationStr.trim())){
                interpolation = Interpolation.exp10In;
            }else if("exp10Out".equals(interpolationStr.trim())){
                interpolation = Interpolation.exp10Out;
            }else if("exp5".equals(interpolationStr.trim())){
                interpolation = Interpolation.exp5;
            }else if("exp5In".equals(interpolationStr.trim())){
                interpolation = Interpolation.exp5In;
            }else if("exp5Out".equals(interpolationStr.trim())){
                interpolation = Interpolation.exp5Out;
            }else if("circle".equals(interpolationStr.trim())){
                interpolation = Interpolation.circle;
            }else if("circleIn".equals(interpolationStr.trim())){
                interpolation = Interpolation.circleIn;
            }else if("circleOut".equals(interpolationStr.trim())){
                interpolation = Interpolation.circleOut;
            }else if("elastic".equals(interpolationStr.trim())){
                interpolation = Interpolation.elastic;
            }else if("elasticIn".equals(interpolationStr.trim())){
                interpolation = Interpolation.elasticIn;
            }else if("elasticIn".equals(interpolationStr.trim())){
                interpolation = Interpolation.elasticIn;
            }else if("elasticOut".equals(interpolationStr.trim())){
                interpolation = Interpolation.elasticOut;
            }else if("swing".equals(interpolationStr.trim())){
                interpolation = Interpolation.swing;
            }else if("swingIn".equals(interpolationStr.trim())){
                interpolation = Interpolation.swingIn;
            }else if("swingOut".equals(interpolationStr.trim())){
                interpolation = Interpolation.swingOut;
            }else if("bounce".equals(interpolationStr.trim())){
                interpolation = Interpolation.bounce;
            }else if("bounceIn".equals(interpolationStr.trim())){
                interpolation = Interpolation.bounceIn;
            }else if("bounceOut".equals(interpolationStr.trim())){
                interpolation = Interpolation.bounceOut;
            }
            // This is reached only for a non-empty name, so an absent param never overwrites an
            // interpolation set earlier.
            action.setInterpolation(interpolation);
        }
    }
}
