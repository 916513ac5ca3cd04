/*
 * Gathers the inputs a remote-config fetch needs, keeps each in an untyped field, and builds a c_2
 * instance that shares this object's listener set. fetchIfListened calls e(0L) on that instance
 * only when the set holds at least one entry. The method is synchronized, so the emptiness check
 * and the call run under this object's lock.
 */
package app.handlers;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import analytics.AnalyticsBridge;
import appcore.AppInstance;
import installations.InstallationsSource;

public final class ConfigFetcher {
    public Object app;
    public Object analyticsConnector;
    public Object fetchHandler;
    public Object firebaseInstallations;
    public Object namespace;
    public Object context;
    public Object settings;
    public Object executorService;
    public Object listeners;
    public Object fetcher;

    public ConfigFetcher(AppInstance app, AnalyticsBridge analyticsConnector, ConfigFetchHandler fetchHandler, InstallationsSource firebaseInstallations, Context context, com.google.firebase.remoteconfig.internal.b_2 settings, ScheduledExecutorService executorService) {
        // The set is created before c_2 so that the same LinkedHashSet reference is passed in, and
        // a change made through either side is seen by the other.
        this.listeners = new LinkedHashSet<>();
        this.fetcher = new com.google.firebase.remoteconfig.internal.c_2(app, analyticsConnector, fetchHandler, firebaseInstallations, context, (Set) this.listeners, settings, executorService);
        this.app = app;
        this.fetchHandler = fetchHandler;
        this.analyticsConnector = analyticsConnector;
        this.firebaseInstallations = firebaseInstallations;
        this.context = context;
        // The namespace is fixed to "firebase" whatever arguments are given.
        this.namespace = "firebase";
        this.settings = settings;
        this.executorService = executorService;
    }

    public synchronized void fetchIfListened() {
        if (!((Set) this.listeners).isEmpty()) ((com.google.firebase.remoteconfig.internal.c_2) this.fetcher).e(0L);
    }

    /**
     * Leaves every field null, so calling fetchIfListened on such an instance throws
     * NullPointerException.
     */
    public ConfigFetcher() {}
}
