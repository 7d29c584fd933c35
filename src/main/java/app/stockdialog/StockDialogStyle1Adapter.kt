/*
 * Lists GeneralModel2 items as cards showing a name, an optional description and an optional icon,
 * and reports taps to the listener. onCreateViewHolder inflates the layout and looks up the three
 * child views by hand, failing with the missing view's name. onBindViewHolder fills those views,
 * picks a text color by position, loads a local or remote icon, and chooses the card background
 * from stored user settings.
 */
package app.stockdialog

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.api4.GeneralModel2
import app.glide2.PictureLoader
import app.list.adapter.SwitchItemDiffCallback
import database2.PrefsHelper
import preferences.UserPreferences
import app.util.ViewFinder
import app.util.resolveThemeColor
import app.util.setSafeClickListener
import binding.CardBinding
import id.co.alrozo.R

class StockDialogStyle1Adapter(
    private val listener: StockDialogStyle1Listener,
    private val colorsRes: List<Int>?
) : ListAdapter<GeneralModel2, StockDialogStyle1Adapter.StockDialogStyle1ViewHolder>(
    SwitchItemDiffCallback()
) {

    interface StockDialogStyle1Listener {
        fun onItemClick(item: GeneralModel2)
    }

    override fun onBindViewHolder(holder: StockDialogStyle1ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.valueText.text = item.name
        holder.binding.titleText.apply {
            text = item.desc
            isGone = item.desc.isNullOrEmpty()
        }

        val context = holder.itemView.context
        // Colors come by position and are resolved the same way as the default attribute. For
        // example, with two entries in colorsRes, items 0 and 1 use those entries and items from 2
        // onward use the default; a null list uses the default everywhere.
        val textColor =
            holder.colorsRes?.getOrNull(position)?.resolveThemeColor(context) ?: R.attr.design_system_dark_graylish_blue.resolveThemeColor(context)
        holder.binding.valueText.setTextColor(textColor)
        holder.binding.titleText.setTextColor(textColor)
        holder.binding.iconImage.apply {
            // The icon is hidden only when there is neither a local resource (0 means none) nor a
            // remote icon; a local resource wins when both are set.
            isGone = item.localIcon == 0 && item.svgIcon.isNullOrEmpty()
            if (item.localIcon != 0) {
                setImageDrawable(ContextCompat.getDrawable(context, item.localIcon))
            } else if (!item.svgIcon.isNullOrEmpty()) {
                // the shared loader is created on first use
                if (PictureLoader.instance == null) {
                    PictureLoader.instance = PictureLoader(context, true)
                }
                PictureLoader.instance
                    ?.pictureRequest
                    ?.load(item.svgIcon)
                    ?.into(holder.binding.iconImage)
            }
        }


        // Settings are read on every bind, and any exception while reading them is treated as no
        // settings.
        val prefs = try {
            PrefsHelper.SharedPrefsCache().get<UserPreferences?>(
                context,
                UserPreferences::class.java,
                "SHARED_PREF_KEY_OBJECT_SETTINGS",
                "additional_data"
            )
        } catch (e: Exception) {
            null
        }

        // without stored settings the light chip background is used
        if (prefs != null && prefs.white != true) {
            // Stored settings whose white is false or null get the dark bordered background.
            // Otherwise the existing background is recolored, but only if it is a
            // GradientDrawable.
            holder.binding.cardLayout.setBackgroundResource(R.drawable.bg_rounded_8_bordered_gradient_1_dark_transparent)
        } else {
            val drawable = holder.binding.cardLayout.background as? GradientDrawable
            drawable?.setColor(ContextCompat.getColor(context, R.color.light_bg_chip_blue))
        }

        // The listener is set again on every bind, so a recycled card reports the item now bound
        // to it.
        holder.binding.root.setSafeClickListener {
            holder.listener.onItemClick(item)
        }
    }

    class StockDialogStyle1ViewHolder(
        val binding: CardBinding, val listener: StockDialogStyle1Listener, val colorsRes: List<Int>?
    ): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StockDialogStyle1ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.stocks_dialog_style_1, parent, false)
        val layout = view as ConstraintLayout
        /**
         * missingId moves forward after each view is found, so a failure names the first view
         * missing in the order icon, description, name.
         */
        var missingId = R.id.ivIcon
        val ivIcon = ViewFinder.findChildViewById(R.id.ivIcon, view) as ImageView?
        if (ivIcon != null) {
            missingId = R.id.tvDesc
            val tvDesc = ViewFinder.findChildViewById(R.id.tvDesc, view) as TextView?
            if (tvDesc != null) {
                missingId = R.id.tvName
                val tvName = ViewFinder.findChildViewById(R.id.tvName, view) as TextView?
                if (tvName != null) {
                    // The root layout fills both the root and card slots of the binding.
                    val binding = CardBinding(layout, layout, ivIcon, tvDesc, tvName)
                    return StockDialogStyle1ViewHolder(binding, listener, colorsRes)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
