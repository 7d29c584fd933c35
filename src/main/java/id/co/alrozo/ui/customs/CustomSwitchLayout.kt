/*
 * Settings row whose switch mirrors a stored "true"/"false" string: bind restores the state and
 * installs a click listener, and each click goes through persistSwitchState, which saves the new
 * state and passes it to the callback.
 */
package id.co.alrozo.ui.customs

import app.util.y0_2
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import bindings.LinearSwitchBinding
import app.network.BoolResultCallback
import id.co.alrozo.R
import database2.PrefsHelper

/**
 * Custom switch layout untuk toggle settings.
 */
class CustomSwitchLayout @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(mContext, attrs, 0) {
    private val binding: LinearSwitchBinding
    /**
     * Created only on the first click, when persistSwitchState passes it to writeValue.
     */
    private val dataFlowControllerLazy = lazy { PrefsHelper.PrefsReader() }
    private val dataFlowController by dataFlowControllerLazy

    init {
        val inflater = LayoutInflater.from(mContext)
        // Inflated unattached, then added as a child on the next line.
        val layout = inflater.inflate(R.layout.custom_switch_layout, this, false)
        addView(layout)

        val toggleSwitch = y0_2.t(R.id.sc, layout) as SwitchCompat?
        val labelText = y0_2.t(R.id.tvDesc, layout) as TextView?

        if (toggleSwitch == null || labelText == null) {
            // Names only the switch ID when both views are missing, since sc is checked first.
            throw NullPointerException(
                "Missing required view with ID: ${
                    layout.resources.getResourceName(
                        if (toggleSwitch == null) {
                            R.id.sc
                        } else {
                            R.id.tvDesc
                        },
                    )
                }",
            )
        }
        // The root of custom_switch_layout must be a LinearLayout or this cast throws.
        binding = LinearSwitchBinding(layout as LinearLayout, toggleSwitch, labelText)
    }

    /** Bind toggle switch ke preferences. */
    fun bind(
        labelContent: String,
        configKey: String,
        onToggle: BoolResultCallback?,
    ) {
        binding.labelText.text = labelContent
        val savedState = PrefsHelper.PrefsReader.readValue(mContext, configKey, "remote_config")
        // Only the exact string "true" checks the switch; an empty string or any other value
        // leaves it off.
        binding.toggleSwitch.isChecked = savedState.isNotEmpty() && savedState == "true"
        binding.toggleSwitch.setOnClickListener {
            // The click has already toggled the switch, so the value saved is the new state.
            persistSwitchState(
                this,
                configKey,
                "remote_config",
                onToggle,
            )
        }
        // Reports the restored state once at bind time, before any click.
        onToggle?.onResult(binding.toggleSwitch.isChecked)
    }

    /** Enable/disable toggle. */
    override fun setEnabled(isEnabled: Boolean) {
        // Super is not called, so only the switch changes, not the row's own enabled state.
        binding.toggleSwitch.isEnabled = isEnabled
    }

    internal companion object {
        /** Simpan status toggle ke preferences lalu teruskan ke callback. */
        @JvmStatic fun persistSwitchState(
            layout: CustomSwitchLayout,
            configKey: String,
            dbName: String,
            onToggle: BoolResultCallback?,
        ) {
            // Stored as "true" or "false", the exact form bind reads back.
            PrefsHelper.PrefsReader.writeValue(
                layout.dataFlowController,
                layout.mContext,
                configKey,
                layout.binding.toggleSwitch.isChecked.toString(),
                dbName,
            )
            onToggle?.onResult(layout.binding.toggleSwitch.isChecked)
        }
    }
}
