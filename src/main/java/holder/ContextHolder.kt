package holder

import android.content.Context

/** A screen part that knows the context it is shown in (finishing the host finishes that activity). */
interface ContextHolder {
    val context: Context
}
