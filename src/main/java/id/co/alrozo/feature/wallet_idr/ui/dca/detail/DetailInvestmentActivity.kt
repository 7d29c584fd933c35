/*
 * Shows the detail screen for one recurring investment and returns to the caller whether the data
 * changed. onCreate first works out the item id from the launching intent and stores it in the
 * view model's page. It then builds two tabs that both receive that id, and subscribes to three
 * result streams. Detail results fill the header and choose which notice rows are visible. A
 * history success marks isRefresh and reloads the page, and a delete success closes the screen.
 * page must be set before setupTabs runs, because the lazy fragmentAdapter reads it once, on first
 * access.
 */
package id.co.alrozo.feature.wallet_idr.ui.dca.detail

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import app.main2.BaseActivity2
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import contract.DcaDetailNavigationContract
import app.ui.binding2.InvestmentDetailBinding
import app.dialogs.DueDateFormatter
import app.api4.ApiResult as ResultState
import toast.ToastHelper
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.feature.wallet_idr.ui.dca.detail.content.DetailInvestmentContentFragment
import id.co.alrozo.feature.wallet_idr.ui.dca.detail.transaction.TransactionListContentFragment
import id.co.alrozo.wallet_idr.R
import java.util.Locale
import app.dca.model.DcaDetail
import app.prefs.AppSettings
import tabs.FragmentTabAdapter
import app.util.ViewFinder
import util.formatTimestamp
import dca.detail.DetailInvestmentViewModel

/**
 * Listens to app-bar offsets so that pull-to-refresh is only possible while the header is fully
 * expanded.
 */
class DetailInvestmentActivity : BaseActivity2<InvestmentDetailBinding>(),
    AppBarLayout.OnOffsetChangedListener {

    /**
     * Created on the first offset change, then removed and posted again on every later change, so
     * it runs only after one second with no app-bar movement.
     */
    var hideRunnable: Runnable? = null
    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     */
    private var handler = Handler(Looper.getMainLooper())

    companion object {
        // Fallback id used when the intent has no key_dca_id extra.
        const val DEFAULT_VALUE = 0
    }

    /**
     * Starts false and becomes true only after a successful history result; finishActivity hands
     * it back to the caller.
     */
    var isRefresh = false
    /**
     * Holds the last successful detail result and is null until the first one arrives; bindDetail
     * reads only this field.
     */
    var dcaDetail: DcaDetail? = null

    private val callFrom: String? by lazy { intent.getStringExtra("call_from") }
    private val callFromWallet: String? by lazy { intent.getStringExtra("tab_index") }

    private val viewModel: DetailInvestmentViewModel by viewModels {
        DetailViewModelFactory.FACTORY.create(this)
    }

    /**
     * Inflates without a parent, then looks up each required view in turn. Before each lookup
     * missingId is set to that view's id. If any lookup returns null, return@lookup leaves the run
     * block, and the exception below names the first missing view. When every view is found, the
     * function returns from inside run.
     */
    override fun inflateBinding(): InvestmentDetailBinding {
        val view = layoutInflater.inflate(R.layout.activity_detail_investment, null, false)
        var missingId = R.id.appbar
        run lookup@{
            val appbar = ViewFinder.findChildViewById(R.id.appbar, view) as AppBarLayout? ?: return@lookup
            // Required by the layout but not kept in the binding
            missingId = R.id.clHeader
            ViewFinder.findChildViewById(R.id.clHeader, view) as ConstraintLayout? ?: return@lookup
            missingId = R.id.csSwipeRefresh
            val csSwipeRefresh =
                ViewFinder.findChildViewById(R.id.csSwipeRefresh, view) as CustomSwipeRefreshLayout? ?: return@lookup
            // The root itself must be a CoordinatorLayout, or this cast throws ClassCastException
            // instead of the missing-view exception.
            val clRoot = view as CoordinatorLayout
            missingId = R.id.ivBack
            val ivBack = ViewFinder.findChildViewById(R.id.ivBack, view) as ImageView? ?: return@lookup
            missingId = R.id.ivCoin
            val ivCoin = ViewFinder.findChildViewById(R.id.ivCoin, view) as ImageView? ?: return@lookup
            missingId = R.id.llAttention
            val llAttention = ViewFinder.findChildViewById(R.id.llAttention, view) as LinearLayout? ?: return@lookup
            missingId = R.id.llNotification
            val llNotification =
                ViewFinder.findChildViewById(R.id.llNotification, view) as LinearLayout? ?: return@lookup
            missingId = R.id.llWarning
            val llWarning = ViewFinder.findChildViewById(R.id.llWarning, view) as LinearLayout? ?: return@lookup
            missingId = R.id.tlInvestment
            val tabLayout = ViewFinder.findChildViewById(R.id.tlInvestment, view) as TabLayout? ?: return@lookup
            missingId = R.id.toolbar
            ViewFinder.findChildViewById(R.id.toolbar, view) as Toolbar? ?: return@lookup
            missingId = R.id.tvCoinName
            val tvCoinName = ViewFinder.findChildViewById(R.id.tvCoinName, view) as TextView? ?: return@lookup
            missingId = R.id.tvLabelAmountInvestment
            ViewFinder.findChildViewById(R.id.tvLabelAmountInvestment, view) as TextView? ?: return@lookup
            missingId = R.id.tvLabelAttention
            ViewFinder.findChildViewById(R.id.tvLabelAttention, view) as TextView? ?: return@lookup
            missingId = R.id.tvLabelNotification
            val tvLabelNotification =
                ViewFinder.findChildViewById(R.id.tvLabelNotification, view) as TextView? ?: return@lookup
            missingId = R.id.tvLabelTimeInvestment
            val tvLabelTimeInvestment =
                ViewFinder.findChildViewById(R.id.tvLabelTimeInvestment, view) as TextView? ?: return@lookup
            missingId = R.id.tvLabelWarning
            val tvLabelWarning = ViewFinder.findChildViewById(R.id.tvLabelWarning, view) as TextView? ?: return@lookup
            missingId = R.id.tvRetryPurchase
            val tvRetryPurchase =
                ViewFinder.findChildViewById(R.id.tvRetryPurchase, view) as TextView? ?: return@lookup
            missingId = R.id.tvToolbarTextTitle
            ViewFinder.findChildViewById(R.id.tvToolbarTextTitle, view) as TextView? ?: return@lookup
            missingId = R.id.tvValueAmountInvestment
            val tvValueAmountInvestment =
                ViewFinder.findChildViewById(R.id.tvValueAmountInvestment, view) as TextView? ?: return@lookup
            missingId = R.id.tvValueAttention
            val tvValueAttention =
                ViewFinder.findChildViewById(R.id.tvValueAttention, view) as TextView? ?: return@lookup
            missingId = R.id.tvValueNotification
            ViewFinder.findChildViewById(R.id.tvValueNotification, view) as TextView? ?: return@lookup
            missingId = R.id.vpInvestment
            val viewPager = ViewFinder.findChildViewById(R.id.vpInvestment, view) as ViewPager2? ?: return@lookup
            // The root is passed twice, once as the binding's root and once as clRoot.
            return InvestmentDetailBinding(
                clRoot, appbar, csSwipeRefresh, clRoot, ivBack, ivCoin, llAttention, llNotification,
                llWarning, tabLayout, tvCoinName, tvLabelNotification, tvLabelTimeInvestment,
                tvLabelWarning, tvRetryPurchase, tvValueAmountInvestment, tvValueAttention, viewPager
            )
        }
        // Reached only when one of the lookups above came back null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The id is taken from the first available source. A non-empty KEY_NAVIGATION JSON comes
     * first, then the action_id string, then the key_dca_id int, which defaults to 0. For example,
     * action_id "abc" gives toIntOrNull null, so page becomes 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val getNavigation = intent?.extras?.getString("KEY_NAVIGATION")
        if (getNavigation?.isNotEmpty() == true) {
            // Gson throws on malformed JSON; if it parses to null, or the parsed id is null, page
            // falls back to 0.
            val navigate: DcaDetailNavigationContract? = Gson().fromJson(
                intent.extras?.getString("KEY_NAVIGATION"), DcaDetailNavigationContract::class.java
            )
            detailViewModel().page = navigate?.id ?: 0
        } else {
            val actionIdFromDeeplink = intent.getStringExtra("action_id")
            if (actionIdFromDeeplink != null) {
                detailViewModel().page = actionIdFromDeeplink.toIntOrNull() ?: 0
            } else {
                detailViewModel().page = intent.getIntExtra(
                    "key_dca_id", DEFAULT_VALUE
                )
            }
        }

        // Must come after page is assigned, because building the adapter copies page into both
        // tabs' arguments.
        setupTabs()

        binding.ivBack.setOnClickListener {
            finishActivity()
        }

        // A pull gesture triggers the same reload that runs at startup.
        binding.csSwipeRefresh.setOnRefreshListener {
            detailViewModel().reload()
        }

        binding.appbar.addOnOffsetChangedListener(this)

        detailViewModel().reload()

        detailViewModel().useCase.loadPage(detailViewModel().page)


        // Success stores the detail and rebinds the header. Error stops the spinner and shows a
        // toast only when a message exists. Loading shows the spinner, and any other state is
        // ignored.
        detailViewModel().detailResult.observe(this) {
            it.let { result ->
                when (result) {
                    is ResultState.Success -> {
                        binding.csSwipeRefresh.isRefreshing = false
                        dcaDetail = result.data
                        bindDetail()
                    }

                    is ResultState.Error -> {
                        binding.csSwipeRefresh.isRefreshing = false
                        result.message?.let { ToastHelper.showToast(this@DetailInvestmentActivity, it, 102) }
                    }

                    is ResultState.Loading -> {
                        binding.csSwipeRefresh.isRefreshing = true
                    }

                    else -> {}
                }
            }
        }

        // A successful history result does not bind anything directly. It flags the caller to
        // refresh and asks the use case for the detail page again, which then arrives through
        // detailResult.
        detailViewModel().historyResult.observe(this) {
            it.let { result ->
                when (result) {
                    is ResultState.Success -> {
                        binding.csSwipeRefresh.isRefreshing = false
                        isRefresh = true
                        detailViewModel().useCase.loadPage(detailViewModel().page)
                    }

                    is ResultState.Error -> {
                        binding.csSwipeRefresh.isRefreshing = false
                        result.message?.let { ToastHelper.showToast(this@DetailInvestmentActivity, it, 102) }
                    }

                    is ResultState.Loading -> {
                        binding.csSwipeRefresh.isRefreshing = true
                    }

                    else -> {}
                }
            }
        }

        // A successful delete, such as the retry action below, closes the screen through
        // finishActivity, so the current isRefresh is returned.
        detailViewModel().deleteResult.observe(this) {
            it.let { data ->
                when (data) {
                    is ResultState.Success -> {
                        binding.csSwipeRefresh.isRefreshing = false
                        finishActivity()
                    }

                    is ResultState.Error -> {
                        binding.csSwipeRefresh.isRefreshing = false
                        data.message?.let { ToastHelper.showToast(this@DetailInvestmentActivity, it, 102) }
                    }

                    is ResultState.Loading -> {
                        binding.csSwipeRefresh.isRefreshing = true
                    }

                    else -> {}
                }
            }
        }
    }

    fun detailViewModel(): DetailInvestmentViewModel = viewModel

    /**
     * offset is 0 only when the app bar is fully expanded. Any collapse makes it negative, which
     * disables swipe refresh so the pull gesture does not compete with scrolling the header.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        binding.csSwipeRefresh.isEnabled = offset == 0
        binding.clRoot.parent?.requestDisallowInterceptTouchEvent(true)

        if (hideRunnable == null) {
            hideRunnable = Runnable {
            }
        }

        // Removing before posting keeps at most one pending copy, so a burst of offset changes
        // delays the runnable until one second after the last one.
        hideRunnable?.let {
            handler.removeCallbacks(it)
            handler.postDelayed(it, 1000)
        }
    }

    /**
     * Every field is read null-safely inside string templates, so a missing field shows as the
     * text "null". For example, with coinName "Bitcoin" and coinId "BTC", the name row reads
     * "Bitcoin (BTC)"; with no detail at all it reads "null (null)".
     */
    private fun bindDetail() {
        with(binding) {
            Glide.with(this@DetailInvestmentActivity)
                .load(dcaDetail?.coinImg)
                .placeholder(id.co.alrozo.R.drawable.ic_coin_default)
                .into(ivCoin)

            tvCoinName.text = "${dcaDetail?.coinName} (${dcaDetail?.coinId})"

            // formatRupiah runs only when amount is present; otherwise the row starts with "null".
            val amount = dcaDetail?.amount?.let { app.util.SharedHelpers.formatRupiah(it, null) }
            tvValueAmountInvestment.text = "$amount ${dcaDetail?.currency}"
            tvLabelTimeInvestment.text = "/${dcaDetail?.frequency?.value}"

            val langCode = AppSettings.getLanguage2(this@DetailInvestmentActivity)

            // nextTransaction is used twice: formatted as a date, and parsed as milliseconds for
            // the time-left text. If it is not numeric, toLongOrNull passes null to
            // DueDateFormatter.
            fun bindNextTransaction(tv: TextView) {

                val dateString = dcaDetail?.nextTransaction
                    ?.formatTimestamp("dd MMMM yyyy", Locale(langCode.lowercase(), langCode.uppercase()))

                val dueText = DueDateFormatter.formatTimeLeft(
                    context = this@DetailInvestmentActivity,
                    scheduleDateMilis = dcaDetail?.nextTransaction?.toLongOrNull()
                )

                tv.text = "$dateString $dueText"
            }

            // Shows only the attention row and leaves the other two rows as they were.
            fun defaultValue() {
                llAttention.visibility = View.VISIBLE
                bindNextTransaction(tvValueAttention)
            }

            // The status is lowercased before matching, so "SUCCESS" and "success" take the same
            // branch; a null status goes to the else branch.
            when (dcaDetail?.currentTransactionStatus?.lowercase()) {
                "success" -> {
                    llAttention.visibility = View.VISIBLE
                    llNotification.visibility = View.GONE
                    llWarning.visibility = View.GONE
                    bindNextTransaction(tvValueAttention)
                }

                "expired" -> {
                    llAttention.visibility = View.GONE
                    llNotification.visibility = View.GONE
                    llWarning.visibility = View.GONE
                }

                "retry" -> {
                    llAttention.visibility = View.VISIBLE
                    llNotification.visibility = View.GONE
                    llWarning.visibility = View.VISIBLE
                    // The click deletes the current transaction, sending an empty id when
                    // currentTransactionId is null. The listener is set again on every bind that
                    // reaches this branch.
                    binding.tvRetryPurchase.setOnClickListener { _ ->
                        if (dcaDetail != null) {
                            detailViewModel().useCase.deleteTransaction(dcaDetail?.currentTransactionId.orEmpty())
                        }
                    }

                    // The warning text changes only when notes exist; otherwise it keeps whatever
                    // it showed before.
                    dcaDetail?.currentTransactionNotes?.let { note ->
                        tvLabelWarning.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(note, Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            Html.fromHtml(note)
                        }
                    }

                    bindNextTransaction(tvValueAttention)
                }

                "in_process" -> {
                    llAttention.visibility = View.VISIBLE
                    llNotification.visibility = View.GONE
                    llWarning.visibility = View.GONE

                    // Missing notes become an empty string, so the label is cleared rather than
                    // left unchanged.
                    val note = dcaDetail?.currentTransactionNotes.orEmpty()
                    val htmlText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(note, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(note)
                    }

                    tvLabelNotification.text = htmlText

                    bindNextTransaction(tvValueAttention)
                }

                else -> {
                    defaultValue()
                }
            }

            // if dca status != active
            if (!dcaDetail?.dcaStatus?.lowercase().equals("active", ignoreCase = false)) {
                llAttention.visibility = View.GONE
                llNotification.visibility = View.GONE
                llWarning.visibility = View.GONE
            }
        }
    }

    /**
     * The adapter must be set before the mediator attaches. The true argument makes the mediator
     * rebuild the tabs when the adapter's data changes.
     */
    fun setupTabs() {
        with(binding) {
            viewPager.adapter = fragmentAdapter
            viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

            TabLayoutMediator(tabLayout, viewPager, true) { tab, position ->
                tab.text = fragmentAdapter.getTabTitle(position)
            }.attach()
        }
    }

    /**
     * Built once, on first access from setupTabs. Both fragments get key_dca_id equal to page at
     * that moment, so later changes to page do not reach them. The key is left out only when page
     * is null.
     */
    val fragmentAdapter: FragmentTabAdapter by lazy {
        FragmentTabAdapter(supportFragmentManager, this.lifecycle).apply {
            val detailId = detailViewModel().page
            val detailArgs = Bundle()
            if (detailId != null) {
                detailArgs.putInt("key_dca_id", detailId)
            }
            val detailFragment = DetailInvestmentContentFragment()
            detailFragment.arguments = detailArgs
            addFragment(
                detailFragment,
                getString(R.string.title_tab_detail_investment)
            )
            val transactionId = detailViewModel().page
            val transactionArgs = Bundle()
            if (transactionId != null) {
                transactionArgs.putInt("key_dca_id", transactionId)
            }
            val transactionFragment = TransactionListContentFragment()
            transactionFragment.arguments = transactionArgs
            addFragment(
                transactionFragment,
                getString(R.string.title_tab_transaction_list)
            )
        }
    }

    /**
     * The result always carries key_is_refresh. For example, it is false if no history success
     * happened while the screen was open.
     */
    override fun finishActivity() {
        setResult(RESULT_OK, Intent().apply {
            putExtra("key_is_refresh", isRefresh)
        })

        finish()
    }
}
