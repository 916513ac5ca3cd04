package app.dialog

import com.lorrolix.common.LorroLix

class RedeemNotLoginMessage(private val dialog: RedeemCodeDialog) : Runnable {
    override fun run() {
        // The confirm button is shown again so the user can retry after logging in.
        dialog.ui.confirmButton.setVisible(true)
        app.core2.ViewHelper.showFailure(LorroLix.localization.getString("vstring/msg_redeem_not_login"), dialog.getStage())
    }
}
