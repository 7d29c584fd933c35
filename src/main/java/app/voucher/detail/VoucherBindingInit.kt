/*
 * Wires the voucher detail view when invoked. The action button gets a FundMainClickListener with
 * code 5, and the help center text opens a chat through setSafeClickListener.
 */
package app.voucher.detail

import app.chat.startChat
import app.fund.click.FundMainClickListener
import app.fund.views.VoucherDetailProBinding
import app.util.setSafeClickListener
import id.co.alrozo.feature.fund.pro.ui.history_idr.voucher.VoucherDetailProFragment

class VoucherBindingInit(
    private val fragment: VoucherDetailProFragment
) : Function0<Unit> {

    override fun invoke() {
        val binding = fragment.binding as VoucherDetailProBinding

        binding.actionButton.setOnClickListener(
            FundMainClickListener(fragment, 5)
        )

        binding.tvHelpCenter.setSafeClickListener {
            startChat(fragment.hostContext)
        }
    }
}
