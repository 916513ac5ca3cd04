/*
 * Runs after a VIP save request: whatever the result, it stores vip = 1 in the ad config
 * preferences and logs the result.
 */
package app.dialog;

import app.ads.AdConfigProvider;
import api.ResultCallback;
import com.badlogic.gdx.Gdx;
import app.core2.PreferencesUtil;

public final class VipSaveCallback implements ResultCallback {
	
	@Override
	public final void callback(ResultCallback.CallbackResult callbackResult) {
		PreferencesUtil.putInt(AdConfigProvider.getInstance().preferences, "vip", 1, true);
		Gdx.app.log("TriplePenguin", "saveVip() - result=" + callbackResult);
	}
}
