/*
 * Stores and restores the player's profile, play statistics and daily counters in libGDX
 * Preferences stores named after the configured game. Profile fields, booster counts and daily
 * counters live in settingsPrefs, and per-level play results live in resultPrefs.
 * buildSocializeUser and loadGameState read the profile with defaults for missing keys, and
 * saveGameState writes every field back with a single flush. updateOnlineTime2 chains a load, an
 * update and a save. Daily counters are stored as a date string, a comma and a count, so they
 * reset themselves when the date changes.
 */
package app.ads;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.triple.entity.LevelResult;

import app.level.Player;
import app.core2.GameLog;
import app.core2.PreferencesUtil;
import app.core2.StringUtils;
import app.core2.TimeFormatter;
import config.GameConfig;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.lorrolix.common.LorroLix;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class PlayerDataManager {

    /**
     * The instance is created lazily under the class lock. Because the field is public, the cached
     * instance can also be replaced from outside.
     */
    public static PlayerDataManager instance;

    public static synchronized PlayerDataManager getInstance() {
        if (instance == null) {
            instance = new PlayerDataManager();
        }
        return instance;
    }

    /**
     * The three stores are opened once per instance, and each name is the game name followed by
     * its own suffix.
     */
    public final Preferences settingsPrefs;
    public final Preferences dataPrefs;
    public final Preferences resultPrefs;

    // 日期格式化器
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    {
        // The initializer runs during construction and uses Gdx.app, so getInstance must not be
        // called before the libGDX application exists.
        String gameName = GameConfig.gameName;
        settingsPrefs = Gdx.app.getPreferences(gameName.concat("_gameSetting"));
        dataPrefs = Gdx.app.getPreferences(gameName.concat("_gameData"));
        resultPrefs = Gdx.app.getPreferences(gameName.concat("_gameResult"));
    }

    /**
     * 获取关卡结果数据
     */
    public LevelResult getLevelResult(int level) {
        // Results are keyed by the level number as a string. A missing, empty or malformed entry
        // returns null, which recordLevelResult treats as a first play.
        Preferences prefs = resultPrefs;
        String value = PreferencesUtil.getString(prefs, level + "", null);
        if (value == null || "".equals(value)) {
            return null;
        }

        // The stored value has the form "plays|success|fail"; the pipe is escaped because split
        // takes a regex. Any other number of parts is rejected.
        String[] values = value.split("\\|");
        if (values == null || values.length != 3) {
            return null;
        }

        LevelResult result = new LevelResult();
        result.plays = StringUtils.toInteger(values[0]);
        result.successCount = StringUtils.toInteger(values[1]);
        result.failCount = StringUtils.toInteger(values[2]);
        result.level = level;
        return result;
    }

    public void recordLevelResult(int level, boolean success) {
        Preferences prefs = resultPrefs;
        // A missing or malformed entry starts from zero counts. For example, "5|3|2" followed by a
        // success is written back as "6|4|2", and after a failure as "6|3|3".
        LevelResult data = getLevelResult(level);
        if (data == null) {
            data = new LevelResult();
            data.level = level;
            data.plays = 0;
            data.successCount = 0;
            data.failCount = 0;
        }
        data.plays = data.plays + 1;
        if (success) {
            data.successCount = data.successCount + 1;
        } else {
            data.failCount = data.failCount + 1;
        }

        // The same pipe format is written back under the level key. The final argument is true
        // here, unlike the batched puts in saveGameState, which pass false and flush once at the
        // end.
        String value = data.plays+"|"+data.successCount+"|"+data.failCount;
        PreferencesUtil.putString(prefs, String.valueOf(data.level), value, true);
    }

    /**
     * 是否已有用户id
     *
     * @return id大于0返回true，否则返回false
     */
    public boolean isLoggedIn() {
        // A missing id reads as null and counts as not logged in, the same as zero or a negative
        // id.
        Preferences prefs = settingsPrefs;
        Integer uid = PreferencesUtil.getInt(prefs, "id");
        return uid != null && uid > 0;
    }

    /**
     * 加载游戏玩法状态对象
     */
    public Player loadGameState() {
        // The returned Player is always rebuilt from the stored preferences, so changes held only
        // in memory elsewhere are not reflected.
        Player playerState = new Player();
        playerState.user = buildSocializeUser();

        Preferences prefs = settingsPrefs;
        playerState.lastPlayTime = PreferencesUtil.getLong(prefs, "lastPlayTime", 0L);
        playerState.lastLostLifeTime = PreferencesUtil.getLong(prefs, "lastLostLifeTime", 0L);

        playerState.comment = PreferencesUtil.getInt(prefs, "comment");
        playerState.language = PreferencesUtil.getString(prefs, "language","");

        return playerState;
    }

    /**
     * 构建用户对象
     */
    public SocializeUser buildSocializeUser() {
        SocializeUser user = new SocializeUser();

        Preferences prefs = settingsPrefs;
        // The id is read back as a string with "0" as the default, so an absent id converts from
        // "0".
        String idStr = PreferencesUtil.getString(prefs, "id", "0");
        user.setId(StringUtils.toInteger(idStr));

        // 其他用户属性设置...
        user.setChannalUserId(PreferencesUtil.getString(prefs, "channalUserId", null));
        user.setChannalCode(PreferencesUtil.getString(prefs, "channalCode", null));

        // The locale country is only a default. A country saved earlier always wins, and a locale
        // failure leaves the empty string.
        String country = "";
        try {
            country = Locale.getDefault().getCountry();
        } catch (Exception e) {
            e.printStackTrace();
        }
        user.setCountry(PreferencesUtil.getString(prefs, "country", country));

        user.setUsername(PreferencesUtil.getString(prefs, "username", null));
        country = "";
        try {
            country = Locale.getDefault().getCountry();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The default display name is "Player ", then the locale country, then the characters of
        // the millisecond clock from index 8 on; for a 13-digit clock value this keeps the last
        // five digits. The default is not saved here, so each call without a stored name can
        // produce a different one.
        user.setDisplayName(PreferencesUtil.getString(prefs, "displayName", "Player " + country + ("" + System.currentTimeMillis()).substring(8)));
        user.setGender(PreferencesUtil.getInt(prefs, "gender"));
        user.setDailyCups(PreferencesUtil.getInt(prefs, "dailyCups"));
        user.setCoin(PreferencesUtil.getLong(prefs, "coins", 0L));
        // The default head picture follows the same language, then country, lookup as
        // getDefaultHeadPic.
        user.setHeadPicFileName(PreferencesUtil.getString(prefs, "headPicFileName", getDefaultHeadPic()));
        user.setRemoveAd(PreferencesUtil.getInt(prefs, "removeAd"));
        user.setBeginnerPack(PreferencesUtil.getInt(prefs, "beginnerPack"));
        user.setCrack(PreferencesUtil.getInt(prefs, "crack"));
        user.setOnlineTime(PreferencesUtil.getString(prefs, "onlineTime", "00:00:00"));
        user.setSuccTimes(PreferencesUtil.getInt(prefs, "succTimes"));
        user.setFailTimes(PreferencesUtil.getInt(prefs, "failTimes"));
        user.setTotalTimes(PreferencesUtil.getInt(prefs, "totalTimes"));
        user.setTripleStar(PreferencesUtil.getLong(prefs, "tripleStar", 0L));
        user.setTripleLevels(PreferencesUtil.getInt(prefs, "tripleLevels"));
        user.setPkScore(PreferencesUtil.getLong(prefs, "pkScore", 0L));
        return user;
    }

    /**
     * 保存游戏玩法状态
     */
    public void saveGameState(Player playerState) {
        SocializeUser user = playerState.user;
        GameLog.debug("saveCurrUser() - user=" + user);

        // Any head picture name that is null, blank or not starting with "head" is replaced by the
        // locale default before saving, so only names that start with "head" are stored.
        if (user.getHeadPicFileName() == null ||
                "".equals(user.getHeadPicFileName().trim()) ||
                !user.getHeadPicFileName().startsWith("head")) {
            user.setHeadPicFileName(getDefaultHeadPic());
        }

        // Every put passes false and the single flush at the end persists them together. Null
        // strings are stored as "" and null numbers as 0. playerState.user must not be null.
        Preferences prefs = settingsPrefs;

        // 用户基本信息
        PreferencesUtil.putInt(prefs, "id", intOrZero(user.getId()), false);
        String channalUserId = user.getChannalUserId();
        PreferencesUtil.putString(prefs, "channalUserId", channalUserId == null ? "" : channalUserId, false);
        String channalCode = user.getChannalCode();
        PreferencesUtil.putString(prefs, "channalCode", channalCode == null ? "" : channalCode, false);
        String country = user.getCountry();
        PreferencesUtil.putString(prefs, "country", country == null ? "" : country, false);
        String username = user.getUsername();
        PreferencesUtil.putString(prefs, "username", username == null ? "" : username, false);
        String displayName = user.getDisplayName();
        PreferencesUtil.putString(prefs, "displayName", displayName == null ? "" : displayName, false);
        PreferencesUtil.putInt(prefs, "gender", intOrZero(user.getGender()), false);
        PreferencesUtil.putInt(prefs, "dailyCups", intOrZero(user.getDailyCups()), false);
        long coins = user.getCoin() != null ? user.getCoin() : 0;
        PreferencesUtil.putLong(prefs, "coins", coins, false);
        String headPicFileName = user.getHeadPicFileName();
        PreferencesUtil.putString(prefs, "headPicFileName", headPicFileName == null ? "" : headPicFileName, false);
        PreferencesUtil.putInt(prefs, "removeAd", intOrZero(user.getRemoveAd()), false);
        PreferencesUtil.putInt(prefs, "beginnerPack", intOrZero(user.getBeginnerPack()), false);
        PreferencesUtil.putInt(prefs, "crack", intOrZero(user.getCrack()), false);
        String onlineTime = user.getOnlineTime();
        PreferencesUtil.putString(prefs, "onlineTime", onlineTime == null ? "" : onlineTime, false);
        PreferencesUtil.putInt(prefs, "succTimes", intOrZero(user.getSuccTimes()), false);
        PreferencesUtil.putInt(prefs, "failTimes", intOrZero(user.getFailTimes()), false);
        PreferencesUtil.putInt(prefs, "totalTimes", intOrZero(user.getTotalTimes()), false);
        PreferencesUtil.putLong(prefs, "tripleStar", user.getTripleStar() != null ? user.getTripleStar() : 0L, false);
        PreferencesUtil.putInt(prefs, "tripleLevels", intOrZero(user.getTripleLevels()), false);
        PreferencesUtil.putLong(prefs, "pkScore", user.getPkScore() != null ? user.getPkScore() : 0L, false);

        // 玩法状态信息
        PreferencesUtil.putLong(prefs, "lastPlayTime", playerState.lastPlayTime, false);
        PreferencesUtil.putLong(prefs, "lastLostLifeTime", playerState.lastLostLifeTime, false);

        PreferencesUtil.putInt(prefs, "comment", playerState.comment, false);
        PreferencesUtil.putString(prefs, "language", playerState.language, false);

        // Only settingsPrefs is flushed here, because all of the writes above go to that store.
        prefs.flush();
    }

    /**
     * This makes nullable Integer fields safe to unbox before they are written as primitive ints.
     */
    public static int intOrZero(Integer i) {
        return i != null ? i : 0;
    }

    /**
     * This reads the last saved value, not a user object held in memory.
     */
    public long getCoins() {
        return PreferencesUtil.getLong(settingsPrefs, "coins", 0L);
    }

    /**
     * 更新在线时长：累加(当前时间-启动时间)到已保存的在线时长
     */
    public void updateOnlineTime2() {
        long now = System.currentTimeMillis();
        Player playerState = loadGameState();
        SocializeUser user = playerState.user;
        long allTime = 0;
        // With no stored start time the default is now, so the first call adds almost no elapsed
        // time.
        long startTime = PreferencesUtil.getLong(settingsPrefs, "startTime", now);

        long onlineTimeLong = System.currentTimeMillis() - startTime;

        String onlineTime = PreferencesUtil.getString(settingsPrefs, "onlineTime", "00:00:00");

        // The stored duration is read as "HH:MM:SS", "MM:SS" or "SS" and converted to seconds. Any
        // other shape counts as zero.
        if (onlineTime != null && !onlineTime.isEmpty()) {
            String[] onlineTimes = onlineTime.split(":");
            if (onlineTimes.length == 3) {
                allTime = TimeFormatter.parseTimeUnit(onlineTimes[0]) * 3600
                        + TimeFormatter.parseTimeUnit(onlineTimes[1]) * 60
                        + TimeFormatter.parseTimeUnit(onlineTimes[2]);
            } else if (onlineTimes.length == 2) {
                allTime = TimeFormatter.parseTimeUnit(onlineTimes[0]) * 60
                        + TimeFormatter.parseTimeUnit(onlineTimes[1]);
            } else if (onlineTimes.length == 1) {
                allTime = TimeFormatter.parseTimeUnit(onlineTimes[0]);
            }
        }

        // 将总时长转换为秒并更新
        allTime = (int) ((onlineTimeLong + allTime * 1000) / 1000);
        // The elapsed milliseconds and the stored seconds are combined and truncated to whole
        // seconds. For example, "01:02:03" is 3723 s; with 5500 ms elapsed, (5500 + 3723000) /
        // 1000 = 3728, which is written as "01:02:08". Hours are not wrapped, so 100 hours prints
        // as "100:…".
        int hour = (int) (allTime / 3600);
        int minute = (int) (allTime / 60) % 60;
        int second = (int) (allTime % 60);

        // Each part is padded to two digits with a leading zero when it is below 10.
        user.setOnlineTime((hour < 10 ? "0" + hour : hour) + ":"
                + (minute < 10 ? "0" + minute : minute) + ":"
                + (second < 10 ? "0" + second : second));

        GameLog.debug("updateOnlineTime() - user=" + playerState.user);
        // saveGameState rewrites the whole profile from the freshly loaded state. The start time
        // is reset only after that, so each interval is counted once. The sub-second part of the
        // interval is dropped.
        saveGameState(playerState);

        // 重置计时起点，准备下一次记录
        PreferencesUtil.putLong(settingsPrefs, "startTime", System.currentTimeMillis(), true);
    }

    public static String getDefaultHeadPic() {
        // The app's localization language is tried before the device country. For example,
        // language "fr" gives "head_fr"; language "en" with country "US" gives "head_us", because
        // "head_en" is not listed. Anything else, including a localization failure, falls back to
        // "head_undefine".
        ArrayList<String> headPics = getHeadPicNames();

        try {
            String language = LorroLix.localization.getLocale().getLanguage();
            String country = "";
            try {
                country = Locale.getDefault().getCountry();
            } catch (Exception e) {
                e.printStackTrace();
            }

            String languageHead = "head_" + language.toLowerCase();
            String countryHead = "head_" + country.toLowerCase();
            // Both candidates are lower-cased, so they match the lower-case names in the list.
            if (headPics.contains(languageHead)) {
                return languageHead;
            } else if (headPics.contains(countryHead)) {
                return countryHead;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "head_undefine";
    }

    public static ArrayList<String> getHeadPicNames() {
        // A new list is built on every call; callers only test membership.
        ArrayList<String> headPics = new ArrayList<String>();
        headPics.add("head_cn");
        headPics.add("head_at");
        headPics.add("head_au");
        headPics.add("head_bd");
        headPics.add("head_be");
        headPics.add("head_br");
        headPics.add("head_ca");
        headPics.add("head_cf");
        headPics.add("head_ch");
        headPics.add("head_chi");
        headPics.add("head_co");
        headPics.add("head_cro");
        headPics.add("head_de");
        headPics.add("head_dk");
        headPics.add("head_eg");
        headPics.add("head_eng");
        headPics.add("head_es");
        headPics.add("head_fr");
        headPics.add("head_gha");
        headPics.add("head_gr");
        headPics.add("head_hn");
        headPics.add("head_hu");
        headPics.add("head_id");
        headPics.add("head_ie");
        headPics.add("head_irn");
        headPics.add("head_isr");
        headPics.add("head_it");
        headPics.add("head_jp");
        headPics.add("head_ken");
        headPics.add("head_kr");
        headPics.add("head_ly");
        headPics.add("head_mad");
        headPics.add("head_mx");
        headPics.add("head_my");
        headPics.add("head_nl");
        headPics.add("head_no");
        headPics.add("head_nz");
        headPics.add("head_ph");
        headPics.add("head_pk");
        headPics.add("head_pt");
        headPics.add("head_ru");
        headPics.add("head_sa");
        headPics.add("head_se");
        headPics.add("head_sen");
        headPics.add("head_sg");
        headPics.add("head_srb");
        headPics.add("head_th");
        headPics.add("head_tur");
        headPics.add("head_uk");
        headPics.add("head_ukr");
        headPics.add("head_us");
        headPics.add("head_uy");
        headPics.add("head_vilh");
        headPics.add("head_vn");
        headPics.add("head_za");
        return headPics;
    }

    /**
     * 获取今日看广告获得的道具数量
     */
    public int getWatchAdBoosterCount(BoosterType boosterType) {
        // Ad-earned counts use a prefixed key, so they stay separate from the booster totals that
        // addBoosterCount stores under the bare code.
        String key = "watchAdBooster_" + boosterType.code;
        return getDailyCount(key);
    }

    /**
     * 统一的道具数量管理方法
     */
    public void addBoosterCount(BoosterType boosterType, int count) {
        // The total is stored under the booster code itself and written immediately. A negative
        // count lowers it.
        String code = boosterType.code;
        Preferences prefs = settingsPrefs;
        int currentCount = PreferencesUtil.getInt(prefs, code);
        PreferencesUtil.putInt(prefs, code, currentCount + count, true);
    }

    /**
     * 统一的每日计数方法
     * @return 今天的计数（如果不是今天，返回0）
     */
    public int getDailyCount(String key) {
        Preferences prefs = settingsPrefs;
        // A missing key counts as zero for today.
        String value = PreferencesUtil.getString(prefs, key, null);
        if (value == null) {
            return 0;
        }
        try {
            // The value is split into the yyyyMMdd date in local time and the count. A missing
            // comma, a non-numeric count or a date other than today all end in 0.
            String[] parts = value.split(",");
            String date = parts[0];
            int count = Integer.parseInt(parts[1]);
            String today = dateFormat.format(new Date());
            if (today.equals(date)) {
                return count;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 统一的每日计数增量方法
     * 格式：日期,计数
     * 新的一天自动重置为1
     */
    public void incrementDailyCount(String key) {
        // Reading through getDailyCount means a count of 2 saved today becomes 3, while a stale or
        // unparseable entry is overwritten with today's date and 1.
        int currentCount = getDailyCount(key);
        String today = dateFormat.format(new Date());
        // 注意：这里 getDailyCount 如果返回0，说明要么是新的一天，要么是没有数据
        // 但因为我们存储时是 today+","+(currentCount+1)，所以逻辑上是安全的
        String newValue = today + "," + (currentCount + 1);
        Preferences prefs = settingsPrefs;
        PreferencesUtil.putString(prefs, key, newValue, true);
    }
}
