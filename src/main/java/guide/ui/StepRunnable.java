package guide.ui;

import guide.data.GuideSequence;
import guide.data.GuideStepConfig;

import app.core2.UiHelper;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;

import config.GameConfig;

import java.util.ArrayList;

/**
 * Shows one substep: the screen masked around its target, its words, and the listener that
 * finishes it by its type; a finished substep runs next.
 */
public final class StepRunnable implements Runnable {
    public final GuideManager guide;
    public final GuideSequence sequence;
    public final GuideStepConfig step;
    public final Runnable next;

    public StepRunnable(GuideManager guide, GuideSequence sequence, GuideStepConfig step, Runnable next) {
        this.guide = guide;
        this.sequence = sequence;
        this.step = step;
        this.next = next;
    }

    @Override
    public void run() {
        Actor target = GuideManager.findTargetActor(step.targetName);
        // A target that is not on the screen can't be shown: the substep is passed over.
        if (step.targetName != null && target == null) {
            next.run();
            return;
        }
        VScreen screen = GameHolder.get().getCurrScreen();
        // Touch is enabled so the catcher gets input while the overlay shows.
        if (screen != null) screen.setCanTouch(true);
        Group overlay = new Group();
        overlay.setSize(GameConfig.width, GameConfig.height);
        // Without a target the hole is empty and the four masks cover the screen.
        Rectangle hole = new Rectangle(0, GameConfig.height / 2, 0, 0);
        if (target != null) {
            // The hole is in stage coordinates and uses the target's unscaled size, so the overlay
            // must sit unscaled at the stage's origin for the masks to line up.
            Vector2 corner = target.localToStageCoordinates(new Vector2());
            hole.set(corner.x, corner.y, target.getWidth(), target.getHeight());
        }
        for (Rectangle rect : GuideManager.createMaskRects(hole)) {
            Image mask = UiHelper.createImage("core/grayBg");
            mask.setBounds(rect.x, rect.y, rect.width, rect.height);
            overlay.addActor(mask);
        }
        if (step.text != null) {
            Label label = new Label(LorroLix.localization.getString(step.text),
                    new Label.LabelStyle(LorroLix.resourceLoader.getResource(BitmapFont.class, "default"), Color.WHITE));
            label.setWrap(true);
            label.setAlignment(Align.center);
            // Leaves 40 on each side: a width of 720 gives 640.
            label.setWidth(GameConfig.width - 80);
            // Measured after the width is set, so the wrapped lines are counted.
            label.setHeight(label.getPrefHeight());
            // The words go on the roomier side of the target.
            boolean below = hole.y > GameConfig.height - hole.y - hole.height;
            label.setPosition(GameConfig.width / 2, below ? hole.y - 40 : hole.y + hole.height + 40, below ? Align.top : Align.bottom);
            overlay.addActor(label);
        }
        Actor catcher = new Actor();
        catcher.setBounds(hole.x, hole.y, hole.width, hole.height);
        // Added after the masks and the words, so it is on top and gets touches first.
        overlay.addActor(catcher);
        if ("click".equals(step.type)) {
            // The step's listener first: its touch focus then gets the touch-up before the target's,
            // whose tap may change the screen, which cancels the stage's touch focus.
            catcher.addListener(new StepClickListener(guide, step, next));
            catcher.addListener(new ForwardEventListener(guide, target));
        } else if ("longPress".equals(step.type)) {
            // The forwarder comes first, the reverse of click, so the target gets each event
            // before the long-press listener.
            catcher.addListener(new ForwardEventListener(guide, target));
            catcher.addListener(new LongPressListener(guide, step, next));
        } else {
            // The other types take touches anywhere and pass those on the listed actors to them.
            catcher.setBounds(0, 0, GameConfig.width, GameConfig.height);
            ArrayList<Actor> candidates = new ArrayList<>();
            if (step.sourceName != null) candidates.add(GuideManager.findTargetActor(step.sourceName));
            if (target != null) candidates.add(target);
            catcher.addListener(new HitTestListener(guide, catcher, candidates));
            if ("drag".equals(step.type)) {
                catcher.addListener(new GuideDragListener(guide, step, catcher, next));
            } else if ("release".equals(step.type)) {
                catcher.addListener(new TouchUpHitListener(guide, step, catcher, next));
            } else if ("close".equals(step.type)) {
                // close is given the sequence rather than next, as it ends the whole guide.
                catcher.addListener(new GuideClickListener(guide, sequence));
            } else {
                // touch and any type not listed take this branch.
                catcher.addListener(new TouchFlagListener(guide, step, next));
            }
        }
        // The overlay is kept on the guide as well as added to its root.
        guide.overlay = overlay;
        guide.root.addActor(overlay);
    }
}
