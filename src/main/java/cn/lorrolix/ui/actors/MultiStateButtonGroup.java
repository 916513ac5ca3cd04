/*
 * Lays out a row of MultiStateButtons and keeps at most one unlocked button on. The constructor
 * adopts each button as a child and sets its group back-reference. arrange, run after spacing is
 * set, places the buttons and gives each a ButtonSelectListener. selectButton turns the chosen
 * button on and the other unlocked ones off.
 */
package cn.lorrolix.ui.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import listener.ButtonSelectListener;

import java.util.ArrayList;

/** 多状态按钮组，管理一组 MultiStateButton 的选中/未选中状态. */
public final class MultiStateButtonGroup extends Group {
    public final ArrayList<MultiStateButton> buttons;
    public float spacing;

    public MultiStateButtonGroup(MultiStateButton... buttons) {
        this.buttons = new ArrayList<>();
        for (MultiStateButton btn : buttons) {
            btn.group = this;
            this.buttons.add(btn);
            addActor(btn);
        }
    }

    /** 排列按钮位置，设置点击监听. */
    public final void arrange() {
        if (buttons.size() > 0) {
            Actor first = buttons.get(0);
            Actor last = buttons.get(buttons.size() - 1);
            for (int i = 0; i < buttons.size(); i++) {
                Actor btn = buttons.get(i);
                // Every slot uses the first button's width: with width 100 and spacing 10, button
                // i sits at x = 110 * i.
                btn.setPosition((first.getWidth() + spacing) * i, 0f);
            }
            // The group spans from the first button's left edge to the last one's right edge;
            // since every y is 0, the height is the last button's height.
            setSize(last.getX(Align.right) - first.getX(), last.getY(Align.top) - first.getY());
        }
        for (MultiStateButton btn : buttons) {
            btn.addListener(new ButtonSelectListener(this, btn));
        }
    }

    public final void selectButton(MultiStateButton selected) {
        // A locked choice changes nothing; other locked buttons keep their state, and each button
        // switched off is tweened back to scale 1 over 0.05s.
        if (selected.state != MultiStateButton.State.locked) {
            selected.setState(MultiStateButton.State.on);
            for (MultiStateButton btn : buttons) {
                if (btn != selected && btn.state != MultiStateButton.State.locked) {
                    btn.setState(MultiStateButton.State.off);
                    btn.addAction(Actions.scaleTo(1f, 1f, 0.05f));
                }
            }
        }
    }
}
