/*
 * Lists the MA, EMA and BOLL settings, each read from AppGlobals.prefs or built as a default when
 * nothing is stored. The row selector is given this activity. The value screen's result comes back
 * through resultLauncher, which works on the row at selectedIndex. Saved settings reach whichever
 * listener is set in the static selectListener.
 */
package id.co.alrozo.lib.lib_chart.chart.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.chart.adapter.IndicatorSettingAdapter
import app.chart.AppGlobals
import app.chart.ui.IndicatorSettingSelector
import app.chart.ui.ThemedBindingActivity
import databinding.SettingIndicatorListBinding
import id.co.alrozo.R
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorBoll
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorEMA
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorMA
import id.co.alrozo.lib.lib_chart.chart.indicators.IIndicatorSetting
import views.ViewLookup

class SettingIndicatorListActivity : ThemedBindingActivity<SettingIndicatorListBinding>() {
    /**
     * Created in onCreate, which runs before any result callback can reach it.
     */
    internal lateinit var adapter: IndicatorSettingAdapter
    /**
     * The row that a returning result is written into. It defaults to 0, which is MA given the
     * list order below.
     */
    var selectedIndex: Int = 0
    /**
     * Builds the binding by hand. Views are checked in a fixed order, and missingId tracks the one
     * being checked. The first absent view throws a NullPointerException naming its resource.
     * tvDesc and tvTitle are checked but not kept.
     */
    override fun inflateBinding(): SettingIndicatorListBinding {
        val view = layoutInflater.inflate(R.layout.activity_setting_indicator_chart, null, false)
        var missingId = R.id.ivBack
        val ivBack = ViewLookup.findChildViewById(R.id.ivBack, view) as ImageView?
        if (ivBack != null) {
            missingId = R.id.rvIndicator
            val rvIndicator = ViewLookup.findChildViewById(R.id.rvIndicator, view) as RecyclerView?
            if (rvIndicator != null) {
                missingId = R.id.tvDesc
                if (ViewLookup.findChildViewById(R.id.tvDesc, view) as TextView? != null) {
                    missingId = R.id.tvTitle
                    if (ViewLookup.findChildViewById(R.id.tvTitle, view) as TextView? != null) {
                        return SettingIndicatorListBinding(view as ConstraintLayout, ivBack, rvIndicator)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Registered in a property initializer so it exists before the activity starts, as the result
     * API requires. Only RESULT_OK puts the value screen's setting (after Reset, a new default) in
     * the row at selectedIndex, refreshes the row, keeps the setting in the chart's store and hands
     * it to the chart that opened the list.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                SettingIndicatorValueActivity.currentSetting?.let { adapter.items[selectedIndex] = it }
                adapter.notifyItemChanged(selectedIndex)
                AppGlobals.prefs?.saveSetting(adapter.items[selectedIndex])
                selectListener?.onIndicatorSelected(adapter.items[selectedIndex])
            }
        }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = IndicatorSettingAdapter(
            IndicatorSettingSelector(
                this
            )
        )
        binding.rvIndicator.adapter = adapter
        // This order fixes the indices that selectedIndex refers to: 0 is MA, 1 is EMA and 2 is
        // BOLL.
        adapter.setItems(listOf(
            AppGlobals.prefs?.getMaSetting() ?: DefaultIndicatorMA(),
            AppGlobals.prefs?.getEmaSetting() ?: DefaultIndicatorEMA(),
            AppGlobals.prefs?.getBollSetting() ?: DefaultIndicatorBoll()
        ))
        binding.ivBack.setOnClickListener { onBackPressed() }
    }

    interface OnIndicatorSelectListener {
        fun onIndicatorSelected(setting: IIndicatorSetting)
    }

    companion object {
        /**
         * Static, so it outlives this activity and receives every saved setting until someone
         * replaces or clears it.
         */
        @JvmField var selectListener: OnIndicatorSelectListener? =
            null
    }
}
