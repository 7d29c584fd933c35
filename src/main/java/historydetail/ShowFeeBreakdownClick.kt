/*
 * Shows the fee breakdown for the loaded order as the header of a SelectionDialogFragment titled
 * with the transaction fee label, with a single description item below it. A DialogContentBuilder
 * is coloured from two theme attributes and then gets payment fee, trading fee and cfx_and_tax_fee
 * rows, a divider and a semibold total row. Each fee row branches on activity.isFeeIncluded: when
 * fees are included, zendaTixList values are shown as coin amounts, and otherwise rupiah values
 * are derived from depositAmount and depositFee. The click does nothing until detail data with a
 * zendaTixList has loaded.
 */
package historydetail

import android.view.View
import amountinput.TradeMath
import app.api4.GeneralModel2
import app.dialog2.DialogContentBuilder
import app.dialog2.SelectionDialogFragment
import androidx.core.content.ContextCompat
import id.co.alrozo.R
import id.co.alrozo.feature.quick_buy.ui.history.detail.QuickBuyHistoryDetailActivity
import java.math.BigDecimal
import java.util.Locale
import id.co.alrozo.quick_buy.R as QuickBuyR

class ShowFeeBreakdownClick(private val activity : QuickBuyHistoryDetailActivity) : (View) -> Unit {
	override fun invoke(it : View) {
		val data = activity.detailViewModel.detailDataView.value ?: return
		if (data?.zendaTixList == null) {
			return
		}
		ArrayList<Any>()
		val transactionFeeLabel = activity.getTransactionFeeLabel(activity.isFeeIncluded)
		val list = arrayListOf(GeneralModel2(desc = activity.getString(QuickBuyR.string
					.est_transaction_fee_desc)))
		val config =
				DialogContentBuilder(activity)
		// The TypedArray from obtainStyledAttributes must be recycled once its resource id is
		// read, which is why recycle follows getColor.
		val typedValue =
				activity.theme.obtainStyledAttributes(intArrayOf(R.attr.bg_trading_fee_box))
		// The -1 default means that if the theme lacks this attribute, getColor throws instead of
		// falling back to some colour.
		val color =
				ContextCompat.getColor(activity, typedValue.getResourceId(0, -1))
		typedValue.recycle()
		config.config.backgroundColor = color
		val typedValue2 =
				activity.theme.obtainStyledAttributes(intArrayOf(R.attr.us_stock_border_color))
		val ta3 =
				ContextCompat.getColor(activity, typedValue2.getResourceId(0, -1))
		typedValue2.recycle()
		config.config.borderColor = ta3
		config.config.cornerRadius = 18F
		config.config.borderWidth = 4F

		with(DialogContentBuilder) { config.addRow(
				activity.getString(QuickBuyR.string.payment_fee),
				activity.getString(
						QuickBuyR.string.format_concat_price,
						data?.depositFee?.let {
							app.util.SharedHelpers.formatRupiah(it, null)
						},
						"idr".uppercase(
								Locale.ROOT
						)
				),
				R.style.Body3Regular
		) }

		with(DialogContentBuilder) { config.addRow(
				activity.getString(QuickBuyR.string.trading_fee),
				activity.getString(
						QuickBuyR.string.format_concat_price,
						if (activity.isFeeIncluded) {
							// In fee-included mode the raw takerTradingFee is shown as a coin
							// amount, and a missing or unparsable value shows as 0.
							app.util.SharedHelpers.formatPrice(
									(data?.zendaTixList
											?.takerTradingFee
											?.toBigDecimalOrNull()
											?: BigDecimal.ZERO).toString(),
									activity.coinSymbol,
									false
							)
						} else {
							// The rupiah trading fee is (depositAmount − depositFee) ×
							// takerTradingFee / 100, truncated to 8 decimals. For example, 1000000
							// − 5000 at 0.3 gives 995000 × 0.3 / 100 = 2985. If an exception
							// occurs, fee stays "0.0".
							var fee = "0.0"
							try {
								fee = app.util.SharedHelpers.truncateDecimals(
										8,
										(data?.depositAmount
												?.toBigDecimalOrNull()
												?: BigDecimal.ZERO).subtract(
												data?.depositFee
														?.toBigDecimalOrNull()
														?: BigDecimal.ZERO
												)
														.multiply(
																data?.zendaTixList
																		?.takerTradingFee
																		?.toBigDecimalOrNull()
																		?: BigDecimal.ZERO
														)
														.divide(BigDecimal(100))
														.toPlainString()
								)
							} catch (e : Exception) {
							}
							app.util.SharedHelpers.formatRupiah(fee, null)
						},
						"idr".uppercase(
								Locale.ROOT
						)
				),
				R.style.Body3Regular
		) }

		with(DialogContentBuilder) { config.addRow(
				activity.getString(QuickBuyR.string.cfx_and_tax_fee),
				activity.getString(
						QuickBuyR.string.format_concat_price,
						if (activity.isFeeIncluded) {
							// In fee-included mode, cfxFee and taxFee are summed as a coin amount,
							// with each one defaulting to zero.
							app.util.SharedHelpers.formatPrice(
									(data?.zendaTixList?.cfxFee
											?.toBigDecimalOrNull()
											?: BigDecimal.ZERO).add(
											data?.zendaTixList?.taxFee
													?.toBigDecimalOrNull()
													?: BigDecimal.ZERO
											).toString(), activity.coinSymbol, false
							)
						} else {
							// Otherwise, TradeMath.calculateMargin on taxFee and
							// TradeMath.calculateFee on cfxFee each receive depositAmount and
							// depositFee. The results are added and printed in plain notation
							// before rupiah formatting.
							app.util.SharedHelpers.formatRupiah(
									TradeMath.calculateMargin(
											data?.zendaTixList?.taxFee
													?.toBigDecimalOrNull()
													?: BigDecimal.ZERO,
											data?.depositAmount
													?.toBigDecimalOrNull()
													?: BigDecimal.ZERO,
											data?.depositFee
													?.toBigDecimalOrNull()
													?: BigDecimal.ZERO
									).toBigDecimal().add(
											TradeMath.calculateFee(
													data?.zendaTixList?.cfxFee
															?.toBigDecimalOrNull()
															?: BigDecimal.ZERO,
													data?.depositAmount
															?.toBigDecimalOrNull()
															?: BigDecimal.ZERO,
													data?.depositFee
															?.toBigDecimalOrNull()
															?: BigDecimal.ZERO
											).toBigDecimal()
									).toPlainString(), null
							)
						},
						"idr".uppercase(
								Locale.ROOT
						)
				),
				R.style.Body3Regular
		) }
		config.addDivider()
		// The total comes from the activity's calculateTotalFee over the whole response. Bold
		// styling marks it off from the rows above the divider.
		with(DialogContentBuilder) { config.addRow( activity.getString(QuickBuyR.string.transaction_fee), activity.getString(
				QuickBuyR.string.format_concat_price,
				activity.calculateTotalFee(data),
				"idr".uppercase(
						Locale.ROOT
				)
		), R.style.Body3SemiBold
		) }
		val header = config.build()
		val fragment = SelectionDialogFragment()
		fragment.title = transactionFeeLabel
		fragment.items = list
		fragment.style = "STYLE_2"
		fragment.selectedIndex = -1
		fragment.selectedIds = null
		fragment.dismissListener = null
		fragment.header = header
		fragment.show(activity.supportFragmentManager, "")
	}
}
