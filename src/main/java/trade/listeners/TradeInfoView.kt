/*
 * Subclass of BaseWebViewSheet that declares no members of its own.
 */
package trade.listeners

import android.content.Context
import dialogs.BaseWebViewSheet

class TradeInfoView(context: Context) : BaseWebViewSheet()
