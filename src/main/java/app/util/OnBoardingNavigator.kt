/*
 * Ignores the value it receives. When a context is present, it opens the named onboarding activity
 * and passes an OnBoardingContract, created with flag true, as JSON. The CLEAR_TASK and NEW_TASK
 * flags start a fresh task, so earlier activities are cleared.
 */
package app.util

import android.content.Context
import android.content.Intent
import app.listeners.ValueListener
import app.navigation.NavigationContract
import app.navigation.OnBoardingContract
import app.navigation2.NavigationHelper

/**
 * Redirect user to the on-boarding page
 */
class OnBoardingNavigator(private val context: Context?) : ValueListener {
    val onBoardingFlag = true

    override fun onValue(value: Any?) {
        val model: NavigationContract = OnBoardingContract(onBoardingFlag)
        // With a null context, nothing happens.
        if (context != null) {
            NavigationHelper.navigateWithModel(context,
                "id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity",
                model.toJSON(), Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
