/*
 * Base dialog that stacks its items inside one content group, slides that group down into view and
 * back up on hide, and refreshes optional coin, star and PK score widgets. Subclasses fill items
 * and call layoutItems before slideIn. slideOut returns the group to the same start point
 * layoutItems gives it.
 */
package app.dialog;

import app.util.LayoutUtil;
import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.ui.components.CoinItem;
import cn.lorrolix.ui.components.PkScoreItem;
import cn.lorrolix.ui.components.TripleStarItem;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import java.util.ArrayList;
import config.GameConfig;

public abstract class AnimatedDialog extends BaseDialog
{
    /**
     * Each of these widgets may stay null, and refreshComponents skips any that is.
     */
    public CoinItem coinItem;
    public TripleStarItem starItem;
    public PkScoreItem pkScoreItem;
    public final Group contentGroup;
    public final ArrayList<Actor> items;

    public AnimatedDialog(boolean blocking)
    {
        super(blocking);
        this.contentGroup = new Group();
        this.items = new ArrayList<Actor>();
    }

    public final void layoutItems()
    {
        Group g = contentGroup;
        LayoutUtil.arrange(g, 0, 0, items.toArray(new Actor[0]));
        // Start point: centred horizontally, with y = (screenHeight - dialog height)/2 + dialog
        // height; e.g. screenHeight 1280 and height 800 give 1040. slideIn moves down from here by
        // the group height plus slideOffset.
        g.setPosition(getWidth()/2f - g.getWidth()/2f, (GameConfig.screenHeight - getHeight())/2f + getHeight());
        addActor(g);
    }

    @Override
    public void hide( Runnable onDismissed)
    {
        // Touch is turned off before the slide-out starts, so no button fires while the group
        // animates away.
        setCanTouch(false);
        slideOut();
        super.hide(onDismissed);
    }

    public final void slideIn()
    {
        Actor g = contentGroup;
        g.setColor(Color.CLEAR);
        g.addAction(Actions.sequence(Actions.delay(0.5f),
                Actions.parallel(Actions.moveBy(0, -g.getHeight() - GameConfig.slideOffset, 0.2f, Interpolation.pow2Out),
                        Actions.alpha(1f, 0.2f, Interpolation.pow2Out))));
    }

    public final void slideOut()
    {
        Actor g = contentGroup;
        // Uses moveTo rather than moveBy, so the group goes back to the exact start point wherever
        // the slide-in left it.
        g.addAction(Actions.sequence(Actions.parallel(
                Actions.moveTo(getWidth()/2f - g.getWidth()/2f, (GameConfig.screenHeight - getHeight())/2f + getHeight(), 0.2f, Interpolation.pow2In),
                Actions.alpha(0f, 0.2f, Interpolation.pow2In))));
    }

    public final void refreshComponents()
    {
        if (coinItem != null)
        {
            coinItem.refresh();
        }
        if (starItem != null)
        {
            starItem.refresh();
        }
        if (pkScoreItem != null)
        {
            pkScoreItem.refresh();
        }
    }
}
