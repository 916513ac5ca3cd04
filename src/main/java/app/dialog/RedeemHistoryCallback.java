/*
 * Checks whether the logged-in user has already redeemed a public code. If there is no history
 * record, it saves a new one that links the code and the user, and posts the coin reward only
 * after that save succeeds. An existing record posts a repeat message, and any failed request
 * reopens input.
 */
package app.dialog;

import api.ApiConfig;
import api.ResultCallback;
import cn.lorrolix.restful.entity.RedeemCode;
import cn.lorrolix.restful.entity.RedeemHistory;
import cn.lorrolix.restful.entity.SocializeUser;
import com.badlogic.gdx.Gdx;

public final class RedeemHistoryCallback implements ResultCallback {
	public final RedeemCodeCallback dialog;
	public final RedeemCode code;
	public final SocializeUser user;
	
	public RedeemHistoryCallback(final RedeemCodeCallback dialog, final RedeemCode code, final SocializeUser user) {
		this.dialog = dialog;
		this.code = code;
		this.user = user;
	}
	
	@Override
	public final void callback(final CallbackResult callbackResult) {
		if (callbackResult.success) {
			// Null data on a successful lookup means the user has no prior redemption; the record
			// is saved before the reward so a later attempt finds it.
			if (((RedeemHistory)callbackResult.data) == null) {
				final RedeemHistory redeemHistory = new RedeemHistory();
				redeemHistory.setRedeemId(code.getId());
				redeemHistory.setUserId(user.getId());
				ApiConfig.redeemCodeService.saveRedeemHistory(redeemHistory, new ResultCallback() {
					@Override
					public final void callback(final CallbackResult callbackResult) {
						if (callbackResult.success) {
							final RedeemCodeDialog self = dialog.dialog;
							Gdx.app.postRunnable(new RedeemCoinReward(self, code));
						} 
						else RedeemCodeDialog.reopenInput(dialog.dialog);
					}
				});
			} 
			else {
				final RedeemCodeDialog self = dialog.dialog;
				Gdx.app.postRunnable(new RedeemCodeRepeatMessage(self));
			}
		} 
		else RedeemCodeDialog.reopenInput(dialog.dialog);
	}
}
