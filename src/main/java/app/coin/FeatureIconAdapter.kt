/*
 * Lists feature shortcuts, each an icon with a name and a new-feature badge that is shown only
 * when needed. Rows are inflated with the constructor's context and checked for four child views.
 * Each bind fills them from a FeatureIcon and attaches a new ItemClickListener that receives this
 * adapter and the position at bind time.
 */
package app.coin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import home.FeatureIcon
import id.co.alrozo.home_pro.R
import ui.binding6.ImageTitleBinding
import util.ViewUtils

class FeatureIconAdapter(
  val context: Context,
  @JvmField val listener: OnItemClickListener?
) : ListAdapter<FeatureIcon, RecyclerView.ViewHolder>(CoinPairDiffCallback()) {

  interface OnItemClickListener {
    fun onItemClick()
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as FeatureIconViewHolder).bind(getItem(position))
    holder.itemView.setOnClickListener(ItemClickListener(this, position))
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    val view: View = LayoutInflater.from(context).inflate(R.layout.item_feature_icon_pro, parent, false)
    // missingId tracks the lookup in progress, so the exception names the first absent view in the
    // order clRoot, ivIcon, tvName, tvNewType.
    var missingId = R.id.clRoot
    // clRoot is only checked for presence; the inflated root itself is cast and stored when the
    // binding is built.
    if (ViewUtils.findChildViewById(R.id.clRoot, view) as ConstraintLayout? != null) {
      missingId = R.id.ivIcon
      val image = ViewUtils.findChildViewById(R.id.ivIcon, view) as ImageView?
      if (image != null) {
        missingId = R.id.tvName
        val title = ViewUtils.findChildViewById(R.id.tvName, view) as TextView?
        if (title != null) {
          missingId = R.id.tvNewType
          val subtitle = ViewUtils.findChildViewById(R.id.tvNewType, view) as TextView?
          if (subtitle != null) {
            return FeatureIconViewHolder(ImageTitleBinding(view as ConstraintLayout, image, title, subtitle))
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  inner class FeatureIconViewHolder(
    val binding: ImageTitleBinding
  ) : RecyclerView.ViewHolder(
    binding.root
  ) {
    fun bind(featureIcon: FeatureIcon) {
      binding.image.setImageResource(featureIcon.iconResource)
      binding.title.setText(
        featureIcon.name
      )
      // GONE drops the badge from layout, so rows for features that are not new reserve no space
      // for it.
      binding.subtitle.setVisibility(if (featureIcon.isNewFeature) View.VISIBLE else View.GONE)
    }
  }
}
