/*
 * Lists the user's pending deposits with pull-to-refresh and trims the list as entries expire.
 * DepositPendingListViewModel fetches on create, on every start, on swipe, and after a launched
 * activity returns RESULT_OK. DepositPendingListStateObserver then fills the adapter and
 * pendingList and posts refreshRunnable for the nearest expiry. The runnable drops expired
 * entries, shows rootLayout when none remain, and otherwise re-posts itself. onStop removes the
 * runnable, and only a new successful list state posts it again.
 */
package id.co.alrozo.feature.wallet_idr.ui.deposit.pending_list

import app.deposit.adapter.DepositPendingAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.main2.BaseActivity2 as BaseActivity
import app.ui.binding2.ListRefreshBinding as ActivityDepositPendingListBinding
import app.viewmodel3.ViewModelFactory
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.wallet_idr.R
import app.dca.model.DepositPending
import app.deposit.pending2.CancelDepositDialog
import app.deposit.pending2.CopyAccountNumberHandler
import app.deposit.pending2.DepositPendingListViewModel
import app.deposit.pending2.DepositStateObserver
import app.deposit.pending2.OpenDepositDetailHandler
import util.findChildView

class DepositPendingListActivity : BaseActivity<ActivityDepositPendingListBinding>() {

    /**
     * Created on first access. onCreate sets its three click callbacks before attaching it to the
     * RecyclerView.
     */
    val adapter by lazy { DepositPendingAdapter() }
    /**
     * Cleared and refilled by both DepositPendingListStateObserver and refreshRunnable. It must be
     * non-empty whenever calculateNextDelay is called on it.
     */
    var pendingList: MutableList<DepositPending> = mutableListOf()
    val viewModel: DepositPendingListViewModel by viewModels {
        ViewModelFactory.getInstance(context!!)
    }
    /**
     * Checks eight views in order and throws on the first one that is missing. ivEmpty, llContent,
     * tvDescEmpty and tvTitleEmpty are only checked for presence and are not kept in the binding.
     */
    override fun inflateBinding(): ActivityDepositPendingListBinding {
        val view = layoutInflater.inflate(R.layout.activity_deposit_pending_list, null, false)
        // Id of the view checked last, reported if a required view is missing
        var missingId = R.id.clEmpty
        val clEmpty = findChildView<ConstraintLayout>(R.id.clEmpty, view)
        if (clEmpty != null) {
            missingId = R.id.ivEmpty
            if (findChildView<ImageView>(R.id.ivEmpty, view) != null) {
                missingId = R.id.llContent
                if (findChildView<LinearLayout>(R.id.llContent, view) != null) {
                    // Throws ClassCastException if the layout's root is not a LinearLayout.
                    val root = view as LinearLayout
                    missingId = R.id.rvDepositPending
                    val recyclerView = findChildView<RecyclerView>(R.id.rvDepositPending, view)
                    if (recyclerView != null) {
                        missingId = R.id.swipeRefresh
                        val swipeRefresh = findChildView<CustomSwipeRefreshLayout>(R.id.swipeRefresh, view)
                        if (swipeRefresh != null) {
                            missingId = R.id.toolbar
                            val toolbar = findChildView<CustomToolbarTextAlign>(R.id.toolbar, view)
                            if (toolbar != null) {
                                missingId = R.id.tvDescEmpty
                                if (findChildView<TextView>(R.id.tvDescEmpty, view) != null) {
                                    missingId = R.id.tvTitleEmpty
                                    if (findChildView<TextView>(R.id.tvTitleEmpty, view) != null) {
                                        return ActivityDepositPendingListBinding(
                                            root,
                                            clEmpty,
                                            recyclerView,
                                            swipeRefresh,
                                            toolbar
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * Replaced by the time to the nearest expiry before each post, so the 60000 ms start value
     * only holds until the first calculation.
     */
    var refreshIntervalMillis = 60000L // default 1 menit
    /**
     * Bound to the main looper, so refreshRunnable runs on the UI thread and can touch views and
     * the adapter.
     */
    val handler = Handler(Looper.getMainLooper())
    val refreshRunnable = object : Runnable {
        override fun run() {
            // With an empty list the runnable skips trimming but still re-posts at the current
            // interval.
            if (pendingList.isNotEmpty()) {
                // The delay is computed from the list before expired entries are removed.
                refreshIntervalMillis = calculateNextDelay(pendingList)

                val validList = pendingList.filter {
                    // expiredDate is in seconds and is scaled to milliseconds. For example,
                    // expiredDate 500 is kept while the clock is below 500000 ms.
                    it.expiredDate * 1000 > System.currentTimeMillis()
                }

                pendingList.clear()
                pendingList = validList.toMutableList()
                adapter.submitList(pendingList)

                if (validList.isEmpty()) {
                    (binding!! as ActivityDepositPendingListBinding).rootLayout.visibility = View.VISIBLE
                    // Nothing is posted again once the list is empty; the timer only restarts from
                    // the state observer.
                    handler.removeCallbacks(this)
                    return
                }
            }
            handler.postDelayed(this, refreshIntervalMillis)
        }
    }
    /**
     * Registered in a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModel.fetchDeposits()
        }
    }

    override fun finishActivity() {
        val resultIntent = Intent()
        // Reports the number of entries left in pendingList to the caller under totalPendingList.
        resultIntent.putExtra("totalPendingList", pendingList.size)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Takes the entry with the smallest expiredDate and returns the milliseconds until it expires.
     * For example, expiredDate 500 at clock 440000 ms gives 60000. The result is negative for an
     * entry that has already expired, and first() throws NoSuchElementException on an empty list.
     */
    fun calculateNextDelay(list: List<DepositPending>): Long {
        val nearest = list.sortedBy { it.expiredDate }.first()
        val nextExpired = nearest.expiredDate * 1000

        return nextExpired - System.currentTimeMillis()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter.onOptionClick = CancelDepositDialog(this)
        adapter.onDetailClick = OpenDepositDetailHandler(this)
        adapter.onCopyClick = CopyAccountNumberHandler(this)
        (binding!! as ActivityDepositPendingListBinding).recyclerView.adapter = adapter
        (binding!! as ActivityDepositPendingListBinding).recyclerView.itemAnimator = null
        (binding!! as ActivityDepositPendingListBinding).swipeRefresh.setOnRefreshListener {
            viewModel.fetchDeposits()
        }

        (binding!! as ActivityDepositPendingListBinding).toolbar.setNavBackListener {
            finishActivity()
        }

        viewModel.fetchDeposits()
        // Both observers follow this activity's lifecycle and only receive states while it is at
        // least started.
        viewModel.listState.observe(this, DepositPendingListStateObserver(this))
        viewModel.cancelState.observe(this, DepositStateObserver(this))
    }

    override fun onStart() {
        super.onStart()
        // Refetches each time the activity becomes visible again; on first launch this runs in
        // addition to the fetch in onCreate.
        viewModel.fetchDeposits()
    }


    override fun onStop() {
        super.onStop()
        // Stops the expiry timer while the activity is hidden. It is posted again when the fetch
        // from onStart succeeds.
        handler.removeCallbacks(refreshRunnable)
    }


    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val INITIAL_COUNT = 0
    }
}
