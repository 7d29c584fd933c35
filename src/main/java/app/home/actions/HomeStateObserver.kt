/*
 * Drives the home header from the home result stream: each result updates progress, banners and
 * the announcement line, and the first success per view lifecycle also starts observing market
 * status with a TrendingListObserver.
 */
package app.home.actions

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.api4.ApiResult
import app.market4.MarketDataService
import app.prefs.CacheUtils
import home.model.HomeState
import id.co.alrozo.feature.home.lite.ui.HomeFragment
import id.co.alrozo.home_lite.R

/**
 * Handles the home result: shows progress while it is empty; on success fills the banners and the
 * announcement text and observes the market status; on failure calls refreshActivity.
 */
class HomeStateObserver(private val fragment: HomeFragment) : (ApiResult<*>) -> Unit {
    /**
     * The view lifecycle owner the status observer was last registered with; compared by identity,
     * so a recreated view registers again.
     */
    private var statusOwner: LifecycleOwner? = null
    override fun invoke(result: ApiResult<*>) {
        if (result is ApiResult.Empty) {
            fragment.setProgressVisible(true)
            return
        }
        if (result is ApiResult.Success<*>) {
            // refreshActivity runs on both success and failure, before any view is filled; Empty
            // never calls it.
            fragment.refreshActivity()
            val data = result.data as HomeState?
            data?.let {
                val currentAd = data.homeData
                currentAd?.let {
                    val banner = currentAd.banner
                    banner?.listBanner?.let { list ->
                        val section = fragment.binding.sectionHeader
                        // An empty banner list hides title, indicator and list; a null one leaves
                        // them as they were.
                        if (list.isEmpty()) {
                            section.bannerTitle.visibility = View.GONE
                            section.bannerIndicator.visibility = View.GONE
                            section.bannerList.visibility = View.GONE
                        } else {
                            section.bannerTitle.visibility = View.VISIBLE
                            section.bannerIndicator.visibility = View.VISIBLE
                            section.bannerList.visibility = View.VISIBLE
                            // The adapter gets a new HomeBannerActions on every success, before
                            // the list is submitted.
                            fragment.newsAdapter.value.sectionHelper = HomeBannerActions(fragment)
                            fragment.newsAdapter.value.submitList(list)
                        }
                    }
                    val sb = StringBuilder()
                    val announcements = currentAd.announcement
                    // Announcements are joined with single spaces, using text when the cached
                    // language is "id" and textEn otherwise, so two items give "A B"; with none,
                    // desc_onboard_1 is shown.
                    val text = if (announcements.isNotEmpty()) {
                        var prefix = ""
                        for (ad in announcements) {
                            sb.append(prefix)
                            prefix = " "
                            sb.append(if (CacheUtils.getLanguage2(fragment.hostContext) == "id") ad.text.orEmpty() else ad.textEn.orEmpty())
                        }
                        sb.toString()
                    } else {
                        fragment.requireContext().resources.getString(R.string.desc_onboard_1)
                    }
                    val feature = fragment.binding.featureSection
                    // Text is reassigned only when it differs, so an unchanged line is not reset;
                    // isSelected is set on every success, and a marquee TextView only scrolls
                    // while selected.
                    if (feature.announcementText.text != text) feature.announcementText.text = text
                    feature.announcementText.isSelected = true
                }
            }
            val status = MarketDataService.status
            // The status is observed once per view lifecycle, so repeated results do not stack
            // observers on status.
            val owner = fragment.viewLifecycleOwner
            if (statusOwner !== owner) {
                statusOwner = owner
                status.observe(owner, androidx.lifecycle.Observer(TrendingListObserver(fragment)))
            }
        } else if (result is ApiResult.Failure) {
            fragment.refreshActivity()
        }
    }
}
