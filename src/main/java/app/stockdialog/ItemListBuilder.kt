/*
 * Assembles a card of label/value rows and dotted dividers in code. Each add call builds a view
 * and appends it to items, and build wraps all of them in an ItemContainerView styled from config.
 * Nothing is attached until build, so rows keep the order in which they were added, and config may
 * change at any point before build. The two @JvmName overloads only rename parameters and decide
 * when the info icon appears.
 */
package app.stockdialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.callback4.ResultCallback
import app.dialog2.ActionClickListener
import app.util.MultiActionClickListener
import app.widget.ItemContainerView
import database2.PrefsHelper
import id.co.alrozo.R
import preferences.UserPreferences

class ItemListBuilder(val context: Context) {

    /**
     * Style for the outer card; it is read only in build, so callers may set it after adding rows.
     */
    val config = ViewConfig()
    val items = mutableListOf<View>()

    // Falls back to true when no settings are stored or they cannot be read
    val isDarkTheme: Boolean = (try {
        PrefsHelper.SharedPrefsCache().get(
            context,
            UserPreferences::class.java,
            "SHARED_PREF_KEY_OBJECT_SETTINGS",
            "additional_data"
        )
    } catch (e: Exception) {
        // Stored settings whose white is null give false, not the true fallback; only a missing or
        // unreadable entry gives true.
        null
    })?.let { it.white ?: false } ?: true

    /**
     * These are raw pixel values, not dp, used both as padding inside the text views and as their
     * margins.
     */
    val padding = 16
    val iconSize = context.resources.getDimensionPixelSize(R.dimen._12sdp)
    val verticalMargin = 18

    /**
     * With the all-zero defaults, build draws a transparent card with square corners and no
     * visible border.
     */
    data class ViewConfig(
        var backgroundColor: Int = 0,
        var cornerRadius: Float = 0f,
        var borderWidth: Float = 0f,
        var borderColor: Int = 0
    )

    /** [addItemRow] under the names the balance sheets pass: a clickable row gets the info icon. */
    @JvmName("addLabelRow")
    fun addItemRow(
        label: String,
        value: String,
        labelStyleRes: Int = R.style.Body1Regular,
        valueStyle: Int = R.style.Body1Regular,
        isClickable: Boolean = false,
        onItemClick: ResultCallback? = null,
        labelStyle: Int = labelStyleRes,
        valueStyleRes: Int = valueStyle,
    ) {
        /**
         * When both names for a style are passed, labelStyle and valueStyleRes win, because the
         * other names are only their defaults; isClickable alone decides the info icon, even with
         * a null callback.
         */
        addItemRow(itemTitle = label, itemDesc = value, styleTitle = labelStyle, styleDesc = valueStyleRes,
            isWithInfo = isClickable, onInfoClick = onItemClick)
    }

    /** [addItemRow] under the names the portfolio header passes: a row with a listener gets the info icon. */
    @JvmName("addTitleRow")
    fun addItemRow(
        title: String,
        description: String,
        titleStyle: Int = R.style.Body1Regular,
        descriptionStyle: Int = R.style.Body1Regular,
        iconClickListener: ResultCallback? = null,
    ) {
        addItemRow(itemTitle = title, itemDesc = description, styleTitle = titleStyle, styleDesc = descriptionStyle,
            isWithInfo = iconClickListener != null, onInfoClick = iconClickListener)
    }

    /**
     * Builds one row as a ConstraintLayout: the title at the start, the optional info icon right
     * after the title, the description at the end, all centred vertically; the row is only
     * appended to items.
     */
    fun addItemRow(
        itemTitle: String,
        itemDesc: String,
        styleTitle: Int = R.style.Body1Regular,
        styleDesc: Int = R.style.Body1Regular,
        isWithInfo: Boolean = false,
        onInfoClick: ResultCallback? = null,
    ) {
        val container = ConstraintLayout(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }

        val title = TextView(context).apply {
            text = itemTitle
            setPadding(padding, verticalMargin, padding, verticalMargin)
            setTextAppearance(context, styleTitle)
            gravity = Gravity.START
            // The title is clickable even without the icon, and it receives onInfoClick, which may
            // be null.
            setOnClickListener(MultiActionClickListener(8, onInfoClick, itemTitle))
        }

        val iconInfo = if (isWithInfo) {
            ImageView(context).apply {
                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_wallet_lite_info_circle))
                // A tap passes the row title to onInfoClick; with no callback, the tap does
                // nothing.
                setOnClickListener(ActionClickListener(1, { onInfoClick?.onResult(itemTitle) }))
                layoutParams = ConstraintLayout.LayoutParams(iconSize, iconSize)
            }
        } else null

        val desc = TextView(context).apply {
            text = itemDesc
            setPadding(padding, verticalMargin, padding, verticalMargin)
            setTextAppearance(context, styleDesc)
            gravity = Gravity.END
        }

        // Views are added before their constraints are set, because addView gives the title and
        // desc, which have no LayoutParams, the parent's default ConstraintLayout.LayoutParams,
        // and the casts below rely on that.
        container.addView(title)
        iconInfo?.let { container.addView(it) }
        container.addView(desc)

        val titleId = View.generateViewId()
        // Only the title and icon get ids; the icon constrains itself to titleId, and no
        // constraint refers to desc.
        val iconId = if (iconInfo != null) View.generateViewId() else View.NO_ID

        title.id = titleId
        iconInfo?.id = iconId

        title.layoutParams = (title.layoutParams as ConstraintLayout.LayoutParams).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            // These margins add to the padding set above, so the title text sits 32 px (16 + 16)
            // in from the start edge.
            setMargins(padding, verticalMargin, padding, verticalMargin)
        }

        iconInfo?.let {
            it.layoutParams = (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToEnd = titleId
                // With top and bottom both tied to the parent, this 10 px top margin centres the
                // icon in the space below it, leaving it 5 px lower than the row's centre.
                topMargin = 10
            }
        }

        desc.layoutParams = (desc.layoutParams as ConstraintLayout.LayoutParams).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            setMargins(padding, verticalMargin, padding, verticalMargin)
        }

        items.add(container)
    }


    /**
     * Appends a dotted divider _10sdp tall with 32 px side margins; isDarkTheme picks the
     * drawable.
     */
    fun addDivider() {
        val divider = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen._10sdp)
            )
            params.setMargins(32, verticalMargin, 32, verticalMargin)
            layoutParams = params
            background = ContextCompat.getDrawable(
                context,
                if (isDarkTheme) R.drawable.bg_horizontal_dotted_line
                else R.drawable.bg_horizontal_dotted_line_dark
            )
        }
        items.add(divider)
    }

    /**
     * Call this once per builder: a second call would add item views that already have a parent to
     * a new container, which makes addView throw.
     */
    fun build(): ItemContainerView {
        val container = ItemContainerView(context).apply {
            style.backgroundColor = config.backgroundColor
            style.cornerRadius = config.cornerRadius
            style.borderWidth = config.borderWidth
            style.borderColor = config.borderColor
        }

        val drawable = GradientDrawable()
        drawable.setCornerRadius(container.style.cornerRadius)
        drawable.setStroke(container.style.borderWidth.toInt(), container.style.borderColor)
        drawable.setColor(container.style.backgroundColor)
        container.background = drawable

        items.forEach { itemView ->
            itemView.setPadding(container.paddingHorizontal, container.paddingVertical, container.paddingHorizontal, container.paddingVertical)
            container.content.addView(itemView)
        }

        return container
    }
}
