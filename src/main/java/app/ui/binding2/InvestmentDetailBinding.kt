/*
 * Holds the views of a recurring investment's detail screen, all passed in already found. They
 * cover the app bar and back button, the coin image and name, the attention, notification and
 * warning rows with their labels, the retry-purchase text, a swipe-to-refresh container, and a
 * TabLayout with a ViewPager2. Nothing is looked up here. getRoot returns root, which is a
 * separate parameter from clRoot, so the two need not be the same view.
 */
package app.ui.binding2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import androidx.viewbinding.ViewBinding

/**
 * A recurring investment's detail screen.
 */
class InvestmentDetailBinding(
    root: CoordinatorLayout,
    val appbar: AppBarLayout,
    val csSwipeRefresh: CustomSwipeRefreshLayout,
    val clRoot: CoordinatorLayout,
    val ivBack: ImageView,
    val ivCoin: ImageView,
    val llAttention: LinearLayout,
    val llNotification: LinearLayout,
    val llWarning: LinearLayout,
    val tabLayout: TabLayout,
    val tvCoinName: TextView,
    val tvLabelNotification: TextView,
    val tvLabelTimeInvestment: TextView,
    val tvLabelWarning: TextView,
    val tvRetryPurchase: TextView,
    val tvValueAmountInvestment: TextView,
    val tvValueAttention: TextView,
    val viewPager: ViewPager2
) : ViewBinding {

    val rootView: CoordinatorLayout = root

    override fun getRoot(): CoordinatorLayout = rootView
}
