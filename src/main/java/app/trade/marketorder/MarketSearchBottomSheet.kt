/*
 * A full-width bottom sheet for picking a market stock. It hosts a MarketListFragmentComponent
 * that the search field filters through SearchTextWatcher. onCreateView checks that each required
 * view exists and builds the binding. onViewCreated adds the list fragment and wires the close,
 * delete and text listeners. onStart registers the sheet as the list's item listener. A tapped
 * item writes the symbol into FragmentViewModels, reports it to listener, and closes the sheet.
 */
package app.trade.marketorder

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentContainerView
import app.databinding.MarketSearchBinding
import app.text.FragmentViewModels
import app.util.findChildViewById
import app.util.setSafeClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import id.co.alrozo.trade.R
import id.co.alrozo.usstock.common.component.market_list.MarketListFragmentComponent
import stock.market.model.MarketStockResponse
import id.co.alrozo.R as CoreR

class MarketSearchBottomSheet : BottomSheetDialogFragment(), MarketListFragmentComponent.ItemListener {

    companion object {
        const val DEFAULT_STATE = 0
    }
    private lateinit var binding: MarketSearchBinding
    /**
     * by lazy looks the child up once, on first access, and keeps that result, including null, for
     * the life of the sheet.
     */
    internal val searchFragmentLazy: MarketListFragmentComponent? by lazy {
        childFragmentManager.findFragmentById(R.id.fcMarketSearchList) as? MarketListFragmentComponent
    }
    var listener: OrderIdListener? = null

    override fun onRetry() {

    }

    /**
     * The shared selection is set before the listener runs, so the listener can read symbol and
     * side. A null symbol is passed on through orEmpty.
     */
    override fun onItemClick(data: MarketStockResponse) {
        FragmentViewModels.selectedSymbol = data.symbol
        FragmentViewModels.selectedOrderSide = "buy"
        listener?.onOrderIdSelected(data.symbol.orEmpty())
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), CoreR.style.AppBottomSheetDialogTheme)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.bottom_sheet_market_list, null, false)
        // Id of the first required view that is not found in the layout
        var missingId = R.id.etSearch
        // Each view that is found moves missingId on to the next required id, so the first missing
        // view stops the nesting with its own id. For example, if etSearch and fcMarketSearchList
        // exist but glClose does not, the exception names glClose.
        val etSearch = findChildViewById(R.id.etSearch, view) as AppCompatEditText?
        if (etSearch != null) {
            missingId = R.id.fcMarketSearchList
            if ((findChildViewById(R.id.fcMarketSearchList, view) as FragmentContainerView?) != null) {
                missingId = R.id.glClose
                if ((findChildViewById(R.id.glClose, view) as Guideline?) != null) {
                    missingId = R.id.ivClose
                    val ivClose = findChildViewById(R.id.ivClose, view) as ImageView?
                    if (ivClose != null) {
                        missingId = R.id.ivDelete
                        val ivDelete = findChildViewById(R.id.ivDelete, view) as ImageView?
                        if (ivDelete != null) {
                            missingId = R.id.ivSearch
                            if ((findChildViewById(R.id.ivSearch, view) as ImageView?) != null) {
                                missingId = R.id.tvTitle
                                if ((findChildViewById(R.id.tvTitle, view) as TextView?) != null) {
                                    // Only etSearch, ivClose and ivDelete are kept in the binding.
                                    // The other views are only checked for presence.
                                    binding = MarketSearchBinding(view as ConstraintLayout, etSearch, ivClose, ivDelete)
                                    val heightPixels = context?.resources?.displayMetrics?.heightPixels
                                    // The sheet is 90% of the screen height. For example, 2000 px
                                    // gives 1800. Without a context, it falls back to
                                    // MATCH_PARENT.
                                    val displayHeight = heightPixels?.times(0.9)?.toInt() ?: ViewGroup.LayoutParams.MATCH_PARENT
                                    binding.root.layoutParams = ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        displayHeight
                                    )
                                    // The view was inflated with no parent, so its layout params
                                    // are set by hand before it is returned.
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        // The item listener and the hidden title are applied each time the sheet starts.
        val fragment = searchFragmentLazy
        fragment?.setListener(this)
        fragment?.titleVisible = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listFragment = MarketListFragmentComponent()
        // commit() schedules the replace rather than running it at once, and each new view gets a
        // fresh list fragment.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fcMarketSearchList, listFragment, null)
            .commit()
        setSafeClickListener(binding.ivClose) {
            dismiss()
        }
        binding.etSearch.addTextChangedListener(SearchTextWatcher(binding, this))
        setSafeClickListener(binding.ivDelete) {
            // Clearing the text fires SearchTextWatcher, which hides ivDelete and refilters the
            // list.
            binding.etSearch.setText("")
        }
    }
}
