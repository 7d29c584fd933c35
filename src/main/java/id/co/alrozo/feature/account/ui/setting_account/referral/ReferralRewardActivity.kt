/*
 * Shows a list of referral rewards with sorting, a period filter and pull-to-refresh.
 * inflateBinding binds the layout by hand. onCreate then reads the navigation JSON for an item cap
 * and the period options, wires the list, the header sort controls, the filter dialog and the
 * refresh action, and requests the first page. Results reach an observer on the view model's live
 * data, which calls updateList. updateList merges rows into the shared items list and passes it to
 * the adapter as is, copied or sorted. The items, page and selectedFilter fields carry state
 * between these callbacks.
 */
package id.co.alrozo.feature.account.ui.setting_account.referral

import app.account.registration.AccountViewModel
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.main2.BaseActivity2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import config.Constants
import ui.binding.FilteredListBinding as ActivityReferralRewardBinding
import id.co.alrozo.account.R
import id.co.alrozo.core.core_common.shared_component.custom_filter.CustomFilterComponent
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.navigation.ReferralRewardContract
import app.referral.invited.LaunchFilterResetAction
import app.referral.invited.ReferralItemSelectListener
import app.referral.invited.ReferralRewardInfoClick
import app.referral.invited.ReferralRewardScrollTask
import app.referral.invited.ReferralRewardStateObserver
import app.referral.invited.ReferralRewardViewModel
import app.referral.invited.ReferralViewModelFactory
import app.referral.CommissionResponse
import app.referral.DayPeriodModel
import app.referral.RewardCollectedResponse
import account.referral.RewardAdapter
import app.calbedor.CalbeDorView
import sorter.RewardAmountSorter
import sorter.RewardDateSorter
import sorting.SortingComponentObject
import app.ui.rewards.SortClickListener
import spinner2.SpinnerBottomSheetData
import spinner2.SpinnerBottomSheetItem
import spinner.dialog.SpinnerDialogFragment
import spinnerstyle.SpinnerItemStyle
import util.findChildViewById
import util.setSafeClickListener

class ReferralRewardActivity(
) : BaseActivity2<ActivityReferralRewardBinding>() {

    /**
     * Created in onCreate before any use; updateList and the sort listeners rely on it being set.
     */
    lateinit var adapter: RewardAdapter
    /**
     * The period the user picked, or null for none; its key decides which dialog entry is marked
     * selected, and a swipe refresh clears it.
     */
    var selectedFilter: SpinnerBottomSheetItem? = null
    /**
     * The factory wraps a repository built on this activity, so the view model is created lazily
     * on first access in onCreate.
     */
    val viewModel by viewModels<ReferralRewardViewModel> {
        ReferralViewModelFactory(AccountViewModel(AccountRepositoryImpl(this)))
    }

    /**
     * Parsed from the intent in onCreate; it stays null when the extra is absent, and every later
     * read is null-safe.
     */
    var navigationData: ReferralRewardContract? = null

    /**
     * Rebuilt each time the filter component is tapped, from the current period options and
     * selection.
     */
    var filter: SpinnerBottomSheetData? = null

    /**
     * Created once on first access; it is null when context is null, and the header then gets no
     * sort controls.
     */
    val filterView by lazy {
        context?.let {
            CalbeDorView(it, null, INITIAL_INDEX)
        }
    }

    /**
     * The most rows taken from a single response; onCreate replaces it with the navigation data's
     * rewardAmount when that parses as an Int.
     */
    var maxItem = Constants.codeDefault
    /**
     * The page sent to the use case, kept as a string; both the first load and a refresh use "0".
     */
    var page = "0"

    /**
     * Accumulates rows across responses; updateList clears it only for a filter request, and the
     * adapter is given this same list.
     */
    var items = arrayListOf<RewardCollectedResponse>()

    /**
     * Binds views by id in a fixed order and stops at the first one that is absent.
     */
    override fun inflateBinding(): ActivityReferralRewardBinding {
        val view = layoutInflater.inflate(R.layout.activity_referral_reward, null, false)
        // Holds the id of the view looked up last, reported if it is missing
        var missingId = R.id.cfcFilterReward
        val cfcFilterReward = findChildViewById(R.id.cfcFilterReward, view) as CustomFilterComponent?
        if (cfcFilterReward != null) {
            missingId = R.id.ivInfo
            val ivInfo = findChildViewById(R.id.ivInfo, view) as ImageView?
            if (ivInfo != null) {
                missingId = R.id.llHeader
                val llHeader = findChildViewById(R.id.llHeader, view) as LinearLayout?
                if (llHeader != null) {
                    missingId = R.id.pbReward
                    val pbReward = findChildViewById(R.id.pbReward, view) as ProgressBar?
                    if (pbReward != null) {
                        missingId = R.id.rvReward
                        val rvReward = findChildViewById(R.id.rvReward, view) as RecyclerView?
                        if (rvReward != null) {
                            missingId = R.id.swipeRefresh
                            val swipeRefresh = findChildViewById(R.id.swipeRefresh, view) as CustomSwipeRefreshLayout?
                            if (swipeRefresh != null) {
                                missingId = R.id.toolbar
                                val toolbar = findChildViewById(R.id.toolbar, view) as CustomToolbarTextAlign?
                                if (toolbar != null) {
                                    missingId = R.id.tvEmptyList
                                    val tvEmptyList = findChildViewById(R.id.tvEmptyList, view) as TextView?
                                    if (tvEmptyList != null) {
                                        // The root is cast to ConstraintLayout, so a layout with a
                                        // different root type fails here with a cast error.
                                        return ActivityReferralRewardBinding(
                                            view as ConstraintLayout,
                                            cfcFilterReward,
                                            ivInfo,
                                            llHeader,
                                            pbReward,
                                            rvReward,
                                            swipeRefresh,
                                            toolbar,
                                            tvEmptyList
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name makes the failure point to
        // the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gson gives null for a null string, so a missing extra leaves navigationData null.
        navigationData = Gson().fromJson(
            intent.extras?.getString("KEY_NAVIGATION"),
            ReferralRewardContract::class.java
        )
        // A rewardAmount of "5" caps each response at 5 rows; text such as "abc" falls back to
        // Constants.codeDefault.
        maxItem = navigationData?.rewardAmount?.toIntOrNull() ?: Constants.codeDefault
        items.clear()

        adapter = RewardAdapter(this)
        // The header view must be attached before its sort components are wired below.
        binding.llHeader.addView(filterView?.rootView)

        binding.rvReward.apply {
            adapter = this@ReferralRewardActivity.adapter
            setHasFixedSize(true)
            // Item animations are off, which avoids animating rows when the list is replaced or
            // re-sorted.
            itemAnimator = null
        }
        filterView?.apply {
            val rewardAdapter = this@ReferralRewardActivity.adapter
            // Qualified explicitly because, inside this apply, an unqualified binding refers to
            // the header view's own binding.
            val rvReward = this@ReferralRewardActivity.binding.rvReward
            val sorters = arrayListOf(
                SortingComponentObject(RewardDateSorter(), binding.sortingSecond), // sortByDate
                SortingComponentObject(RewardAmountSorter(), binding.sortingFirst) // sortByAmount
            )
            // Each listener receives the whole sorter list and its own entry, plus the adapter and
            // list view to update.
            sorters.forEach { item ->
                item.sortingComponent.setListener(
                    SortClickListener(
                        sorters,
                        item,
                        rewardAdapter,
                        rvReward
                    )
                )
            }
        }
        binding.cfcFilterReward.setDefaultText(getString(R.string.referral_reward_filter_default))

        binding.toolbar.setNavBackListener {
            this@ReferralRewardActivity.finish()
        }

        binding.ivInfo.setSafeClickListener(ReferralRewardInfoClick(this@ReferralRewardActivity))

        // A refresh resets the page, the chosen period and the filter label before reloading;
        // items is left for updateList to handle.
        binding.swipeRefresh.setOnRefreshListener {
            page = INITIAL_INDEX.toString()
            selectedFilter = null
            binding.cfcFilterReward.setDefaultText(getString(R.string.referral_reward_filter_default))
            viewModel.useCase.getReward(page)
        }

        binding.cfcFilterReward.apply {
            onResetFilterClickListener = LaunchFilterResetAction(this@ReferralRewardActivity, this)
            // Runs in lifecycleScope, so the work is cancelled when the activity is destroyed.
            onSelectedFilterClickListener = {
                lifecycleScope.launch {
                    // Period options come as JSON from the navigation data
                    val period = navigationData?.rewardName?.let {
                        val type = object : TypeToken<List<DayPeriodModel>>() {}.type
                        Gson().fromJson<List<DayPeriodModel>>(it, type)
                    }
                    // Marks one entry as selected when its key equals the stored selection; with
                    // no rewardName the item list is null.
                    filter = SpinnerBottomSheetData(
                        getString(R.string.referral_reward_filter_default),
                        period?.map { item ->
                            SpinnerBottomSheetItem(
                                key = item.key,
                                value = item.value,
                                isSelected = selectedFilter?.key == item.key
                            )
                        }?.let { ArrayList(it) }
                    )

                    val spinnerData = filter
                    val spinnerItems = spinnerData?.items
                    // The dialog opens only when period options and a title exist; otherwise the
                    // tap does nothing.
                    if (spinnerItems != null) {
                        val dialogItems = spinnerItems.toMutableList()
                        val spinnerTitle = spinnerData.title
                        if (spinnerTitle != null) {
                            val selectListener = ReferralItemSelectListener(this@ReferralRewardActivity)
                            val periodButtonText = getString(R.string.referral_button_period)
                            val itemStyle = SpinnerItemStyle(1)
                            SpinnerDialogFragment().apply {
                                this.title = spinnerTitle
                                this.buttonText = periodButtonText
                                this.items = dialogItems
                                this.listener = selectListener
                                // The dialog shows at most three rows at once.
                                this.maxVisibleItems = 3
                                this.itemStyle = itemStyle
                            }.show(supportFragmentManager, "TAG_BOTTOM_SHEET_SPINNER")
                        }
                    }
                }
            }
        }

        // Results for both the first load and refreshes go to this observer, which calls back into
        // the activity.
        viewModel.resultLiveData.observe(this, ReferralRewardStateObserver(this))
        viewModel.useCase.getReward(page)
    }

    /**
     * Takes at most maxItem rows from the response and appends them, clearing first for a filter
     * request. For example, with maxItem 5, an 8-row response adds 5 rows. A null response or null
     * list leaves items as it was, but the spinner, progress bar and empty label are still
     * updated.
     */
    fun updateList(isFilterRequest: Boolean, it: CommissionResponse?) {
        val viewBinding = binding
        val filteredItems = it?.rewardCollected?.take(maxItem)
        if (filteredItems != null) {
            if (isFilterRequest) {
                items.clear()
            }
            items.addAll(filteredItems)
        }
        viewBinding.swipeRefresh.isRefreshing = false
        viewBinding.pbReward.visibility = View.GONE
        // The empty label depends on the accumulated list, not only on this response.
        viewBinding.tvEmptyList.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        viewBinding.rvReward.visibility = View.VISIBLE

        // Posts a scroll task with this response's rows; only the two plain update paths below
        // call it.
        val onListUpdated: () -> Unit = {
            viewBinding.rvReward.post(ReferralRewardScrollTask(viewBinding, this, filteredItems))
        }

        adapter.items = items

        // With a sort callback and the type "NONE", the adapter gets copies of each row. Any other
        // type re-sorts items with the current callback. A null type, or no callback, passes the
        // list unchanged on the main dispatcher and then schedules the scroll.
        if (adapter.sortCallback != null) {
            val sortType = adapter.sortType
            if (sortType != null) {
                if (sortType == "NONE") {
                    val duplicateList = items.map { it.copy() }
                    this.adapter.updateItems(duplicateList)
                } else {
                    this.adapter.sortItems(items, adapter.sortCallback!!, sortType)
                }
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    this@ReferralRewardActivity.adapter.updateItems(items)
                    onListUpdated()
                }
            }
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                this@ReferralRewardActivity.adapter.updateItems(items)
                onListUpdated()
            }
        }
    }

    companion object {

        /**
         * First page index and the header view's starting index; the refresh turns it into the
         * page string "0".
         */
        const val INITIAL_INDEX = 0
        const val `$stable` = 0
    }
}
