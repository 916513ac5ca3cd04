package autoplay;

/**
 * The debug autoplay, which plays a level by itself once it is switched on.
 */
public final class AutoPlayUtil {

    public static boolean enabled;
}
