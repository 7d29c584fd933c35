/*
 * Subclasses BaseWebViewSheet through its no-argument constructor and adds no members.
 */
package milanor.handlers

import android.content.Context
import dialogs.BaseWebViewSheet

class DetailViewBase(context: Context) : BaseWebViewSheet() {
}
