package toast

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding3.CustomToastBinding

/** The views of layout_custom_toast under the names the toast helper reads them by. */
internal val CustomToastBinding.clParentToast: ConstraintLayout get() = clMainLayoutToast
internal val CustomToastBinding.icon: ImageView get() = ivIconToast
internal val CustomToastBinding.message: TextView get() = tvMessageToast
