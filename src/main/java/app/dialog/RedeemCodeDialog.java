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
	public final SimpleDateFormat dateFormat;
	public static final int EMPTY_CODE;
	
	static {
		EMPTY_CODE = 0;
	}
	
	public RedeemCodeDialog() {
		super(true);
		this.ui = new BuyCoinLineWidgets(1);
		this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}
	
	@Override
	public final void initUI() {
		final CoinItem coinItem = new CoinItem(false);
		this.componentA = coinItem;
		this.items.add(this.componentA);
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
				self.getClass();
				RedeemCodeInputListener inputListener = new RedeemCodeInputListener(self);
				final String c = LorroLix.localization.getString("vstring/title_redeem_code");
				final String string = self.ui.codeField.getText().toString();
				Gdx.input.getTextInput(inputListener, c, string, "");
				super.clicked(inputEvent, n, n2);
			}
		});
		this.ui.confirmButton.addListener(new ClickListener() {
			@Override
			public final void clicked(final InputEvent inputEvent, final float n, final float n2) {
				SoundPlayer.playSound("common/sound.button.click"); RedeemCodeDialog self = RedeemCodeDialog.this;
				final String string = self.ui.codeField.getText().toString();
				int n3;
				if (string != null && string.length() != 0) {
					try { n3 = StringUtils.toInt(string.trim()); } 
					catch (Exception ex) { ex.printStackTrace(); n3 = EMPTY_CODE; }
				} 
				else n3 = EMPTY_CODE;
				
				if (n3 > EMPTY_CODE) {
					self.ui.confirmButton.setVisible(false);
					ApiConfig.redeemCodeService.findRedeemCode(n3, new RedeemCodeCallback(self,n3));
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
