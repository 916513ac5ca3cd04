package app.dialog

import com.lorrolix.common.LorroLix

class RedeemOperFailedMessage(private val dialog: RedeemCodeDialog) : Runnable {
    override fun run() {
        // Unlike the other redeem messages, this one leaves the confirm button's visibility
        // unchanged.
        app.core2.ViewHelper.showFailure(LorroLix.localization.getString("vstring/msg_oper_failed"), dialog.getStage())
    }
}
