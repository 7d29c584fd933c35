/*
 * Inflates one legend row with a color flag, a label and a percentage, and switches the row
 * background between two drawables. CustomPieChart fills the binding's views, and the legend
 * classes call toggleHighlight to mark the selected row.
 */
package id.co.alrozo.feature.fund.portfolio.ui.charts.piechart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.ItemPieLegendDetailBinding
import id.co.alrozo.portfolio.R
import util.ViewBindingUtils
import androidx.core.content.ContextCompat

class LegendItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: ItemPieLegendDetailBinding

    fun interface OnLegendItemClickListener {
        fun onItemClick(item: LegendItemView)
    }

    init {
        // Children are looked up in order: ivFlag, tvCoin, then tvPercentage. If the flag and
        // label are found but the percentage is not, missingId is tvPercentage and the exception
        // names it.
        val view = LayoutInflater.from(context).inflate(R.layout.item_pie_legend_detail, this, false)
        addView(view)
        val layout = view as ConstraintLayout
        // id of the first required child that could not be found
        var missingId = R.id.ivFlag
        var inflatedBinding: ItemPieLegendDetailBinding? = null
        val flag = ViewBindingUtils.findChildViewById(R.id.ivFlag, view) as ImageView?
        if (flag != null) {
            missingId = R.id.tvCoin
            val coin = ViewBindingUtils.findChildViewById(R.id.tvCoin, view) as TextView?
            if (coin != null) {
                missingId = R.id.tvPercentage
                val percentage = ViewBindingUtils.findChildViewById(R.id.tvPercentage, view) as TextView?
                if (percentage != null) {
                    // The inflated layout is passed both as the root and as content, so content's
                    // background is the background of the whole row.
                    inflatedBinding = ItemPieLegendDetailBinding(layout, layout, flag, coin, percentage)
                }
            }
        }
        binding = inflatedBinding
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Compares the current background's constant state with the gray drawable's. A matching gray
     * becomes default, and anything else, including the plain colors bindData sets, becomes gray.
     * content must have a background before this is called.
     */
    fun toggleHighlight() {
        if (binding.content.background.constantState == ContextCompat.getDrawable(
                context,
                R.drawable.bg_legend_pie_gray
            )?.constantState
        ) {
            binding.content.setBackgroundResource(R.drawable.bg_legend_pie_default)
        } else {
            binding.content.setBackgroundResource(R.drawable.bg_legend_pie_gray)
        }
    }
}
