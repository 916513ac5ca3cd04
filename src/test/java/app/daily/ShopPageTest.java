package app.daily;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.ads.PlayerDataManager;
import app.dialog.BuyBeginnerPackDialog;
import app.dialog.BuyCoinDialog;
import app.dialog.BuyVipDialog;
import app.effect.MessagePanel;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.screens.MenuScreen;
import cn.lorrolix.ui.components.CoinItem;
import testsupport.GdxTestApp;

import static org.junit.Assert.*;

public class ShopPageTest {

    private static Stage stage;

    private static Stage startAtMenu() throws Exception {
        GdxTestApp.startGame();
        GdxTestApp.waitUntil(() -> GameHolder.get().getCurrScreen() instanceof MenuScreen, 60);
        return stage = GameHolder.get().getCurrScreen().getStage();
    }

    private static void tap(Actor actor) {
        Vector2 point = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        input.touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
    }

    /** The actors of the class under the group, the group included. */
    private static <T> List<T> all(Actor actor, Class<T> type, List<T> out) {
        if (type.isInstance(actor)) out.add(type.cast(actor));
        if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) all(child, type, out);
        return out;
    }

    private static <T> T first(Class<T> type) {
        List<T> found = all(stage.getRoot(), type, new ArrayList<>());
        return found.isEmpty() ? null : found.get(0);
    }

    private static int daily() {
        return PlayerDataManager.getInstance().getDailyCount("watch_ad_get_coins");
    }

    @Test
    public void freeCoinEveryHalfHourFiveADayAndAnUnpaidPackUnblocksThePage() throws Exception {
        startAtMenu();
        long[] coins = new long[1];
        ShopPage[] page = new ShopPage[1];
        GdxTestApp.run(() -> {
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
        GdxTestApp.waitUntil(() -> daily() == 1 && PlayerDataManager.getInstance().getCoins() == coins[0] + 1, 10);
        GdxTestApp.run(() -> {
            ShopPage.FreeCoinLine line = first(ShopPage.FreeCoinLine.class);
            assertFalse(line.findActor("watchAdButton").isVisible());
            assertTrue(line.findActor("cooldownLabel").isVisible());
            tap(line.findActor("adReadyButton"));
        });
        GdxTestApp.waitUntil(() -> daily() == 2, 10);
        GdxTestApp.run(() -> {
            for (int i = 2; i < 5; i++) PlayerDataManager.getInstance().incrementDailyCount("watch_ad_get_coins");
        });
        GdxTestApp.waitUntil(() -> first(ShopPage.FreeCoinLine.class) == null, 10);
        GdxTestApp.run(() -> tap(first(ShopPage.BuyCoinLine.class).widgets.priceLabel));
        GdxTestApp.waitUntil(() -> page[0].getTouchable() == Touchable.enabled && first(MessagePanel.class) != null, 10);
        assertFalse(((Actor) page[0].shopWidgets.secondary).isVisible());
        assertEquals(coins[0] + 2, PlayerDataManager.getInstance().getCoins());
    }

    @Test
    public void buyDialogsAnswerUnpaidAndClose() throws Exception {
        startAtMenu();
        GdxTestApp.run(() -> new BuyCoinDialog().build(stage));
        GdxTestApp.waitUntil(() -> first(BuyCoinDialog.SecondPackSection.class) != null, 10);
        GdxTestApp.run(() -> tap(first(BuyCoinDialog.SecondPackSection.class).widgets.priceLabel));
        GdxTestApp.waitUntil(() -> first(BuyCoinDialog.class).isCanTouch() && !((Actor) first(BuyCoinDialog.class).widgets.confirmButton).isVisible(), 10);
        GdxTestApp.run(() -> tap(first(BuyCoinDialog.class).findActor("close")));
        GdxTestApp.waitUntil(() -> first(BuyCoinDialog.class) == null, 10);

        GdxTestApp.run(() -> new BuyVipDialog().build(stage));
        GdxTestApp.waitUntil(() -> first(BuyVipDialog.class).isCanTouch(), 10);
        GdxTestApp.run(() -> tap(first(BuyVipDialog.class).findActor("week")));
        GdxTestApp.waitUntil(() -> !first(BuyVipDialog.class).getPurchasing(), 10);
        GdxTestApp.run(() -> tap(first(BuyVipDialog.class).findActor("close")));
        GdxTestApp.waitUntil(() -> first(BuyVipDialog.class) == null, 10);

        GdxTestApp.run(() -> new BuyBeginnerPackDialog().build(stage));
        GdxTestApp.run(() -> tap(first(BuyBeginnerPackDialog.class).findActor("buy")));
        GdxTestApp.waitUntil(() -> !first(BuyBeginnerPackDialog.class).purchasing && first(BuyBeginnerPackDialog.class).isCanTouch(), 10);
        GdxTestApp.run(() -> tap(first(BuyBeginnerPackDialog.class).findActor("close")));
        GdxTestApp.waitUntil(() -> first(BuyBeginnerPackDialog.class) == null, 10);
    }
}
