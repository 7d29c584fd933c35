/*
 * On click, posts Empty so the observers show loading. It then calls the repository's
 * onNoteChanged with a new LinkWalletCallback and the selected account's id, using an empty id
 * when no account is set.
 */
package wallet.dca.link

import android.view.View
import app.api4.ApiResult
import id.co.alrozo.feature.wallet_idr.ui.dca.link.DcaLinkWalletAccountActivity

class LinkWalletClickListener(
    private val activity: DcaLinkWalletAccountActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.viewModel._state.postValue(ApiResult.Empty())
        activity.viewModel.repository.onNoteChanged(
            callback = LinkWalletCallback(activity.viewModel),
            id = activity.viewModel.account?.id.orEmpty()
        )
    }
}
