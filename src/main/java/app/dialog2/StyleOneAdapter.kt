/*
 * Binds GeneralModel2 items to dialog_style_1 rows, each with a name, an optional description and
 * an optional icon. onCreateViewHolder checks that the layout's three required children exist and
 * wraps them in a DialogStyle1Binding. onBindViewHolder fills the texts, tints them from colors by
 * position, loads the icon, and colors the row background by the light or dark setting, which it
 * reads from preferences on every bind. Clicks go through StyleOneClickListener to the
 * ItemClickListener held by the view holder. SwitchItemDiffCallback decides which list changes are
 * treated as updates.
 */
package app.dialog2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.api4.GeneralModel2
import app.binding3.DialogStyle1Binding
import app.glide2.PictureLoader
import app.list.adapter.SwitchItemDiffCallback
import database2.PrefsHelper
import app.util.findChildView
import app.util.resolveThemeColor
import app.util.setSafeClickListener
import android.graphics.drawable.GradientDrawable
import id.co.alrozo.R
import preferences.UserPreferences

class StyleOneAdapter(private val listener: ItemClickListener, private val colors: List<Int>?) : ListAdapter<GeneralModel2, RecyclerView.ViewHolder>(SwitchItemDiffCallback()) {
    class StyleOneViewHolder(
        val binding: DialogStyle1Binding,
        val listener: ItemClickListener,
        val colors: List<Int>?
    ) : RecyclerView.ViewHolder(binding.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.dialog_style_1, parent, false)
        val root = view as ConstraintLayout
        /**
         * missingId always holds the id looked up next, so the error names the first absent child.
         * For example, if ivIcon is found but tvDesc is not, the message names tvDesc.
         */
        var missingId = R.id.ivIcon
        val icon = findChildView(R.id.ivIcon, view) as ImageView?
        if (icon != null) {
            missingId = R.id.tvDesc
            val desc = findChildView(R.id.tvDesc, view) as TextView?
            if (desc != null) {
                missingId = R.id.tvName
                val name = findChildView(R.id.tvName, view) as TextView?
                if (name != null) {
                    val binding = DialogStyle1Binding(root, root, icon, desc, name)
                    return StyleOneViewHolder(binding, listener, colors)
                }
            }
        }
        // A required child of the inflated layout is missing
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as StyleOneViewHolder
        val item = getItem(position)
        val binding = holder.binding

        binding.nameView.text = item.name

        with(binding.desc) {
            text = item.desc
            isVisible = !item.desc.isNullOrEmpty()
        }

        val ctx = holder.itemView.context

        // colors is indexed by adapter position. A null or shorter list falls back to the default;
        // for example, with two colors, position 3 uses design_system_dark_graylish_blue.
        val tintColor = holder.colors?.getOrNull(position)?.let {
            resolveThemeColor(it, ctx)
        } ?: resolveThemeColor(R.attr.design_system_dark_graylish_blue, ctx)

        binding.nameView.setTextColor(tintColor)
        binding.desc.setTextColor(tintColor)


        with(binding.icon) {
            // localIcon takes precedence over svgIcon; the icon is hidden when localIcon is 0 and
            // svgIcon is null or empty.
            isVisible = item.localIcon != 0 || !item.svgIcon.isNullOrEmpty()
            when {
                item.localIcon != 0 -> {
                    setImageDrawable(ContextCompat.getDrawable(ctx, item.localIcon))
                }
                !item.svgIcon.isNullOrEmpty() -> {
                    // The shared PictureLoader is created with this row's context on first use and
                    // is reused after that.
                    PictureLoader.instance =
                        PictureLoader.instance ?: PictureLoader(ctx, true)

                    PictureLoader.instance?.pictureRequest?.load(item.svgIcon)?.into(this)
                }
            }
        }

        val theme = try {
            PrefsHelper.SharedPrefsCache().read(
                ctx,
                UserPreferences::class.java,
                "SHARED_PREF_KEY_OBJECT_SETTINGS",
                "additional_data"
            )
        } catch (_: Exception) {
            null
        }

        // This uses the same rule as DialogContentBuilder: missing settings or a failed read count
        // as light.
        val isWhite = (theme == null || theme.white == true)

        if (isWhite) {
            // In light mode, only an existing GradientDrawable background is recolored; any other
            // background is left as it is.
            with(binding.container) {
                (background as? GradientDrawable)?.setColor(
                    ContextCompat.getColor(context, R.color.light_bg_chip_blue)
                )
            }
        } else {
            binding.container.setBackgroundResource(R.drawable.bg_rounded_8_bordered_gradient_1_dark_transparent)
        }

        // The listener is replaced on each bind, so a click reports the item bound most recently.
        binding.rootView.setSafeClickListener(StyleOneClickListener(holder, item))
    }


    interface ItemClickListener {
        fun onItemClick(item: GeneralModel2)
    }
}
