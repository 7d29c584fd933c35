/*
 * Runs an internal biometrics test screen. inflateBinding hand-builds a ButtonBarBinding from five
 * required views. onCreate reads a flag from BiometricHelper, shows it as an on or off switch
 * icon, and attaches click actions to the toolbar, the buttons and the switch row. The
 * BiometricAuthenticator and the BiometricHelper are both lazy, so neither is constructed until
 * something first reads it.
 */
package id.co.alrozo.feature.account.ui.setting_account.internal

import account.ui.ActionClickListener
import account.ui.ViewClickHandler
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.dialog3.setOnSafeClickListener
import app.main2.BaseActivity2
import app.settings4.BiometricSetupClickAction
import app.settings4.ChallengeClickAction
import app.settings4.SettingItemClickListener
import app.util.ViewFinder
import biometric.BiometricAuthenticator
import id.co.alrozo.account.R
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import app.liveness.callback.BiometricHelper
import ui.binding.ButtonBarBinding

class BiometricsInternalSettingActivity : BaseActivity2<ViewBinding>() {
    val viewModel by lazy {
        BiometricAuthenticator(this)
    }

    val biometricsChecker by lazy {
        BiometricHelper(this)
    }

    public override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_biometrics_internal_setting, null, false)
        // Reports the first required child view that the layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val btnPlayIntegrityToken = ViewFinder.findChildViewById(R.id.btnPlayIntegrityToken, view) as Button?
            ?: missingView(R.id.btnPlayIntegrityToken)
        val btnSetupBiometrics = ViewFinder.findChildViewById(R.id.btnSetupBiometrics, view) as Button?
            ?: missingView(R.id.btnSetupBiometrics)
        val btnVerifyBiometrics = ViewFinder.findChildViewById(R.id.btnVerifyBiometrics, view) as Button?
            ?: missingView(R.id.btnVerifyBiometrics)
        val toolbar = ViewFinder.findChildViewById(R.id.toolbar, view) as CustomToolbarTextAlign?
            ?: missingView(R.id.toolbar)
        val tvEnableBiometricsReset = ViewFinder.findChildViewById(R.id.tvEnableBiometricsReset, view) as TextView?
            ?: missingView(R.id.tvEnableBiometricsReset)
        // The root must be a LinearLayout. The views are passed by position, so their order must
        // follow the ButtonBarBinding constructor.
        return ButtonBarBinding(view as LinearLayout, btnPlayIntegrityToken, btnSetupBiometrics,
            btnVerifyBiometrics, toolbar, tvEnableBiometricsReset)
    }

    /**
     * Holds the result of BiometricHelper.isForceResetDisabled taken in onCreate and decides which
     * switch icon is drawn; it is false until onCreate runs.
     */
    var biometricsEnabled: Boolean = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isForceResetDisabled = biometricsChecker.isForceResetDisabled()
        biometricsEnabled = isForceResetDisabled
        val switchButton = (binding as ButtonBarBinding).title
        // In the relative variant the third argument is the end drawable, and 0 in the other slots
        // means no drawable, so only a trailing switch icon appears.
        switchButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (biometricsEnabled) R.drawable.ic_switch_on else R.drawable.ic_switch_off, 0)
        (binding as ButtonBarBinding).toolbar.setNavBackListener(
            ActionClickListener(this, 6))
        (binding as ButtonBarBinding).button3.setOnSafeClickListener(
            ChallengeClickAction(this))
        (binding as ButtonBarBinding).button2.setOnSafeClickListener(
            BiometricSetupClickAction(this))
        // This listener receives the binding as well as the activity. It is attached with the
        // plain setOnClickListener, unlike the setOnSafeClickListener used for the two buttons
        // above.
        switchButton.setOnClickListener(
            SettingItemClickListener(this, (binding as ButtonBarBinding), DEFAULT_INT))
        (binding as ButtonBarBinding).button1.setOnClickListener(
            ViewClickHandler(this, 7))
    }

    companion object {
        /**
         * Serves as the integer code handed to SettingItemClickListener.
         */
        const val DEFAULT_INT: Int = 0
    }
}
