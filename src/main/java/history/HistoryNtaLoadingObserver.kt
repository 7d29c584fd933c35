/*
 * Watches a Boolean and shows the fragment's left icon when it is true and removes it from layout
 * when it is false.
 */
package history

import app.ui.bindings2.SwipeRefreshListSecondBinding
import id.co.alrozo.usstock.history.ui.history_nta.HistoryNtaFragment
import kotlin.jvm.internal.Lambda

class HistoryNtaLoadingObserver(private val fragment: HistoryNtaFragment) :
    Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(isShow: Boolean) {
        val binding = fragment.binding as SwipeRefreshListSecondBinding
        val leftIcon = binding.leftIcon
        // 0 and 8 are View.VISIBLE and View.GONE.
        val visibility = if (isShow) 0 else 8
        leftIcon.visibility = visibility
    }
}
