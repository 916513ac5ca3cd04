/*
 * Base for pop-up dialogs that play a named show action when displayed and a named hide effect
 * before removing themselves. Touch is turned off while hiding.
 */
package cn.lorrolix.frame

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.Action
import com.lorrolix.common.uiediter.entry.ActionDefine

import ads.adapter.ActionFactory
import ads.adapter.ActionRegistry
import app.core2.ViewHelper

abstract class PopDialog @JvmOverloads constructor(showGrayBg : Boolean = true) : BaseDialog(){

	init {
		this.showGrayBg = showGrayBg
	}

	override fun hide(runnable: java.lang.Runnable?) {
		canTouch = false

		grayBg?.isVisible = false

		var map: MutableMap<String, Any> = HashMap()
		// The effect receives this callback under "r.runnable"; it runs the caller's runnable
		// first and then removes the dialog.
		map["r.runnable"] = Runnable {
			runnable?.run()
			remove()
		}

		ViewHelper.playEffect(this, "action_common/DialogHide", map)
	}

	override fun show() {
		canTouch = true
		// The dialog starts fully transparent. If no "action_common/DialogShow" define is
		// registered, no action is added and it keeps this color.
		color = Color.CLEAR
		val actionDefine = (ActionRegistry.getInstance().primary as Map<*, *>)["action_common/DialogShow"] as ActionDefine?
		var action : Action? = null
		if (actionDefine!=null) {
			action = ActionFactory.createAction(actionDefine)
		}
		if(action != null){
			addAction(action)
		}
	}
}
