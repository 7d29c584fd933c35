/*
 * Builds a settings row with a title, an optional description and left icon, an optional chip, and
 * at most one trailing control chosen by an XML attribute. The init block inflates the row layout,
 * reads the styled attributes and creates the trailing control, which it keeps in extraView. Later
 * setters check extraView's exact runtime class before touching it. Most of them throw a plain
 * Exception when called for the wrong kind of control, while setSwitchChangeListener shows a toast
 * instead.
 */
package id.co.alrozo.core.core_common.shared_component.accountsettingitem

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import app.binding3.ConstraintTextBinding
import app.settings5.AccountSettingToggleListener
import app.settings5.ToggleCheckListener
import util.resolveThemeColor
import id.co.alrozo.R
import toast.ToastHelper

/**
 * The constructor takes attrs without a default value, so it is meant to be built with an
 * attribute set, as when it is inflated from XML.
 */
class AccountSettingItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, DEFAULT_FLAG) {
    /**
     * Holds the trailing control made in init, or null for type 0. Its concrete class (TextView,
     * Button, SwitchCompat or ImageView) decides which setters may be called.
     */
    var extraView: View? = null

    /**
     * Starts false and becomes true as the last step of init. setSwitchChecked lowers it only
     * around its own isChecked change. AccountSettingToggleListener is given this view, so it can
     * read the flag.
     */
    var switchListenerEnabled: Boolean = false

    private val binding: ConstraintTextBinding

    init {
        // The layout is inflated without being attached and is then added by addView inside apply,
        // so the binding's root is a child of this LinearLayout.
        binding = (LayoutInflater.from(context)
            .inflate(R.layout.custom_account_setting_item, this, false)
                ).apply {
            addView(this)
        }.let { viewRoot ->
            val ivIconSetting: ImageView = viewRoot.findViewById(R.id.ivIconSetting) ?: throw NullPointerException(
                "Missing required view with ID: ${viewRoot.resources.getResourceName(R.id.ivIconSetting)}"
            )
            val llChip: LinearLayout = viewRoot.findViewById(R.id.llChip) ?: throw NullPointerException(
                "Missing required view with ID: ${viewRoot.resources.getResourceName(R.id.llChip)}"
            )
            val llExtraView: LinearLayout = viewRoot.findViewById(R.id.llExtraView) ?: throw NullPointerException(
                "Missing required view with ID: ${viewRoot.resources.getResourceName(R.id.llExtraView)}"
            )
            // llTextContainer and vwDivider are only checked for presence, and neither is passed
            // to the binding.
            viewRoot.findViewById<LinearLayout>(R.id.llTextContainer) ?: throw NullPointerException(
                "Missing required view with ID: ${viewRoot.resources.getResourceName(R.id.llTextContainer)}"
            )
            val tvChip: TextView = viewRoot.findViewById(R.id.tvChip) ?: throw NullPointerException(
                "Missing required view with ID: ${viewRoot.resources.getResourceName(R.id.tvChip)}"
            )
            val tvNewType: TextView = viewRoot.findViewById(R.id.tvNewType) ?: throw NullPointerException(
                "Missing required view with ID: ${viewRoot.resources.getResourceName(R.id.tvNewType)}"
            )
            val tvSetting: TextView = viewRoot.findViewById(R.id.tvSetting) ?: throw NullPointerException(
                "Missing required view with ID: ${viewRoot.resources.getResourceName(R.id.tvSetting)}"
            )
            val tvSettingDesc: TextView = viewRoot.findViewById(R.id.tvSettingDesc) ?: throw NullPointerException(
                "Missing required view with ID: ${viewRoot.resources.getResourceName(R.id.tvSettingDesc)}"
            )
            viewRoot.findViewById<View>(R.id.vwDivider) ?: throw NullPointerException(
                "Missing required view with ID: ${viewRoot.resources.getResourceName(R.id.vwDivider)}"
            )
            // The cast requires the layout's root to be a ConstraintLayout; otherwise init throws
            // ClassCastException.
            ConstraintTextBinding(
                viewRoot as ConstraintLayout,
                ivIconSetting,
                llChip,
                llExtraView,
                tvChip,
                tvNewType,
                tvSetting,
                tvSettingDesc
            )
        }


        // Attribute indices of R.styleable.AccountSettingItem
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.AccountSettingItem)

        // Falls back to the theme's appThemeTextColor when the attribute is unset. The color is
        // applied near the end of init, after the text appearance, so the appearance cannot
        // override it.
        val titleColor: Int = typeArray.getColor(
            10,
            resolveThemeColor(R.attr.appThemeTextColor, context)
        )

        val theTitleCustomizable: String? = typeArray.getString(8)
        val desc: String? = typeArray.getString(7)
        val titleAppearance = typeArray.getResourceId(9, R.style.Body2Regular)

        val hideLeftIcon = typeArray.getBoolean(5, false)
        var leftIcon: Drawable? = null
        // When hideLeftIcon is true the drawable attribute is never read, so leftIcon stays null
        // and the icon view is set to GONE below.
        if (hideLeftIcon.not())
            leftIcon = typeArray.getDrawable(6)

        // Selects the trailing control in the when block below: 0 adds none, 1 a TextView, 2 a
        // SwitchCompat, 3 a Button and 4 an ImageView. Any other value adds nothing.
        val rightExtraViewType = typeArray.getInt(3, 0)




        val showRightExtraView = typeArray.getBoolean(4, false)

        val extraViewText = typeArray.getString(0) ?: ""
        var extraImage: Drawable? = null
        var rightExtraTextCustomizable = ""
        // Type 4 requires the image attribute, and types 1 and 3 require the text attribute. A
        // missing value throws before any of the read attributes are applied to the views.
        if (rightExtraViewType == 4) {
            extraImage = typeArray.getDrawable(1)
                ?: throw Exception("extra image in xml must be filled")
        }
        if (rightExtraViewType == 1 || rightExtraViewType == 3) {
            rightExtraTextCustomizable =
                typeArray.getString(2)
                    ?: throw Exception("extra text in xml must be filled")
        }

        if (leftIcon != null)
            binding.ivIconSetting.setImageDrawable(leftIcon)

        // The description is made visible only when it is non-null and non-empty; otherwise its
        // visibility is left as the layout sets it.
        if (!desc.isNullOrEmpty()) {
            binding.tvSettingDesc.visibility = VISIBLE
            binding.tvSettingDesc.text = desc
        }
        if (hideLeftIcon) binding.ivIconSetting.visibility = GONE

        binding.tvSetting.text = theTitleCustomizable
        // Below API 23 only the overload that takes a Context exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            binding.tvSetting.setTextAppearance(context, titleAppearance)
        } else {
            binding.tvSetting.setTextAppearance(titleAppearance)
        }

        // Clears llExtraView so it holds at most the single control added below.
        binding.llExtraView.removeAllViews()
        // showRightExtraView controls only the chip; the trailing control depends on its own type
        // attribute.
        binding.llChip.visibility = if (showRightExtraView) VISIBLE else GONE
        binding.tvChip.text = extraViewText

        when (rightExtraViewType) {
            0 -> {
                // NO EXTRA VIEW
            }
            1 -> {
                // The text control uses Body3Regular and a theme gray-blue color;
                // setColorExtraViewText can replace the color later.
                extraView = TextView(context).apply {
                    text = rightExtraTextCustomizable
                    TextViewCompat.setTextAppearance(this, R.style.Body3Regular)
                    setTextColor(
                        resolveThemeColor(R.attr.design_system_shade_graylish_blue, context)
                    )
                    extraView = this
                }
                binding.llExtraView.addView(extraView)
            }
            // button that contains text
            3 -> {
                // The style is given both through a ContextThemeWrapper and as the third
                // constructor argument. The background and text colors set afterwards replace
                // whatever the style supplied.
                extraView = Button(
                    ContextThemeWrapper(context, R.style.SecondaryFlatButtonNew),
                    null,
                    R.style.SecondaryFlatButtonNew
                ).apply {
                    text = rightExtraTextCustomizable
                    setBackgroundColor(resolveThemeColor(R.attr.design_system_red, context))
                    TextViewCompat.setTextAppearance(this, R.style.Body3Regular)
                    setTextColor(resolveThemeColor(R.attr.design_system_white, context))
                    setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                }
                binding.llExtraView.addView(extraView)
            }
            // SWITCH COMPAT
            // NO NEED CONTAIN TEXT
            2 -> {
                // The states are ordered unchecked, then checked, and each color array follows the
                // same order. For example, the thumb is white when unchecked and strong_blue when
                // checked.
                val states = arrayOf(
                    intArrayOf(-android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_checked)
                )
                val thumbCheckedColor = ContextCompat.getColor(context, R.color.strong_blue)
                val trackCheckedColor = ContextCompat.getColor(context, R.color.light_primary_strong_blue_30)
                val trackUncheckedColor = resolveThemeColor(R.attr.track_switcher_color, context)
                val thumbColors = intArrayOf(Color.WHITE, thumbCheckedColor)
                val trackColors = intArrayOf(trackUncheckedColor, trackCheckedColor)
                extraView = SwitchCompat(context).apply {
                    AppCompatResources.getDrawable(context, R.drawable.switch_track_custom)?.let { drawable ->
                        val wrapped = DrawableCompat.wrap(drawable)
                        DrawableCompat.setTintList(wrapped, ColorStateList(states, trackColors))
                        setTrackDrawable(wrapped)
                    }
                    AppCompatResources.getDrawable(context, R.drawable.switch_thumb_custom)?.let { drawable ->
                        val wrapped = DrawableCompat.wrap(drawable)
                        DrawableCompat.setTintList(wrapped, ColorStateList(states, thumbColors))
                        setThumbDrawable(wrapped)
                    }
                    // Thumb text is turned off and its padding is zeroed, so the switch shows no
                    // on/off labels.
                    setThumbTextPadding(0)
                    setShowText(false)
                    extraView = this
                }
                binding.llExtraView.addView(extraView)
            }
            4 -> {
                // IMAGE VIEW
                extraView = ImageView(context).apply {
                    // extraImage is non-null here, because type 4 has already thrown if the image
                    // was missing.
                    setImageDrawable(extraImage)
                    extraView = this
                }
                binding.llExtraView.addView(extraView)
            }

        }


        binding.tvSetting.setTextColor(titleColor)

        // The array is recycled only after every attribute has been read, and
        // switchListenerEnabled is raised last.
        typeArray.recycle()
        switchListenerEnabled = true
    }

    fun setSwitchChangeListener(action: (Boolean) -> Unit, state: Boolean) {
        // The check compares exact classes, so only a plain SwitchCompat, which init creates for
        // type 2, passes. The state argument goes to AccountSettingToggleListener together with
        // this view and the action.
        if (extraView != null && extraView!!::class.java == SwitchCompat::class.java) {
            (extraView as SwitchCompat).setOnCheckedChangeListener(
                AccountSettingToggleListener(
                    state,
                    this,
                    action
                )
            )
        } else {
            ToastHelper.showToast(
                context = context,
                message = context.resources.getString(R.string.sorry_cannot_perform_this_action),
                type = 104,
            )
        }
    }

    fun setButtonClickListener(listener: OnClickListener) {
        // Uses the same exact-class rule, so only the type-3 Button passes and any other type
        // throws.
        if (extraView == null || extraView!!::class.java != Button::class.java)
            throw Exception("wrong call function")
        (extraView as Button).setOnClickListener(listener)
    }

    fun setColorExtraViewText(color: Int) {
        // Only the type-1 TextView passes; a Button is a TextView subclass but fails this exact
        // check. The color argument is resolved as a theme attribute through resolveThemeColor,
        // not used as a raw color.
        if (extraView == null || extraView!!::class.java != TextView::class.java)
            throw Exception("wrong call function")
        (extraView as TextView).setTextColor(resolveThemeColor(color, context))
    }

    fun setExtraLabel(label: String?) {
        with(binding) {
            // A null, empty or blank label hides tvNewType. For example, "  " hides it, while
            // "New" shows it with that text.
            if (label.isNullOrBlank().not()) {
                with(tvNewType) {
                    visibility = VISIBLE
                    text = label
                }
            } else {
                tvNewType.visibility = GONE
            }
        }
    }

    fun setExtraViewText(text: String) {
        // Accepts the type-1 TextView or the type-3 Button; switches, images and a missing control
        // throw.
        if (extraView != null && extraView!!::class.java == TextView::class.java)
            (extraView as TextView).text = text
        else if (extraView != null && extraView!!::class.java == Button::class.java)
            (extraView as Button).text = text
        else
            throw Exception("wrong call function")
    }

    fun setOnItemClickListener(listener: OnClickListener) {
        binding.rootView.setOnClickListener(listener)
    }

    fun setSwitchChecked(isChecked: Boolean) {
        if (extraView == null || extraView!!::class.java != SwitchCompat::class.java)
            throw Exception("wrong call function")
        // CompoundButton calls its checked-change listener synchronously inside setChecked, so
        // that listener sees the flag as false during this update.
        switchListenerEnabled = false
        (this.extraView as SwitchCompat).isChecked = isChecked
        switchListenerEnabled = true
    }

    fun setSwitchClickListener(action: (Boolean) -> Unit) {
        if (extraView == null || extraView!!::class.java != SwitchCompat::class.java)
            throw Exception("wrong call function")
        (extraView as SwitchCompat).setOnCheckedChangeListener(ToggleCheckListener(action))
    }

    fun setSwitchClicked(action: OnClickListener) {
        if (extraView == null || extraView!!::class.java != SwitchCompat::class.java)
            throw Exception("wrong call function")
        (extraView as SwitchCompat).setOnClickListener(action)
    }

    companion object {
        /**
         * Passed to LinearLayout as defStyleAttr, where 0 means no default style attribute is
         * applied.
         */
        const val DEFAULT_FLAG = 0
    }
}
