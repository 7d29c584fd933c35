package text.utils

import android.view.View
import android.widget.TextView

// 2. Extension function untuk mengatur visibility TextView
fun TextView.setVisible(isVisible: Boolean) {
    // Hidden uses GONE, not INVISIBLE, so the view also gives up its layout space.
    visibility = if (isVisible) View.VISIBLE else View.GONE
}
