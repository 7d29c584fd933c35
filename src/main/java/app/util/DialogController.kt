/*
 * Builds and shows two kinds of dialogs from one Context. The first is a fully expanded bottom
 * sheet thanking the user for a rating; the second is a centred info dialog with an icon, a title,
 * an HTML message and an action button. Each dialog is kept in a public field so later calls can
 * check it. The rating sheet is not rebuilt while it is showing, whereas a showing info dialog is
 * dismissed and replaced. The info dialog's action button hands its click to a
 * MultiActionClickListener, along with this controller and the caller's listener.
 */
package app.util

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.listeners.ActionListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pritanor.android.smartechpush.notification.c_2
import id.co.alrozo.R

class DialogController(@JvmField val context: Context) {

    @JvmField
    var ratingDialog: BottomSheetDialog? = null

    fun showRatingThankYou() {
        // If a rating sheet is already showing, it is left as is and no second one is created.
        if (ratingDialog?.isShowing == true) return

        ratingDialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)
        ratingDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val layoutInflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val view = layoutInflater.inflate(
            R.layout.bottom_sheet_feedback_rating_thank_you, null
        )

        // Setting peek height to 0 and skipCollapsed makes the sheet open fully expanded instead
        // of stopping at a partial height.
        ratingDialog!!.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        ratingDialog!!.behavior.peekHeight = 0
        ratingDialog!!.behavior.skipCollapsed = true

        val ibClose: ImageButton = view.findViewById(R.id.ibClose)!!
        val btDone: Button = view.findViewById(R.id.btDone)!!

        // Both the close icon and the done button only dismiss the sheet.
        ibClose.setOnClickListener { ratingDialog?.dismiss() }
        btDone.setOnClickListener { ratingDialog?.dismiss() }

        ratingDialog!!.setContentView(view)
        ratingDialog!!.show()
    }

    var feedbackValue: Int = 0
    var feedbackIndex: Int = 0
    var feedbackCount: Int = 0

    @JvmField
    var infoDialog: Dialog? = null
    fun showInfoDialog(icon: Int, title: String, message: String?, action: String, listener: ActionListener) {
        // An info dialog that is already showing is dismissed before a new one replaces it in the
        // field.
        if (infoDialog?.isShowing == true) {
            infoDialog?.dismiss()
        }

        // Any failure while building the dialog is printed and not rethrown, and in that case no
        // dialog is shown.
        try {
            infoDialog = Dialog(context)
            infoDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

            val layoutInflater = context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            val view = layoutInflater.inflate(R.layout.dialog_info_common, null)

            // The content must be set before the findViewById calls on the dialog below, because
            // those views come from this layout.
            infoDialog!!.setContentView(view)

            val displayMetrics = context.resources.displayMetrics
            // Width is 90% of the screen; on a 1080 px wide display that gives 972 px. Height
            // wraps the content.
            infoDialog!!.window!!.setLayout((displayMetrics.widthPixels * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            infoDialog!!.window!!.setBackgroundDrawable(context.getDrawable(R.drawable.bg_dialog_info))

            val llDialogInfo: LinearLayout = infoDialog!!.findViewById(R.id.llDialogInfo)!!
            val ivDialogInfoIcon: ImageView = infoDialog!!.findViewById(R.id.ivDialogInfoIcon)!!
            val tvDialogInfoTitle: TextView = infoDialog!!.findViewById(R.id.tvDialogInfoTitle)!!
            val tvDialogInfoContent: TextView = infoDialog!!.findViewById(R.id.tvDialogInfoContent)!!
            val buttonDialogInfoAction: Button = infoDialog!!.findViewById(R.id.buttonDialogInfoAction)!!

            // Clips the child views to the outline of the layout's background.
            llDialogInfo.clipToOutline = true

            ivDialogInfoIcon.setImageResource(icon)
            tvDialogInfoTitle.text = title
            // On Android N and later the message goes through c_2.c; on older versions it goes
            // through Html.fromHtml without flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvDialogInfoContent.text = c_2.c(message)
            } else {
                tvDialogInfoContent.text = Html.fromHtml(message)
            }
            buttonDialogInfoAction.text = action

            // Index 0 is passed together with this controller, so the listener can reach the
            // dialog it belongs to.
            buttonDialogInfoAction.setOnClickListener(MultiActionClickListener(0,this, listener))

            infoDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
