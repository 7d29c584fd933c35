package id.co.alrozo.inhouse.network_monitor.analytic_monitor

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import databinding.ActivityAnalyticMonitorBinding
import id.co.alrozo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logs.AppLogger
import app.model3.AnalyticDataModel
import okhttp3.internal.toImmutableList
import app.util.ViewFinder

/**
 * Lists the logged analytic events with the newest on top. New events arrive through onLogAdded
 * while this screen is registered with AppLogger.
 */
class AnalyticMonitor : AppCompatActivity(), AppLogger.LogStreamListener {
    private lateinit var _binding: ActivityAnalyticMonitorBinding
    @JvmField val adapter = lazy {
        AnalyticAdapter(EventDetailDialogListener(this))
    }
    @JvmField val events = ArrayList<AnalyticDataModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The views are looked up one by one. missingId always holds the ID being checked, so the
        // exception below names the first view that is absent.
        val view = layoutInflater.inflate(R.layout.activity_analytic_monitor, null, false)
        var missingId = R.id.appbar
        val appbar = ViewFinder.findChildViewById(R.id.appbar, view) as AppBarLayout?
        if (appbar != null) {
            missingId = R.id.ivArrowBack
            val ivArrowBack = ViewFinder.findChildViewById(R.id.ivArrowBack, view) as ImageView?
            if (ivArrowBack != null) {
                missingId = R.id.recylerView
                val recyclerView = ViewFinder.findChildViewById(R.id.recylerView, view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewFinder.findChildViewById(R.id.toolbar, view) as Toolbar?
                    if (toolbar != null) {
                        missingId = R.id.tvClearAnalytic
                        val tvClearAnalytic =
                            ViewFinder.findChildViewById(R.id.tvClearAnalytic, view) as TextView?
                        if (tvClearAnalytic != null) {
                            // The layout root is assumed to be a ConstraintLayout. Any other root
                            // fails this cast.
                            val root = view as ConstraintLayout
                            _binding = ActivityAnalyticMonitorBinding(
                                root,
                                appbar,
                                ivArrowBack,
                                recyclerView,
                                toolbar,
                                tvClearAnalytic
                            )
                            setContentView(root)

                            // Registration comes before the snapshot of AppLogger.logList. Events
                            // logged after this point arrive through onLogAdded.
                            AppLogger.logStreamListener = this
                            events.clear()
                            events.addAll(AppLogger.logList)
                            // Reversed so the last entry of AppLogger.logList shows first. This
                            // matches onLogAdded, which inserts at index 0.
                            events.reverse()
                            // ListAdapter ignores a submit of the same list instance it already
                            // holds. Each submit therefore passes a fresh copy, not the mutable
                            // events list.
                            adapter.value.submitList(events.toImmutableList())

                            _binding.recylerView.addItemDecoration(
                                DividerItemDecoration(
                                    this,
                                    LinearLayoutManager.VERTICAL
                                )
                            )
                            _binding.recylerView.adapter = adapter.value
                            _binding.ivArrowBack.setOnClickListener { finish() }
                            // Clears the stored log, the local list and the shown list together,
                            // so a later onLogAdded starts from empty.
                            _binding.tvClearAnalytic.setOnClickListener {
                                AppLogger.clearLogDataStorage()
                                val arrayList = ArrayList<AnalyticDataModel>()
                                events.clear()
                                adapter.value.submitList(arrayList)
                            }
                            return
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onLogAdded(eventList: AnalyticDataModel) {
        // events is changed on the main thread, like the clear button does. The submit also runs on
        // Main because ListAdapter expects submitList on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            // Newest event stays at the top of the list
            events.add(0, eventList)
            adapter.value.submitList(events.toImmutableList())
        }
    }

    override fun onDestroy() {
        if (AppLogger.logStreamListener === this) {
            AppLogger.logStreamListener = null
        }
        super.onDestroy()
    }

    companion object {
        const val UNSET_VALUE = 0
    }
}
