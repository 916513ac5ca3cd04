/*
 * Handles the lookup result for an entered redeem code and routes it one of several ways. A valid
 * private code (valid 1, isPublic 0) is redeemed at once through RedeemResultCallback. A public
 * code (isPublic 1) is first checked against its optional start and end times. If it passes, it is
 * checked against a logged-in player's redeem history through RedeemHistoryCallback. Every other
 * case posts a message runnable for the dialog, and a failed lookup reopens input.
 */
package app.dialog;

import app.ads.PlayerDataManager;
import api.ApiConfig;
import api.ResultCallback;
import cn.lorrolix.restful.entity.RedeemCode;
import cn.lorrolix.restful.entity.SocializeUser;
import com.badlogic.gdx.Gdx;
import com.lorrolix.common.LorroLix;
import app.core2.StringUtils;

import java.util.Date;

public final class RedeemCodeCallback implements ResultCallback {
	public final RedeemCodeDialog dialog;
	public final int codeId;
	
	public RedeemCodeCallback(final RedeemCodeDialog dialog, final int codeId) {
		this.dialog = dialog;
		this.codeId = codeId;
	}
	
	@Override
	public final void callback(final CallbackResult callbackResult) {
		if (callbackResult.success) {
			final RedeemCode redeemCode = (RedeemCode)callbackResult.data;
			if (redeemCode != null) {
				// getValid and getIsPublic return boxed values, so they are checked for null
				// first; comparing a null Integer with 1 would unbox it and throw.
				if (redeemCode.getValid() != null && redeemCode.getValid() == 1 && redeemCode.getIsPublic() != null && redeemCode.getIsPublic() == 0) {
					ApiConfig.redeemCodeService.redeem(codeId, new RedeemResultCallback(this, redeemCode));
				} 
				else if (redeemCode.getIsPublic() != null && redeemCode.getIsPublic() == 1) {
					final RedeemCodeDialog dialogInstance = dialog;
					boolean b2 = false;
					try {
						final Date date = new Date();
						// When both bounds are given, now must fall inside the closed range from
						// start to end; a time exactly equal to the end still counts.
						if (StringUtils.isNotEmpty(redeemCode.getStartTime()) && StringUtils.isNotEmpty(redeemCode.getEndTime())) {
							final Date parse = dialogInstance.dateFormat.parse(redeemCode.getStartTime());
							final Date parse2 = dialogInstance.dateFormat.parse(redeemCode.getEndTime());
							if (date.compareTo(parse) >= 0 && date.compareTo(parse2) <= 0) {
								b2 = true;
							}
							else {
								b2 = false;
							}
						} 
						else {
							// When only one bound is given, only that side is checked; when
							// neither is given, the code has no time limit.
							if (StringUtils.isNotEmpty(redeemCode.getStartTime())) {
								final Date parse3 = dialogInstance.dateFormat.parse(redeemCode.getStartTime());
								if (date.compareTo(parse3) >= 0) {
									b2 = true;
								}
								else {
									b2 = false;
								}
							}
							else if(StringUtils.isNotEmpty(redeemCode.getEndTime())) { final Date parse4 = dialogInstance.dateFormat.parse(redeemCode.getEndTime());
								if (date.compareTo(parse4) <= 0) {
									b2 = true;
								}
								else {
									b2 = false;
								}
							}
							else {
								b2 = true;
							}
						}
					}
					catch (Exception ex) {
						// A parse failure leaves b2 false, so the code is reported as expired.
						ex.printStackTrace();
					}
					if (b2) {
						if (LorroLix.loginService != null && PlayerDataManager.getInstance().loadGameState().isLoggedIn()) {
							final SocializeUser socializeUser = PlayerDataManager.getInstance().loadGameState().user;
							ApiConfig.redeemCodeService.findUserRedeemHistory(socializeUser.getId(), redeemCode.getId(), new RedeemHistoryCallback(this, redeemCode, socializeUser));
						} else {
							Gdx.app.postRunnable(new RedeemNotLoginMessage(dialog));
						}
					} 
					else {
						Gdx.app.postRunnable(new RedeemCodeExpiredMessage(dialog));
					}
				} else { dialog.getClass(); Gdx.app.postRunnable(new RedeemCodeExpiredMessage(dialog)); }
			} else { dialog.getClass(); Gdx.app.postRunnable(new RedeemCodeErrorMessage(dialog)); }
		} else RedeemCodeDialog.reopenInput(dialog);
	}
}
