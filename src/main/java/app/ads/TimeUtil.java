package app.ads;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Time stamps in the REST server's date format.
 */
public final class TimeUtil {

    public static String now() {
        // A new formatter is made on each call, because SimpleDateFormat is not thread-safe. It
        // uses the local time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
