/*
 * Click handler that ignores the clicked view and opens chat from the transaction detail activity
 * through the startChat extension.
 */
package app.transaction.detail

import android.view.View
import app.chat.startChat
import id.co.alrozo.feature.wallet_idr.ui.dca.detail.transaction.history.TransactionDetailActivity
import kotlin.jvm.internal.Lambda

internal class OnToolbarActionClick(private val activity: TransactionDetailActivity) :
  Lambda<Unit>(1), Function1<View, Unit>{

  override fun invoke(it: View) {
    activity.startChat()
  }
}
