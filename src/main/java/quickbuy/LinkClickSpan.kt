/*
 * A clickable text span that opens its url as a help page through CommonHelpers, using the
 * fragment's host context, and draws the link without its default underline.
 */
package quickbuy

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import id.co.alrozo.feature.quick_buy.ui.payment.confirmation.ConfirmationQuickBuyFragment
import app.util.CommonHelpers

class LinkClickSpan(val fragment: ConfirmationQuickBuyFragment, val url: String) : ClickableSpan() {
  override fun onClick(view: View) {
    CommonHelpers.openHelpPage(fragment.hostContext, url, null)
  }

  override fun updateDrawState(ds: TextPaint) {
    super.updateDrawState(ds)
    ds.setUnderlineText(false)
  }
}
