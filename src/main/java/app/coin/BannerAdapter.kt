/*
 * Shows banners, each with an image, a title and a date. onCreateViewHolder inflates the row and
 * checks its three child views in order. Each bind loads the image with Glide, rounds it with a
 * RoundedOutlineProvider, sets the title and formats the timestamp. It then hands clicks to a
 * BannerClickListener built from this adapter and the banner.
 */
package app.coin

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import formatting.DateFormatter
import home.ListBanner
import id.co.alrozo.home_pro.R
import listener.SelectionListener
import ui.binding6.ProfileHeaderBinding
import util.ViewUtils

import java.util.Date

class BannerAdapter : ListAdapter<ListBanner, RecyclerView.ViewHolder>(BannerDiffCallback()) {

  var listener: SelectionListener? = null

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as BannerViewHolder).bind(getItem(position))
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_banner_pro, parent, false)
    val layout = view as ConstraintLayout
    // missingId is moved on before each lookup, so if ivBannerImage is found but tvBannerDate is
    // absent, the exception names tvBannerDate.
    var missingId = R.id.ivBannerImage
    val image = ViewUtils.findChildViewById(R.id.ivBannerImage, view) as ImageView?
    if (image != null) {
      missingId = R.id.tvBannerDate
      val date = ViewUtils.findChildViewById(R.id.tvBannerDate, view) as TextView?
      if (date != null) {
        missingId = R.id.tvBannerTitle
        val title = ViewUtils.findChildViewById(R.id.tvBannerTitle, view) as TextView?
        if (title != null) {
          return BannerViewHolder(ProfileHeaderBinding(layout, layout, image, date, title))
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  class BannerDiffCallback : DiffUtil.ItemCallback<ListBanner>() {
    /**
     * Banners with the same image count as one item, and full equality then decides whether that
     * item must be rebound.
     */
    override fun areItemsTheSame(oldItem: ListBanner, newItem: ListBanner): Boolean =
      oldItem.image == newItem.image

    override fun areContentsTheSame(oldItem: ListBanner, newItem: ListBanner): Boolean =
      oldItem == newItem
  }

  inner class BannerViewHolder(val binding: ProfileHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(banner: ListBanner) {
      // Glide.with rejects a destroyed Activity, so binding stops for that case and for any
      // context that is not an Activity.
      if (binding.root.context !is Activity || (binding.root.context as Activity).isDestroyed) return

      com.bumptech.glide.Glide.with(binding.root.context).load(banner.image)
        .into(binding.icon)
      binding.content.setOnClickListener(BannerClickListener(this@BannerAdapter, banner, 0))

      // A new provider is made on every bind; it reads the display density from this holder's
      // context to turn 6dp into pixels for the corner radius.
      val roundedOutlineProvider = RoundedOutlineProvider(this)

      binding.description.text = banner.title

      binding.icon.outlineProvider = roundedOutlineProvider
      binding.icon.clipToOutline = true

      banner.timestamp?.let {
        // The timestamp is taken as seconds: a value of 60 becomes 60000 ms before it is formatted
        // as dd/MM/yyyy.
        binding.title.text = DateFormatter.format("dd/MM/yyyy", Date(it.toLong() * 1000L)
        )
      }
    }
  }
}
