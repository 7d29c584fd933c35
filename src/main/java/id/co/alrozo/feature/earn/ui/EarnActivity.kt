/*
 * Hosts the earn screen: a summary card above a two-page ViewPager2, with available coins on page
 * 0 and the portfolio on page 1. Navigation JSON in the "KEY_NAVIGATION" extra picks the start
 * page and is forwarded to the portfolio fragment. A later intent carrying the same extra can
 * refresh the portfolio and the assets and then switch pages. Balances are masked or shown from
 * the three value fields whenever a ConnectionEvent arrives. The activity joins the default
 * EventBus in onStart and leaves it only in onDestroy, so events also reach it while it is
 * stopped.
 */
package id.co.alrozo.feature.earn.ui

import analytics.params.CodeSelectParams
import analytics.params.RequestValues
import app.dialog3.AppHelper
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.analytics2.AnalyticsTracker
import app.dialog.ActionDialog
import app.earn.EarnClickListener
import app.earn.EarnDismissListener
import app.earn.EarnRefreshListener
import app.earn.EarnStateObserver
import app.earn.EarnViewClickHandler
import app.earn.EarnViewModel
import app.earn.EarnViewModelFactory
import app.earn.SwitchClickListener
import app.earn.TabAndRefreshListener
import app.earn.remote.EarnRemoteDataSource
import events.FinishEvent
import app.fund.FundUseCase
import app.main2.BaseActivity2
import tabs.FragmentTabAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import contract.EarnNavigationContract
import app.binding2.TabTextBinding as ActivityEarnBinding
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import extensions.setOnSafeClickListener
import id.co.alrozo.earn.R
import id.co.alrozo.R as CoreR
import id.co.alrozo.feature.earn.ui.landing.available_coin.AvailableCoinFragment
import id.co.alrozo.feature.earn.ui.landing.portofolio.PortofolioFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import balance.ConnectionEvent
import repository.EarnDialogStorage
import repository.StakeRepository

class EarnActivity : BaseActivity2<ViewBinding>() {

    companion object {
        /**
         * Page used when navigation gives no tab index; the portfolio page is found one position
         * after it.
         */
        const val DEFAULT_TAB_INDEX = 0

        /**
         * The description is read from dialogText when this runs, so that field must be set first;
         * later changes do not reach a dialog already built.
         */
        fun showEarnTitleDialog(activity: EarnActivity) {
            val title = activity.getString(R.string.txt_earn_title_dialog)
            val description = TextType(activity.dialogText, CoreR.attr.design_system_dark_graylish_blue, 3)
            val buttonText = activity.getString(R.string.txt_earn_title_dialog_button)
            val buttons = listOf(
                ButtonType(CoreR.style.ButtonPrimaryMatchWidth_Small, buttonText, EarnRefreshListener(activity))
            )
            val dialog = DialogType(1, 5, title = title, description = description, buttons = buttons)

            val earnEventDialog = ActionDialog()
            earnEventDialog.dialogType = dialog
            earnEventDialog.gravity = Gravity.CENTER
            // Dismissing the dialog and pressing its single button go to separate listeners, both
            // bound to the activity.
            earnEventDialog.onDismissListener = EarnDismissListener(activity)
            earnEventDialog.onActionClick = null
            earnEventDialog.show(activity.supportFragmentManager, "")
        }

    }

    private val screenName = "earn"
    /**
     * Last known hidden state, first read from FundUseCase and then replaced by each
     * ConnectionEvent.
     */
    var hideBalance = false
    /**
     * Description text for the title dialog; an empty value gives an empty description.
     */
    var dialogText = ""

    /**
     * Only onNewIntent assigns this; onCreate selects its page straight from the navigation data.
     */
    var tabIndex = DEFAULT_TAB_INDEX
    /**
     * Raw amounts shown through the rupiah format resource; until they are replaced, each visible
     * balance is formatted from "0".
     */
    var assetValue = "0"
    var totalValue = "0"
    var rewardValue = "0"

    /**
     * Created in onCreate; onNewIntent reads it, so it must not run earlier.
     */
    lateinit var tabEarnAdapter: FragmentTabAdapter

    override fun getScreenName(): String = screenName

    // Binds the required views; fails with the name of the first missing one.
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_earn, null, false)
        // Each step stores the next ID before looking it up, so after an early return this names
        // the missing view; for example, a missing ivEye yields a message ending in the full
        // resource name of ivEye.
        var missingId = R.id.cvSummaryAssets
        run {
            // These views are only checked for presence and are not passed to the binding.
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.glAsset
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run
            missingId = R.id.glCardCenter
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run
            missingId = R.id.ivBack
            val ivBack = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.ivEye
            val ivEye = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.ivInformation
            val ivInformation = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.tlEarn
            val tlEarn = ViewBindings.findChildViewById<TabLayout>(view, missingId) ?: return@run
            missingId = R.id.toolbar
            ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: return@run
            missingId = R.id.tvTitleEstStaking
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvTitleProfit
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvTitleReward
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvToolbarTextTitle
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvValueEstStaking
            val tvValueEstStaking = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvValueProfit
            val tvValueProfit = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvValueReward
            val tvValueReward = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.vpEarn
            val vpEarn = ViewBindings.findChildViewById<ViewPager2>(view, missingId) ?: return@run
            // Returns from inflateBinding itself, skipping the throw; the cast requires the layout
            // root to be a LinearLayout.
            return ActivityEarnBinding(
                view as LinearLayout, ivBack, ivEye, ivInformation, tlEarn,
                tvValueEstStaking, tvValueProfit, tvValueReward, vpEarn
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The factory runs only when the ViewModel store has no instance yet, and each repository gets
     * its own EarnRemoteDataSource.
     */
    val viewModel: EarnViewModel by viewModels {
        EarnViewModelFactory(
            EarnDialogStorage(this, EarnRemoteDataSource(this)),
            StakeRepository(EarnRemoteDataSource(this)))
    }

    /**
     * Masking writes the same placeholder string to all three texts and swaps the eye icon, while
     * the visible branch formats the stored values each time it runs.
     */
    fun updateBalanceVisibility(isHidden: Boolean) {
        with(binding as ActivityEarnBinding) {
            if (isHidden) {
                valueText.text = getString(CoreR.string.default_hide_balance_currency)
                titleText.text = getString(CoreR.string.default_hide_balance_currency)
                subtitleText.text = getString(CoreR.string.default_hide_balance_currency)

                imageTwo.setImageResource(AppHelper.resolveThemeAttr(CoreR.attr.iconWalletEyeClosedWhite, this@EarnActivity))
            } else {
                valueText.text =
                    getString(CoreR.string.format_indonesia_rupiah, totalValue)
                titleText.text = getString(CoreR.string.format_indonesia_rupiah, assetValue)
                subtitleText.text = getString(CoreR.string.format_indonesia_rupiah, rewardValue)

                imageTwo.setImageResource(AppHelper.resolveThemeAttr(CoreR.attr.iconWalletEyeOpenWhite, this@EarnActivity))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only stored here; the texts are not formatted in onCreate.
        hideBalance = FundUseCase.isBalanceHidden(this)

        tabEarnAdapter = FragmentTabAdapter(supportFragmentManager, lifecycle)
        // Adding order sets page positions, with available coins at 0 and the portfolio at 1,
        // which onNewIntent relies on.
        tabEarnAdapter.addFragment(AvailableCoinFragment(), getString(R.string.txt_tab_available_coin))

        // Gson returns null for a missing extra, so navigation, asset and assetIcon can all be
        // null.
        val navigation: EarnNavigationContract? =
            Gson().fromJson(intent.extras?.getString("KEY_NAVIGATION"), EarnNavigationContract::class.java)

        val asset = navigation?.unit
        val assetIcon = navigation?.asset

        val newStakeCoinFragment = PortofolioFragment()
        // "selected_coin" receives the navigation asset and "selected_coin_asset" receives its
        // unit.
        newStakeCoinFragment.arguments = bundleOf(
            "selected_coin" to assetIcon,
            "selected_coin_asset" to asset
        )
        tabEarnAdapter.addFragment(newStakeCoinFragment, getString(R.string.txt_tab_portofolio))

        with(binding as ActivityEarnBinding) {

            vpEarn.adapter = tabEarnAdapter
            vpEarn.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // With two pages, a limit of 2 keeps both fragments alive while the user switches
            // between them.
            vpEarn.offscreenPageLimit = 2

            tlEarn.let {
                // The mediator must be attached before currentItem is set so that the tab bar
                // follows the initial page.
                TabLayoutMediator(
                    tlEarn, vpEarn, true,
                    TabAndRefreshListener(this@EarnActivity, 0)
                ).attach()
            }

            // No navigation or a null tab index opens page 0.
            vpEarn.currentItem = navigation?.tabIndex ?: 0

            ivInformation.setOnSafeClickListener(EarnViewClickHandler(this@EarnActivity))
            imageOne.setOnClickListener(SwitchClickListener(this@EarnActivity, 0))
            imageTwo.setOnClickListener(EarnClickListener(this@EarnActivity, 0))
        }

        // The observer is tied to this activity's lifecycle, so updates stop once it is destroyed.
        viewModel.assetsState.observe(this, EarnStateObserver(this))

        context?.let {
            // Sends the "ma_earn_open" event once for each onCreate, including onCreate calls that
            // follow recreation.
            val builder = AnalyticsTracker.Builder<CodeSelectParams>(it, "", null, null)
            builder.eventName = "ma_earn_open"
            builder.params = RequestValues(CodeSelectParams(0), null)
            AnalyticsTracker.Builder.loadUsername(builder)
            builder.send()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onStart; onStop does not unregister.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Updates the views first and then stores the flag, so the field always matches the state last
     * drawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ConnectionEvent) {
        updateBalanceVisibility(event.isHidden)
        hideBalance = event.isHidden
    }

    /**
     * The extra is parsed only when it is present and non-empty; any other intent is ignored.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        val navigationJson = intent?.extras?.getString("KEY_NAVIGATION")
        intent?.let {
            navigationJson?.let {
                if (navigationJson.isNotEmpty()) {
                    val navigation: EarnNavigationContract? =
                        Gson().fromJson(navigationJson, EarnNavigationContract::class.java)

                    // Stored for any parsed navigation, but used only in the branch below.
                    tabIndex = navigation?.tabIndex ?: DEFAULT_TAB_INDEX

                    // Only "transaction_success" refreshes data and moves the pager; for example,
                    // tabIndex 1 with that value refreshes the portfolio filter and the assets,
                    // then scrolls smoothly to page 1.
                    if (navigation?.callFrom == "transaction_success") {
                        (tabEarnAdapter.fragments[DEFAULT_TAB_INDEX + 1] as? PortofolioFragment)?.refreshFilter()
                        // A safe cast skips the filter refresh if page 1 is not a
                        // PortofolioFragment, but this assets refresh still runs.
                        viewModel.earnAssetsUseCase.refresh()
                        (binding as ActivityEarnBinding).vpEarn.setCurrentItem(tabIndex, true)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val eventBus: EventBus = EventBus.getDefault()
        // onStart can run many times, and this check keeps a second register call from failing on
        // a subscriber that is already registered.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    /**
     * Any FinishEvent posted while the activity is registered closes it on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FinishEvent) {
        finish()
    }


}
