/*
 * Shows a redeem code dialog with a coin item. Tapping the input area opens the platform text
 * input, filled with the current code. The confirm button parses the code to an int; when the
 * result is positive, it hides itself and starts the lookup chain through RedeemCodeCallback.
 * reopenInput is the shared failure path: it shows the confirm button again and posts a failure
 * message.
 */
package app.dialog;

import api.ApiConfig;
import cn.lorrolix.ui.components.CoinItem;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;
import app.core2.ActorNamer;
import app.core2.SoundPlayer;
import app.core2.StringUtils;
import app.handlers.BuyCoinLineWidgets;

import java.text.SimpleDateFormat;

public final class RedeemCodeDialog extends AnimatedDialog {
	public final BuyCoinLineWidgets ui;
	/**
	 * Used by RedeemCodeCallback to parse a code's start and end time strings.
	 */
	public final SimpleDateFormat dateFormat;
	/**
	 * Codes must be greater than this value; blank or unparsable input is mapped to it and
	 * rejected.
	 */
	public static final int EMPTY_CODE = 0;
	
	public RedeemCodeDialog() {
		super(true);
		this.ui = new BuyCoinLineWidgets(1);
		this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}
	
	@Override
	public final void initUI() {
		this.coinItem = new CoinItem(false);
		this.items.add(this.coinItem);
		this.layoutItems();
		this.slideIn();
	}
	
	@Override
	public final void bindUI() {
		ActorNamer.loadLayout(this, "ui/dialog/redeem_code_dialog.xml");
		this.ui.bind(this);
	}
	
	@Override
	public final void bindListeners() {
		((Group)this.ui.inputArea).addListener(new ClickListener() {
			@Override
			public final void clicked(final InputEvent inputEvent, final float n, final float n2) {
				final RedeemCodeDialog self = RedeemCodeDialog.this;
				RedeemCodeInputListener inputListener = new RedeemCodeInputListener(self);
				final String title = LorroLix.localization.getString("vstring/title_redeem_code");
				final String code = self.ui.codeLabel.getText().toString();
				// The entered text comes back asynchronously to RedeemCodeInputListener; the last
				// argument is an empty hint.
				Gdx.input.getTextInput(inputListener, title, code, "");
				super.clicked(inputEvent, n, n2);
			}
		});
		this.ui.confirmButton.addListener(new ClickListener() {
			@Override
			public final void clicked(final InputEvent inputEvent, final float n, final float n2) {
				SoundPlayer.playSound("common/sound.button.click");
				RedeemCodeDialog self = RedeemCodeDialog.this;
				final String code = self.ui.codeLabel.getText().toString();
				int codeId;
				if (code != null && code.length() != 0) {
					try { codeId = StringUtils.toInt(code.trim()); } 
					catch (Exception ex) { ex.printStackTrace(); codeId = EMPTY_CODE; }
				} 
				else codeId = EMPTY_CODE;
				
				if (codeId > EMPTY_CODE) {
					// Hidden while the request is pending so it cannot be sent twice; reopenInput
					// shows it again on failure.
					self.ui.confirmButton.setVisible(false);
					ApiConfig.redeemCodeService.findRedeemCode(codeId, new RedeemCodeCallback(self, codeId));
				}
				else {
					Gdx.app.postRunnable(new RedeemCodeErrorMessage(self));
				}
				super.clicked(inputEvent, n, n2);
			}
		});
	}
	
	public static void reopenInput(RedeemCodeDialog self) {
		self.ui.confirmButton.setVisible(true);
		Gdx.app.postRunnable(new RedeemOperFailedMessage(self));
	}
}
