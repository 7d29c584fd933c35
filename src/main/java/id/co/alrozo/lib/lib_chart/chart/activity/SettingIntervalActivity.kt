/*
 * Lets the user choose which chart intervals are active in a three-column grid, then stores the
 * ids of the active ones as JSON in shared preferences. Before launch, the caller fills the
 * companion `intervals` list and may set `listener`. onCreate hands that list to the adapter. Save
 * collects the active ids, writes them and notifies the listener. Reset hands the companion list
 * to the adapter again. Once the activity is finishing, onDestroy clears both companion fields, so
 * they must be set again before each launch.
 */
package id.co.alrozo.lib.lib_chart.chart.activity

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.chart.adapter.IntervalAdapter
import app.chart.ui.IntervalItemToggler
import app.chart.ui.ThemedBindingActivity
import app.util.ViewFinder
import chart.model.ChartInterval
import chart.model.StringList
import com.google.gson.GsonBuilder
import databinding.SettingIntervalChartBinding
import id.co.alrozo.R
import prefs.PrefsHelper

class SettingIntervalActivity : ThemedBindingActivity<ViewBinding>() {

    /**
     * Assigned in onCreate; touching it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var adapter: IntervalAdapter
    /**
     * Rebuilt on every save. The listener receives this same list object, so a later save clears
     * and refills what it holds.
     */
    val selectedIntervals: ArrayList<String> = ArrayList()

    interface IntervalListener {
        fun onSelected(selected: ArrayList<String>)
    }

    companion object {
        /**
         * Process-wide, not per instance; onDestroy resets it to null once the activity finishes.
         */
        @JvmField var listener: IntervalListener? = null
        /**
         * Input for the screen; both onCreate and the reset button read it.
         */
        var intervals: List<ChartInterval> = mutableListOf()

        /**
         * Counts the items whose active flag is true, so five intervals with two active give 2 and
         * an empty list gives 0.
         */
        fun countEnabled(list: List<ChartInterval>): Int = list.filter { it.active }.size

        /** countEnabled under the name the interval toggle uses. */
        fun countActiveIntervals(list: List<ChartInterval>): Int = countEnabled(list)
    }

    /**
     * Looks up each required child in a fixed order, updating missingId first, so the exception
     * names the first view not found. tvTitle is only required to exist; it is not passed to the
     * binding.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_setting_interval_chart, null, false)
        // Id of the view currently being looked up, reported if it is missing
        var missingId = R.id.btnReset
        val btnReset = ViewFinder.findChildView(R.id.btnReset, view) as Button?
        if (btnReset != null) {
            missingId = R.id.btnSave
            val btnSave = ViewFinder.findChildView(R.id.btnSave, view) as Button?
            if (btnSave != null) {
                missingId = R.id.ivBack
                val ivBack = ViewFinder.findChildView(R.id.ivBack, view) as ImageView?
                if (ivBack != null) {
                    missingId = R.id.rvInterval
                    val rvInterval = ViewFinder.findChildView(R.id.rvInterval, view) as RecyclerView?
                    if (rvInterval != null) {
                        missingId = R.id.tvDesc
                        val tvDesc = ViewFinder.findChildView(R.id.tvDesc, view) as TextView?
                        if (tvDesc != null) {
                            missingId = R.id.tvTitle
                            if ((ViewFinder.findChildView(R.id.tvTitle, view) as TextView?) != null) {
                                return SettingIntervalChartBinding(
                                    view as ConstraintLayout,
                                    btnReset,
                                    btnSave,
                                    ivBack,
                                    rvInterval,
                                    tvDesc
                                )
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val binding = this.binding!! as SettingIntervalChartBinding

        adapter = IntervalAdapter(IntervalItemToggler(this, binding))
        val gridLayoutManager = GridLayoutManager(this, 3)


        binding.rvInterval.apply {
            adapter = this@SettingIntervalActivity.adapter
            layoutManager = gridLayoutManager
        }

        adapter.checkable = true
        adapter.setItems(intervals)

        // Shows the number of active intervals as soon as the list is displayed.
        updateIntervalText(countEnabled(adapter.items))

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.btnSave.setOnClickListener {
            saveSelection(adapter.items)
            finish()
        }

        // Gives the adapter the companion list again and recomputes the description from the
        // adapter's items.
        binding.btnReset.setOnClickListener {
            adapter.setItems(intervals)
            updateIntervalText(countEnabled(adapter.items))
        }

    }

    /**
     * Collects the intervalId of each active item in list order, so items A (active), B
     * (inactive), C (active) give ["A", "C"]. The list is wrapped in StringList, serialized and
     * stored under "primary_interval".
     */
    fun saveSelection(list: List<ChartInterval>) {
        selectedIntervals.clear()
        list.forEach {
            if (it.active) {
                selectedIntervals.add(it.intervalId)
            }
        }

        val objData = StringList(selectedIntervals)
        // serializeNulls makes Gson write null fields as null instead of dropping them.
        val gson = GsonBuilder().serializeNulls().create()

        try {
            val strArrayList = gson.toJson(objData)
            val editor = PrefsHelper.getPreferences(this, "shared_preff_primary_interval").edit()
            editor.putString("primary_interval", strArrayList)
            editor.apply()
        } catch (e: java.lang.Exception ) {
            e.printStackTrace()
        }

        listener?.onSelected(selectedIntervals)
    }

    /**
     * Formats the count as text into the txt_show_interval string and shows it in tvDesc.
     */
    fun updateIntervalText(count: Int) {
        val binding = this.binding!! as SettingIntervalChartBinding
        binding.tvDesc.setText(getString(R.string.txt_show_interval, count.toString()))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Static state is reset only when the activity is really going away, not when it is
        // destroyed to be recreated, so a recreated screen still finds its intervals.
        if (isFinishing) {
            listener = null
            intervals = mutableListOf()
        }
    }

}
