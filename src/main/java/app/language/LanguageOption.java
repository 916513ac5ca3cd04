package app.language;

/**
 * One language the player may choose: its code, flag image and name in that language.
 */
public final class LanguageOption {
    /**
     * All three start null, and nothing in this class fills or checks them.
     */
    public String code;
    public String iconName;
    public String displayName;
}
