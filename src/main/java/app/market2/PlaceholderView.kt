/*
 * BaseWebViewSheet subclass whose Context parameter is neither stored nor passed on.
 */
package app.market2

import android.content.Context
import dialogs.BaseWebViewSheet

class PlaceholderView(context: Context) : BaseWebViewSheet()
