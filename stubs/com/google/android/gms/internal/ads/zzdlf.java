// Compile stub of a Google Mobile Ads SDK internal type (Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.internal.ads;

public interface zzdlf {
    org.json.JSONObject zzo();
    org.json.JSONObject zzp();
    java.util.Map<String, ?> zzm();
    void onClick(android.view.View view);
    boolean onTouch(android.view.View view, android.view.MotionEvent event);
}
