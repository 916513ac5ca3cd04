/*
 * Settings screen showing the player's name, ID, avatar and version, with music and sound switches
 * and buttons that open the language, privacy, redeem and avatar dialogs. The Player is loaded in
 * initProperties and reloaded by refresh, which also repaints both switches from SoundPlayer's
 * flags; each toggle writes its flag to SoundPlayer.preferences before calling refresh. Name edits
 * go through the system text prompt, and the ID is copied to the clipboard from either the label
 * or the copy button. Ten taps on the title, then ten on the version, flip GameConfig's test flags
 * and update the version label.
 */
package app.dialog

import app.ads.PlayerDataManager
import config.GameConfig
import app.core2.ActorNamer
import app.core2.PreferencesUtil
import app.core2.SoundPlayer
import app.core2.UiHelper
import app.handlers.SettingDialogUi
import app.level.Player
import app.platform.AndroidPlatformService
import cn.lorrolix.frame.BaseDialog
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Align
import com.lorrolix.common.LorroLix

class SettingDialog : BaseDialog() {

	val ui = SettingDialogUi()
	lateinit var user: Player
	/**
	 * Held only in memory, so every new SettingDialog starts disarmed.
	 */
	var debugUnlocked = false
	
	override fun initProperties() {
		// Loaded before initUI so the labels can be filled; refresh replaces it later.
		user = PlayerDataManager.getInstance().loadGameState()
	}
	
	override fun bindUI() {
		ActorNamer.loadLayout(this, "ui/dialog/setting_dialog.xml")
		
		ui.idLabel = findActor("idLabel")
		ui.nameLabel = findActor("nameLabel")
		ui.version = findActor("version")
		ui.bottomGroup = findActor("bottomGroup")
		ui.contentGroup = findActor("contentGroup")
		ui.language = findActor("language")
		ui.music = findActor("music")
		ui.privacyPolicy = findActor("privacyPolicy")
		ui.redeemCode = findActor("redeemCode")
		ui.sound = findActor("sound")
		ui.topGroup = findActor("topGroup")
		ui.head = findActor("head")
		ui.switchMusic = findActor("switchMusic")
		ui.switchSound = findActor("switchSound")
		val vip = findActor<Image>("vip")
		val closeButton = findActor<ImageButton>("close")
		ui.copy = findActor("copy")
		ui.editName = findActor("editName")
		ui.editHead = findActor("editHead")
		ui.title = findActor("title")
	}
	
	override fun initUI() {
		// A null displayName shows as empty text, which editName then offers as the prompt's
		// starting value.
		ui.nameLabel.setText(user.user.displayName ?: "")
		// For example, an id of 42 shows as "ID: 42".
		ui.idLabel.setText("ID: ${user.user.id}")
		
		updateVersionLabel()
		
		refresh()
		loadHeadPic()
	}
	
	override fun bindListeners() {
		ui.music.addListener(object : ClickListener() {
			override fun clicked(event: InputEvent, x: Float, y: Float) {
				// Turning music off also stops the current track; turning it on only saves the
				// flag and starts nothing here.
				if (SoundPlayer.musicOn) {
					SoundPlayer.musicOn = false
					SoundPlayer.stopMusic()
					PreferencesUtil.putBoolean(SoundPlayer.preferences, "musicOn", false)
					SoundPlayer.musicOn = false
				} else {
					SoundPlayer.musicOn = true
					PreferencesUtil.putBoolean(SoundPlayer.preferences, "musicOn", true)
					SoundPlayer.musicOn = true
				}
				refresh()
				SoundPlayer.playSound("common/sound.button.click")
			}
		})
		
		ui.sound.addListener(object : ClickListener() {
			override fun clicked(event: InputEvent, x: Float, y: Float) {
				// Sound toggling only flips and persists the flag; nothing playing is stopped.
				if (SoundPlayer.soundOn) {
					SoundPlayer.soundOn = false
					PreferencesUtil.putBoolean(SoundPlayer.preferences, "soundOn", false)
					SoundPlayer.soundOn = false
				} else {
					SoundPlayer.soundOn = true
					PreferencesUtil.putBoolean(SoundPlayer.preferences, "soundOn", true)
					SoundPlayer.soundOn = true
				}
				refresh()
				SoundPlayer.playSound("common/sound.button.click")
			}
		})
		
		ui.language.addListener(object : ClickListener() {
			override fun clicked(event: InputEvent, x: Float, y: Float) {
				SoundPlayer.playSound("common/sound.button.click")
				SelectLanguageDialog().build<Any>(stage)
			}
		})
		
		ui.privacyPolicy.addListener(object : ClickListener() {
			override fun clicked(event: InputEvent, x: Float, y: Float) {
				SoundPlayer.playSound("common/sound.button.click")
				PrivacyPolicyDialog().build<Any>(stage)
			}
		})

		ui.redeemCode.addListener(object : ClickListener() {
			override fun clicked(event: InputEvent, x: Float, y: Float) {
				SoundPlayer.playSound("common/sound.button.click")
				RedeemCodeDialog().build<Any>(stage)
			}
		})
		
		// Ten taps on the title arm the test-mode toggle on the version label
		ui.title.addListener(object : ActorGestureListener() {
			override fun tap(event: InputEvent, x: Float, y: Float, count: Int, button: Int) {
				// count is libGDX's consecutive tap count, so only the tenth quick tap arms it and
				// an eleventh does not fire again.
				if (count == 10) {
					debugUnlocked = true
					SoundPlayer.playSound("common/sound.button.click")
				}
			}
		})
		
		ui.version.addListener(object : ActorGestureListener() {
			override fun tap(event: InputEvent, x: Float, y: Float, count: Int, button: Int) {
				// Works only after the title has armed it, and each toggle disarms it again, so each
				// toggle needs ten taps on the title followed by ten on the version.
				if (debugUnlocked && count == 10) {
					SoundPlayer.playSound("common/sound.button.click")
					// All three test flags always end equal, following the new testMode.
					GameConfig.testMode = !GameConfig.testMode
					GameConfig.testLog = GameConfig.testMode
					GameConfig.testCheat = GameConfig.testMode
					updateVersionLabel()
					// Entering test mode writes 100000 to "coins" in settingsPrefs; leaving it
					// keeps whatever value is stored.
					if (GameConfig.testMode) {
						val prefs = PlayerDataManager.getInstance().settingsPrefs
						PreferencesUtil.putLong(prefs, "coins", 100000L, true)
					}
					debugUnlocked = false
				}
			}
		})
		
		ui.nameLabel.addListener(object : ClickListener() {
			override fun clicked(event: InputEvent, x: Float, y: Float) {
				SoundPlayer.playSound("common/sound.button.click")
				editName()
			}
		})
		
		ui.editName.addListener(object : ClickListener() {
			override fun clicked(event: InputEvent, x: Float, y: Float) {
				SoundPlayer.playSound("common/sound.button.click")
				editName()
			}
		})
		
		ui.head.addListener(object : ClickListener() {
			// The head picker's hideCallback gets a HeadHideCallback holding this dialog, so it
			// can act on this settings dialog when the picker hides.
			override fun clicked(event: InputEvent, x: Float, y: Float) {
				(SelectHeadDialog().build(stage) as SelectHeadDialog).hideCallback = HeadHideCallback(this@SettingDialog)
			}
		})
		
		ui.editHead.addListener(object : ClickListener() {
			override fun clicked(event: InputEvent, x: Float, y: Float) {
				(SelectHeadDialog().build(stage) as SelectHeadDialog).hideCallback = HeadHideCallback(this@SettingDialog)
			}
		})
		
		ui.copy.addListener(object : ClickListener() {
			override fun clicked(event: InputEvent, x: Float, y: Float) {
				copyId()
			}
		})
		
		ui.idLabel.addListener(object : ClickListener() {
			override fun clicked(event: InputEvent, x: Float, y: Float) {
				copyId()
			}
		})
	}
	
	override fun postProcessUI() {
		// Header and footer are pinned to the stage edges, then contentGroup's top is placed at
		// topGroup's y, its bottom edge, so content starts just below the header.
		UiHelper.alignToStage(ui.topGroup, stage, Align.top)
		UiHelper.alignToStage(ui.bottomGroup, stage, Align.bottom)
		ui.contentGroup.setY(ui.topGroup.y, Align.top)
	}
	
	/**
	 * The empty last argument of getTextInput is the hint text.
	 */
	fun editName() {
		val callback = EditNameInputListener(this)
		// The system text prompt starts with the current label text, and its result goes to
		// EditNameInputListener.
		Gdx.input.getTextInput(callback, LorroLix.localization.getString("vstring/title_edit"), ui.nameLabel.text.toString(), "")
	}
	
	fun loadHeadPic() {
		// Loads the game state again instead of using the user field, so a head chosen since
		// initProperties is shown.
		val headImgName = PlayerDataManager.getInstance().loadGameState().user.headPicFileName
		// Only names starting with "head" that exist as drawables under "common/" replace the
		// image; for example "head3" becomes "common/head3", and anything else keeps the layout's
		// image.
		if (headImgName != null && headImgName.startsWith("head")) {
			val fullPath = "common/$headImgName"
			if (UiHelper.hasDrawable(fullPath)) {
				ui.head.drawable = UiHelper.getDrawable(fullPath)
			}
		}
	}
	
	fun updateVersionLabel() {
		// Requires the platform service to be AndroidPlatformService; any other type makes this
		// cast throw.
		val platform = LorroLix.platformService as AndroidPlatformService
		val activity = platform.activity
		// VersionInfo.CURRENT remains when the package lookup throws; a null versionName gives an
		// empty string instead.
		var packageName = app.core.VersionInfo.CURRENT.toString()
		try {
			val pm = activity.application.packageManager
			packageName = pm.getPackageInfo(activity.application.packageName, 0).versionName ?: ""
		} catch (e: Exception) {
			e.printStackTrace()
		}
		
		// The version is inserted into the localized label, and test mode appends "-test" to the
		// whole formatted text.
		packageName = LorroLix.localization.formatString("vstring/label_version", packageName)
		if (GameConfig.testMode) {
			packageName = packageName + "-test"
		}
		
		ui.version.setText(packageName)
	}
	
	fun copyId() {
		// Concatenating with an empty string turns the id into text for the clipboard.
		Gdx.app.clipboard.contents = "" + user.user.id
		app.core2.ViewHelper.showSuccess(LorroLix.localization.getString("vstring/msg_copied"), stage)
	}
	
	fun refresh() {
		// The player is reloaded on every refresh, so the user field follows the stored state
		// after each toggle.
		user = PlayerDataManager.getInstance().loadGameState()

		ui.switchMusic.drawable = UiHelper.getDrawable(if (SoundPlayer.musicOn) "core/switchOn" else "core/switchOff")
		ui.switchSound.drawable = UiHelper.getDrawable(if (SoundPlayer.soundOn) "core/switchOn" else "core/switchOff")
	}
}
