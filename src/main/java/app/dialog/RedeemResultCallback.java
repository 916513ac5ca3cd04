/*
 * Finishes redeeming a private code: on success it posts a RedeemCoinReward for the code to the
 * render thread, and otherwise it calls reopenInput so the player can try again.
 */
package app.dialog;

import api.ResultCallback;
import cn.lorrolix.restful.entity.RedeemCode;
import com.badlogic.gdx.Gdx;

public final class RedeemResultCallback implements ResultCallback {
	public final RedeemCodeCallback dialog;
	public final RedeemCode code;
	
	public RedeemResultCallback(final RedeemCodeCallback dialog, final RedeemCode code) {
		this.dialog = dialog;
		this.code = code;
	}
	
	@Override
	public final void callback(final CallbackResult callbackResult) {
		if (callbackResult.success) {
			final RedeemCodeDialog self = dialog.dialog;
			Gdx.app.postRunnable(new RedeemCoinReward(self, code));
		}
		else RedeemCodeDialog.reopenInput(dialog.dialog);
	}
}
