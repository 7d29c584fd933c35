package app.listeners

import android.app.Activity
import android.view.View

/** The done button of a result screen: closes that screen. */
class DoneClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
