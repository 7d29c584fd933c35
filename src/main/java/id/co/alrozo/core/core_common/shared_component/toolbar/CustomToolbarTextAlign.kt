/*
 * Toolbar inside an app bar layout that reads its title, icon and alignment from XML. It offers
 * setters for the title, a notification count, a row of menu icons, a switch and the icon's click.
 * The alignment chosen in the constructor gates later calls: the count and the menu icons appear
 * only for START, and calls under any other alignment hide them. Its inner Toolbar can be handed
 * to an activity as the support action bar.
 */
package id.co.alrozo.core.core_common.shared_component.toolbar

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import app.binding3.SettingsAppBarBinding
import com.google.android.material.appbar.AppBarLayout
import id.co.alrozo.R

class CustomToolbarTextAlign : LinearLayout {

    lateinit var binding: SettingsAppBarBinding

    /**
     * Only this two-argument constructor exists, so the view is built through XML inflation; the
     * inflated layout is added as a child rather than merged.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.custom_toolbar_text_align, this, false)
        addView(view)

        binding = SettingsAppBarBinding(
            view as AppBarLayout,
            R.id.customToolbar_toolbar.let { id ->
                view.findViewById<Toolbar>(id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            },
            R.id.ivBackToolbarTextAlign.let { id ->
                view.findViewById<ImageView>(id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }.also {
                // The placeholder is only required to exist in the layout
                R.id.ivPlaceholder.let { id ->
                    view.findViewById<ImageView>(id)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                }
            },
            R.id.llTextToolbar.let { id ->
                view.findViewById<LinearLayout>(id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            },
            R.id.llToolbarMenu.let { id ->
                view.findViewById<LinearLayout>(id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            },
            R.id.scExtraView.let { id ->
                view.findViewById<SwitchCompat>(id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            },
            R.id.tvNotifCount.let { id ->
                view.findViewById<TextView>(id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            },
            R.id.tvToolbarTextAlign.let { id ->
                view.findViewById<TextView>(id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        )

        val ta =
            context.obtainStyledAttributes(attrs, R.styleable.CustomToolbarTextAlign)
        val toolbarTitleText = ta.getString(2) ?: ""
        val toolbarIcon = ta.getDrawable(0)
        ta.getColor(1, 0)
        // An ordinal from XML that matches no ToolbarType, e.g. 7, falls back to START, as does a
        // missing attribute.
        val toolbarTypeOrdinal = ta.getInt(3, BtcToolbarUtils.ToolbarType.START.ordinal)
        toolbarType = BtcToolbarUtils.ToolbarType.values().find { it.ordinal == toolbarTypeOrdinal } ?: BtcToolbarUtils.ToolbarType.START

        binding.tvTitle.text = toolbarTitleText
        toolbarIcon?.let {
            binding.ivIcon.setImageDrawable(it)
            binding.ivIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
        // START uses Gravity.LEFT, which stays on the left in right-to-left layouts, while CENTER
        // centres the title container's content.
        when (toolbarType) {
            BtcToolbarUtils.ToolbarType.START -> binding.llLeftContainer.gravity =
                Gravity.CENTER_VERTICAL or Gravity.LEFT

            BtcToolbarUtils.ToolbarType.CENTER -> binding.llLeftContainer.gravity = Gravity.CENTER
        }
        // Recycled only after every attribute has been copied out, since a recycled TypedArray
        // must not be read.
        ta.recycle()
    }

    fun setSupportActionBar(activity: AppCompatActivity) {
        activity.setSupportActionBar(binding.ctToolbar)
    }

    /**
     * Kotlin runs this initializer before the secondary constructor body, so the value from XML
     * assigned there is not overwritten by START.
     */
    private var toolbarType = BtcToolbarUtils.ToolbarType.START

    fun setTitle(toolbarText: String) {
        binding.tvTitle.text = toolbarText
    }

    /** The title text as a property (the form Kotlin callers assign); setting it is [setTitle]. */
    var title: String
        get() = binding.tvTitle.text.toString()
        /**
         * The JVM name avoids a clash with setTitle(String), the signature a default setter would
         * get.
         */
        @JvmName("updateTitle") set(value) = setTitle(value)

    fun setNotificationCount(count: Int) {
        // A count of 3 under START shows 3; a count of 0 or below, or any other alignment, hides
        // the text.
        if (toolbarType == BtcToolbarUtils.ToolbarType.START && count > 0) {
            binding.tvSubTitle.visibility = View.VISIBLE
            binding.tvSubTitle.text = count.toString()
        } else {
            binding.tvSubTitle.visibility = View.GONE
        }
    }

    fun setNavBackListener(listener: OnClickListener) {
        binding.ivIcon.setOnClickListener(listener)
    }

    fun setToolbarMenu(listMenu: List<ToolbarMenuModel>) {
        // An empty list or a non-START alignment only hides the container and leaves earlier icons
        // in it. Otherwise the container is cleared and refilled, so repeated calls do not pile up
        // icons.
        if (listMenu.isEmpty() || toolbarType != BtcToolbarUtils.ToolbarType.START) {
            binding.llRightContainer.visibility = View.GONE
        } else {
            binding.llRightContainer.visibility = View.VISIBLE
            binding.llRightContainer.removeAllViews()
            // The _10sdp dimension becomes a right margin after each icon, applied through one
            // LayoutParams object shared by all icons.
            val paddingValue = context.resources.getDimension(R.dimen._10sdp)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, paddingValue.toInt(), 0)
            }
            val outValue = TypedValue()
            // Resolves the theme's borderless selectable background, so each icon gets the
            // platform touch ripple as its background.
            context.theme.resolveAttribute(
                android.R.attr.selectableItemBackgroundBorderless,
                outValue,
                true
            )

            listMenu.forEach {
                val imageView = ImageView(context)
                imageView.setBackgroundResource(outValue.resourceId)
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                imageView.setImageResource(it.drawable)
                // The view parameter is ignored; the lambda calls the action of the menu item
                // captured by forEach.
                imageView.setOnClickListener { _ ->
                    it.action.invoke()
                }
                imageView.layoutParams = params
                binding.llRightContainer.addView(imageView)
            }
        }
    }

    fun setSwitchChecked(checked: Boolean) {
        binding.scSwitch.isChecked = checked
    }

    fun setSafeSwitchClickListener(action: (Boolean) -> Unit) {
        // A click listener runs after the switch has toggled, so action receives the new state;
        // setSwitchChecked does not trigger it.
        binding.scSwitch.setOnClickListener { action(binding.scSwitch.isChecked) }
    }

    @Keep
    data class ToolbarMenuModel(
        val drawable: Int,
        val action: () -> Unit
    )

}
