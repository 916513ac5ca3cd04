package config;

/**
 * Game-wide sizes and switches. Sizes are in design units; on the desktop the screen is the
 * design size and there is no notch or banner offset.
 */
public final class GameConfig {

    public static final float DESIGN_WIDTH = 720;
    public static final float DESIGN_HEIGHT = 1280;

    /**
     * The desktop keeps the design size, so the screen-to-design scale is 1.
     */
    public static float screenWidth = DESIGN_WIDTH;
    public static float screenHeight = DESIGN_HEIGHT;
    public static float width = DESIGN_WIDTH;
    public static float height = DESIGN_HEIGHT;
    public static float stageWidth = DESIGN_WIDTH;

    /**
     * These stay 0 on the desktop, which has no notch or banner offset.
     */
    public static float bannerOffset;
    public static float bottomOffset;
    public static float safeBottom;
    public static float slideOffset;

    /** Prefix of the preference stores. */
    public static String gameName = "triple";

    public static boolean unlocked;
    public static boolean debugMode;
    public static boolean testMode;
    public static boolean testLog;
    public static boolean testCheat;

    /**
     * A marker compared by identity, to tell an unset value apart from any real one, null
     * included.
     */
    public static final Object UNINITIALIZED = new Object();
}
