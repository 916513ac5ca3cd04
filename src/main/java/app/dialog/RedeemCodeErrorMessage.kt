package app.dialog

import com.lorrolix.common.LorroLix

class RedeemCodeErrorMessage(private val dialog: RedeemCodeDialog) : Runnable {
    override fun run() {
        // The confirm button is shown again so the user can enter another code.
        dialog.ui.confirmButton.setVisible(true)
        app.core2.ViewHelper.showFailure(LorroLix.localization.getString("vstring/msg_redeem_code_error"), dialog.getStage())
    }
}
