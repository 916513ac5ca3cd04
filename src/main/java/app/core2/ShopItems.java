package app.core2;

/**
 * Codec of the stored preference values. The original hid them; here both hand the value through.
 */
public final class ShopItems {

    /**
     * encode and decode must stay inverses, so stored values read back unchanged.
     */
    public static String encode(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }
}
