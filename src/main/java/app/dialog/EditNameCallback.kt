/*
 * When the result reports success, posts a job to the libGDX render thread that shows a localized
 * success toast on the dialog's stage; failures show nothing.
 */
package app.dialog

import api.ResultCallback
import com.badlogic.gdx.Gdx
import com.lorrolix.common.LorroLix

class EditNameCallback(val dialog: SettingDialog) : ResultCallback {
    override fun callback(result: ResultCallback.CallbackResult) {
        if (result.success) {
            Gdx.app.postRunnable(object : Runnable {
                override fun run() {
                    app.core2.ViewHelper.showSuccess(LorroLix.localization.getString("vstring/msg_oper_succeed"), dialog.stage)
                }
            })
        }
    }
}
