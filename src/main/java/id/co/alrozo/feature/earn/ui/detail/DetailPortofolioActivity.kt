/*
 * Shows a single stake in two tabs, detail and rewards, held in a ViewPager2 below a
 * swipe-to-refresh layout. onCreate decodes a JSON navigation contract from the intent and copies
 * its fields into the activity. It then passes the stake id to the view model's use case and
 * builds the tab adapter. The back button, menu button, tabs and refresh gesture are wired to
 * listener classes, and three view-model LiveData streams go to observer classes. All of these
 * helpers receive this activity instance.
 */
package id.co.alrozo.feature.earn.ui.detail

import app.binding2.TabPagerBinding
import app.earn.TabAndRefreshListener
import app.earn.remote.EarnRemoteDataSource
import app.main2.BaseActivity2
import util.setSafeClickListener
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import contract.EarnDetailNavigationContract
import earn.detail.BottomSheetArgsBuilder
import earn.detail.ClickActionListener
import earn.detail.DetailPortofolioBottomSheet
import earn.detail.DetailPortofolioViewModel
import earn.detail.DetailPortofolioViewModelFactory
import earn.detail.DetailStateObserver
import earn.detail.PortfolioEventHandler
import earn.detail.RewardsListObserver
import earn.detail.ShowBottomSheetAction
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.earn.R
import id.co.alrozo.feature.earn.ui.detail.portofolio.DetailPortofolioContentFragment
import id.co.alrozo.feature.earn.ui.detail.reward.RewardPortofolioContentFragment
import tabs.FragmentTabAdapter
import repository.StakeRepository

class DetailPortofolioActivity : BaseActivity2<TabPagerBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * These fields are set only in onCreate, from the navigation contract, and stay null when the
     * extra or the field is missing.
     */
    var stakeId: String? = null
    var unit: String? = null
    var icon: String? = null
    var coinName: String? = null
    /**
     * The adapter is assigned in onCreate, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tabDetailAdapter: FragmentTabAdapter
    /**
     * Starts as null, and nothing in this class assigns it.
     */
    var detailState: DetailPortofolioBottomSheet? = null

    /**
     * The view model is created lazily on first access and kept across configuration changes. The
     * factory builds the repository with this activity as the remote data source's argument.
     */
    val viewModel: DetailPortofolioViewModel by viewModels {
        DetailPortofolioViewModelFactory(StakeRepository(EarnRemoteDataSource((this))))
    }



    /**
     * The layout is inflated with a null parent. Each lookup throws NullPointerException naming
     * the missing id, and the root must be a LinearLayout. The toolbar is only checked for
     * presence.
     */
    override fun inflateBinding(): TabPagerBinding {
        val view = layoutInflater.inflate(R.layout.activity_detail_portofolio, null, false)
        val id = R.id.csSwipeRefresh
        val swipeRefresh = view.findViewById<CustomSwipeRefreshLayout>(id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
        val id1 = R.id.ivBack
        val ivBack = view.findViewById<ImageView>(id1)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id1)
            )
        val id2 = R.id.ivMenu
        val ivMenu = view.findViewById<ImageView>(id2)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id2)
            )
        val id3 = R.id.tlDetailPortofolio
        val tabLayout = view.findViewById<TabLayout>(id3)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id3)
            )
        val id4 = R.id.toolbar
        view.findViewById<Toolbar>(id4)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id4)
            )
        val id5 = R.id.tvToolbarTextTitle
        val titleText = view.findViewById<TextView>(id5)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id5)
            )
        val id6 = R.id.vpDetailPortofolio
        val viewPager = view.findViewById<ViewPager2>(id6)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id6)
            )
        return TabPagerBinding(
            view as LinearLayout,
            swipeRefresh,
            ivBack,
            ivMenu,
            tabLayout,
            titleText,
            viewPager
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Gson returns null for a null string, so a missing extra gives a null contract, and all
        // four fields stay null. Malformed JSON throws instead.
        val navigationContract =
            Gson().fromJson(
                intent.extras?.getString("KEY_NAVIGATION"),
                EarnDetailNavigationContract::class.java)

        stakeId = navigationContract?.id
        unit = navigationContract?.unit
        coinName = navigationContract?.coinName
        icon = navigationContract?.icon

        binding.titleText.text = unit?.uppercase()
        // The use case only receives an id when one was actually present.
        stakeId?.let { viewModel.useCase.setStakeId(it) }

        tabDetailAdapter = FragmentTabAdapter(supportFragmentManager, lifecycle)

        val firstContent = DetailPortofolioContentFragment()
        tabDetailAdapter.addFragment(firstContent, getString(R.string.txt_title_tab_detail))

        val secondContent =
            RewardPortofolioContentFragment()
        // Only the rewards tab receives the stake id, under "stake_id". The detail fragment gets
        // no arguments.
        val fragmentArgs = Bundle()
        fragmentArgs.putString("stake_id", stakeId)
        secondContent.arguments = fragmentArgs
        tabDetailAdapter.addFragment(secondContent, getString(R.string.txt_title_tab_reward))

        with(binding) {
            viewPager.adapter = tabDetailAdapter
            viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // With two pages, a limit of 2 keeps both fragments alive while the user switches
            // tabs.
            viewPager.offscreenPageLimit = 2


            // attach() needs the ViewPager2 adapter set beforehand, or it throws
            // IllegalStateException. With autoRefresh set to true, the tabs are rebuilt whenever
            // the adapter's data changes.
            TabLayoutMediator(tabLayout, viewPager, true, TabAndRefreshListener(
                this@DetailPortofolioActivity, 1)
            ).attach()

            imageEnd.setSafeClickListener(ShowBottomSheetAction(this@DetailPortofolioActivity))

            imageStart.setOnClickListener(ClickActionListener(this@DetailPortofolioActivity, 1))

            swipeRefresh.setOnRefreshListener(PortfolioEventHandler(this@DetailPortofolioActivity))



        }



        // Each observer is bound to this activity's lifecycle, so it receives updates only while
        // the activity is started and is removed when the activity is destroyed.
        viewModel.portfolioState.observe(this, Observer(DetailStateObserver(this)))
        viewModel.items.observe(this, Observer(RewardsListObserver(this)))
        viewModel.maintenanceState.observe(this, Observer(BottomSheetArgsBuilder(this)))

    }
}
