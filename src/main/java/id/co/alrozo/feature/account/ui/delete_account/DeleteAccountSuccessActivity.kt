/*
 * Shows the result after an account is deleted. inflateBinding checks four views and keeps the
 * root and the confirm button in an ActionButtonBinding. onCreate attaches the button and back
 * handlers and reports the "ma_delete_account_submit" analytics event. navigateToOnBoarding opens
 * the onboarding screen and closes this one.
 */
package id.co.alrozo.feature.account.ui.delete_account

import ui.binding.ActionButtonBinding
import app.analytics2.AnalyticsTracker
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.main2.BaseActivity2
import account.delete.DeleteAccountSuccessBackCallback
import account.delete.DeleteAccountSuccessClickHandler
import id.co.alrozo.account.R
import app.navigation.NavigationContract
import app.navigation.OnBoardingContract
import app.navigation2.NavigationHelper
import analytics.params.RequestValues
import analytics.params.SignupSubmitParams
import util.BindingViews
import util.setSafeClickListener
import androidx.viewbinding.ViewBinding

class DeleteAccountSuccessActivity() :
    BaseActivity2<ViewBinding>() {

    /**
     * The image and both text views are only checked for existence; on the first missing view, its
     * resource name goes into a NullPointerException.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_delete_account_success, null, false)
        // Each required view is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.btnConfirm
        val button = BindingViews.findChildViewById(R.id.btnConfirm, view) as Button?
        if (button != null) {
            missingId = R.id.imageView
            if ((BindingViews.findChildViewById(R.id.imageView, view) as ImageView?) != null) {
                missingId = R.id.tvDeleteAccountSuccess
                if ((BindingViews.findChildViewById(R.id.tvDeleteAccountSuccess, view) as TextView?) != null) {
                    missingId = R.id.tvVerifyEmailContent
                    if ((BindingViews.findChildViewById(R.id.tvVerifyEmailContent, view) as TextView?) != null) {
                        return ActionButtonBinding(view as ConstraintLayout, button)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast holds because inflateBinding never returns any other binding type.
        val binding = this.binding!! as ActionButtonBinding
        binding.button.setSafeClickListener(DeleteAccountSuccessClickHandler(this))

        // The back callback follows this activity's lifecycle and is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            DeleteAccountSuccessBackCallback(this)
        )

        // The event is sent on each onCreate, so it is sent again when the activity is recreated;
        // nothing is sent when context is null.
        context?.let {
            val tracker = AnalyticsTracker.Builder(it, "", null, null)
            tracker.eventName = "ma_delete_account_submit"
            tracker.values = RequestValues(SignupSubmitParams(0), null)
            tracker.send()
        }
    }

    companion object {
        /**
         * The onboarding target is given by its class name as a string, with
         * OnBoardingContract(null) serialized to JSON. finish runs even when context is null and
         * no navigation happens.
         */
        fun navigateToOnBoarding(activity: DeleteAccountSuccessActivity) {
            val navigation: NavigationContract = OnBoardingContract(null)
            activity.context?.let { context ->
                NavigationHelper.navigateWithModel(
                    context,
                    "id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity",
                    navigation.toJSON(),
                    null
                )
            }
            activity.finish()
        }
    }
}
