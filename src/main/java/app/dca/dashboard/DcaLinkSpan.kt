/*
 * A clickable text span that opens the help page for the activity's tag when tapped. It keeps
 * ClickableSpan's default link styling and forces an underline.
 */
package app.dca.dashboard

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.util.CommonHelpers
import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.DcaDashboardActivity

class DcaLinkSpan(private val activity: DcaDashboardActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        CommonHelpers.openHelpPage(activity, activity.tag, null)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}
