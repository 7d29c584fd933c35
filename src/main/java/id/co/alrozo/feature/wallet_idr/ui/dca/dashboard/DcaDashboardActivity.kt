/*
 * Runs the dashboard screen for recurring investments. It binds view-model LiveData streams to
 * observer objects, builds the linked information text, a horizontal portfolio list and a two-tab
 * pager, and wires click and refresh actions to small action classes. Two string flags in the
 * "cache_data" preferences, the show-info-box flag and the first-load flag, are shared by
 * onCreate, updateBottomPadding and updateInvestmentInfo. Together they decide whether the
 * information box is visible and how much bottom padding the pager gets. Observers are registered
 * before the first refresh so that its results reach them.
 */
package id.co.alrozo.feature.wallet_idr.ui.dca.dashboard

import app.deposit.adapter.PortfolioDcaAdapter
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.main2.BaseActivity2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.ActivityDcaDashboardBinding
import app.ui.binding2.TextRowBinding
import app.dca.dashboard.DcaBannerClickAction
import app.dca.dashboard.DcaDashboardCallbacks
import app.dca.dashboard.DcaDashboardViewModel
import app.dca.dashboard.DcaDismissInfoBoxAction
import app.dca.dashboard.DcaLinkClickAction
import app.dca.dashboard.DcaLinkSpan
import app.dca.dashboard.DcaShowMoreSheetAction
import app.dca.dashboard.DisallowInterceptRunnable
import app.dca.dashboard.DcaListObserver
import app.dca.dashboard.DcaSetupNavigationObserver
import app.dca.dashboard.DcaSummaryObserver
import app.dca.dashboard.DcaSyncStateObserver
import app.dca.dashboard.DcaTabTitleObserver
import app.transaction.ResultHolder
import app.viewmodel2.ViewModelFactory
import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.active_investment.DcaActiveFragment
import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.inactive_investment.DcaInactiveFragment
import id.co.alrozo.wallet_idr.R
import id.co.alrozo.R as CoreR
import app.dca.model.DcaPaymentOption
import app.dca.model.PortfolioDcaModel
import database2.PrefsHelper
import app.api4.ApiResult
import tabs.FragmentTabAdapter
import app.util.HtmlTextHelper
import util.linkifySpan
import util.setSafeClickListener

class DcaDashboardActivity : BaseActivity2<ActivityDcaDashboardBinding>(), AppBarLayout.OnOffsetChangedListener {

    override fun getScreenName(): String = "dca_dashboard"
    /**
     * Inflates the stubbed view only on the first read, so later reads reuse the same binding
     * instead of inflating again.
     */
    private val infoBoxBinding by lazy {
        TextRowBinding.bind(binding.vsDcaWelcomeBinding.inflate())
    }
    val viewModel: DcaDashboardViewModel by viewModels { ViewModelFactory.getInstance(this) }
    /**
     * Main-thread handler that delays scrollRunnable; onOffsetChanged uses it to cancel and
     * re-post that runnable.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity starts. Only RESULT_OK triggers a reload; any other result code is
     * ignored.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.refresh(this)
        }
    }
    /**
     * Stays null until updateInvestmentInfo copies viewModel.totalCount into it.
     */
    private var maxInvestment: Int? = null
    var subtitle: String? = null
    var tag: String? = null
    var sectionItems: List<DcaPaymentOption>? = null
    /**
     * Read by updateInvestmentInfo and passed to updateBottomPadding; stays null until it is
     * assigned.
     */
    var portfolioItems: List<PortfolioDcaModel>? = null
    /**
     * Counts passes through the first-load branch of updateInvestmentInfo. After two passes the
     * first-load flag is cleared. It is an instance field, so it starts again at zero for each new
     * activity instance.
     */
    private var showInfoCount = ZERO
    /**
     * Both lateinit adapters are assigned in onCreate; reading either one earlier throws.
     */
    lateinit var investmentAdapter: PortfolioDcaAdapter
    lateinit var bottomFragmentTabAdapter: FragmentTabAdapter
    /**
     * Created once and then reused, so handler.removeCallbacks can cancel the copy that was posted
     * earlier.
     */
    private var scrollRunnable: Runnable? = null

    override fun inflateBinding(): ActivityDcaDashboardBinding {
        return ActivityDcaDashboardBinding.inflate(layoutInflater)
    }

    /**
     * Puts a Loading result into ResultHolder before closing, so whatever reads it next does not
     * see a stale result.
     */
    override fun finishActivity() {
        ResultHolder.setResult(ApiResult.Loading())
        finish()
    }

    /**
     * Picks one of four bottom paddings from two inputs: whether the list is null or empty, and
     * the show-info-box flag. An empty list gives 55sdp when the box is hidden and 123sdp when it
     * is shown. A non-empty list gives 200sdp when hidden and 257sdp when shown. For example, a
     * null list with an unset flag gives 123sdp, and a non-empty list with the flag set to "false"
     * gives 200sdp.
     */
    fun updateBottomPadding(isPortfolio: List<PortfolioDcaModel>?) {
        // A missing or empty preference counts as "show the info box", a failed read as "hide it"
        val paddingDp = when {
            isPortfolio.isNullOrEmpty() && !(try {
                PrefsHelper.getString(
                    this,
                    "shared_pref_dca_show_info_box",
                    "cache_data"
                ).let { it.isNullOrEmpty() || it.toBoolean() }
            } catch (e: Exception) {
                false
            }) -> CoreR.dimen._55sdp
            isPortfolio.isNullOrEmpty() && (try {
                PrefsHelper.getString(
                    this,
                    "shared_pref_dca_show_info_box",
                    "cache_data"
                ).let { it.isNullOrEmpty() || it.toBoolean() }
            } catch (e: Exception) {
                false
            }) -> CoreR.dimen._123sdp
            !isPortfolio.isNullOrEmpty() -> if (try {
                    PrefsHelper.getString(
                        this,
                        "shared_pref_dca_show_info_box",
                        "cache_data"
                    ).let { it.isNullOrEmpty() || it.toBoolean() }
                } catch (e: Exception) {
                    false
                }
            )
                CoreR.dimen._257sdp else CoreR.dimen._200sdp
            else -> CoreR.dimen._257sdp
        }
        // Only the bottom padding is set; left, top and right are forced to zero.
        binding.vpRegularInvestment.setPadding(
            ZERO,
            ZERO,
            ZERO,
            resources.getDimensionPixelSize(paddingDp)
        )
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)
        // Each observer is tied to this activity's lifecycle. defaultFilter and defaultSort are
        // nullable, so when either is null no observer is registered for it.
        viewModel.pagedLiveData.observe(this, DcaSyncStateObserver(this)::invoke)
        viewModel.itemsLiveData.observe(this, DcaTabTitleObserver(this)::invoke)
        viewModel.countLiveData.observe(this, DcaListObserver(this)::invoke)
        viewModel.defaultFilter?.observe(this, DcaSummaryObserver(this)::invoke)
        viewModel.defaultSort?.observe(this, DcaSetupNavigationObserver(this)::invoke)

        // Reading infoBoxBinding here causes the stub to inflate.
        infoBoxBinding.root.visibility = View.VISIBLE
        // Uses the same flag rule as updateBottomPadding: an unset value or "true" shows the box,
        // while "false", any other text or a failed read hides it.
        binding.clDcaInformation.visibility =
            if (try {
                    PrefsHelper.getString(
                        this,
                        "shared_pref_dca_show_info_box",
                        "cache_data"
                    ).let { it.isNullOrEmpty() || it.toBoolean() }
                } catch (e: Exception) {
                    false
                }
            ) View.VISIBLE else View.GONE
        binding.apply {
            // The link text is nested inside the learn-more sentence, which is nested inside the
            // terms string. The same link text is then passed to linkifySpan together with
            // DcaLinkSpan.
            val fullText = getString(
                R.string.terms_and_condition_dca,
                getString(
                    R.string.want_to_learn_dca_investment,
                    getString(R.string.fill_want_to_learn_dca_investment)
                )
            )
            tvDcaInformation.text = linkifySpan(
                this@DcaDashboardActivity,
                HtmlTextHelper.buildBulletedHtml(
                    context = this@DcaDashboardActivity,
                    html = fullText
                ),
                getString(R.string.fill_want_to_learn_dca_investment),
                DcaLinkSpan(this@DcaDashboardActivity),
                false
            )

            // Tapping a clickable span only works with LinkMovementMethod. The transparent
            // highlight stops the tapped text from being tinted.
            tvDcaInformation.movementMethod = LinkMovementMethod.getInstance()
            tvDcaInformation.highlightColor = Color.TRANSPARENT
        }
        investmentAdapter = PortfolioDcaAdapter()
        binding.rvPortfolioInvestment.adapter = investmentAdapter
        binding.rvPortfolioInvestment.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.apply {
            bottomFragmentTabAdapter = FragmentTabAdapter(supportFragmentManager, lifecycle)
            // The active tab's title reads viewModel.itemCount only once, here, before the refresh
            // at the end of onCreate runs.
            val tabTitles = arrayOf(
                getString(
                    R.string.tab_active_investment,
                    viewModel.itemCount.toString()
                ),
                getString(CoreR.string.general_history)
            )
            // The index pairs each fragment with its title: 0 is the active tab and 1 is the
            // history tab.
            listOf(DcaActiveFragment(), DcaInactiveFragment()).forEachIndexed { index, fragment ->
                if (!fragment.isAdded)
                    bottomFragmentTabAdapter.addFragment(fragment, tabTitles[index])
            }
            vpRegularInvestment.adapter = bottomFragmentTabAdapter
            vpRegularInvestment.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // attach() must come after the pager's adapter is set, because TabLayoutMediator
            // requires an adapter when it attaches. Passing true re-runs tab configuration
            // whenever the adapter's data changes.
            TabLayoutMediator(
                tlRegularInvestment,
                vpRegularInvestment, true,
                DcaDashboardCallbacks(this@DcaDashboardActivity)
            ).attach()
        }
        infoBoxBinding.tvLearnMoreDca.setSafeClickListener(DcaLinkClickAction(this))
        binding.swipeRefreshDca.setOnRefreshListener(DcaDashboardCallbacks(this))
        // Going back goes through finishActivity, so ResultHolder is reset on this path as well.
        binding.ivBack.setOnClickListener {
            finishActivity()
        }
        binding.ivMoreMenuDca.setSafeClickListener(DcaShowMoreSheetAction(this))
        binding.ivCloseInformation.setSafeClickListener(
            DcaDismissInfoBoxAction(binding, this)
        )
        binding.btnSetRecurring.setSafeClickListener(DcaBannerClickAction(this))

        binding.appBarLayout.addOnOffsetChangedListener(this)

        // Initial load, issued after every observer and listener is in place.
        viewModel.refresh(this)
    }

    /**
     * Swipe-to-refresh is enabled only at offset 0, that is, with the app bar fully expanded. At
     * any other offset a downward drag scrolls the bar instead of refreshing. Each offset change
     * cancels the pending runnable and posts it again 1000 ms later, so it runs only after the
     * offsets have been still for one second.
     */
    override fun onOffsetChanged(layoutAppBar: AppBarLayout?, verticalOffset: Int) {
        binding.swipeRefreshDca.isEnabled = (verticalOffset == 0)
        binding.dcaContainer.parent?.requestDisallowInterceptTouchEvent(true)
        if (scrollRunnable == null) scrollRunnable = DisallowInterceptRunnable(this)

        scrollRunnable?.let {
            handler.removeCallbacks(it)
            handler.postDelayed(it, 1000)
        }
    }

    companion object {
        const val ZERO = 0

        /**
         * Hides the swipe-refresh spinner.
         */
        fun DcaDashboardActivity.stopRefreshing() {
            binding.apply {
                swipeRefreshDca.isRefreshing = false
            }
        }

        /**
         * If viewModel.totalCount is null, nothing is updated. Otherwise the count is the cap on
         * active investments. With a cap of 5, an itemCount of 5 disables the button and shows the
         * warning, while 3 enables the button and hides the warning.
         */
        fun DcaDashboardActivity.updateInvestmentInfo() {
            binding.apply {
                maxInvestment = viewModel.totalCount
                val itemCount = viewModel.itemCount
                maxInvestment?.let { investmentInfo ->
                    tvMaxActiveInvestment.text =
                        getString(R.string.max_warning_investment, maxInvestment.toString())

                    if (itemCount >= investmentInfo) {
                        btnSetRecurring.isEnabled = false
                        tvMaxActiveInvestment.visibility = View.VISIBLE
                    } else {
                        btnSetRecurring.isEnabled = true
                        tvMaxActiveInvestment.visibility = View.GONE
                    }

                    // While the first-load flag is unset or "true", the information box is shown
                    // only when there are no items. That choice is stored as the show-info-box
                    // flag, which updateBottomPadding reads. A failed read of the first-load flag
                    // counts as not the first load.
                    if (try {
                            PrefsHelper.getString(
                                this@updateInvestmentInfo,
                                "shared_pref_dca_first_load",
                                "cache_data"
                            ).let { it.isNullOrEmpty() || it.toBoolean() }
                        } catch (e: Exception) {
                            false
                        }
                    ) {
                        clDcaInformation.visibility =
                            if (itemCount <= ZERO) View.VISIBLE else View.GONE
                        val showInfoBox = (itemCount <= ZERO).toString()
                        // updateBottomPadding is inside this try, so if the preference write
                        // throws, the padding is not recomputed on this pass.
                        try {
                            val editor = PrefsHelper.getPreferences(
                                this@updateInvestmentInfo,
                                "cache_data"
                            ).edit()
                            editor.putString("shared_pref_dca_show_info_box", showInfoBox)
                            editor.apply()
                            updateBottomPadding(portfolioItems)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        showInfoCount++
                    } else {
                        updateBottomPadding(portfolioItems)
                    }
                    // After two first-load passes, the flag is stored as "false". Later calls then
                    // take the else branch and only recompute the padding from the stored flag.
                    if (showInfoCount >= 2) PrefsHelper.setString(
                        this@updateInvestmentInfo,
                        "shared_pref_dca_first_load",
                        false.toString(),
                        "cache_data",
                        null
                    )
                }
            }
        }
    }
}
