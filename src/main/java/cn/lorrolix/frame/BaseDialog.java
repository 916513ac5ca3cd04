/*
 * Base for scene2d dialogs: build runs a fixed sequence of hooks (initProperties, the abstract
 * bindUI, lookup of a child named close, initUI, an optional gray backdrop, placement in the
 * parent, postProcessUI, listener binding) and then fades the dialog in. Subclasses override the
 * empty hooks. Because the close lookup runs after bindUI, a close button exists only if bindUI
 * added a child with that name. hide disables touch, fades out, runs a callback and removes the
 * actor, and canTouch keeps the close button from acting twice.
 */
package cn.lorrolix.frame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.uiediter.entry.ActionDefine;

import app.actors.ActorBase;

import ads.adapter.ActionFactory;
import ads.adapter.ActionRegistry;

import java.util.Map;

import app.core2.UiHelper;
import app.core2.SoundPlayer;

import config.GameConfig;

public abstract class BaseDialog extends ActorBase {
    /**
     * Kept in step with the actor's Touchable state by setCanTouch; the close handler checks it,
     * so a second click during the fade-out is ignored.
     */
    protected boolean canTouch = true;
    protected Actor close;
    /**
     * Handed to hide by the close button; it runs after the fade-out, just before the dialog is
     * removed.
     */
    protected Runnable closeCallback;
    protected Actor grayBg;
    protected boolean showGrayBg;

    public BaseDialog() {
        this(true);
    }

    public BaseDialog(boolean showGrayBg) {
        this.showGrayBg = showGrayBg;
    }

    /**
     * Example: group 800x600, dialog 400x300, Align.center gives (200, 150). Each case is matched
     * by equality against one Align constant, so any other value keeps (0, 0).
     */
    private void addToParent(Group group, int alignment) {
        if (group != null) {
            float x = 0;
            float y = 0;
            if (alignment == Align.left) {
                //left
                x = 0;
                y = group.getHeight() / 2 - getHeight() / 2;
            } else if (alignment == Align.top) {
                //top
                x = group.getWidth() / 2 - getWidth() / 2;
                y = group.getHeight() - getHeight();
            } else if (alignment == Align.right) {
                //right
                x = group.getWidth() - getWidth();
                y = group.getHeight() / 2 - getHeight() / 2;
            } else if (alignment == Align.bottom) {
                //bottom
                x = group.getWidth() / 2 - getWidth() / 2;
                y = 0;
            } else if (alignment == Align.center) {
                //center
                x = group.getWidth() / 2 - getWidth() / 2;
                y = group.getHeight() / 2 - getHeight() / 2;
            } else if (alignment == Align.topLeft) {
                //left+top
                x = 0;
                y = group.getHeight() - getHeight();
            } else if (alignment == Align.topRight) {
                //right+top
                x = group.getWidth() - getWidth();
                y = group.getHeight() - getHeight();
            } else if (alignment == Align.bottomLeft) {
                //left+bottom
                x = 0;
                y = 0;
            } else if (alignment == Align.bottomRight) {
                //right+bottom
                x = group.getWidth() - getWidth();
                y = 0;
            }
            setPosition(x, y);
            group.addActor(this);
        }
    }

    private void initCommonUI() {
        // If no child has this name, close stays null and bindClickListener then skips it.
        close = findActor("close");
    }

    /**
     * Does nothing for a null actor and returns this so calls can chain.
     */
    public BaseDialog bindClickListener(Actor actor, final Runnable runnable) {
        if (actor != null) {
            actor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            });
        }
        return this;
    }

    public void bindCommonListeners() {
        bindClickListener(close, new Runnable() {
            public void run() {
                if (!canTouch) return;
                SoundPlayer.playSound("common/sound.button.click");
                hide(closeCallback);
            }
        });
    }

    public void bindListeners() {
    }

    public abstract void bindUI();

    public <T> T build(Group group) {
        return build(group, Align.center);
    }

    /**
     * Order matters: bindUI must create the children before the close lookup, and the dialog's
     * size must be set before initGrayBg centres the backdrop and addToParent computes the
     * position.
     */
    public <T> T build(Group group, int alignment) {
        initProperties();
        bindUI();
        initCommonUI();
        initUI();
        initGrayBg();
        if (group != null) {
            addToParent(group, alignment);
        }
        postProcessUI();
        bindCommonListeners();
        bindListeners();
        // show runs last, so the fade-in starts only after the dialog is attached and its
        // listeners are bound.
        show();
        // Unchecked cast: T is whatever the caller assigns to, so a wrong target type fails with
        // ClassCastException at the call site.
        return (T) this;
    }

    public <T> T build(Stage stage) {
        return build(stage, Align.center);
    }

    public <T> T build(Stage stage, int alignment) {
        // A null stage skips every build step and just returns this.
        return stage != null ? build(stage.getRoot(), alignment) : (T) this;
    }

    public Runnable getCloseCallback() {
        return closeCallback;
    }

    public String getGrayBgImageName() {
        return "core/grayBg";
    }

    /**
     * Touch is disabled at once; after delay the dialog fades to alpha 0 over 0.2 s, runs
     * runnable, then removes itself from its parent. Nothing here re-enables touch; show does
     * that.
     */
    public void hide(float delay, final Runnable runnable) {
        setCanTouch(false);
        // play hiding animation
        addAction(Actions.sequence(
                Actions.delay(delay),
                Actions.alpha(0, 0.2f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                }),
                Actions.removeActor()
        ));
    }

    public void hide(Runnable runnable) {
        hide(0, runnable);
    }

    /**
     * Creates a backdrop 1.5 times the configured screen size, centred on the dialog's middle and
     * inserted at child index 0 so it draws behind every other child. It starts invisible, and the
     * only thing attached to it here is the action registered under
     * action_common/DialogGrayBgShow, if one is found.
     */
    public void initGrayBg() {
        if (!showGrayBg) return;

        grayBg = UiHelper.createImage(getGrayBgImageName());
        grayBg.setSize(GameConfig.screenWidth * 1.5f, GameConfig.screenHeight * 1.5f);
        UiHelper.adjustActor(grayBg);
        grayBg.setVisible(false);
        grayBg.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActorAt(0, grayBg);
        // look up the registered show action and run it on the gray background
        ActionDefine define = (ActionDefine) ((Map) ActionRegistry.getInstance().primary).get("action_common/DialogGrayBgShow");
        // A missing registry key gives a null define and so no action.
        Action action = define != null ? ActionFactory.createAction(define) : null;
        if (grayBg != null && action != null) {
            grayBg.addAction(action);
        }
    }

    public void initProperties() {
    }

    public void initUI() {
    }

    public boolean isCanTouch() {
        return canTouch;
    }

    public void postProcessUI() {
    }

    /**
     * Keeps the flag and the scene2d Touchable in step; disabled stops touch input for the dialog
     * and all its children.
     */
    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
        setTouchable(canTouch ? Touchable.enabled : Touchable.disabled);
    }

    public BaseDialog setCloseCallback(Runnable closeCallback) {
        this.closeCallback = closeCallback;
        return this;
    }

    public void show() {
        // Touch is re-enabled first, then alpha starts at 0 and fades to 1 over 0.2 s.
        setCanTouch(true);
        setColor(Color.CLEAR);
        addAction(Actions.sequence(Actions.alpha(0f), Actions.alpha(1.0f, 0.2f)));
    }

}
