/*
 * Shows announcements in a RecyclerView, each as one text label parsed from HTML.
 * onCreateViewHolder inflates the row and checks for its label. Each bind picks the
 * language-specific text through getLocalizedText, trims and parses it, and applies marquee or end
 * ellipsizing according to marqueeEnabled. ListAdapter diffs submitted lists with
 * AnnouncementDiffCallback.
 */
package app.coin

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.prefs.AppSettings
import app.coin.HtmlUtils as HtmlText
import home.AnnouncementItem
import id.co.alrozo.home_pro.R
import ui.binding6.SimpleLabelBinding
import util.ViewUtils

class AnnouncementAdapter : ListAdapter<AnnouncementItem, RecyclerView.ViewHolder>(AnnouncementDiffCallback()) {

  /**
   * Read only inside bind, so a change reaches only rows bound afterwards; true scrolls long text
   * as a marquee, false cuts it with an ellipsis at the end.
   */
  var marqueeEnabled = true

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as AnnouncementViewHolder).bind(getItem(position))
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_announcement, parent, false)
    val label = ViewUtils.findChildViewById(R.id.tvInformation, view) as TextView?
    if (label == null) {
      val resourceName = view.resources.getResourceName(R.id.tvInformation)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    return AnnouncementViewHolder(SimpleLabelBinding(view as LinearLayout, label))
  }

  inner class AnnouncementViewHolder(
    val binding: SimpleLabelBinding) : RecyclerView.ViewHolder(binding.root) {

    @Suppress("DEPRECATION")
    fun bind(announcement: AnnouncementItem) {
      val label = binding.label

      val ellipsize = if (marqueeEnabled) TextUtils.TruncateAt.MARQUEE else TextUtils.TruncateAt.END
      label.ellipsize = ellipsize
      // A TextView scrolls its marquee only while selected, so the flag is set whichever ellipsize
      // mode was chosen.
      label.isSelected = true
      // From API 24 the text goes through HtmlUtils; older releases use the deprecated
      // one-argument Html.fromHtml, which the suppression above covers.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        label.text = HtmlText.fromHtml(
          getLocalizedText(binding.root.context, announcement).trim()
        )
      } else {
        label.text = Html.fromHtml(
          getLocalizedText(binding.root.context, announcement).trim()
        )
      }
      binding.root.setOnClickListener(ActionClickListener(this@AnnouncementAdapter, announcement, 1))
    }
  }

  class AnnouncementDiffCallback : DiffUtil.ItemCallback<AnnouncementItem>() {
    /**
     * Items are matched by full equality, so an edited announcement is treated as a different
     * item, removed and inserted rather than rebound in place.
     */
    override fun areItemsTheSame(oldItem: AnnouncementItem, newItem: AnnouncementItem): Boolean =
      oldItem == newItem

    override fun areContentsTheSame(oldItem: AnnouncementItem, newItem: AnnouncementItem): Boolean =
      oldItem == newItem
  }

  companion object {
    const val VIEW_TYPE: Int = 0

    @JvmStatic
    fun getLocalizedText(context: Context, announcement: AnnouncementItem): String {
      // Only the language code "id" selects text; every other language gets textEn, and a null
      // field yields an empty string.
      return if ("id" == AppSettings.getLanguage2(context)) {
        announcement.text ?: ""
      } else {
        announcement.textEn ?: ""
      }
    }
  }
}
