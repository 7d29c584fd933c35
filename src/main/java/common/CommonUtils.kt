package common

import android.view.View
import androidx.annotation.IdRes

/**
 * The create-account screen's helpers: child-view lookup by id ([util.ViewLookup]) and the
 * SHA-256 hex digest of the Play Integrity nonce ([util.AssertFormatter]).
 */
object CommonUtils {
    @JvmStatic
    fun <T : View> findChildViewById(@IdRes id: Int, view: View?): T? = util.ViewLookup.findChildViewById(id, view)

    @JvmStatic
    fun getSha256Hash(value: String): String = util.AssertFormatter.hash(value)
}
