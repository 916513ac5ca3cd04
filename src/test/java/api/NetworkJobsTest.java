/*
 * Exercises the game's user, remote config and redeem code services over real HTTP against a local
 * server started once for the class and stopped afterwards. call sends one request, feeds the
 * answer through a game callback, then records it and releases a latch the test thread waits on.
 * register clears the settings so the player looks new, saves the user and reads back the stored
 * id, and held fetches a user by id. Two tests change ApiConfig settings and restore them in
 * finally, so later tests talk to the usual server again.
 */
package api;

import api.ResultCallback.CallbackResult;
import app.ads.GameSaver;
import app.ads.PlayerDataManager;
import app.ads.RegisterCallback;
import app.ads.SaveUserCallback;
import app.core2.Localization;
import app.level.Player;
import cn.lorrolix.restful.entity.RedeemCode;
import cn.lorrolix.restful.entity.RemoteConfig;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.restful.service.UserService;
import com.lorrolix.common.LorroLix;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import server.StandInServer;
import testsupport.GdxTestApp;

import static org.junit.Assert.*;

/** The game's network layer over Gdx.net against the stand-in server, started here on a free port. */
public class NetworkJobsTest {

    static StandInServer server;
    static final UserService users = ApiConfig.userService;

    @BeforeClass
    public static void startServer() throws Exception {
        GdxTestApp.start();
        LorroLix.localization = new Localization();
        server = GdxTestApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Sends a request and waits for its answer, which goes to the game's callback first. */
    static CallbackResult call(ResultCallback game, Consumer<ResultCallback> request) throws InterruptedException {
        CallbackResult[] answer = new CallbackResult[1];
        CountDownLatch done = new CountDownLatch(1);
        // The game callback runs before the answer is stored and the latch released, so anything
        // it saves is visible once call returns.
        request.accept(result -> {
            game.callback(result);
            answer[0] = result;
            done.countDown();
        });
        // A 15-second timeout fails the test instead of hanging; the one-element array carries the
        // answer out of the lambda.
        assertTrue(done.await(15, TimeUnit.SECONDS));
        return answer[0];
    }

    static CallbackResult call(Consumer<ResultCallback> request) throws InterruptedException {
        // A no-op game callback, for requests whose answer only the test inspects.
        return call(result -> { }, request);
    }

    /** A first launch, as LogoScreen.checkRegister does it with no stored id; returns the stored id. */
    static int register() throws InterruptedException {
        // Clearing the settings lets loadGameState build a player with no stored id, as on a first
        // launch.
        PlayerDataManager.getInstance().settingsPrefs.clear();
        Player player = PlayerDataManager.getInstance().loadGameState();
        call(new SaveUserCallback(player.user, player), callback -> users.saveUser(player.user, callback));
        // The id is read from a fresh load, so it reflects what was persisted after the save.
        return PlayerDataManager.getInstance().loadGameState().user.getId();
    }

    static SocializeUser held(int id) throws InterruptedException {
        return (SocializeUser) call(callback -> users.getUser(id, callback)).data;
    }

    @Test
    public void firstLaunchRegistersThePlayerAndStoresTheId() throws Exception {
        int id = register();
        assertTrue(id > 40);
        assertEquals(PlayerDataManager.getInstance().loadGameState().user.getDisplayName(), held(id).getDisplayName());
    }

    @Test
    public void nextLaunchFetchesThePlayerBackAndTakesTheServersCheatFlag() throws Exception {
        int id = register();
        assertTrue(call(callback -> users.setCrack(id, true, callback)).success);
        // RegisterCallback handles the fetched user, and the crack flag set on the server shows up
        // locally as 1.
        CallbackResult fetched = call(new RegisterCallback(), callback -> users.getUser(id, callback));
        assertEquals(id, (int) ((SocializeUser) fetched.data).getId());
        assertEquals(1, (int) PlayerDataManager.getInstance().loadGameState().user.getCrack());
    }

    @Test
    public void gameSaverSendsTheStoredCoinsStarsLevelsAndPkScore() throws Exception {
        int id = register();
        Player player = PlayerDataManager.getInstance().loadGameState();
        player.user.setCoin(345L);
        player.user.setTripleStar(77L);
        player.user.setTripleLevels(30);
        player.user.setPkScore(120L);
        PlayerDataManager.getInstance().saveGameState(player);
        GameSaver.save();
        SocializeUser held = held(id);
        // GameSaver.save gives no answer to wait on, so the user is fetched every 100 ms, up to 50
        // times, until the pk score arrives.
        for (int tries = 0; held.getPkScore() != 120 && tries < 50; tries++, held = held(id)) Thread.sleep(100);
        assertEquals(345L, (long) held.getCoin());
        assertEquals(77L, (long) held.getTripleStar());
        assertEquals(30, (int) held.getTripleLevels());
        assertEquals(120L, (long) held.getPkScore());
    }

    @Test
    public void remoteConfigIsSavedAndLoadedBack() throws Exception {
        RemoteConfig config = new RemoteConfig();
        config.setName("privacy_policy_url");
        config.setValue("http://127.0.0.1/privacy");
        // The saved config's id comes back as data and picks the same entry out of the full list.
        int id = (Integer) call(callback -> ApiConfig.remoteConfigService.saveRemoteConfig(config, callback)).data;
        List<RemoteConfig> all = (List<RemoteConfig>) call(ApiConfig.remoteConfigService::loadAllRemoteConfigs).data;
        RemoteConfig loaded = all.stream().filter(c -> c.getId() == id).findFirst().get();
        assertEquals("privacy_policy_url", loaded.getName());
        assertEquals("http://127.0.0.1/privacy", loaded.getValue());
    }

    @Test
    public void leaderboardPageLeavesOutCheatersAndMatchesTheRankPositions() throws Exception {
        // The assertions expect this page to start at rank 4, so with 3 per page it is the second
        // page counting from 1.
        List<SocializeUser> page = (List<SocializeUser>) call(callback -> users.getUserTopRank(2, 3, false, "pkScore", callback)).data;
        assertEquals(3, page.size());
        for (int i = 0; i < 3; i++) {
            SocializeUser user = page.get(i);
            // Every user on the page has crack 0, and scores never rise going down the page.
            assertEquals(0, (int) user.getCrack());
            if (i > 0) assertTrue(page.get(i - 1).getPkScore() >= user.getPkScore());
            assertEquals(4 + i, call(callback -> users.getUserRankPosition(user.getId(), "pkScore", callback)).data);
        }
    }

    @Test
    public void matchingGetsThirtyTwoPlayersAtAnyOffset() throws Exception {
        List<SocializeUser> found = (List<SocializeUser>) call(callback -> users.findRandomUsers(32, 4321, callback)).data;
        assertEquals(32, found.size());
        // Distinct ids show the 32 players contain no duplicates, even at offset 4321.
        assertEquals(32, new HashSet<>(found.stream().map(SocializeUser::getId).toList()).size());
    }

    @Test
    public void redeemCodeLookupFindsASeededCodeAndNothingForAnUnknownOne() throws Exception {
        RedeemCode code = (RedeemCode) call(callback -> ApiConfig.redeemCodeService.findRedeemCode(2001, callback)).data;
        assertEquals(1, (int) code.getIsPublic());
        // An unknown code is a successful call with null data, not a failure.
        CallbackResult unknown = call(callback -> ApiConfig.redeemCodeService.findRedeemCode(77, callback));
        assertTrue(unknown.success);
        assertNull(unknown.data);
    }

    @Test
    public void aWrongApiKeyIsRefused() throws Exception {
        String key = ApiConfig.settings.apiKey;
        // The key is restored in finally, so a failing assertion cannot leave later tests refused.
        ApiConfig.settings.apiKey = "wrong";
        try {
            assertEquals("failed,statusCode=401", call(callback -> users.getUser(1, callback)).message);
            assertFalse(call(callback -> users.getTopNeighborUsers(1, 50, false, callback)).success);
            assertFalse(call(callback -> users.getTopNeighborUsersByPKScore(1, 50, false, callback)).success);
        } finally {
            ApiConfig.settings.apiKey = key;
        }
    }

    @Test
    public void anIdOrRankAnsweredWithMoreThanTheNumberIsAFailure() throws Exception {
        HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        other.createContext("/", exchange -> {
            // Every path answers 200 with the number 42 followed by a newline, and each call below
            // must report failure rather than take 42.
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write("42\n".getBytes());
            exchange.close();
        });
        other.start();
        ApiConfig.settings.baseUrl = "http://127.0.0.1:" + other.getAddress().getPort();
        try {
            assertFalse(call(callback -> users.saveUser(new SocializeUser(), callback)).success);
            assertFalse(call(callback -> users.getUserRankPosition(1, "pkScore", callback)).success);
            assertFalse(call(callback -> ApiConfig.remoteConfigService.saveRemoteConfig(new RemoteConfig(), callback)).success);
            assertFalse(call(callback -> ApiConfig.redeemCodeService.saveRedeemCode(new RedeemCode(), callback)).success);
        } finally {
            other.stop(0);
            // Points back at the class server's port for the tests that follow.
            ApiConfig.settings.baseUrl = "http://127.0.0.1:" + server.port();
        }
    }
}
