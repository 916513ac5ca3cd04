/*
 * Builds a small speech-bubble toast whose nine-patch background is sized around a one-line or
 * wrapped label, with an icon centred across it at its layout height. The static show method drops
 * any earlier bubble found under the shared actor name and places the new one with its bottom
 * centre on the given point. It then nudges the bubble inside the screen margins, shifting the
 * icon back toward the original x. Finally it starts the bubble transparent and runs the
 * registered show action before removing it.
 */
package app.effect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.uiediter.entry.ActionDefine;

import java.util.Map;

import ads.adapter.ActionFactory;
import ads.adapter.ActionRegistry;
import config.GameConfig;
import app.core2.ActorNamer;
import app.handlers.IconLabelWidgets;
import app.actors.ActorBase;

public final class BubbleToast extends ActorBase {
    /**
     * Filled from the background nine-patch's fixed borders in the constructor, and the label is
     * laid out inside these insets.
     */
    public float leftPadding = 0;
    public float rightPadding = 0;
    public float topPadding = 0;
    //底部面板的padding
    public float bottomPadding = 0;
    /**
     * Vertical icon position taken from the loaded layout, reused when the icon is re-centred
     * horizontally.
     */
    public float iconY;

    public final IconLabelWidgets widgets = new IconLabelWidgets(0);

    public TextureRegionDrawable iconDrawable;
    public static final int DEFAULT_STYLE = 0;

    public BubbleToast(String msg) {
        msg = msg == null ? "" : msg;

        ActorNamer.loadLayout(this, "bubbleToast");
        widgets.bind(this);

        // The background and icon drawables are cast to NinePatchDrawable and
        // TextureRegionDrawable, so the layout must supply those types or the casts throw.
        final NinePatchDrawable backgroundPatch = (NinePatchDrawable)widgets.background.getDrawable();
        //取得背景固定像素配置
        leftPadding = backgroundPatch.getLeftWidth();
        rightPadding = backgroundPatch.getRightWidth();
        topPadding = backgroundPatch.getTopHeight();
        bottomPadding = backgroundPatch.getBottomHeight();
        iconY = widgets.icon.getY();

        //根据文字长度确定弹框的长度
        widgets.label.setWrap(false);
        widgets.label.setText(msg);
        //文本最小不能小于100宽度
        float contentWidth = Math.max(widgets.label.getPrefWidth(), 100);
        float contentHeight = widgets.label.getPrefHeight();
        final float MAX_WIDTH = 300;
        // Example: a preferred width of 60 becomes 100 and stays on one line, while 450 is clamped
        // to 300, wrapping is turned on and the height is re-read from the wrapped preferred
        // height.
        if (contentWidth > MAX_WIDTH) {
            //最大宽度不能超过该数值
            contentWidth = MAX_WIDTH;
            widgets.label.setWrap(true);
            contentHeight = widgets.label.getPrefHeight();
        }

        setSize(leftPadding + contentWidth + rightPadding, topPadding + contentHeight + bottomPadding);
        widgets.background.setSize(getWidth(), getHeight());
        widgets.label.setSize(contentWidth, contentHeight);
        widgets.label.setPosition(leftPadding, getHeight() / 2 - widgets.label.getHeight() / 2);

        final TextureRegion iconRegion = ((TextureRegionDrawable)widgets.icon.getDrawable()).getRegion();
        iconDrawable = new TextureRegionDrawable(iconRegion);

        widgets.icon.setPosition(getWidth() / 2 - widgets.icon.getWidth() / 2, iconY);
        widgets.icon.setDrawable(iconDrawable);
        // Scale or rotation actions then pivot on the bottom centre, which is the point the bubble
        // is shown above.
        setOrigin(Align.bottom);
    }

    public static BubbleToast show(String msg, float x, float y, Stage stage) {
        if (null == stage)
            return null;

        //防止多次调用出现混乱，将上一个实例隐藏
        final Actor rawToast = stage.getRoot().findActor("__BUBBLE_TOAST");
        // Only an instance still attached to a parent is removed, and clearing its actions first
        // drops its pending show sequence.
        if (null != rawToast && rawToast.getParent() != null) {
            rawToast.clearActions();
            rawToast.remove();
        }
        final BubbleToast t = new BubbleToast(msg);
        t.setName("__BUBBLE_TOAST");

        final float edgeMargin = 10;
        t.setPosition(x - t.getWidth() / 2, y);
        stage.addActor(t);

        if (t.getStage() != null) {
            // The bubble's corner in stage coordinates, measured once before any nudge.
            Vector2 localPos = t.localToStageCoordinates(new Vector2(0, 0));
            if (localPos.x < edgeMargin) {
                float dis = edgeMargin - localPos.x;
                t.moveBy(dis, 0);
                // Example: a 200-wide bubble centred on x=20 starts at -80 and moves right by 90,
                // and a 20-wide icon at 90 with leftPadding 12 moves left by min(90, 78)=78 to sit
                // on the padding edge.
                t.widgets.icon.moveBy(-Math.min(dis, t.widgets.icon.getX() - t.leftPadding), 0);
            }
            if (localPos.x + t.getWidth() > GameConfig.screenWidth - edgeMargin) {
                float dis = localPos.x + t.getWidth() - (GameConfig.screenWidth - edgeMargin);
                t.moveBy(-dis, 0);
                t.widgets.icon.moveBy(Math.min(dis, t.getWidth() - t.rightPadding - t.widgets.icon.getX(Align.right)), 0);
            }
            // Only the top edge is checked against the screen height, and the bubble is pushed
            // down by its overhang.
            if (localPos.y + t.getHeight() > GameConfig.screenHeight) {
                float dis = localPos.y + t.getHeight() - GameConfig.screenHeight;
                t.moveBy(0, -dis);
            }
        }

        // Starts fully transparent, so the show action is expected to fade it in. If the action is
        // not registered, the bubble is removed without ever becoming visible.
        t.setColor(Color.CLEAR);
        final ActionDefine showAction = (ActionDefine) ((Map) ActionRegistry.getInstance().primary).get("action_common/ToastDialogShow");
        t.addAction(Actions.sequence(

            showAction != null ? ActionFactory.createAction(showAction) : Actions.delay(0),
                Actions.removeActor()
        ));

        return t;
    }
}
