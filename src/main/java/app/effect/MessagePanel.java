/*
 * Builds a centred message panel whose background grows with the text between fixed minimum and
 * maximum widths, keeping an icon on the left and the label beside it. setMessage lays out all
 * sizes and should run before show, because show centres the panel on the stage using its current
 * size. show then runs a scale-and-fade in, a hold, a scale-and-fade out and removal.
 */
package app.effect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import app.core2.ActorNamer;
import app.handlers.LanguageItemView;

public final class MessagePanel extends Group {
    public float leftPadding;
    public float rightPadding;
    public float topPadding;
    //底部面板的padding
    public float bottomPadding;
    //停顿时长
    public float displayTime = 1.5f;
    //动画时长
    public final float fadeDuration = 0.3f;

    public final LanguageItemView widgets = new LanguageItemView(1);



    public MessagePanel() {
        ActorNamer.loadLayout(this, "toast");
        widgets.bindActors(this);

        final NinePatchDrawable backgroundPatch = (NinePatchDrawable) widgets.background.getDrawable();
        //取得背景固定像素配置
        final float leftWidth = backgroundPatch.getLeftWidth();
        // The icon width is folded into the left inset so the label starts to the right of the
        // icon.
        leftPadding = widgets.icon.getWidth() + leftWidth;
        rightPadding = backgroundPatch.getRightWidth();
        topPadding = backgroundPatch.getTopHeight();
        bottomPadding = backgroundPatch.getBottomHeight();
    }

    public final void setMessage(String message) {
        widgets.label.setWrap(false);
        widgets.label.setText(message);
        //文本最小不能小于300宽度
        float contentWidth = Math.max(widgets.label.getPrefWidth(), 300);
        float contentHeight = widgets.label.getPrefHeight();
        final float maxWidth = 500;
        if (contentWidth > maxWidth) {
            //最大宽度不能超过该数值
            contentWidth = maxWidth;
            widgets.label.setWrap(true);
            contentHeight = widgets.label.getPrefHeight();
        }
        // Height never drops below 100, so a short one-line message still gets a panel of that
        // minimum height with the label centred vertically in it.
        contentHeight = Math.max(contentHeight, 100);

        setSize(leftPadding + contentWidth + rightPadding, topPadding + contentHeight + bottomPadding);
        widgets.background.setSize(getWidth(), getHeight());
        widgets.label.setSize(contentWidth, contentHeight);
        widgets.label.setPosition(leftPadding, getHeight() / 2 - widgets.label.getHeight() / 2);

        // Only the icon's y is set here; its x stays where the layout placed it.
        widgets.icon.setY(getHeight() / 2 - widgets.icon.getHeight() / 2);
    }

    public final void show(Stage stage) {
        if (null == stage)
            return;
        setPosition(stage.getWidth() / 2, stage.getHeight() / 2, Align.center);
        stage.addActor(this);

        setColor(Color.CLEAR);
        setScale(0.9f);
        // With the defaults the panel is on screen for 0.3 + 1.5 + 0.3 = 2.1 seconds, and
        // displayTime is read when this sequence is built, so later changes do not alter it.
        addAction(Actions.sequence(
                Actions.parallel(
                        Actions.scaleTo(1, 1, fadeDuration, Interpolation.pow2In),
                        Actions.alpha(1, fadeDuration, Interpolation.pow2In)
                ),
                Actions.delay(displayTime),
                Actions.parallel(
                        Actions.scaleTo(0.9f, 0.9f, fadeDuration, Interpolation.pow2Out),
                        Actions.alpha(0, fadeDuration, Interpolation.pow2Out)
                ),
                Actions.removeActor()
        ));
    }
}
