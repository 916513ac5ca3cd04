/*
 * Base class for on-screen counters. Its constructor loads a subclass layout and looks up the
 * numLabel, img and add actors. It then computes a target point, shows the current value and
 * installs a click handler. Subclasses supply bindUI and override refresh, incrCount and decrCount
 * to read and write their own stored value; the base versions do nothing. Clicks reach
 * showAddDialog only when showAdd is true, and show and hide fade the whole item.
 */
package cn.lorrolix.ui.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.actors.ActorBase;
import config.GameConfig;

/**
 * 计数项，如金币等
 */
public abstract class CountItem extends ActorBase {

    protected Label numLabel;
    protected Actor img;
    protected Actor add;
    protected boolean showAdd;
    protected long count;
    protected Runnable closeDialogCallback;
    protected Runnable clickAddCallback;
    /**
     * Centre of img in screen space, assuming this item sits centred horizontally at the top of
     * the screen; set once in initVecs and not updated if the item moves.
     */
    protected Vector2 vec;

    public CountItem() {
        this(false);
    }

    public CountItem(boolean showAdd) {
        this.showAdd = showAdd;
        // Order matters: bindUI must load the layout before initUI looks actors up by name,
        // initVecs needs img and the laid-out size, and refresh needs numLabel. These overridable
        // calls run before any subclass field initializers.
        bindUI();
        initUI();
        initVecs();
        refresh();
        addListeners();
    }

    public abstract void bindUI();

    private void addListeners() {
        addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                // When showAdd is false neither the callback nor the dialog runs; otherwise the
                // callback runs first.
                if (!showAdd) {
                    return;
                }
                if (clickAddCallback != null) {
                    clickAddCallback.run();
                }
                showAddDialog();
            }
        });
    }

    public void showAddDialog() {

    }

    public void initUI() {
        numLabel = (Label) findActor("numLabel");
        img = findActor("img");
        add = findActor("add");
        // The layout must contain actors named numLabel, img and add; the add icon is only visible
        // when showAdd is set.
        add.setVisible(showAdd);
    }

    private void initVecs() {
        // Example: with a 720-wide screen and a 200-wide item, x is 260, and y places the item
        // flush against the top edge.
        Vector2 position = new Vector2(GameConfig.screenWidth / 2f - getWidth() / 2, GameConfig.screenHeight - getHeight());
        vec = img.localToAscendantCoordinates(this, new Vector2(img.getWidth() / 2, img.getHeight() / 2));
        vec.add(position);
    }

    public void refresh() {

    }

    public void incrCount(long count) {

    }

    public void decrCount(long count) {

    }

    public Runnable getClickAddCallback() {
        return clickAddCallback;
    }

    public void setClickAddCallback(Runnable clickAddCallback) {
        this.clickAddCallback = clickAddCallback;
    }

    public long getCount() {
        return count;
    }

    public Vector2 getImgStageCoordinates() {
        // Unlike vec, this uses the item's actual current position in the stage.
        return img.localToStageCoordinates(new Vector2(img.getWidth() / 2, img.getHeight() / 2));
    }

    public void hide() {
        addAction(
                Actions.sequence(
                        Actions.alpha(0, .1f, Interpolation.pow2In)
                )
        );
    }

    public void show() {
        refresh();
        // Starts fully transparent, then after half a second fades alpha to 1 over 0.2 seconds.
        setColor(Color.CLEAR);
        addAction(
                Actions.sequence(
                        Actions.delay(.5f),
                        Actions.alpha(1, .2f, Interpolation.pow2Out)
                )
        );
    }

    public Runnable getCloseDialogCallback() {
        return closeDialogCallback;
    }

    public void setCloseDialogCallback(Runnable closeDialogCallback) {
        this.closeDialogCallback = closeDialogCallback;
    }

}
