/*
 * Shows a centred bottom sheet on the activity for several load callbacks, each with its own
 * strings, logo and button actions. The activity's isChartReady flag works as a guard. Each
 * callback builds a sheet only while the flag is false, and sets it true first, so a second
 * callback cannot stack another sheet over the first. The built sheet is kept in
 * stockDetailHolder, so the inline button actions can dismiss that same instance and set the flag
 * back to false. onRefresh shows nothing.
 */
package app.marketdetail.observers

import android.view.Gravity
import app.ui.callback.ViewCallbacks
import app.ui.common.ErrorSheetHelper
import id.co.alrozo.market_detail.R
import id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity

class MarketDetailDialogPresenter(private val activity: MarketDetailStockActivity): ViewCallbacks {

    override fun onLoadStart() {

        if(!activity.isChartReady){
            activity.isChartReady = true
            val title =
                activity.resources.getString(R.string.rejected_stock_us_title)
            val desc =
                activity.resources.getString(R.string.rejected_stock_us_desc)
            val textPrimary =
                activity.resources.getString(R.string.rejected_stock_us_button_text)
            val textSecondary =
                activity.resources.getString(R.string.rejected_stock_us_button_text_second)


        // The two buttons get a CoinDetailCallback and a DismissHandler built around the activity,
        // so those objects decide whether the flag is cleared again.
        activity.stockDetailHolder=
            ErrorSheetHelper.createBottomSheetConfig(
                title,
                desc = desc,
                logo = 2131232319,
                textPrime = textPrimary,
                textSec = textSecondary,
                actionPrimary =
                CoinDetailCallback(activity),
                actionSec = DismissHandler(activity)
            ).apply { gravity = Gravity.CENTER }.build()
        // Shown with an empty tag on the activity's support fragment manager; the ?. call skips
        // showing while the holder is null.
        activity.stockDetailHolder?.show(
            activity.supportFragmentManager,
            ""
        )


        }
    }

    override fun onLoadSuccess() {

        if(!activity.isChartReady){
            activity.isChartReady = true

            val title =
                activity.resources.getString(R.string.waiting_list_title)
            val desc =
                activity.resources.getString(R.string.waiting_list_desc)
            val textPrimary =
                activity.resources.getString(R.string.waiting_list_button_ok)
            val textSecondary =
                activity.resources.getString(R.string.waiting_list_button_cancel)


        // OK clears the flag, dismisses the sheet and opens the portfolio screen. Cancel only
        // clears the flag and dismisses, so the next callback can show a sheet again.
        activity.stockDetailHolder=
            ErrorSheetHelper.createBottomSheetConfig(
                title = title,
                desc = desc,
                logo = id.co.alrozo.R.drawable.ic_us_stock_icon,
                textPrime = textPrimary,
                textSec = textSecondary,
                actionPrimary = {
                    activity.isChartReady = false
                    activity.stockDetailHolder?.dismiss()
                    activity.openPortfolioScreen()
                },
                actionSec = {
                    activity.isChartReady = false
                    activity.stockDetailHolder?.dismiss()
                }
            ).apply { gravity = Gravity.CENTER }.build()
        activity.stockDetailHolder?.show(
            activity.supportFragmentManager,
            ""
        )

        }
    }

    override fun onLoadError() {

        if(!activity.isChartReady){
            // A new sheet is built on every accepted call; nothing earlier is reused.
            activity.isChartReady = true


            // Only one button text is read, because this sheet's secondary text is null and its
            // secondary action is ModelErrorEvent.defaultAction.
            val error = activity.resources.getString(R.string.process_stock_us_title)
            val errorDesc = activity.resources.getString(R.string.process_stock_us_desc)
            val btn = activity.resources.getString(R.string.process_stock_us_button_text)

            // Overwrites the earlier holder reference without dismissing the sheet it pointed to.
            activity.stockDetailHolder =
                ErrorSheetHelper.createBottomSheetConfig(
                    title = error,
                    desc = errorDesc,
                    logo = 2131232318,
                    textPrime = btn,
                    textSec = null,
                    actionPrimary = AssetDetailViewModel(activity),
                    actionSec = ModelErrorEvent.defaultAction
                ).apply { gravity = Gravity.CENTER }.build()
            activity.stockDetailHolder?.show(
                activity.supportFragmentManager,
                ""
            )

        }


    }

    override fun onRefresh() {

    }

    override fun onRetry() {

        if(!activity.isChartReady){
            activity.isChartReady = true

            val title = activity.resources.getString(R.string.verify_stock_us_title)
            val desc = activity.resources.getString(R.string.verify_stock_us_desc)
            // The titles come from this module's R, while both button labels come from the
            // id.co.alrozo R class.
            val textPrime = activity.resources.getString(id.co.alrozo.R.string.usstock_kyc_unverified_text_highlight)
            val textSec = activity.resources.getString(id.co.alrozo.R.string.skip)

            // OverlayState and PhoneCooldownTimer, each given the activity, handle the two
            // buttons.
            activity.stockDetailHolder = ErrorSheetHelper.createBottomSheetConfig(
                title = title,
                desc = desc,
                logo = 2131232321,
                textPrime = textPrime,
                textSec = textSec,
                actionPrimary = OverlayState(activity),
                actionSec = PhoneCooldownTimer(activity)
            ).apply { gravity = Gravity.CENTER }.build()

            activity.stockDetailHolder?.show(activity.supportFragmentManager, "")
        }
    }


    override fun onDismiss() {
        // Single-button sheet: its one action clears the flag and dismisses it, and actionSec is
        // null.
        if(!activity.isChartReady){
            activity.isChartReady = true

            val title = activity.resources.getString(R.string.unverified_waiting_list_title)
            val desc = activity.resources.getString(R.string.unverified_waiting_list_desc)
            val textPrime =
                activity.resources.getString(R.string.unverified_waiting_list_button_ok)

            activity.stockDetailHolder =
                ErrorSheetHelper.createBottomSheetConfig(
                    title = title,
                    desc = desc,
                    logo = 2131232318,
                    textPrime = textPrime,
                    textSec = null,
                    actionPrimary = {
                        activity.isChartReady = false
                        activity.stockDetailHolder?.dismiss()
                    },
                    actionSec = null
                ).apply { gravity = Gravity.CENTER }.build()

            activity.stockDetailHolder?.show(
                activity.supportFragmentManager,
                ""
            )
        }
    }
}
