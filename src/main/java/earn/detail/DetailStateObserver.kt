/*
 * Drives the activity's loading, refresh and end image from portfolio detail results. Failure
 * dismisses loading and shows a toast with the message. Empty shows loading. Success stops the
 * pull-to-refresh spinner, sets the end image from the first item and dismisses loading. Any other
 * result only dismisses loading.
 */
package earn.detail

import android.view.View
import app.api4.ApiResult
import id.co.alrozo.feature.earn.ui.detail.DetailPortofolioActivity
import portfolio.PortfolioDetailItem
import toast.ToastHelper

internal class DetailStateObserver(private val activity: DetailPortofolioActivity) :
    (ApiResult<*>) -> Unit {
    override fun invoke(it: ApiResult<*>) {
        when (it) {
            is ApiResult.Failure -> {
                activity.dismissLoading()
                ToastHelper.showToast(activity,
                    it.message.toString(), 102, true
                )
            }

            is ApiResult.Empty -> {
                activity.showLoading(true)
            }

            is ApiResult.Success -> {
                activity.binding.swipeRefresh.isRefreshing = false
                // This is an unchecked cast, and the list's elements are taken to be
                // PortfolioDetailItem.
                val data = it.data as List<PortfolioDetailItem>?
                data?.also {
                    // The image shows only when the first item's value equals "Earning" ignoring
                    // case, e.g. "EARNING". An empty list, a null value or other text hides it,
                    // and a null list leaves it unchanged.
                    it.firstOrNull()
                        ?.value
                        ?.equals("Earning", ignoreCase = true)
                        ?.takeIf { it }
                        ?.let {
                            activity.binding.imageEnd.visibility =
                                View.VISIBLE
                        }
                        ?: run {
                            activity.binding.imageEnd.visibility =
                                View.GONE
                        }
                }
                activity.dismissLoading()
            }

            else -> activity.dismissLoading()
        }
    }
}
