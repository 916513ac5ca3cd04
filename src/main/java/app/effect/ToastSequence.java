/*
 * Spawns a fixed number of items built by createItem at a start point and flies them one after
 * another to an end point. start needs startPosition, endPosition and a parent, because items are
 * added to this actor's parent rather than to it. Each arrival plays a sound, tells the listener
 * its launch index and removes the item. The last launch also removes this actor and runs
 * onFinish.
 */
package app.effect;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

import app.core2.SoundPlayer;
import app.core2.UiHelper;

/**
 * 依次从起点移动到终点的动画
 */
public abstract class ToastSequence extends Actor {
    public final int count;
    public Vector2 startPosition;
    public Vector2 endPosition;
    public float moveDuration = 0.6f;
    public float stepDelay = 0.2f;
    public final float initialDelay = 0.3f;
    public CompletionListener completionListener;
    public Runnable onFinish;

    public ToastSequence(int count) {
        this.count = count;
    }

    public final void start() {
        final List<Actor> list = new ArrayList<Actor>();
        for (int i = 0; i < count; i++) {
            final Actor item = createItem();
            UiHelper.prepare(item);

            // Items wait hidden at scale zero on the start point until their turn.
            item.setPosition(startPosition.x, startPosition.y, Align.center);
            item.setScale(0);
            item.setVisible(false);

            getParent().addActor(item);
            list.add(item);
        }

        addAction(Actions.sequence(
                Actions.delay(initialDelay),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        for (int j = 0; j < count; j++) {
                            final int i = j;
                            // Example with count 3 and stepDelay 0.2: after initialDelay, the item
                            // created last leaves at once, the middle one follows at 0.2s and the
                            // first created leaves at 0.4s.
                            final Actor actor = list.get(count - 1 - i); // 倒序遍历列表以实现逆序显示
                            // endPosition, moveDuration and stepDelay are read only once
                            // initialDelay has passed, whereas startPosition was read when start
                            // ran.
                            MoveToAction moveToAction = Actions.moveToAligned(endPosition.x, endPosition.y, Align.center, moveDuration, Interpolation.exp5);
                            // The zero move only keeps time alongside the 0.05 second pop from
                            // scale zero to full size.
                            actor.addAction(Actions.sequence(
                                    Actions.delay(i * stepDelay),
                                    Actions.visible(true),
                                    Actions.parallel(
                                            Actions.moveBy(0, 0, 0.05f),
                                            Actions.scaleTo(1, 1, 0.05f)
                                    ),
                                    moveToAction,
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            SoundPlayer.playSound("common/sound.coin");
                                            if (completionListener != null) {
                                                // The index passed is the launch order i, not the
                                                // item's place in the creation list.
                                                completionListener.onItemCompleted(i);
                                            }
                                            actor.remove(); // 移动完成后从舞台移除该Actor
                                            // 如果是最后一个，调用onFinish
                                            if (i == count - 1) {
                                                // Items share one move duration and launch at rising
                                                // delays, so the last launched lands last. With
                                                // count 0 this never runs and onFinish is never
                                                // called.
                                                ToastSequence.this.remove();
                                                if (onFinish != null) {
                                                    onFinish.run();
                                                }
                                            }
                                        }
                                    })
                            ));
                        }
                    }
                })));
    }

    public interface CompletionListener {
        void onItemCompleted(int index);
    }

    public abstract Actor createItem();
}
