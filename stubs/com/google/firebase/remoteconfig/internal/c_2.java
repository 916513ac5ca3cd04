// Compile stub of a Firebase Remote Config internal type (firebase-config, Google Maven only, not on a reachable registry), under the obfuscated name the game uses; holds only the members the game's merged classes use.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import analytics.AnalyticsBridge;
import appcore.AppInstance;
import installations.InstallationsSource;

public class c_2 {
    public c_2(AppInstance app, AnalyticsBridge analytics, ConfigFetchHandler fetchHandler, InstallationsSource installations, Context context, Set<?> listeners, b_2 metadata, ScheduledExecutorService executor) {
    }

    public void e(long delayMillis) {
    }
}
