/*
 * Shows the success screen after a lite trade, reading coin name, unit and image from the
 * TradeViewModel shared with the hosting activity. onCreate sends system back presses to
 * OpenMarketDetailAction. onViewCreated fills the header, attaches the share, back and history
 * button handlers, and subscribes SuccessDataObserver and SubtitleObserver to balanceResource and
 * confirmInputLive.
 */
package id.co.alrozo.feature.trade.lite.ui.success

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import id.co.alrozo.core.core_animation.BaseAnimationFragment
import app.glide2.PictureLoader
import app.pager.FragmentClickListener
import app.trade.TradeViewModel
import app.vallevex.ActionClickListener
import tradelitebinding.FragmentTradeSuccessLiteBinding
import app.trade.success.InitBottomSheetAction
import app.trade.success.OpenMarketDetailAction
import app.trade.success.SubtitleObserver
import app.trade.success.SuccessDataObserver
import util.runIfAttached
import util.setSafeClickListener

class SuccessFragment : BaseAnimationFragment<FragmentTradeSuccessLiteBinding>() {
    /**
     * Inflated on first read of contentView, then reused for the life of this fragment instance.
     */
    private val _contentView by lazy {
        FragmentTradeSuccessLiteBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Scoped to the activity, so this fragment sees the same trade state as the activity's other
     * fragments.
     */
    val viewModel: TradeViewModel by activityViewModels()

    companion object {
        const val INITIAL_VALUE = 0
    }

    override val contentView: FragmentTradeSuccessLiteBinding
        get() = _contentView

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)

        // Enabled from the start and tied to this fragment's lifecycle, so while the fragment is
        // started a back press runs OpenMarketDetailAction instead of the default back handling.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                runIfAttached(this@SuccessFragment, OpenMarketDetailAction(this@SuccessFragment))
            }
        })
    }

    override fun onViewCreated(view: View, b: Bundle?) {
        super.onViewCreated(view, b)

        // Falls back to a dash when no product info is loaded; for example, a null displayName
        // with unit ABC shows "- (ABC)".
        contentView.tvCoinName.text = "${viewModel.productInfoLive.value?.displayName ?: "-"} (${viewModel.productUnit})"
        // Create the shared loader on first use
        if (PictureLoader.instance == null) {
            PictureLoader.instance = PictureLoader(context, true)
        }
        PictureLoader.instance?.pictureRequest?.load(viewModel.pricePerUnitLive.value)?.into(contentView.ivCoin)
        contentView.btnShare.setSafeClickListener(InitBottomSheetAction(this))
        contentView.btnBack.setOnClickListener(ActionClickListener(this, 1))
        contentView.btnHistory.setOnClickListener(FragmentClickListener(this, 2))
        // Observers use the view lifecycle so they detach when the view is destroyed, not only
        // when the fragment is.
        // The handler takes any ApiResult payload; the states are handed to it as they are.
        @Suppress("UNCHECKED_CAST")
        val successDataHandler = SuccessDataObserver(this) as (Any?) -> Unit
        viewModel.balanceResource.observe(viewLifecycleOwner) { state -> successDataHandler(state) }
        viewModel.confirmInputLive.observe(viewLifecycleOwner, Observer(SubtitleObserver(this)))
    }
}
