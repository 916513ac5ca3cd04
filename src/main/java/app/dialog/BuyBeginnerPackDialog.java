/*
 * Dialog that sells the beginner pack. It reads price texts for that pack and for the coins3 pack,
 * shows them with the pack's coin count and a "people chose this" number that grows over time, and
 * starts a billing purchase when the price button is tapped. The purchasing flag is set on that
 * tap and makes the close button ignore clicks. applyBeginnerPack records the purchase in the
 * saved player state and, when the player is logged in, on the server as well.
 */
package app.dialog;

import app.util.LayoutUtil;
import app.ads.PlayerDataManager;
import app.core2.ActorNamer;
import app.core2.SoundPlayer;
import app.handlers.InfoPanelBinder;
import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.reward.RewardType;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import app.level.Player;
import app.services.BillingService;
import app.billing.BillingClient;
import api.ApiConfig;
import app.core.GameContext;
import app.actors.ButtonActor;

public final class BuyBeginnerPackDialog extends BaseDialog {

	public final InfoPanelBinder dialogLayout = new InfoPanelBinder(1);
	
	public ArrayList rewards;
	public String coinsPackPrice;
	public String beginnerPackPrice;

	@Override
	public final void bindUI() {
		ActorNamer.loadLayout(this, "ui/dialog/buy_beginner_pack_dialog.xml");
	}

	@Override
	public final void initProperties() {
		BuyCoinType bbp = BuyCoinType.beginnerPack;
		// The beginner pack shows its price field, while the coins3 pack shows its origPrice
		// field, each given "$" in front as the second argument.
		this.beginnerPackPrice = LayoutUtil.getPriceText(bbp.produceId,"$" + bbp.price);
		
		BuyCoinType bb3 = BuyCoinType.coins3;
		this.coinsPackPrice = LayoutUtil.getPriceText(bb3.produceId,"$" + bb3.origPrice);
		
		ArrayList list = new ArrayList();
		// The reward list holds one GameContext that pairs the coin reward type with 58.
		list.add(new GameContext(RewardType.coin,58));
		
		rewards = list;
	}
	
	@Override
	public final void bindCommonListeners() {
		close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// While a purchase is under way, the close button does nothing.
				if(purchasing) return;
				SoundPlayer.playSound("common/sound.button.click");
				hide(closeCallback);
			}
		});
	}

	@Override
	public final void initUI() {
		InfoPanelBinder ui = dialogLayout;
		ui.bindActors(this);
		
		((Label)ui.numLabel).setText("x " + BuyCoinType.beginnerPack.count);

		((ButtonActor)ui.infoGroup).setText(beginnerPackPrice);
		((Label)ui.starImage).setText(coinsPackPrice);				

		// The count starts at 50000 and adds one for each full 120 seconds since the parsed base
		// date; e.g. 3 600 000 ms later adds 3600000/120/1000 = 30. If parsing throws, the stack
		// trace is printed and 50000 is shown.
		int peopleCount = 50000;
		//显示的人数随时间增长，每两分钟加一
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd mm:hh:ss");
		Date base;
		try {
			base = format.parse("2023-3-20 00:00:00");
			long baseTime = base.getTime();
			long systemTime = System.currentTimeMillis();
			long addTime = systemTime -baseTime;
			peopleCount += (addTime/120 /1000);
		} catch (Exception e) {
			e.printStackTrace();
		}

		((Label)ui.infoLabel).setText(LorroLix.localization.formatString("vstring/label_people_choice","" + peopleCount));
	}
	
	@Override
	public final void bindListeners() {

		((ButtonActor)dialogLayout.infoGroup).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundPlayer.playSound("common/sound.button.click");
				// Before billing starts, the price button is greyed and disabled, the progress
				// image is shown and the dialog is made untouchable. The callback gets this dialog
				// as its argument.
				PurchaseCallback callback = new PurchaseCallback(BuyBeginnerPackDialog.this);
				InfoPanelBinder ui = dialogLayout;
				((ButtonActor)ui.infoGroup).face.setColor(Color.LIGHT_GRAY);
				((ButtonActor)ui.infoGroup).setTouchable(Touchable.disabled);
				((Image)ui.progressBg).setVisible(true);
				purchasing = true;
				setCanTouch(false);
				BillingService billingService = LorroLix.billingService;
				if(billingService != null){
					((BillingClient)billingService).purchase(BuyCoinType.beginnerPack.produceId, callback);
				}
				
			}
		});
	}

	public boolean purchasing = false;
	
	/**
	 * Sets the beginner pack flag to 1 on the locally saved player, saves the state and updates
	 * the online time. When the player is logged in, it also sends an update that holds only the
	 * user id and the flag, with a null callback.
	 */
	public static void applyBeginnerPack()
	{
		Player pa = PlayerDataManager.getInstance().loadGameState();
		pa.user.setBeginnerPack(1);
		PlayerDataManager.getInstance().saveGameState(pa);
		PlayerDataManager.getInstance().updateOnlineTime2();
		
		 if(PlayerDataManager.getInstance().isLoggedIn()){
	            SocializeUser user = PlayerDataManager.getInstance().loadGameState().user;
	            
	            SocializeUser param = new SocializeUser();
	            param.setId(user.getId());
	            
	            param.setBeginnerPack(1);
	            ApiConfig.userService.updateUser(param,null);
	        }
	}
	
}
