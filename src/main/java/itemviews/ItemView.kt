package itemviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A list row view whose enabled state the app keeps beside it (app.util.ViewStates.disabledStates). */
open class ItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
