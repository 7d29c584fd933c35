/*
 * Common LinearLayout base for the authentication inputs. Subclasses bind an ErrorInfo with an
 * optional VerificationOption, expose and clear their text, mark a failure and toggle the warning
 * box; setKeyFilter does nothing by default.
 */
package app.authinput

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.common.viewmodel.VerificationOption
import error.ErrorInfo

abstract class AuthView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    LinearLayout(context, attrs, defStyle) {
    abstract fun bind(data: ErrorInfo?, option: VerificationOption?)
    abstract fun clear()
    abstract fun setFailedView(error: String?)
    abstract fun setWarningBoxVisibility(visible: Boolean)
    open fun setKeyFilter(type: Int?, regex: String?) {}
    abstract var text: String
}
