/*
 * Edits one indicator setting, held in the static currentSetting so the list screen can read it
 * once this screen returns. On create it uses currentSetting if already set; otherwise it loads by
 * indicatorTitle from prefs or defaults. It shows the title and value rows, plus period and
 * bandwidth fields for BOLL only. Reset swaps in a fresh default of the same class. Save copies
 * the BOLL fields into the setting and sets RESULT_OK. On destroy the colour preference store is
 * cleared.
 */
package id.co.alrozo.lib.lib_chart.chart.activity

import android.os.Bundle
import android.text.InputFilter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.chart.adapter.IndicatorValueAdapter
import app.chart.adapter.NumberInputFilter as ValueInputFilter
import app.chart.AppGlobals
import app.chart.ui.ChooseColorAction
import app.chart.ui.ThemedBindingActivity
import databinding.SettingIndicatorValueBinding
import id.co.alrozo.R
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorBoll
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorEMA
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorMA
import id.co.alrozo.lib.lib_chart.chart.indicators.IIndicatorSetting
import themeprefs.ColorPrefsViewModel
import views.ViewLookup

class SettingIndicatorValueActivity : ThemedBindingActivity<SettingIndicatorValueBinding>() {

    /**
     * One filter instance serves both the period and the bandwidth field.
     */
    val inputFilter = ValueInputFilter(1)
    var focusedIndex = 0
    lateinit var adapter: IndicatorValueAdapter

    /**
     * Lazy, so the colour preference store is created on first access, at the latest in onDestroy.
     */
    val preferencesLazy =
        lazy { ColorPrefsViewModel.createPrefs(this) }

    companion object {
        /**
         * Static and kept between launches. When non-null at onCreate it is used as is instead of
         * being reloaded, and the list screen reads it after RESULT_OK.
         */
        @JvmField var currentSetting: IIndicatorSetting? =
            null
        /**
         * Picks the setting to load when currentSetting is null. "MA", "EMA" and "BOLL" are
         * recognised; any other value, or null, leaves no setting.
         */
        var indicatorTitle: String? = null
    }

    /**
     * The same hand-built binding as the list screen. Views are checked in this order, and the
     * first missing one throws with its resource name. The guidelines and several title views are
     * only checked, not kept.
     */
    override fun inflateBinding(): SettingIndicatorValueBinding {
        val view = layoutInflater.inflate(R.layout.activity_setting_indicator_value_chart, null, false)
        var missingId = R.id.btnReset
        val btnReset = ViewLookup.findChildViewById(R.id.btnReset, view) as Button?
        if (btnReset != null) {
            missingId = R.id.btnSave
            val btnSave = ViewLookup.findChildViewById(R.id.btnSave, view) as Button?
            if (btnSave != null) {
                missingId = R.id.clInputBoll
                val clInputBoll = ViewLookup.findChildViewById(R.id.clInputBoll, view) as ConstraintLayout?
                if (clInputBoll != null) {
                    missingId = R.id.etBandwidth
                    val etBandwidth = ViewLookup.findChildViewById(R.id.etBandwidth, view) as EditText?
                    if (etBandwidth != null) {
                        missingId = R.id.etPeriod
                        val etPeriod = ViewLookup.findChildViewById(R.id.etPeriod, view) as EditText?
                        if (etPeriod != null) {
                            missingId = R.id.glLeft
                            if (ViewLookup.findChildViewById(R.id.glLeft, view) as Guideline? != null) {
                                missingId = R.id.glRight
                                if (ViewLookup.findChildViewById(R.id.glRight, view) as Guideline? != null) {
                                    missingId = R.id.ivBack
                                    val ivBack = ViewLookup.findChildViewById(R.id.ivBack, view) as ImageView?
                                    if (ivBack != null) {
                                        missingId = R.id.rvSetting
                                        val rvSetting =
                                            ViewLookup.findChildViewById(R.id.rvSetting, view) as RecyclerView?
                                        if (rvSetting != null) {
                                            missingId = R.id.tvTitle
                                            val tvTitle = ViewLookup.findChildViewById(R.id.tvTitle, view) as TextView?
                                            if (tvTitle != null) {
                                                missingId = R.id.tvTitleBandwidth
                                                if (ViewLookup.findChildViewById(R.id.tvTitleBandwidth, view)
                                                            as TextView? != null
                                                ) {
                                                    missingId = R.id.tvTitleColor
                                                    if (ViewLookup.findChildViewById(R.id.tvTitleColor, view)
                                                                as TextView? != null
                                                    ) {
                                                        missingId = R.id.tvTitleIndex
                                                        if (ViewLookup.findChildViewById(R.id.tvTitleIndex, view)
                                                                    as TextView? != null
                                                        ) {
                                                            missingId = R.id.tvTitlePeriod
                                                            if (ViewLookup.findChildViewById(R.id.tvTitlePeriod, view)
                                                                        as TextView? != null
                                                            ) {
                                                                missingId = R.id.tvTitleValue
                                                                val tvTitleValue =
                                                                    ViewLookup.findChildViewById(R.id.tvTitleValue, view)
                                                                            as TextView?
                                                                if (tvTitleValue != null) {
                                                                    return SettingIndicatorValueBinding(
                                                                        view as ConstraintLayout, btnReset,
                                                                        btnSave, clInputBoll, etBandwidth, etPeriod,
                                                                        ivBack, rvSetting, tvTitle, tvTitleValue
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The restored title lets the setting be reloaded if the static fields have been reset
        // since the state was saved.
        savedInstanceState?.let {
            indicatorTitle = it.getString("indicator_title")
        }

        // Loaded only when empty, so a setting object already present, with any changes made to
        // it, is kept.
        if (currentSetting == null) {
            currentSetting = when (indicatorTitle) {
                "MA" -> AppGlobals.prefs?.getMaSetting() ?: DefaultIndicatorMA()
                "EMA" -> AppGlobals.prefs?.getEmaSetting() ?: DefaultIndicatorEMA()
                "BOLL" -> AppGlobals.prefs?.getBollSetting() ?: DefaultIndicatorBoll()
                else -> null
            }
        }
        binding.tvTitle.text = currentSetting?.title
        // BOLL shows its numeric inputs and hides the value title. Other settings hide the BOLL
        // inputs, and a null setting leaves the layout as inflated.
        when (val setting = currentSetting) {
            null -> {}

            is DefaultIndicatorBoll -> {
                binding.clInputBoll.isVisible = true
                binding.tvTitleValue.isVisible = false
                binding.etPeriod.setText(setting.period.toString())
                binding.etBandwidth.setText(setting.bandwidth.toString())
            }

            else -> {
                binding.clInputBoll.isVisible = false
            }
        }
        binding.ivBack.setOnClickListener { onBackPressed() }
        // Reset replaces the object with a new default and does not touch prefs. For BOLL the
        // fields are refilled from the default and lose focus. Reset alone never calls setResult.
        binding.btnReset.setOnClickListener {
            when (currentSetting) {
                is DefaultIndicatorMA -> {
                    currentSetting = DefaultIndicatorMA()
                }

                is DefaultIndicatorEMA -> {
                    currentSetting = DefaultIndicatorEMA()
                }

                is DefaultIndicatorBoll -> {
                    val defaultBoll = DefaultIndicatorBoll()
                    binding.etPeriod.setText(defaultBoll.period.toString())
                    binding.etBandwidth.setText(defaultBoll.bandwidth.toString())
                    binding.etPeriod.clearFocus()
                    binding.etBandwidth.clearFocus()
                    currentSetting = defaultBoll
                }

                else -> {}
            }
            // With no setting, the adapter gets an empty title and an empty list.
            adapter.setIndicatorValues(
                currentSetting?.title ?: "",
                currentSetting?.indicatorValues ?: emptyList()
            )
        }
        binding.etPeriod.filters = arrayOf<InputFilter>(inputFilter)
        binding.etBandwidth.filters = arrayOf<InputFilter>(inputFilter)
        // Text that does not parse as an Int keeps the current value. For example, an empty period
        // field leaves period unchanged, while "30" sets it to 30. Non-BOLL settings only get
        // RESULT_OK here, and the screen stays open.
        binding.btnSave.setOnClickListener {
            binding.etPeriod.clearFocus()
            binding.etBandwidth.clearFocus()
            (currentSetting as? DefaultIndicatorBoll)?.apply {
                period = binding.etPeriod.text.toString().toIntOrNull() ?: period
                bandwidth = binding.etBandwidth.text.toString().toIntOrNull() ?: bandwidth
            }
            setResult(RESULT_OK)
        }
        // ChooseColorAction is given this activity for the colour picks of value rows.
        adapter = IndicatorValueAdapter(
            ChooseColorAction(
                this
            )
        )
        adapter.setIndicatorValues(
            currentSetting?.title ?: "",
            currentSetting?.indicatorValues ?: emptyList()
        )
        binding.rvSetting.adapter = adapter
        // With no item animator, rows update without animation when Reset replaces all values.
        binding.rvSetting.itemAnimator = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears every entry in the colour store whenever this activity is destroyed, including on
        // a configuration change such as rotation.
        preferencesLazy.value.prefs.edit().clear().apply()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the title is saved; the setting itself relies on the static currentSetting.
        outState.putString("indicator_title", indicatorTitle)
        super.onSaveInstanceState(outState)
    }
}
