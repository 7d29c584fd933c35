/*
 * Shows a confirmation screen built from activity_withdraw_check_email and reports success to the
 * screen that launched it. inflateBinding checks that each required child view exists, in a fixed
 * order, and wraps the button, root and toolbar in a ButtonToolbarBinding. onCreate casts the base
 * class's binding back to that type. It then wires the toolbar's back action to finishActivity and
 * the button to onBackPressed.
 */
package id.co.alrozo.feature.fund.wd.idr.ui.confirmation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.main2.BaseActivity2
import app.binding.ButtonToolbarBinding
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.wd_idr.R

class WithdrawCheckEmailActivity : BaseActivity2<ViewBinding>() {

    /**
     * Views are checked one at a time, and missingId is moved forward before each lookup, so a
     * failed lookup names the first absent view. A binding is returned only when all five views
     * are found; the ImageView and the two TextViews are checked but not kept.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_withdraw_check_email, null, false)

        // Tracks the view that is checked, so a missing one can be reported by name
        var missingId = R.id.btOpenEmail
        val button = ViewBindings.findChildViewById<Button>(view, R.id.btOpenEmail)
        if (button != null) {
            missingId = R.id.ivIcon
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivIcon) != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<CustomToolbarTextAlign>(view, R.id.toolbar)
                if (toolbar != null) {
                    missingId = R.id.tvDesctiption
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvDesctiption) != null) {
                        missingId = R.id.tvTitle
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                            // The cast expects the layout root to be a ConstraintLayout; any other
                            // root type throws ClassCastException here.
                            return ButtonToolbarBinding(button, view as ConstraintLayout, toolbar)
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric ID into its package:type/name form for the error
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    /**
     * The caller gets RESULT_OK with flag_success set to "success". The button in onCreate leaves
     * through onBackPressed instead, so it does not pass through this method.
     */
    override fun finishActivity() {
        val intent = Intent()

        intent.putExtra("flag_success", "success")

        setResult(Activity.RESULT_OK, intent)

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This cast holds because inflateBinding either returns a ButtonToolbarBinding or throws.
        val binding: ButtonToolbarBinding = binding as ButtonToolbarBinding

        with(binding) {

            binding.toolbar.setNavBackListener {
                finishActivity()
            }

            button.setOnClickListener {
                onBackPressed()
            }
        }
    }


    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val NO_RESULT_CODE = 0
    }
}
