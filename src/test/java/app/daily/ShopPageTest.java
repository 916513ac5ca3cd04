/*
 * Drives the shop UI of a running game with simulated taps and checks coins, daily counters, saved
 * ownership flags and toasts. Each test first reaches the menu screen, which stores the stage that
 * tap and first rely on. UI work goes through GdxTestApp.run, and GdxTestApp.waitUntil polls for
 * results because purchase and ad answers arrive later. Purchases answer unpaid unless
 * d_2.payNextPurchase is called just before the tap. This lets one test walk every failure path
 * while the others pay each product once and check the saved totals.
 */
package app.daily;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Preferences;
import com.android.billingclient.api.d_2;
import com.lorrolix.common.LorroLix;

import app.ads.AdManager;
import app.ads.PlayerDataManager;
import app.core2.PreferencesUtil;
import app.dialog.BuyBeginnerPackDialog;
import app.dialog.BuyCoinDialog;
import app.dialog.BuyVipDialog;
import app.dialog.RewardDialog;
import app.effect.MessagePanel;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.screens.MainScreen;
import cn.lorrolix.screens.MenuScreen;
import cn.lorrolix.ui.components.CoinItem;
import config.GameConfig;
import testsupport.GdxTestApp;

import static org.junit.Assert.*;

public class ShopPageTest {

    /**
     * Set by startAtMenu and again by the hub test. tap and first read it, so they only work after
     * one of those has run.
     */
    private static Stage stage;

    private static Stage startAtMenu() throws Exception {
        GdxTestApp.startGame();
        // The stage is taken only once the menu screen is current, so taps reach its actors.
        GdxTestApp.waitUntil(() -> GameHolder.get().getCurrScreen() instanceof MenuScreen, 60);
        return stage = GameHolder.get().getCurrScreen().getStage();
    }

    /**
     * Simulates a click at the actor's centre. First, every ancestor row whose grandparent is a
     * ScrollPane is scrolled into view, innermost first. Without this, a row below the visible
     * area would be touched at a point where something else is drawn.
     */
    private static void tap(Actor actor) {
        for (Actor row = actor; row.getParent() != null; row = row.getParent()) {
            if (!(row.getParent().getParent() instanceof ScrollPane)) continue;
            ScrollPane pane = (ScrollPane) row.getParent().getParent();
            // layout and validate bring row positions up to date. updateVisualScroll then applies
            // the scroll at once instead of animating it, and the second layout places the
            // children at the new scroll.
            pane.layout();
            ((Table) row.getParent()).validate();
            pane.scrollTo(row.getX(), row.getY(), row.getWidth(), row.getHeight());
            pane.updateVisualScroll();
            pane.layout();
        }
        // The actor's local centre goes to stage and then to screen coordinates. Screen y is
        // flipped relative to stage y, and the input processor expects screen coordinates.
        Vector2 point = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        InputProcessor input = Gdx.input.getInputProcessor();
        // A touch down and up at the same point, with pointer 0 and the left button, is what the
        // stage's click listeners react to.
        input.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        input.touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
    }

    /** The actors of the class under the group, the group included. */
    private static <T> List<T> all(Actor actor, Class<T> type, List<T> out) {
        // Pre-order walk: an actor is added before its children, and children are visited in their
        // stored order.
        if (type.isInstance(actor)) out.add(type.cast(actor));
        if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) all(child, type, out);
        return out;
    }

    /**
     * Returns the first match in pre-order from the stage root, or null when none is on stage.
     * Tests poll on this null to see widgets appear or go away.
     */
    private static <T> T first(Class<T> type) {
        List<T> found = all(stage.getRoot(), type, new ArrayList<>());
        return found.isEmpty() ? null : found.get(0);
    }

    private static int daily() {
        // Today's count for the watch-ad-for-coins action, read fresh on each poll.
        return PlayerDataManager.getInstance().getDailyCount("watch_ad_get_coins");
    }

    /**
     * Builds a ShopPage by hand on the menu stage and walks its free-coin line. One watched ad
     * gives one coin and starts a cooldown, and the ready button counts a second watch. Five
     * counts remove the line. An unpaid coin purchase then unblocks the page and shows a message.
     */
    @Test
    public void freeCoinEveryHalfHourFiveADayAndAnUnpaidPackUnblocksThePage() throws Exception {
        startAtMenu();
        long[] coins = new long[1];
        ShopPage[] page = new ShopPage[1];
        GdxTestApp.run(() -> {
            // Both keys are cleared so the free-coin line starts available, with no daily count
            // and no cooldown.
            PlayerDataManager.getInstance().settingsPrefs.remove("watch_ad_get_coins");
            PlayerDataManager.getInstance().settingsPrefs.remove("lastWatchAdTime");
            coins[0] = PlayerDataManager.getInstance().getCoins();
            VScreen screen = GameHolder.get().getCurrScreen();
            page[0] = new ShopPage(stage.getRoot(), screen);
            page[0].setCoinCounter(new CoinItem(false));
            stage.addActor(page[0].getCoinCounter());
            page[0].initProperties();
            page[0].bindUI();
            page[0].initUI();
            stage.addActor(page[0]);
            page[0].onShow(null);
        });
        GdxTestApp.run(() -> tap(first(ShopPage.FreeCoinLine.class).findActor("watchAdButton")));
        // One ad must raise the daily count to exactly 1 and the coins by exactly 1.
        GdxTestApp.waitUntil(() -> daily() == 1 && PlayerDataManager.getInstance().getCoins() == coins[0] + 1, 10);
        GdxTestApp.run(() -> {
            ShopPage.FreeCoinLine line = first(ShopPage.FreeCoinLine.class);
            assertFalse(line.findActor("watchAdButton").isVisible());
            assertTrue(line.findActor("cooldownLabel").isVisible());
            // After the first ad, the watch button hides and the cooldown label shows. Tapping
            // adReadyButton must still count as a second watch, as the next wait expects.
            tap(line.findActor("adReadyButton"));
        });
        GdxTestApp.waitUntil(() -> daily() == 2, 10);
        GdxTestApp.run(() -> {
            // The loop runs three times, with i at 2, 3 and 4, taking the daily count from 2 to 5.
            // At 5 the free-coin line must leave the page.
            for (int i = 2; i < 5; i++) PlayerDataManager.getInstance().incrementDailyCount("watch_ad_get_coins");
        });
        GdxTestApp.waitUntil(() -> first(ShopPage.FreeCoinLine.class) == null, 10);
        // No payment is queued, so this coin purchase answers unpaid.
        GdxTestApp.run(() -> tap(first(ShopPage.BuyCoinLine.class).widgets.priceLabel));
        // The page must become touchable again and show a message.
        GdxTestApp.waitUntil(() -> page[0].getTouchable() == Touchable.enabled && first(MessagePanel.class) != null, 10);
        assertFalse(((Actor) page[0].shopWidgets.secondary).isVisible());
        // Coins hold only the two gained from ads.
        assertEquals(coins[0] + 2, PlayerDataManager.getInstance().getCoins());
    }

    /** Coins, beginner pack, removed ads and VIP as saved. */
    private static String owned() {
        return owned(PlayerDataManager.getInstance().settingsPrefs);
    }

    /**
     * Takes a preferences object so the restart test can read the reloaded settings, not only the
     * live ones. Example result after every paid purchase: "126 1 1 1".
     */
    private static String owned(Preferences prefs) {
        return PreferencesUtil.getLong(prefs, "coins", 0L) + " " + PreferencesUtil.getInt(prefs, "beginnerPack")
                + " " + PreferencesUtil.getInt(prefs, "removeAd") + " " + PreferencesUtil.getInt(prefs, "vip");
    }

    /** Taps the button and waits for the toast with the message of the key. */
    private static void tapForToast(Actor button, String key) throws Exception {
        GdxTestApp.run(() -> {
            // Old toasts are removed first, so the wait can only match the toast this tap
            // produces.
            for (MessagePanel toast : all(stage.getRoot(), MessagePanel.class, new ArrayList<>())) toast.remove();
            tap(button);
        });
        String text = LorroLix.localization.getString(key);
        // The text is compared with the localized string for the key, so the check does not depend
        // on the language.
        GdxTestApp.waitUntil(() -> first(MessagePanel.class) != null && text.contentEquals(first(MessagePanel.class).widgets.label.getText()), 10);
    }

    /**
     * Starting from cleared settings and with no payment queued, this test taps every purchase
     * button in the coin, VIP and beginner-pack dialogs. Each answer must show its failure toast
     * and unblock the dialog. The saved ownership string must end unchanged.
     */
    @Test
    public void everyPurchaseButtonAnswersUnpaidShowsTheFailureChangesNothingAndCloses() throws Exception {
        startAtMenu();
        GdxTestApp.run(() -> PlayerDataManager.getInstance().settingsPrefs.clear());
        String before = owned();
        GdxTestApp.run(() -> new BuyCoinDialog().build(stage));
        GdxTestApp.waitUntil(() -> first(BuyCoinDialog.CoinPackSection.class) != null, 10);
        BuyCoinDialog coinDialog = first(BuyCoinDialog.class);
        List<Actor> buttons = new ArrayList<>();
        // Every coin pack's price label is collected, plus the beginner pack's buy button. All of
        // them are expected to give the same failure toast.
        for (BuyCoinDialog.CoinPackSection row : all(coinDialog, BuyCoinDialog.CoinPackSection.class, new ArrayList<>())) buttons.add(row.widgets.priceLabel);
        buttons.add((Actor) first(BuyCoinDialog.BeginnerPackSection.class).widgets.buyButton);
        for (Actor button : buttons) {
            tapForToast(button, "vstring/msg_buy_failed");
            // After each failure, the dialog must accept touches again and hide its confirm button
            // before the next tap.
            GdxTestApp.waitUntil(() -> coinDialog.isCanTouch() && !((Actor) coinDialog.widgets.confirmButton).isVisible(), 10);
        }
        // The remove-ads answer shows no message by its code: it only unblocks the dialog.
        GdxTestApp.run(() -> tap(first(BuyCoinDialog.RemoveAdSection.class).widgets.actionButton));
        GdxTestApp.waitUntil(() -> coinDialog.isCanTouch() && !((Actor) coinDialog.widgets.confirmButton).isVisible(), 10);
        GdxTestApp.run(() -> tap(coinDialog.findActor("close")));
        GdxTestApp.waitUntil(() -> first(BuyCoinDialog.class) == null, 10);

        GdxTestApp.run(() -> new BuyVipDialog().build(stage));
        GdxTestApp.waitUntil(() -> first(BuyVipDialog.class).isCanTouch(), 10);
        BuyVipDialog vipDialog = first(BuyVipDialog.class);
        for (String plan : new String[]{"week", "month", "year"}) {
            tapForToast(vipDialog.findActor(plan), "vstring/msg_oper_failed");
            // The purchasing flag must already be false once the failure toast is showing.
            assertFalse(vipDialog.getPurchasing());
        }
        // Restore answers with the success toast even though nothing was bought.
        tapForToast(vipDialog.findActor("restorePurchases"), "vstring/msg_oper_succeed");
        GdxTestApp.run(() -> tap(vipDialog.findActor("close")));
        GdxTestApp.waitUntil(() -> first(BuyVipDialog.class) == null, 10);

        GdxTestApp.run(() -> new BuyBeginnerPackDialog().build(stage));
        tapForToast(first(BuyBeginnerPackDialog.class).findActor("buy"), "vstring/msg_buy_failed");
        // The dialog must leave its purchasing state and accept touches before it can be closed.
        GdxTestApp.waitUntil(() -> !first(BuyBeginnerPackDialog.class).purchasing && first(BuyBeginnerPackDialog.class).isCanTouch(), 10);
        GdxTestApp.run(() -> tap(first(BuyBeginnerPackDialog.class).findActor("close")));
        GdxTestApp.waitUntil(() -> first(BuyBeginnerPackDialog.class) == null, 10);
        assertEquals(before, owned());
    }

    /**
     * Waits for the reward dialog's receive button, taps it and waits until the dialog is gone.
     * Used after the second beginner pack and after the hub's first-login reward.
     */
    private static void collectReward() throws Exception {
        GdxTestApp.waitUntil(() -> first(RewardDialog.class) != null && first(RewardDialog.class).ui.receiveButton.isVisible(), 10);
        GdxTestApp.run(() -> tap(first(RewardDialog.class).ui.receiveButton));
        GdxTestApp.waitUntil(() -> first(RewardDialog.class) == null, 10);
    }

    /**
     * Pays each product once through the dialogs. Coins go 10 from tp_coins1, then 68 after the
     * beginner pack in the coin dialog, then 126 after the beginner pack in its own dialog. A new
     * start must then read "126 1 1 1" from the saved settings and show no banner background.
     */
    @Test
    public void paidPurchasesInTheDialogsCreditCoinsNoAdsAndVipKeptAfterARestart() throws Exception {
        startAtMenu();
        GdxTestApp.run(() -> PlayerDataManager.getInstance().settingsPrefs.clear());
        GdxTestApp.run(() -> new BuyCoinDialog().build(stage));
        GdxTestApp.waitUntil(() -> first(BuyCoinDialog.CoinPackSection.class) != null, 10);
        BuyCoinDialog coinDialog = first(BuyCoinDialog.class);
        // Queued right before the tap, so this purchase and only this one is paid.
        d_2.payNextPurchase("GPA.coins1");
        GdxTestApp.run(() -> {
            for (BuyCoinDialog.CoinPackSection row : all(coinDialog, BuyCoinDialog.CoinPackSection.class, new ArrayList<>()))
                if (row.productId.equals("tp_coins1")) tap(row.widgets.priceLabel);
        });
        GdxTestApp.waitUntil(() -> PlayerDataManager.getInstance().getCoins() == 10 && coinDialog.isCanTouch(), 10);
        d_2.payNextPurchase("GPA.pack");
        GdxTestApp.run(() -> tap((Actor) first(BuyCoinDialog.BeginnerPackSection.class).widgets.buyButton));
        // Once the pack is owned, its section leaves the coin dialog.
        GdxTestApp.waitUntil(() -> PlayerDataManager.getInstance().getCoins() == 68 && first(BuyCoinDialog.BeginnerPackSection.class) == null, 10);
        d_2.payNextPurchase("GPA.noads");
        GdxTestApp.run(() -> tap(first(BuyCoinDialog.RemoveAdSection.class).widgets.actionButton));
        // The remove-ads section goes away once that purchase is paid.
        GdxTestApp.waitUntil(() -> first(BuyCoinDialog.RemoveAdSection.class) == null && coinDialog.isCanTouch(), 10);
        assertTrue(AdManager.isAdRemoved());
        GdxTestApp.run(() -> tap(coinDialog.findActor("close")));

        GdxTestApp.run(() -> new BuyVipDialog().build(stage));
        GdxTestApp.waitUntil(() -> first(BuyVipDialog.class).isCanTouch(), 10);
        d_2.payNextPurchase("GPA.month");
        GdxTestApp.run(() -> tap(first(BuyVipDialog.class).findActor("month")));
        // The VIP dialog must show its list group again and leave its purchasing state.
        GdxTestApp.waitUntil(() -> first(BuyVipDialog.class).views.listGroup.isVisible() && !first(BuyVipDialog.class).getPurchasing(), 10);
        GdxTestApp.run(() -> tap(first(BuyVipDialog.class).findActor("close")));

        GdxTestApp.run(() -> new BuyBeginnerPackDialog().build(stage));
        d_2.payNextPurchase("GPA.pack2");
        GdxTestApp.run(() -> tap(first(BuyBeginnerPackDialog.class).findActor("buy")));
        collectReward();
        // 68 plus the 58 coins of this beginner pack gives 126.
        GdxTestApp.waitUntil(() -> PlayerDataManager.getInstance().getCoins() == 126 && !first(BuyBeginnerPackDialog.class).purchasing, 10);

        startAtMenu();
        // Read by the settings name after the restart, rather than through PlayerDataManager.
        assertEquals("126 1 1 1", owned(Gdx.app.getPreferences(GameConfig.gameName + "_gameSetting")));
        assertFalse(GameHolder.get().isShowBannerBg());
    }

    /**
     * Goes from the menu to the hub, collects the first-login reward, opens the shop page and pays
     * remove-ads, the beginner pack and tp_coins2. The expected totals start from 5 coins, then
     * add 58 and 56 for 119. The saved result is "119 1 1 0" because no VIP was bought.
     */
    @Test
    public void paidPurchasesOnTheHubsShopPageCreditCoinsAndRemoveAds() throws Exception {
        startAtMenu();
        GdxTestApp.run(() -> {
            PlayerDataManager.getInstance().settingsPrefs.clear();
            // Marks the main guide as done before play is tapped.
            PreferencesUtil.putBoolean(PlayerDataManager.getInstance().settingsPrefs, "guide_main", true);
            tap(stage.getRoot().findActor("play"));
        });
        GdxTestApp.waitUntil(() -> GameHolder.get().getCurrScreen() instanceof MainScreen && GameHolder.get().getCurrScreen().isCanTouch(), 30);
        MainScreen hub = (MainScreen) GameHolder.get().getCurrScreen();
        stage = hub.getStage();
        collectReward();
        GdxTestApp.run(() -> tap(hub.btnShop));
        // The shop page instance is taken from the hub's page list, so its rows can be searched
        // directly.
        ShopPage page = (ShopPage) hub.getPages().get(MainScreen.PAGE_SHOP);
        d_2.payNextPurchase("GPA.noads");
        GdxTestApp.run(() -> tap(first(ShopPage.RemoveAdLine.class).widgets.actionButton));
        GdxTestApp.waitUntil(() -> first(ShopPage.RemoveAdLine.class) == null, 10);
        d_2.payNextPurchase("GPA.pack");
        GdxTestApp.run(() -> tap(first(ShopPage.BeginnerPackLine.class).widgets.buyButton));
        // Paying the beginner pack removes its line from the page.
        GdxTestApp.waitUntil(() -> PlayerDataManager.getInstance().getCoins() == 5 + 58 && first(ShopPage.BeginnerPackLine.class) == null, 10);
        d_2.payNextPurchase("GPA.coins2");
        GdxTestApp.run(() -> {
            for (ShopPage.BuyCoinLine row : all(page, ShopPage.BuyCoinLine.class, new ArrayList<>()))
                if (row.productId.equals("tp_coins2")) tap(row.widgets.priceLabel);
        });
        // The page must be touchable again once the coin purchase is credited.
        GdxTestApp.waitUntil(() -> PlayerDataManager.getInstance().getCoins() == 5 + 58 + 56 && page.getTouchable() == Touchable.enabled, 10);
        assertEquals("119 1 1 0", owned());
        assertFalse(hub.isShowBannerBg());
    }
}
