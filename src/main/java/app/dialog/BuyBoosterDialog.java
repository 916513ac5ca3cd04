/*
 * A purchase dialog for one booster type, offering three bundles priced by the BoosterType. initUI
 * fills the title, description and icon and adds a coin counter. bindListeners wires each named
 * buy button to buy with its count and price. A purchase checks the coin balance, spends the coins
 * through the counter, adds the count to the booster's stored stock, shows a toast and closes the
 * dialog.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import app.actors.ButtonActor;
import app.ads.PlayerDataManager;
import app.core2.ActorNamer;
import app.core2.PreferencesUtil;
import app.core2.SoundPlayer;
import app.core2.UiHelper;
import app.core2.ViewHelper;
import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.ui.components.CoinItem;

/** Buys 1, 5 or 10 of a booster with coins; refused when the coins are short. */
public final class BuyBoosterDialog extends AnimatedDialog {
    public final BoosterType type;

    public BuyBoosterDialog(BoosterType type) {
        super(true);
        this.type = type;
    }

    @Override
    public void bindUI() {
        ActorNamer.loadLayout(this, "ui/dialog/buy_booster_dialog.xml");
    }

    @Override
    public void initUI() {
        ((Label) findActor("title")).setText(LorroLix.localization.getString(type.name));
        ((Label) findActor("desc")).setText(LorroLix.localization.getString(type.desc));
        ((Image) findActor("icon")).setDrawable(UiHelper.getDrawable(type.image));
        // buy spends coins through this counter, so initUI must run before any purchase.
        coinItem = new CoinItem(false);
        items.add(coinItem);
        layoutItems();
        // The refresh-and-slide task runs when the stage next updates this dialog, not at once.
        addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new RefreshAndSlideInTask(this)));
    }

    @Override
    public void bindListeners() {
        bindBuy("buy1", 1, type.price);
        bindBuy("buy5", 5, type.price5);
        bindBuy("buy10", 10, type.price10);
    }

    private void bindBuy(String name, final int count, final int price) {
        ButtonActor button = findActor(name);
        // The count and price are turned into strings for the localized template; for the middle
        // button these are 5 and type.price5.
        button.setText(LorroLix.localization.formatString("vstring/label_buy_booster", count + "", price + ""));
        bindClickListener(button, () -> buy(count, price));
    }

    /** Takes the coins and adds the boosters to the stock; true when bought. */
    public boolean buy(int count, int price) {
        SoundPlayer.playSound("common/sound.button.click");
        PlayerDataManager data = PlayerDataManager.getInstance();
        // Coins equal to the price are enough: with 100 coins a 100-coin bundle is bought and
        // leaves 0.
        if (data.getCoins() < price) {
            ViewHelper.showFailure(LorroLix.localization.getString("vstring/msg_not_enough_coins"), getStage());
            return false;
        }
        coinItem.decrCount(price);
        // The stock is stored under the booster's code key. With 2 stored, buying the 5-bundle
        // makes it 7.
        PreferencesUtil.putInt(data.settingsPrefs, type.code, PreferencesUtil.getInt(data.settingsPrefs, type.code) + count, true);
        ViewHelper.showSuccess(LorroLix.localization.getString("vstring/msg_buy_succeed"), getStage());
        // The dialog closes only after a purchase, so a refusal leaves it open for another choice.
        hide(getCloseCallback());
        return true;
    }
}
