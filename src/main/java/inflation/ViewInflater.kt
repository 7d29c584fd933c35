/*
 * Inflates layouts with the context of a given parent view.
 */
package inflation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/** Inflates an item layout with the parent's context. */
object ViewInflater {
    /**
     * parent only supplies the context. Attaching happens only through root and attachToRoot,
     * which go to LayoutInflater unchanged.
     */
    @JvmStatic
    fun inflate(parent: ViewGroup, @LayoutRes layout: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layout, root, attachToRoot)

    @JvmStatic
    fun inflateView(parent: ViewGroup, @LayoutRes layout: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        inflate(parent, layout, root, attachToRoot)
}
