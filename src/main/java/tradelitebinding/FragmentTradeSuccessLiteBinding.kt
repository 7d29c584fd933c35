/*
 * Holds the views of the lite trade success layout, built either by inflating that layout or by
 * binding a root that is already inflated. Both inflate overloads end in bind, which looks up each
 * of the eight children by id and throws before building anything if one is absent. A returned
 * binding therefore has every view set, with the root typed as LinearLayout.
 */
package tradelitebinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.util.ViewFinder
import id.co.alrozo.R
import androidx.viewbinding.ViewBinding

/**
 * The lite trade success screen (fragment_trade_success_lite): the traded coin, the amount line
 * (label and value) inside the shareable scroll content, and the share, history and back buttons.
 */
class FragmentTradeSuccessLiteBinding(
    root: LinearLayout,
    val nsScrollContent: NestedScrollView,
    val ivCoin: ImageView,
    val tvCoinName: TextView,
    val tvLabel: TextView,
    val tvValue: TextView,
    val btnShare: Button,
    val btnHistory: Button,
    val btnBack: Button
) : ViewBinding {

    /**
     * rootView is the root passed to the constructor, kept as a LinearLayout so getRoot can return
     * that narrower type instead of a plain View.
     */
    val rootView: LinearLayout = root

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The one-argument form passes no parent and does not attach, so the root's layout params
         * are not resolved against any container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentTradeSuccessLiteBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTradeSuccessLiteBinding {
            // Inflating with attach false and adding the view by hand keeps view as the layout
            // root. With true, inflate would return the parent instead, and bind would cast the
            // parent. When parent is null, attachToParent does nothing.
            val view = inflater.inflate(R.layout.fragment_trade_success_lite, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): FragmentTradeSuccessLiteBinding {
            // find searches under view only. A missing id throws NullPointerException carrying the
            // id's resource name, so a layout edit that drops a view fails here rather than later.
            fun <T : View> find(id: Int): T = ViewFinder.findChildViewById<T>(id, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The cast throws ClassCastException if the layout's root is not a LinearLayout. The
            // find calls must follow the constructor's parameter order.
            return FragmentTradeSuccessLiteBinding(
                view as LinearLayout,
                find(R.id.nsScrollContent),
                find(R.id.ivCoin),
                find(R.id.tvCoinName),
                find(R.id.tvLabel),
                find(R.id.tvValue),
                find(R.id.btnShare),
                find(R.id.btnHistory),
                find(R.id.btnBack)
            )
        }
    }
}
