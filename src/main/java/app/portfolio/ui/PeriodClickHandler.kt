/*
 * Builds the list of return periods for the portfolio screen and opens a period picker dialog when
 * the bound view is clicked. Each non-null asset return becomes one PortfolioPeriodShare holding
 * its index, day count, return percentage and a dated description. Every period uses the same end
 * date, taken from the first performance entry. The dialog gets a Download button tied to
 * StatementPermissionCallback and a Share button tied to ReceiptPermissionCallback.
 */
package app.portfolio.ui

import android.view.View
import app.portfolio.PeriodDialogFragment
import dialogmodel.ButtonType
import dialogmodel.DialogType
import id.co.alrozo.feature.fund.portfolio.ui.PortfolioActivity
import id.co.alrozo.portfolio.R
import portfolio3.PortfolioPeriodShare
import java.text.SimpleDateFormat
import java.util.Date

class PeriodClickHandler(private val activity: PortfolioActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        val selectPeriodTitle = activity.resources.getString(R.string.select_period)

        val periods = ArrayList<PortfolioPeriodShare>()
        // position is the index within the filtered list, so removed nulls leave no gaps in the
        // numbering.
        for ((position, item) in activity.assetReturnList.filterNotNull().withIndex()) {
            // Timestamps here are in seconds. The newest performance update sets the end date, or
            // the current time if there is none. A null timestamp becomes 0.
            val currentTimeStamp = if (activity.assetPerformanceList.isNotEmpty())
                activity.assetPerformanceList[0]?.getTimestamp()?.toLong() ?: 0L
            else System.currentTimeMillis() / 1000

            val endDate = Date(currentTimeStamp * 1000)
            val formatEndDate = SimpleDateFormat("dd MMMM yyyy").format(endDate)
            val oneDayIntervalSeconds = 24 * 60 * 60

            // The range counts the end day itself. For example, a day count of 7 with an end of
            // 1,000,000 s gives a start of 1,000,000 − 6 × 86,400 = 481,600 s. getDay() must parse
            // as an integer, or toInt throws.
            val startDate = Date((currentTimeStamp - ((item.getDay().toInt() - 1) * oneDayIntervalSeconds)) * 1000)
            val formatStartDate = SimpleDateFormat("dd MMMM yyyy").format(startDate)

            // Only the exact string "1" gets the single-date text; every other day string gets a
            // start–end range.
            val desc =
                if (item.getDay() == "1") activity.resources.getString(R.string.period_desc_single, formatEndDate) else
                    activity.resources.getString(R.string.period_desc, formatStartDate, formatEndDate)

            periods.add(PortfolioPeriodShare(position, item.getDay(), item.pnlPercent.toDouble(), desc))
        }

        val buttonTypes = arrayListOf(
            ButtonType(
                id.co.alrozo.R.style.ButtonOutlineBlueWrapWidth_Small,
                activity.resources.getString(R.string.download),
                StatementPermissionCallback(activity)
            ),
            ButtonType(
                id.co.alrozo.R.style.ButtonPrimaryWrapWidth_Small,
                activity.resources.getString(R.string.share),
                ReceiptPermissionCallback(activity)
            )
        )

        val config = DialogType(
            icon = 0,
            buttons = buttonTypes,
            setFullScreen = true
        )

        // title, config and periods are assigned inside apply, so the fragment holds them before
        // show adds it.
        val dialog = PeriodDialogFragment().apply {
            title = selectPeriodTitle
            this.config = config
            this.periods = periods
        }

        dialog.show(activity.supportFragmentManager, "period")
    }
}
