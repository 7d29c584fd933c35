/*
 * Shows a progress dialog with a message. The layout is inflated and checked lazily the first time
 * binding is read in onCreate; after that, the window background, cancel behaviour and text are
 * applied from the constructor arguments.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.binding3.LinearTextBinding
import id.co.alrozo.R
import androidx.core.content.ContextCompat
import views.ViewLookup

class ProgressDialog2(
    context: Context,
    private val message: String,
    private val cancelable: Boolean,
    private val canceledOnTouchOutside: Boolean,
) : AppCompatDialog(context, 0) {
    // Inflates the layout and fails when a required child view is missing
    private val binding: LinearTextBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null, false)
        // missingId tracks the first id not found: pbDialog is checked, then tvMessage, and
        // whichever failed is named in the exception.
        var missingId = R.id.pbDialog
        if (ViewLookup.findChild<ProgressBar>(R.id.pbDialog, view) != null) {
            missingId = R.id.tvMessage
            val textView = ViewLookup.findChild<TextView>(R.id.tvMessage, view)
            if (textView != null) {
                // The inflated root is cast to LinearLayout, so any other root type fails here
                // with a ClassCastException.
                return@lazy LinearTextBinding(view as LinearLayout, textView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first read of binding, so inflation and the view check happen here.
        setContentView(binding.rootView)
        window?.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.dialog_background))
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        binding.textView.text = message
    }
}
