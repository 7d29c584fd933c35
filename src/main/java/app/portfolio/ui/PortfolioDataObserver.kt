/*
 * Renders the portfolio screen from each ApiResult it receives. A success stores the allocation,
 * return and performance lists and the two balance strings on the activity, then fills the header,
 * pie chart, return rows and titles. It then reapplies balance hiding and the seven-day filter.
 * Empty shows loading with the content hidden, and Failure or any other result stops loading and
 * refreshing, with Failure also showing its message in a toast.
 */
package app.portfolio.ui

import android.view.View
import app.api4.ApiResult
import dateformat.DateFormatter
import app.fund.FundUseCase
import id.co.alrozo.feature.fund.portfolio.ui.PortfolioActivity
import id.co.alrozo.feature.fund.portfolio.ui.assetreturn.AssetReturnComponent
import id.co.alrozo.feature.fund.portfolio.ui.charts.piechart.CustomPieChart
import id.co.alrozo.portfolio.R
import portfolio3.PortfolioResponse
import toast.ToastHelper
import databinding.PortfolioBinding
import util.runIfAlive
import java.util.Date

class PortfolioDataObserver(private val activity: PortfolioActivity) : 
    (ApiResult<*>) -> Unit
{
    override fun invoke(r: ApiResult<*>) {
        when (r) {
            is ApiResult.Success<*> -> {
                activity.dismissLoading()
                (activity.binding!! as PortfolioBinding).swipeRefresh.isRefreshing = false
                val map = activity
                // A missing response or section falls back to empty lists and "0" strings, so the
                // screen still renders.
                val data = r.data as PortfolioResponse?
                map.assetPerformanceList = ArrayList(data?.assetPerformance?.getAssetPerformanceDetails() ?: emptyList())
                map.assetReturnList = ArrayList(data?.assetReturn?.getAssetReturnDetails() ?: emptyList())
                map.assetAllocationList = ArrayList(data?.assetAllocation?.items ?: emptyList())

                val binding = map.binding!! as PortfolioBinding
                val idrValue = data?.getAssetEstimation()?.getEstimatedIdr() ?: "0"
                val btcValue = data?.getAssetEstimation()?.getEstimatedBtc() ?: "0"
                val lastUpdated = data?.getUpdatedAt() ?: "0"
                // These are stored on the activity because UpdateBalanceVisibility reads them back
                // when it rewrites the balance texts.
                map.idrValue = idrValue
                map.btcValue = btcValue

                binding.clContent.visibility = View.VISIBLE

                binding.tvValueIdr.text = map.resources.getString(R.string.amount_idr,
                    app.util.SharedHelpers.formatRupiah(map.idrValue, null))
                binding.tvValueBTC.text = map.resources.getString(R.string.amount_btc, map.btcValue)
                // The timestamp is taken as epoch seconds: "1700000000" becomes 1700000000000 ms
                // for Date, and the "0" fallback shows "-" instead.
                binding.tvLastUpdateValue.text = if (lastUpdated == "0") "-" else
                    DateFormatter.format("dd MMM yyy HH:mm", Date(lastUpdated.toLong() * 1000))

                val pieChart: CustomPieChart = binding.pcAssetAllocation
                pieChart.bindData(ArrayList(map.assetAllocationList.filterNotNull()), true)
                pieChart.binding.legend.visibility = View.VISIBLE

                // Entries are added two per row; an odd last entry is shown in the separate last item
                val assetReturn: AssetReturnComponent = binding.arAssetReturn
                val dataList = ArrayList(map.assetReturnList.filterNotNull())
                val fragmentManager = map.supportFragmentManager
                assetReturn.binding.llContainer.removeAllViews()
                // With five entries, the fifth is also bound to lastItem and shown; with four,
                // lastItem is hidden. An empty list only clears the container and leaves
                // lastItem's visibility as it was.
                if (dataList.isNotEmpty()) {
                    if (dataList.size % 2 == 1) {
                        assetReturn.addItems(2, fragmentManager, dataList)
                        assetReturn.binding.lastItem.bindData(dataList.last(), fragmentManager)
                        assetReturn.binding.lastItem.visibility = View.VISIBLE
                    } else {
                        assetReturn.addItems(2, fragmentManager, dataList)
                        assetReturn.binding.lastItem.visibility = View.GONE
                    }
                }

                // The asset value and allocation titles both use PortfolioClickListener and are
                // told apart only by the last argument.
                binding.tvTitleAssetValue.setOnClickListener(PortfolioClickListener(map, data, 0))
                binding.tvTitleNetAssetValue.setOnClickListener(AssetClickListener(map, data))
                binding.tvTitleAssetPerformance.setOnClickListener(TooltipClickListener(0, map, data))
                binding.tvTitleAssetAllocation.setOnClickListener(PortfolioClickListener(map, data, 1))

                // A title keeps its previous text when its section is absent.
                data?.assetPerformance?.let {
                    binding.tvTitleNetAssetValue.text = it.getTitleNet()
                    binding.tvTitleAssetPerformance.text = it.getTitlePerform()
                }

                data?.assetAllocation?.let {
                    binding.tvTitleAssetAllocation.text = it.title
                }

                // This runs after the balance texts are set, so a hidden balance overwrites them
                // with the placeholder.
                val isHidden = FundUseCase.isBalanceHidden(map)
                map.runIfAlive(UpdateBalanceVisibility(map, isHidden))
                // Every successful load resets the period filter to seven days, the same call
                // ShowSevenDaysListener makes.
                activity.applyDaysFilter(activity, 7)
            }
            is ApiResult.Empty -> {
                // Empty is treated as still loading, and the content stays hidden until a Success
                // arrives.
                activity.showLoading(true)
                (activity.binding!! as PortfolioBinding).clContent.visibility = View.GONE
            }
            is ApiResult.Failure -> {
                activity.dismissLoading()
                (activity.binding!! as PortfolioBinding).swipeRefresh.isRefreshing = false
                val message = r.message
                // A null message shows an empty toast.
                ToastHelper.showToast(activity, message ?: "", 102, true)
            }
            else -> {
                activity.dismissLoading()
                (activity.binding!! as PortfolioBinding).swipeRefresh.isRefreshing = false
            }
        }
    }
}
