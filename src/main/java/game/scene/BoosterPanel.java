/*
 * Shows the hint and refresh booster buttons and keeps each button in step with the booster count
 * stored in the player's settings preferences under the type code. The constructor places one item
 * per type into the layout's p1 and p2 slots, gives each a touch listener and registers it by
 * type. refresh() reloads the counts and consumeBooster() takes one away. Every count change goes
 * through updateCount(), which clamps the count at zero, stores it and redraws the item.
 */
package game.scene;

import cn.lorrolix.entities.BoosterType;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

import java.util.HashMap;
import java.util.Iterator;

import app.ads.PlayerDataManager;
import app.cat.GameContext;
import app.cat.LevelModel;
import app.core2.ActorNamer;
import app.core2.PreferencesUtil;
import app.core2.UiHelper;
import app.handlers.BoosterWidgets;

public final class BoosterPanel extends Group {
    public final GameContext screen;
    public final LevelModel state;
    /**
     * Holds only the two types built in the constructor, and consumeBooster() expects its type to
     * be one of them.
     */
    public final HashMap<BoosterType, BoosterItem> itemsByType;

    public BoosterPanel(GameContext screen) {
        this.screen = screen;
        this.state = screen.getLevelState();
        this.itemsByType = new HashMap<>();
        // The layout has to load first, because p1 and p2 are looked up in it right after.
        ActorNamer.loadLayout(this, "boosterView");
        Group p1 = (Group) findActor("p1");
        Group p2 = (Group) findActor("p2");
        BoosterItem hint = new BoosterItem(BoosterType.boosterHint);
        BoosterItem refresh = new BoosterItem(BoosterType.boosterRefresh);
        p1.addActor(hint);
        p2.addActor(refresh);
        hint.addListener(new BoosterTouchListener(this, hint));
        refresh.addListener(new BoosterTouchListener(this, refresh));
        this.itemsByType.put(BoosterType.boosterHint, hint);
        this.itemsByType.put(BoosterType.boosterRefresh, refresh);
    }

    public final void refresh() {
        Iterator<BoosterType> types = this.itemsByType.keySet().iterator();
        while (types.hasNext()) {
            BoosterType type = types.next();
            BoosterItem item = this.itemsByType.get(type);
            // Sends each stored count back through updateCount(), which rewrites it clamped at
            // zero and redraws the item. A locked item is left as it is because updateCount()
            // returns early.
            item.updateCount(PreferencesUtil.getInt(PlayerDataManager.getInstance().settingsPrefs, type.code));
        }
    }

    /**
     * On the booster's unlock level the use is free, so the count is not lowered. Otherwise one is
     * taken off, and a count of 0 stays 0 because updateCount() turns -1 into 0.
     */
    public final void consumeBooster(BoosterType type) {
        BoosterItem item = this.itemsByType.get(type);
        if (!item.justUnlocked) {
            int newCount = item.count - 1;
            item.updateCount(newCount);
        }
    }

    /**
     * One booster button. Its name is set to the type code, so FlyBoosterRunnable can find it with
     * findActor.
     */
    public final class BoosterItem extends Group {
        public boolean unlocked;
        public int count;
        public final BoosterWidgets widgets;
        /**
         * Set once at construction: it is true only when the current level number equals the
         * booster's unlock level.
         */
        public final boolean justUnlocked;
        public final BoosterType type;

        public BoosterItem(BoosterType type) {
            this.widgets = new BoosterWidgets(0);
            this.type = type;
            this.justUnlocked = BoosterPanel.this.screen.getLevelState().levelNumber == type.unlockedLevel;
            ActorNamer.loadLayout(this, "boosterItem");
            this.widgets.bindWidgets(this);
            ((ImageButton) this.widgets.iconButton).getStyle().imageUp = UiHelper.getDrawable(type.image);
            refreshView();
            setName(type.code);
        }

        // The panel that created this item.
        public BoosterPanel getPanel() {
            return BoosterPanel.this;
        }

        public final void refreshView() {
            this.count = PreferencesUtil.getInt(PlayerDataManager.getInstance().settingsPrefs, this.type.code);
            // An item is unlocked when the next level to play reaches the unlock level. With 4
            // levels cleared and an unlock level of 5, 4 + 1 >= 5, so the booster shows as
            // unlocked.
            this.unlocked = PlayerDataManager.getInstance().buildSocializeUser().getTripleLevels().intValue() + 1 >= this.type.unlockedLevel;
            // A locked item shows only the locked button. On the unlock level the new badge
            // replaces the count and the buy button. With none left the buy button shows, and
            // otherwise the count shows.
            if (this.unlocked) {
                this.widgets.unlockedGroup.setVisible(true);
                this.widgets.lockedButton.setVisible(false);
                if (this.justUnlocked) {
                    this.widgets.newImage.setVisible(true);
                    this.widgets.countLabel.setVisible(false);
                    this.widgets.buyButton.setVisible(false);
                } else {
                    this.widgets.newImage.setVisible(false);
                    if (this.count <= 0) {
                        this.widgets.buyButton.setVisible(true);
                        this.widgets.countGroup.setVisible(false);
                    } else {
                        this.widgets.buyButton.setVisible(false);
                        this.widgets.countGroup.setVisible(true);
                    }
                }
            } else {
                this.widgets.unlockedGroup.setVisible(false);
                this.widgets.lockedButton.setVisible(true);
            }
            this.widgets.countLabel.setText(this.count + "");
        }

        /**
         * Nothing is stored while the item is locked. A negative count is saved as 0, and the view
         * is then rebuilt from the stored value.
         */
        public final void updateCount(int count) {
            if (!this.unlocked) {
                return;
            }
            int actualCount = count < 0 ? 0 : count;
            PreferencesUtil.putInt(PlayerDataManager.getInstance().settingsPrefs, this.type.code, actualCount, true);
            refreshView();
        }
    }
}
