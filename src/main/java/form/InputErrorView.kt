package form

import android.view.View
import android.widget.TextView

/** A form input and the text under it that shows the server's error for that field; either may be absent. */
data class InputErrorView(val view: View?, val errorText: TextView?)
