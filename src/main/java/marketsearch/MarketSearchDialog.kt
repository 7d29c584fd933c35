/*
 * Bottom sheet for market search, opened through the companion or Launcher, which both end in
 * show2. It registers on the default EventBus in onStart and unregisters in onDestroy. While it is
 * registered, any MarketResponseHolder that is posted closes the sheet on the main thread after
 * hiding the keyboard. The close icon dismisses it too.
 */
package marketsearch

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.MarketSearchBinding
import id.co.alrozo.R
import market.data.MarketResponseHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.hideKeyboard

class MarketSearchDialog : BottomSheetDialogFragment() {

    /** Shows the search sheet on [manager] ([Launcher.show2]), as the trade screen opens it. */
    companion object {
        /** Read by chatroom.ClickDispatcher before it dismisses the sheet. */
        const val initialState = 0

        fun show(manager: FragmentManager) = Launcher.show2(manager)
    }

    object Launcher {
        /** [show2] under the name the sort sheet opens it by. */
        fun show(manager: FragmentManager) = show2(manager)

        fun show2(manager: FragmentManager) {



            // Commits its own transaction under the tag "MarketSearchDialog", so the fragment can
            // be found by that tag.
            MarketSearchDialog().show(
                manager.beginTransaction(),
                "MarketSearchDialog"

            )
        }
    }

    lateinit var binding: MarketSearchBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(
            requireContext(),
            R.style.AppBottomSheetDialogTheme
        )
        with(dialog.behavior) {
            // Opens fully expanded instead of at peek height.
            state = BottomSheetBehavior.STATE_EXPANDED

        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, the root gets no layout params of its own, which is why they
        // are set below.
        val view = layoutInflater.inflate(R.layout.dialog_market_search, null, false)
        binding = MarketSearchBinding.bind(view)
        // Full screen height, or match parent when the metrics are unavailable
        (context?.resources?.displayMetrics?.heightPixels?.times(1) ?: ViewGroup.LayoutParams.MATCH_PARENT).let {
            binding.root.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, it)
        }
        return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in onStart; a dialog that is stopped but not destroyed stays
        // subscribed and can still dismiss itself.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(response: MarketResponseHolder) {
        // Hides the keyboard first, while the sheet is still attached.
        hideKeyboard(this@MarketSearchDialog)
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again after each stop, and EventBus throws when the same subscriber
        // registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            ivClose.setOnClickListener {
                dismiss()
            }
        }
    }
}
