/*
 * Applies each ApiResult<HomeState> to the owning HomeFragment, which holds the shared state used
 * here: homeData, the adapters, the tab adapter and the view binding. Every state except Empty
 * calls requestHome while the view model's isLoaded is false, so clearing that flag makes the next
 * result request home data again. Failure replaces the content with the empty state, and Empty
 * shows progress only once.
 */
package app.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.api4.ApiResult
import id.co.alrozo.feature.home.pro.ui.HomeFragment
import id.co.alrozo.feature.home.pro.ui.norbelio.NorbeLioFragment
import id.co.alrozo.R
import okhttp3.internal.toImmutableList
import java.util.concurrent.TimeUnit

/**
 * Observer for the home state. A refresh-only result updates the new coin list and the coin
 * pairs tab; a full result sets up the banner, new coin and announcement sections and the
 * halving countdown.
 */
class HomeStateObserver(private val homeFragment: HomeFragment) : (ApiResult<HomeState>) -> Unit {
    override fun invoke(result: ApiResult<HomeState>) {
        when (result) {
            is ApiResult.Success -> {
                // This flag is read from isRefreshOnly. A refresh-only result with null homeData
                // falls through to the full setup branch.
                val isLoaded = result.data?.isRefreshOnly == true
                if (isLoaded && result.data?.homeData != null) {
                    val homeState = result.data
                    if (!homeFragment.homeProViewModel().isLoaded) {
                        homeFragment.requestHome()
                    }
                    val homeData = homeState?.homeData!!
                    homeFragment.homeData = homeData
                    // Sets coins directly as a copied list, while the full branch goes through
                    // submitList instead.
                    homeFragment.coinPriceAdapter.value.coins = homeData.getNewCoin().toMutableList().toList()
                    // Builds the tabs here only when they are missing; otherwise only the jargon
                    // page is refreshed in place.
                    if (homeFragment.tabAdapterHomeCoinPro != null) {
                        // Once any tab fragment exists, index 3 must exist and be a
                        // NorbeLioFragment, or this throws.
                        if (homeFragment.tabAdapterHomeCoinPro!!.fragments.size > 0) {
                            val fragment = homeFragment.tabAdapterHomeCoinPro!!.fragments[3] as NorbeLioFragment
                            // The new jargon list is applied only while that tab fragment is
                            // added; otherwise it is dropped for this result.
                            if (fragment.isAdded) {
                                fragment.adapter.setItems(3, homeData.getMarketJargon())
                            }
                        }
                    } else {
                        homeFragment.initTabs()
                    }
                } else {
                    // Needs a non-null view binding, here and at every later binding!! below; if
                    // the binding is null, this throws.
                    val content = homeFragment.binding!!.content
                    content.refresh.setRefreshing(false)
                    content.loading.visibility = View.VISIBLE
                    content.emptyState.container.visibility = View.GONE
                    val homeData = result.data?.homeData
                    // Stored even when null, which replaces earlier data and skips all of the
                    // section setup below.
                    homeFragment.homeData = homeData
                    if (homeData != null) {
                        val banner = homeData.getBanner()
                        if (banner != null) {
                            val bannerItems = banner.getList()
                            if (bannerItems != null) {
                                val binding = homeFragment.binding!!
                                homeFragment.bannerAdapter.value.setListener(BannerClickListener(homeFragment))
                                val filteredBannerItems = ArrayList<BannerItem>()
                                for (bannerItem in bannerItems) {
                                    // Drops banners whose title is exactly empty. A null title is
                                    // not equal to "", so it is kept.
                                    if (bannerItem.getTitle() != "") {
                                        filteredBannerItems.add(bannerItem)
                                    }
                                }
                                homeFragment.bannerAdapter.value.submitList(filteredBannerItems)
                                val bannerList = binding.content.banner.list
                                bannerList.setAdapter(homeFragment.bannerAdapter.value)
                                bannerList.setLayoutManager(
                                    LinearLayoutManager(homeFragment.hostContext())
                                )
                                bannerList.setHasFixedSize(true)
                                bannerList.performClick()
                            }
                        }
                    }
                    val homeData2 = homeFragment.homeData
                    if (homeData2 != null) {
                        val binding = homeFragment.binding!!
                        homeFragment.coinPriceAdapter.value.submitList(homeData2.getNewCoin())
                        binding.content.newCoin.list.setHasFixedSize(true)
                        val announcementBinding = homeFragment.binding!!
                        val announcements = homeData2.getAnnouncementList()
                        // Announcements are submitted only when the list has at least one item. An
                        // empty or null list leaves the adapter's previous announcements in place.
                        if (!announcements.isNullOrEmpty()) {
                            homeFragment.announcementAdapter.value.submitList(homeData2.getAnnouncementList().toImmutableList())
                            announcementBinding.content.announcement.list.performClick()
                        }
                        // initTabs runs on every full result, while the refresh branch calls it
                        // only when the tab adapter is null.
                        homeFragment.initTabs()
                        val halving = homeFragment.binding!!.content
                        // Milliseconds left until the halving countdown target (epoch millis)
                        val timeLeft = 1713610143000L - System.currentTimeMillis()
                        // toDays truncates toward zero: 30 hours left gives 1, 5 hours left gives
                        // 0, and 36 hours past the target gives -1.
                        val daysToTarget = TimeUnit.MILLISECONDS.toDays(timeLeft)
                        if (daysToTarget > 0) {
                            halving.header.text =
                                homeFragment.hostContext().resources.getString(
                                    R.string.halving_days,
                                    daysToTarget.toString()
                                )
                            halving.divider.visibility = View.VISIBLE
                        } else if (daysToTarget < -45 || daysToTarget >= 1) {
                            halving.divider.visibility = View.GONE
                        } else {
                            // Whole days are 0 here. If time remains, the last partial day is
                            // shown as 1; at or after the target, the finish texts replace the
                            // countdown.
                            if (timeLeft > 0) {
                                halving.header.text =
                                    homeFragment.hostContext().resources.getString(
                                        R.string.halving_days,
                                        "1"
                                    )
                            } else {
                                halving.description.text =
                                    homeFragment.hostContext().resources.getString(R.string.halving_countdown_finish_desc)
                                halving.header.text =
                                    homeFragment.hostContext().resources.getString(R.string.halving_buy_desc)
                            }
                            halving.divider.visibility = View.VISIBLE
                        }
                    }
                    if (!homeFragment.homeProViewModel().isLoaded) {
                        homeFragment.requestHome()
                    }
                }
            }
            is ApiResult.Failure -> {
                if (!homeFragment.homeProViewModel().isLoaded) {
                    homeFragment.requestHome()
                }
                val content = homeFragment.binding!!.content
                content.refresh.setRefreshing(false)
                // 8 and 0 are View.GONE and View.VISIBLE, so shimmer and loading are hidden and
                // the empty state is shown.
                content.shimmer.visibility = 8
                content.loading.visibility = 8
                content.emptyState.container.visibility = 0
            }
            is ApiResult.Empty -> {
                // isFirstLoad is cleared right away, so progress is shown only for the first Empty
                // result.
                if (homeFragment.isFirstLoad) {
                    homeFragment.setProgressVisible(true)
                    homeFragment.isFirstLoad = false
                }
            }
            else -> {
                if (!homeFragment.homeProViewModel().isLoaded) {
                    homeFragment.requestHome()
                }
            }
        }
    }
}
