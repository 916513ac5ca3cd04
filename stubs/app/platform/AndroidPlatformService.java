package app.platform;

import android.app.Activity;

/**
 * Stand-in for the Android host's platform service, which the Android launcher sets up around its
 * activity. The desktop start has no activity, so it stays unset.
 */
public final class AndroidPlatformService {
    public Activity activity;
}
