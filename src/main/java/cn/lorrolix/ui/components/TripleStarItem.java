/*
 * Shows the three-star count stored in the "tripleStar" preference, which defaults to 0, with no
 * add button. incrCount reads the stored value, adds the amount, writes it back, refreshes the
 * label and then pulses the icon. decrCount is inherited and does nothing.
 */
package cn.lorrolix.ui.components;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.core2.ActorNamer;
import app.core2.PreferencesUtil;

import app.ads.PlayerDataManager;
import app.ads.NumberFormatter;

public final class TripleStarItem extends CountItem {

    public TripleStarItem() {
        super(false);
    }

    @Override
    public final void bindUI() {
        ActorNamer.loadLayout(this, "myTripleStarItem");
    }


    @Override
    public final void incrCount(long count) {
        PlayerDataManager playerDataManager = PlayerDataManager.getInstance();
        // Example: with 4 stored, incrCount(2) writes 6 and the label then shows 6.
        long newCount = PreferencesUtil.getLong(playerDataManager.settingsPrefs, "tripleStar", 0L) + count;
        PreferencesUtil.putLong(playerDataManager.settingsPrefs, "tripleStar", newCount, true);
        refresh();
        // The icon grows to 1.3x while its alpha returns to 1 over 0.2 seconds, then scales back
        // to 1x over another 0.2 seconds.
        img.addAction(Actions.sequence(Actions.parallel(Actions.alpha(1, .2f), Actions.scaleTo(1.3f, 1.3f, .2f)), Actions.scaleTo(1, 1, .2f)));
    }

    @Override
    public final void refresh() {
        //3星数量
        long tripleStar = PreferencesUtil.getLong(PlayerDataManager.getInstance().settingsPrefs, "tripleStar", 0L);
        // Caching the value in count keeps getCount in step with what the label shows.
        count = tripleStar;
        numLabel.setText(NumberFormatter.formatCompact(tripleStar));
    }
}
