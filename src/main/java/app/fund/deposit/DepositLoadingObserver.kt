/*
 * Observer that shows the imageLeft view of the fragment's binding while loading is true and
 * removes it from layout (GONE) otherwise.
 */
package app.fund.deposit

import android.view.View
import app.ui.binding7.RefreshListBinding
import id.co.alrozo.feature.fund.history.ui.deposit.TrxDepositFragment
import kotlin.jvm.internal.Lambda

class DepositLoadingObserver(private val fragment: TrxDepositFragment) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(isShow: Boolean) {
        (fragment.binding!! as RefreshListBinding).imageLeft.visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
