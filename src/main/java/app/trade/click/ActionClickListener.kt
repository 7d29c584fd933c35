/*
 * One click listener serves three screens, picked by the type code. Code 0 dismisses a bottom
 * sheet, code 1 opens a cancel-all-orders confirmation dialog from the open orders fragment, and
 * any other value opens a sort sheet from the order book activity.
 */
package app.trade.click

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.api4.ApiResult
import app.signin.SignInRepository
import app.util.SortDialogHelper
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.co.alrozo.R
import id.co.alrozo.feature.trade.pro.ui.bottom.OpenOrderFragment
import id.co.alrozo.feature.trade.pro.ui.order_book.OrderBookActivity
import trade.listeners.OpenOrderClickListener

/**
 * The listener is cast to the class that type expects when clicked: a BottomSheetDialog for 0, an
 * OpenOrderFragment for 1 and an OrderBookActivity otherwise. A mismatched pair throws
 * ClassCastException at click time.
 */
class ActionClickListener(
    private val listener: View.OnCreateContextMenuListener,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                (listener as BottomSheetDialog).dismiss()
            }
            1 -> {
                val activity = listener as OpenOrderFragment
                val value = activity.openOrderViewModel.openOrders.value
                // The dialog opens only when isSignInRequired() returns true and the open-orders
                // value is a Success holding a non-empty collection. Any other state, or an empty
                // list, returns without showing anything.
                if (!SignInRepository.isSignInRequired() || value !is ApiResult.Success<*> || (value.data as Collection<*>?).isNullOrEmpty()) {
                    return
                }
                val it = Dialog(activity.requireContext(), R.style.FullWidth_Dialog)
                // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before
                // setContentView is called.
                it.requestWindowFeature(1)
                // -2 is WRAP_CONTENT for both width and height.
                it.window!!.setLayout(-2, -2)
                it.window!!.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        activity.requireContext(),
                        R.drawable.dialog_background
                    )
                )
                it.setContentView(id.co.alrozo.trade_pro.R.layout.dialog_cancel_all_order)
                val it2 = it.findViewById<Button>(id.co.alrozo.trade_pro.R.id.btnCancelAll)
                val it3 = it.findViewById<Button>(id.co.alrozo.trade_pro.R.id.btnBack)
                val it4 = it.findViewById<ImageView>(id.co.alrozo.trade_pro.R.id.ivIcon)
                Glide.with(activity.requireHostContext())
                    .load(R.drawable.img_in_process_cancel_all_order)
                    .placeholder(R.drawable.ic_coin_default).into(it4)
                // Both buttons' listeners receive the dialog. The cancel-all button uses
                // AssetDetailDialogLambda with code 2 and the fragment, and the back button uses
                // OpenOrderClickListener with code 2.
                it2.setOnClickListener(AssetDetailDialogLambda(2, activity, it))
                it3.setOnClickListener(OpenOrderClickListener(it, 2))
                it.show()
            }
            else -> {
                val activity2 = listener as OrderBookActivity
                // Passes the pair's coin (coinDesc) and base currency to the sheet's two rows.
                val viewModel = activity2.viewModel
                // A null quantity becomes an empty string, while price is passed to the sort sheet
                // unchanged.
                val value2 = viewModel.quantity.orEmpty()
                val value3 = viewModel.price
                val supportFragmentManager = activity2.supportFragmentManager
                SortDialogHelper.showSortSheet(
                    activity2,
                    supportFragmentManager,
                    value2,
                    value3
                )
            }
        }
    }
}
