// Replacement of the maker's framework type (not obtainable): the game's service holder.
package com.lorrolix.common;

import app.core2.Localization;
import app.services.BillingService;

public final class LorroLix {

    public static ResourceLoader resourceLoader;
    public static Localization localization;
    /** The ad service, an app.platform.AdHandler. */
    public static Object adService;
    public static BillingService billingService;
    public static RemoteConfigService remoteConfigService;
    public static LoginService loginService;
    public static Platform platform;
    public static Object platformService;

    public enum Platform {
        ios, android, desktop
    }

    public enum LoginPlatform {
        facebook, gpgs, weibo, gamecenter;

        /** What the preference LoginPlatform stores. */
        public final String code = name();
    }
}
