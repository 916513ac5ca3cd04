// Ad service stand-in (the ad SDK is not rebuilt): banners and interstitials show nothing, and a
// rewarded video is always ready and counts as watched at once, so the reward paths run.
package app.platform;

import com.lorrolix.common.LorroLixCallback;

public class AdHandler {

    public Object rewardAd = "rewarded video";
    public LorroLixCallback callback;

    /** 1 shows the banner, 2 hides it, 4 shows an interstitial, 6 plays the rewarded video. */
    public void sendEmptyMessage(int what) {
        System.out.println("AdHandler: message " + what);
        if (what == 6 && callback != null) {
            LorroLixCallback.CallbackData data = new LorroLixCallback.CallbackData();
            data.result = true;
            callback.callback(data);
        }
    }

    public void dispose() {
    }
}
