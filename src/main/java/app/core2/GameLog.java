/*
 * Static logging front end over Gdx.app with one shared tag; every method does nothing until
 * enabled is set to true.
 */
package app.core2;

import com.badlogic.gdx.Gdx;

/** 游戏的日志类 */
public final class GameLog
{
    public static String TAG = "LogUtil";

    /**
     * Off by default, so all output stays silent until a caller sets it.
     */
    public static boolean enabled = false;

    public static void info(String message)
    {
        if (GameLog.enabled) Gdx.app.log(TAG, message);
    }

    public static void debug(String message)
    {
        if (GameLog.enabled) Gdx.app.debug(TAG, message);
    }

    /**
     * trace writes to the same debug channel as debug.
     */
    public static void trace(String message)
    {
        if (GameLog.enabled) Gdx.app.debug(TAG, message);
    }

    public static void error(String message)
    {
        if (GameLog.enabled) Gdx.app.error(TAG, message);
    }

    public static void errorWithException(String message, Throwable t)
    {
        if (GameLog.enabled) Gdx.app.error(TAG, message, t);
    }
}
