/*
 * Shows a success screen whose only wired action is a button that closes it. inflateBinding
 * inflates the layout and checks its views before returning a binding. onCreate casts binding back
 * to SimpleButtonBinding, so it depends on binding holding the object inflateBinding returned.
 */
package id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.success_change_data

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2
import ui.binding.SimpleButtonBinding
import id.co.alrozo.account.R
import app.util.ViewFinder
import util.setSafeClickListener

class SuccessChangeDataActivity : BaseActivity2<ViewBinding>() {

    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_success_change_data, null, false)
        // Tracks the view that is checked so a missing one can be reported by name
        var missingId = R.id.btnDone
        val button = ViewFinder.findChildViewById(R.id.btnDone, view) as Button?
        if (button != null) {
            missingId = R.id.ivSuccess
            if ((ViewFinder.findChildViewById(R.id.ivSuccess, view) as ImageView?) != null) {
                missingId = R.id.tvSuccessDesc
                if ((ViewFinder.findChildViewById(R.id.tvSuccessDesc, view) as TextView?) != null) {
                    missingId = R.id.tvSuccessTitle
                    if ((ViewFinder.findChildViewById(R.id.tvSuccessTitle, view) as TextView?) != null) {
                        // All four views exist, but only the root, which must be a
                        // ConstraintLayout, and the button are kept; the image and both texts are
                        // only checked.
                        return SimpleButtonBinding(view as ConstraintLayout, button)
                    }
                }
            }
        }
        // Reached when a lookup returned null; missingId then names the first absent view in check
        // order, so a layout lacking only ivSuccess reports ivSuccess.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val b = binding!! as SimpleButtonBinding

        b.button.setSafeClickListener {
            finish()
        }
    }
}
