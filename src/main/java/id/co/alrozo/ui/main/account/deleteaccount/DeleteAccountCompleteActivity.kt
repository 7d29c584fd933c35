/*
 * Shows the last screen of the account deletion flow. It builds its view binding by hand and wires
 * the confirm button to a click dispatcher. It sends the ma_delete_account_submit analytics event
 * once per onCreate. Pressing back opens an onboarding activity named by a class string and
 * finishes this one.
 */
package id.co.alrozo.ui.main.account.deleteaccount

import app.analytics2.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import bindings.RelativeButtonBinding
import id.co.alrozo.R
import id.co.alrozo.ui.bases.BaseActivity
import listeners.ClickDispatcher
import analytics.params.RequestValues
import analytics.params.SignupSubmitParams
import app.util.ViewFinder

class DeleteAccountCompleteActivity : BaseActivity() {

    companion object {
        const val DEFAULT_CODE: Int = 0
    }

    lateinit var binding: RelativeButtonBinding
    lateinit var mContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this@DeleteAccountCompleteActivity

        val view = layoutInflater.inflate(R.layout.activity_delete_account_complete, null, false)
        // Fails the same way a generated view binding does when a required child view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val confirmButton = ViewFinder.findChildView(R.id.btnConfirm, view) as Button?
            ?: missingView(R.id.btnConfirm)
        if (ViewFinder.findChildView(R.id.tvVerifyEmailContent, view) as TextView? == null) {
            missingView(R.id.tvVerifyEmailContent)
        }
        // The binding keeps only the root layout and the confirm button; the text view is checked
        // for presence but not stored.
        binding = RelativeButtonBinding(view as RelativeLayout, confirmButton)
        setContentView(binding.rootLayout)

        binding.apply {
            actionButton.setOnClickListener(
                ClickDispatcher(
                    this@DeleteAccountCompleteActivity,
                    26
                )
            )
        }

        // This runs on every onCreate, so a recreated activity, for example after a rotation,
        // sends the event again; the params carry DEFAULT_CODE, which is 0.
        AnalyticsTracker
            .Builder<SignupSubmitParams>(
                mContext,
                "",
                null,
                null
            )
            .apply {
                eventName = "ma_delete_account_submit"
                values = RequestValues(SignupSubmitParams(DEFAULT_CODE), null)
            }
            .send()
    }

    /**
     * This replaces the default back behaviour. The target is resolved by class name inside this
     * app's package, so a renamed class fails only at runtime when startActivity runs. finish()
     * keeps this screen out of the back stack.
     */
    override fun onBackPressed() {
        mContext.startActivity(Intent().apply {
            setClassName(
                mContext.packageName,
                "id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity"
            )
        })
        finish()
    }

}
