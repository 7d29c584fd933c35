package androidx.fragment.app

import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResult

/**
 * Small helpers the app's screens share, under the name the code calls them by.
 */
object p_2 {
    /** Hands [message] to [state] as a failure, set at once on the main thread, posted otherwise. */
    @JvmStatic
    fun <T> m(message: String?, state: MutableLiveData<ApiResult<T>>?) {
        if (state == null) return
        val failure: ApiResult<T> = ApiResult.Failure(message)
        if (Looper.myLooper() == Looper.getMainLooper()) state.value = failure else state.postValue(failure)
    }

    /** Gives [view] the drawable [drawableRes] as background, when the fragment is attached. */
    @JvmStatic
    fun l(fragment: Fragment, drawableRes: Int, view: View?) {
        val context = fragment.context ?: return
        view?.background = ContextCompat.getDrawable(context, drawableRes)
    }

    /** The name of a dialog toolbar code (see dialogmodel.ToolbarItem). */
    @JvmStatic
    fun o(toolbarItem: Int): String = dialogmodel.ToolbarItem.name(toolbarItem)

    /**
     * The liveness SDK's alias of a market, which LivenessSdk.initSdk hands to the native set-up:
     * 1 is Indonesia ("id"). Any other market has no alias, and initSdk refuses an empty one.
     */
    @JvmStatic
    fun a(market: Int): String =
        when (market) {
            1 -> "id"
            else -> ""
        }
}
