/*
 * Dialog that lists other games. Each tile, when tapped, looks up a URL in AppConfig by a fixed
 * key and opens it only if the value is not empty. Tapping the grey backdrop closes the dialog. A
 * stored preference flag, true by default, decides whether one badge image shows.
 */
package app.dialog;

import app.ads.ActivityResultHolder;
import app.ads.PlayerDataManager;
import app.core2.ActorNamer;
import app.core2.AppConfig;
import app.core2.PreferencesUtil;
import app.core2.StringUtils;
import app.handlers.SelectionPanelHolder;
import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.scenes.scene2d.Group;

public final class MoreGamesDialog extends BaseDialog {

	public final SelectionPanelHolder dialogLayout = new SelectionPanelHolder(1);
	
	@Override
	public final void bindUI() {
		ActorNamer.loadLayout(this, "ui/dialog/more_games_dialog.xml"); 
	}
	
	@Override
	public final void initUI() {
		SelectionPanelHolder ui = dialogLayout;
		ui.bindActors(this);
		
		//bubble wings
		boolean newGameBubbleWings = PreferencesUtil.getBoolean(PlayerDataManager.getInstance().settingsPrefs, "newGame_BubbleWings",true);
		ui.imageOne.setVisible(newGameBubbleWings);
	}
	
	@Override
	public final void bindListeners() {
		
		//点击灰色背景时关闭弹窗
		bindClickListener(grayBg,new Runnable() {
			@Override
			public void run() {
				hide(closeCallback);
			}
		});
		
		final SelectionPanelHolder ui = dialogLayout;
		
		// An empty configured value is skipped, so the tile then does nothing.
		bindClickListener(ui.groupTwo, new Runnable() {
			@Override
			public void run() {
				String url = AppConfig.getInstance().getString("url_bubblepenguin");
				if(StringUtils.isNotEmpty(url)){
					ActivityResultHolder.openUrl(url);
				}
			}
		});

		// This handler opens a URL like the tiles do; closing the dialog is bound only to grayBg.
		bindClickListener((Group)ui.buttonClose, new Runnable() {
			@Override
			public void run() {

				String url = AppConfig.getInstance().getString("url_tilepenguin");
				if(StringUtils.isNotEmpty(url)){
					ActivityResultHolder.openUrl(url);
				}
			}

		});
		
		
		bindClickListener(ui.groupOne, new Runnable() {
			@Override
			public void run() {

				String url = AppConfig.getInstance().getString("url_blastpenguin");
				if(StringUtils.isNotEmpty(url)){
					ActivityResultHolder.openUrl(url);
				}
			}

		});

		bindClickListener((Group)ui.groupThree, new Runnable() {
			@Override
			public void run() {

				String url = AppConfig.getInstance().getString("url_linkpenguin");
				if(StringUtils.isNotEmpty(url)){
					ActivityResultHolder.openUrl(url);
				}
			}

		});

		bindClickListener((Group)ui.imageTwo, new Runnable() {
			@Override
			public void run() {

				String url = AppConfig.getInstance().getString("url_penguinfriends");
				if(StringUtils.isNotEmpty(url)){
					ActivityResultHolder.openUrl(url);
				}
			}

		});
	}
	
}
