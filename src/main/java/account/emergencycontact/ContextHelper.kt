/*
 * A BaseWebViewSheet subclass that is built from a context.
 */
package account.emergencycontact

import android.content.Context
import dialogs.BaseWebViewSheet

class ContextHelper(mContext: Context) : BaseWebViewSheet() {}
