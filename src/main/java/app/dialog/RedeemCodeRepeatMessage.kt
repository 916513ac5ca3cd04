package app.dialog

import com.lorrolix.common.LorroLix

class RedeemCodeRepeatMessage(private val dialog: RedeemCodeDialog) : Runnable {
    override fun run() {
        // The confirm button is shown again so the user can enter a different code.
        dialog.ui.confirmButton.setVisible(true)
        app.core2.ViewHelper.showFailure(LorroLix.localization.getString("vstring/msg_redeem_code_repeat"), dialog.getStage())
    }
}
