package app.context

import android.content.Context
import java.lang.ref.WeakReference

object AppContextHolder {
  /**
   * Held weakly so the context can be collected; readers must handle null.
   */
  var appContext: WeakReference<Context>? = null

  /** [appContext] under the name App sets it by. */
  var contextRef: WeakReference<Context>?
    get() = appContext
    set(value) { appContext = value }
}
