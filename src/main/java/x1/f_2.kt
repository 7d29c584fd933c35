package x1

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

/** AndroidX's ResourcesCompat under the shrunk name the pro home's sort icons call it by. */
object f_2 {
    object a_2 {
        /** [ResourcesCompat.getDrawable]: the drawable of [id] in [theme]; null when there is none. */
        @JvmStatic
        fun a(res: Resources, id: Int, theme: Resources.Theme?): Drawable? = ResourcesCompat.getDrawable(res, id, theme)
    }
}
