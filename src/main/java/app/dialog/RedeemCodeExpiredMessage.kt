package app.dialog

import com.lorrolix.common.LorroLix

class RedeemCodeExpiredMessage(private val dialog: RedeemCodeDialog) : Runnable {
    override fun run() {
        // The confirm button is shown again so the user can enter a code that is still valid.
        dialog.ui.confirmButton.setVisible(true)
        app.core2.ViewHelper.showFailure(LorroLix.localization.getString("vstring/msg_redeem_code_expired"), dialog.getStage())
    }
}
