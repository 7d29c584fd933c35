/*
 * A click handler that builds and shows a dialog listing the estimated transaction fees for the
 * quick-buy confirmation screen. It reads the order book state, the selected pair and the price
 * from the fragment's view model and computes each fee line. The lines become rows of a
 * DialogContentBuilder header, whose box colors come from theme attributes. That header and a
 * single description item are then handed to a SelectionDialogFragment. Nothing happens if the
 * order book state or its getZendaTixList() result is null.
 */
package quickbuy

import amountinput.TradeMath
import android.view.View
import androidx.core.content.ContextCompat
import app.api4.GeneralModel2
import app.dialog2.DialogContentBuilder
import app.dialog2.DialogContentBuilder.Companion.addRow
import app.dialog2.SelectionDialogFragment
import id.co.alrozo.feature.quick_buy.ui.payment.confirmation.ConfirmationQuickBuyFragment
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Locale

/**
 * Implementing Function1<View, Unit> lets an instance be passed wherever a (View) -> Unit lambda
 * is expected; the clicked view itself is never read.
 */
class FeeInfoLambda(val fragment: ConfirmationQuickBuyFragment) : Function1<View, Unit> {
  override fun invoke(it: View) {
    // Values are read once per click, so an open dialog does not follow later changes to the live
    // data.
    val zendaTix = (fragment.viewModel.orderBookStateLive.value)?.getZendaTixList()
    if (zendaTix != null)
      {
        val contentList = ArrayList<GeneralModel2>()
        val title = fragment.getString(id.co.alrozo.quick_buy.R.string.est_transaction_fee)
        val content =
            fragment.getString(id.co.alrozo.quick_buy.R.string.est_transaction_fee_desc)
        // The dialog's item list holds only this description row; the fee breakdown is carried by
        // the header instead.
        val mAdapter = arrayListOf(GeneralModel2(desc = content))

        // headerDialog
        val headerDialog = DialogContentBuilder(fragment.requireContext())
        // Colors come from theme attributes
        val boxAttrs = fragment.requireContext().theme
            .obtainStyledAttributes(intArrayOf(id.co.alrozo.R.attr.bg_trading_fee_box))
        // The theme attribute resolves to a color resource id, which ContextCompat turns into the
        // actual color.
        headerDialog.config.backgroundColor =
            ContextCompat.getColor(
                fragment.requireContext(),
                boxAttrs.getResourceId(0, -1)
            )
        // recycle() must come after the last read from the TypedArray, since the array is returned
        // to the pool.
        boxAttrs.recycle()
        val borderAttrs = fragment.requireContext().theme
            .obtainStyledAttributes(intArrayOf(id.co.alrozo.R.attr.us_stock_border_color))
        headerDialog.config.borderColor =
            ContextCompat.getColor(
                fragment.requireContext(),
                borderAttrs.getResourceId(0, -1)
            )
        borderAttrs.recycle()
        // These fixed shape values apply to the same header box as the two theme colors above.
        headerDialog.config.cornerRadius = 18f
        headerDialog.config.borderWidth = 4f

        // header
        val sub1Content = fragment.getString(id.co.alrozo.quick_buy.R.string.payment_fee)
        headerDialog.addRow(
            sub1Content,
            fragment.getString(
                id.co.alrozo.quick_buy.R.string.format_concat_price,
                if (fragment.viewModel.selectedPair?.getFeeType() == "fixed") {
                    fragment.viewModel.selectedPair?.getDepositFee()?.let {
                        app.util.SharedHelpers.formatRupiah(it, null)
                    }
                } else {
                    app.util.SharedHelpers.formatRupiah(fragment.calculatePurchaseAmount(), null)
                },
                "idr".uppercase(Locale.ROOT)
            ), id.co.alrozo.R.style.Body3Regular
        )

        val sub2Content = fragment.getString(id.co.alrozo.quick_buy.R.string.trading_fee)
        val ordBookModel = (fragment.viewModel.orderBookStateLive.value)
        // Each input falls back to zero when missing or not numeric, so the formula below always
        // has operands.
        val taker =
            
                ordBookModel?.getZendaTixList()?.getTakerTradingFee()?.toBigDecimalOrNull()
                    ?: BigDecimal.ZERO
        val sumPrice =
            fragment.viewModel.price.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val realPrice =
            fragment.viewModel.selectedPair?.getDepositFee()?.toBigDecimalOrNull()
                ?: BigDecimal.ZERO
        // Trading fee = (price − deposit fee) × taker / 100, cut to 8 decimals; e.g. price 100000,
        // deposit fee 5000, taker 0.3 gives 95000 × 0.3 / 100 = 285.0 before truncation. Any
        // exception here shows "0.0" instead of failing the click.
        val pembulatan = try {
          val fee3 = sumPrice.subtract(realPrice)
          // Taker is a percentage, hence the division by 100; that division always terminates, so
          // divide needs no rounding mode.
          val price1 = fee3.multiply(taker).divide(BigDecimal(100))
          val tradingFee = price1.toPlainString()
          app.util.SharedHelpers.truncateDecimals(8, tradingFee)
        } catch (e: Exception) {
          "0.0"
        }
        headerDialog.addRow(
            sub2Content,
            fragment.getString(
                id.co.alrozo.quick_buy.R.string.format_concat_price,
                app.util.SharedHelpers.formatRupiah(pembulatan, null),
                "idr".uppercase(Locale.ROOT)
            ), id.co.alrozo.R.style.Body3Regular
        )

        val sub3Content = fragment.getString(id.co.alrozo.quick_buy.R.string.cfx_and_tax_fee)
        // The third row adds TradeMath.calculateMargin on the tax rate to TradeMath.calculateFee
        // on the cfx rate, both given the same price and deposit fee.
        val cfxFee3 = zendaTix.getCfxFee()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val taxFee3 = zendaTix.getTaxFee()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        // Same price and deposit fee as the trading-fee row, parsed again with the same zero
        // fallback.
        val sumPrice3 = fragment.viewModel.price.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val realPrice3 =
            fragment.viewModel.selectedPair?.getDepositFee()?.toBigDecimalOrNull()
                ?: BigDecimal.ZERO
        val margin3 = TradeMath.calculateMargin(taxFee3, sumPrice3, realPrice3)
        val fee3Final = TradeMath.calculateFee(cfxFee3, sumPrice3, realPrice3)
        // Both results are converted to BigDecimal before adding so the sum stays exact.
        val tax3 = BigDecimal(margin3).add(BigDecimal(fee3Final)).toPlainString()
        headerDialog.addRow(
            sub3Content,
            fragment.getString(
                id.co.alrozo.quick_buy.R.string.format_concat_price,
                app.util.SharedHelpers.formatRupiah(tax3, null),
                "idr".uppercase(Locale.ROOT)
            ), id.co.alrozo.R.style.Body3Regular
        )

        // The divider separates the parts from the total. The total comes from the fragment's
        // calculateTotalFee(), not from summing the rows above, and is set in semi-bold.
        headerDialog.addDivider()
        headerDialog.addRow(
            fragment.getString(id.co.alrozo.quick_buy.R.string.transaction_fee),
            fragment.getString(
                id.co.alrozo.quick_buy.R.string.format_concat_price,
                app.util.SharedHelpers.formatRupiah(fragment.calculateTotalFee(), null),
                "idr".uppercase(Locale.ROOT)
            ), id.co.alrozo.R.style.Body3SemiBold
        )

        // build Header
        val header = headerDialog.build()

        // popup
        val dialog = SelectionDialogFragment()

        // Kirim data ke dialog
        dialog.apply {
          // this.title and this.header take the dialog's properties from the local vals of the
          // same name, which the apply receiver would otherwise shadow.
          this.title = title
          items = mAdapter
          style = "STYLE_2"
          selectedIndex = -1
          // An info sheet: no row is selectable and closing it needs no callback.
          dismissListener = null
          this.header = header
        }
        // Using the child fragment manager ties the dialog's lifecycle to the confirmation
        // fragment; the tag is empty.
        dialog.show(fragment.childFragmentManager, "")
      }
  }
}
