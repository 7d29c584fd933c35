package callback

import android.view.View
import androidx.activity.ComponentActivity

/**
 * A toolbar's back arrow (kind 1: the create-account screen): it goes through the activity's
 * back dispatcher, so the screen's own back callback (CreateAccountBackCallback) runs as for the
 * system back.
 */
class NavBackHandler(val activity: ComponentActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
