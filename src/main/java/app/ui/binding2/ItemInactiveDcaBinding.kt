/*
 * Binds one row of the stopped recurring investments list: coin image, coin name, frequency title
 * and frequency value. The row comes from item_inactive_dca through inflate, or from an existing
 * view through bind. Every child must be found, or bind throws before the binding is made.
 */
package app.ui.binding2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.util.ViewFinder
import id.co.alrozo.R
import androidx.viewbinding.ViewBinding

/**
 * A row of the stopped recurring investments (DCA) list.
 */
class ItemInactiveDcaBinding(
    root: View,
    val ivCoinImg: ImageView,
    val tvCoinName: TextView,
    val tvFrequencyTitle: TextView,
    val tvValueFrequency: TextView
) : ViewBinding {

    val rootView: View = root

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemInactiveDcaBinding {
            // The parent, if any, only supplies LayoutParams. Attaching happens below, and only
            // when attachToParent is true and parent is not null.
            val view = inflater.inflate(R.layout.item_inactive_dca, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): ItemInactiveDcaBinding {
            // The first missing id throws, so later ids are not searched. The message uses the
            // id's resource name.
            fun <T : View> find(id: Int): T = ViewFinder.findChildViewById<T>(id, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return ItemInactiveDcaBinding(
                view,
                find(R.id.ivCoinImg),
                find(R.id.tvCoinName),
                find(R.id.tvFrequencyTitle),
                find(R.id.tvValueFrequency)
            )
        }
    }
}
