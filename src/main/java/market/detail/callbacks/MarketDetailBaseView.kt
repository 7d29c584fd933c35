/*
 * Subclasses BaseWebViewSheet without adding members; the constructor takes a Context.
 */
package market.detail.callbacks

import android.content.Context
import dialogs.BaseWebViewSheet

class MarketDetailBaseView (context: Context) : BaseWebViewSheet() {

}
