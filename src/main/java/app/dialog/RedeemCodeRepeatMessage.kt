package app.dialog

import com.lorrolix.common.LorroLix

class RedeemCodeRepeatMessage(private val dialog: RedeemCodeDialog) : Runnable {
    override fun run() {
        // The input field is shown again so the user can enter a different code.
        dialog.ui.inputField.setVisible(true)
        app.core2.ViewHelper.showFailure(LorroLix.localization.getString("vstring/msg_redeem_code_repeat"), dialog.getStage())
    }
}
