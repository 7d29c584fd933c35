/*
 * Builds the app's dialogs inside a DialogFragment. onCreateDialog picks a light or dark theme
 * from the stored UserPreferences and creates the Dialog held in mDialog; a caller then fills it
 * through bindDialogType or bindBottomSheet. bindDialogType turns a DialogType model into views of
 * the lazily inflated info binding (toolbar, header, input rows, buttons, images, animation and
 * HTML description), then sizes and places the window and attaches close and cancel handlers.
 * bindBottomSheet instead shows the list binding pinned to the bottom. Both binding roots are
 * reused across calls, so each bind first detaches its root from any earlier parent.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.binding3.DialogBottomInfoBinding
import app.binding3.DialogBottomListBinding
import app.liveness.OrdinalUtils
import app.util.DialogCloseClickListener
import app.util.HtmlTextHelper
import app.util.MultiActionClickListener
import app.util.resolveThemeColor
import dialogmodel.DialogType
import id.co.alrozo.R
import preferences.UserPreferences
import database2.SharedPrefsCache

/**
 * App-wide dialog fragment that draws its own full-width [Dialog],
 * either from a [DialogType] model ([bindDialogType]) or as a bottom
 * list layout ([bindBottomSheet]).
 */
open class CommonDialogFragment : DialogFragment() {

    companion object { val INITIAL_VALUE = 0 }

    /**
     * Uses the light theme when no settings are stored or they cannot be
     * read; otherwise the light theme only when `isWhite` is true.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val prefsContext = requireContext()
        val settings = try {
            SharedPrefsCache.get(
                prefsContext, UserPreferences::class.java,
                "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data"
            ) as UserPreferences?
        } catch (e: Exception) {
            null
        }
        val isLightTheme = settings == null || settings.white == true
        // The theme is set on the context before the Dialog is built from it. Views inflated from
        // this context, and resolveThemeColor in the input rows, then resolve attributes against
        // the chosen theme.
        if (isLightTheme) context?.setTheme(R.style.LIGHT_THEME)
        else context?.setTheme(R.style.DARK_THEME)
        mDialog = Dialog(requireContext(), R.style.FullWidth_Dialog)
        return mDialog
    }

    /** Dismisses the dialog when restored from saved state. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Content bound through bindDialogType or bindBottomSheet lives only in fields and views,
        // and none of it is written to the Bundle. A recreated fragment therefore closes itself
        // instead of showing an empty dialog.
        if (savedInstanceState != null) dismiss()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Being final, this override cannot be replaced, so a subclass cannot skip dismissing mDialog
     * when the view goes away.
     */
    final override fun onDestroyView() {
        mDialog.dismiss()
        super.onDestroyView()
    }

    /**
     * Assigned only in onCreateDialog. Both bind methods use it, so they must run after
     * onCreateDialog, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var mDialog: Dialog

    /**
     * Lazy bindings for both dialog layouts: [sheetBinding] is used by
     * [bindBottomSheet], [dialogBinding] by [bindDialogType].
     */
    val sheetBinding: DialogBottomListBinding by lazy {
        // Inflated once per fragment instance and reused by every later bind call, which is why
        // the root is detached from its old parent before setContentView.
        DialogBottomListBinding.inflate(LayoutInflater.from(requireContext()))
    }

    val dialogBinding: DialogBottomInfoBinding by lazy {
        DialogBottomInfoBinding.inflate(LayoutInflater.from(requireContext()))
    }

    /**
     * Render the typed dialog model into [dialogBinding].
     *
     * Order of rendering:
     *  1. Toolbar (toolbarItem + toolbarTitle)
     *  2. Header banner (headerItem + headerTitle)
     *  3. Edit-text rows (a label and an [EditText] per entry)
     *  4. Buttons (each followed by a spacer)
     *  5. Optional image / lottie assets
     *  6. HTML description
     *
     * A non-null description top margin resource replaces the
     * description's top margin.
     */
    fun bindDialogType(
        model: DialogType,
        gravity: Int,
        onDismiss: DialogInterface.OnDismissListener?,
        async: (() -> Unit)?
    ) {
        val toolbar = model.toolbarItem
        val title = model.toolbarTitle
        // The case comes from OrdinalUtils.decrement of toolbarItem. 0 hides the toolbar, 1 shows
        // only the close icon, 2 shows the title and close icon, and 3 shows the title without
        // close. Any other result leaves the toolbar views as they were.
        when (OrdinalUtils.decrement(toolbar)) {
            0 -> dialogBinding.rlToolbar.setVisibility(8)
            1 -> {
                dialogBinding.rlToolbar.setVisibility(0)
                dialogBinding.tvToolbar.setVisibility(8)
                dialogBinding.ivClose.setVisibility(0)
            }
            2 -> {
                dialogBinding.rlToolbar.setVisibility(0)
                dialogBinding.tvToolbar.setVisibility(0)
                dialogBinding.ivClose.setVisibility(0)
                dialogBinding.tvToolbar.setText(title)
            }
            3 -> {
                dialogBinding.rlToolbar.setVisibility(0)
                dialogBinding.tvToolbar.setVisibility(0)
                dialogBinding.ivClose.setVisibility(8)
                dialogBinding.tvToolbar.setText(title)
            }
        }
        val header = model.headerItem
        val headerTitle = model.headerTitle
        // Cases 1 and 2 show the warning banner with headerTitle, and only 2 shows its close icon.
        // Cases 3 and 4 show plain header text, and 4 also centers it (alignment 4 is
        // TEXT_ALIGNMENT_CENTER).
        when (OrdinalUtils.decrement(header)) {
            0 -> {
                dialogBinding.llHeaderWarning.setVisibility(8)
                dialogBinding.tvHeaderText.setVisibility(8)
            }
            1 -> {
                dialogBinding.llHeaderWarning.setVisibility(0)
                dialogBinding.tvHeaderText.setVisibility(8)
                dialogBinding.tvHeaderWarning.setText(headerTitle)
                dialogBinding.ivCloseWarning.setVisibility(8)
            }
            2 -> {
                dialogBinding.llHeaderWarning.setVisibility(0)
                dialogBinding.tvHeaderText.setVisibility(8)
                dialogBinding.tvHeaderWarning.setText(headerTitle)
                dialogBinding.ivCloseWarning.setVisibility(0)
            }
            3 -> {
                dialogBinding.llHeaderWarning.setVisibility(8)
                dialogBinding.tvHeaderText.setVisibility(0)
                dialogBinding.tvHeaderText.setText(headerTitle)
            }
            4 -> {
                dialogBinding.llHeaderWarning.setVisibility(8)
                dialogBinding.tvHeaderText.setVisibility(0)
                dialogBinding.tvHeaderText.setText(headerTitle)
                dialogBinding.tvHeaderText.setTextAlignment(4)
            }
        }
        val editFields = model.editTextList
        // With an empty editTextList the container is left untouched. Otherwise rows from an
        // earlier bind are cleared before new ones are added.
        if (!editFields.isEmpty()) {
            dialogBinding.llEditTextList.removeAllViews()
            for (field in editFields) {
                // The same style id is given both to the ContextThemeWrapper and to the view
                // constructor, for the row, the label and the input alike.
                val row = LinearLayout(ContextThemeWrapper(requireContext(), field.containerStyle), null, field.containerStyle)
                val label = TextView(ContextThemeWrapper(requireContext(), field.labelStyle), null, field.labelStyle).apply {
                    setText(field.label)
                    // Each label gets full width, wrapped height, an 8sdp top margin and a 4sdp
                    // bottom margin.
                    val lp = LinearLayout.LayoutParams(-1, -2).apply {
                        setMargins(0, this@CommonDialogFragment.resources.getDimensionPixelSize(R.dimen._8sdp), 0, this@CommonDialogFragment.resources.getDimensionPixelSize(R.dimen._4sdp))
                    }
                    layoutParams = lp
                }
                val input = EditText(ContextThemeWrapper(requireContext(), field.inputStyle), null, field.inputStyle).apply {
                    setText(field.value ?: "")
                    // A null focusable or clickable counts as false. isEnabled follows clickable,
                    // so a field not marked clickable is also disabled and only displays its
                    // value.
                    isFocusable = field.focusable == true
                    setCursorVisible(field.focusable == true)
                    isClickable = field.clickable == true
                    isEnabled = field.clickable == true
                    setTextColor(resolveThemeColor(R.attr.design_system_shade_graylish_blue, requireContext()))
                }
                row.addView(label)
                row.addView(input)
                dialogBinding.llEditTextList.addView(row)
            }
        }
        // Buttons follow the model's orientation; in a horizontal row
        // `buttonSameWidth` gives them equal weight.  A spacer follows each button.
        val orientation = model.buttonOrientation
        val buttons = model.buttonList
        val sameWidth = model.buttonSameWidth
        val cancelable = model.isCancelable
        // Buttons from any earlier bind are always cleared, even when the new list is empty.
        dialogBinding.llButtonList.removeAllViews()
        for ((i, originalButton) in buttons.withIndex()) {
            val btn = Button(ContextThemeWrapper(requireContext(), originalButton.style), null, originalButton.style)
            btn.setText(originalButton.text)
            // A vertical row gives each button full width. Orientation 0 (horizontal) wraps the
            // content, and with sameWidth a weight of 1 on each button shares the row's spare
            // width equally among them.
            var lp = LinearLayout.LayoutParams(-1, -2)
            if (orientation == 0) lp = LinearLayout.LayoutParams(-2, -2).apply { if (sameWidth) weight = 1.0f }
            btn.setLayoutParams(lp)
            dialogBinding.llButtonList.addView(btn)
            btn.setOnClickListener(ButtonActionClickListener(originalButton, cancelable, this))
            if (i < buttons.size) {
                val spacer = View(requireContext())
                val sizePx = resources.getDimensionPixelSize(R.dimen._10sdp)
                when (orientation) {
                    // The spacer is 10sdp wide in a horizontal row and 10sdp tall in a vertical
                    // one, with the other dimension set to 0.
                    0 -> spacer.setLayoutParams(LinearLayout.LayoutParams(sizePx, 0))
                    1 -> spacer.setLayoutParams(LinearLayout.LayoutParams(0, sizePx))
                }
                dialogBinding.llButtonList.addView(spacer)
            }
        }
        // The layout orientation is applied after the children are added, using the same value
        // that chose their layout params (0 horizontal, 1 vertical).
        dialogBinding.llButtonList.setOrientation(orientation)
        // Optional visuals.
        if (model.imageRes == 0) dialogBinding.ivIcon.setVisibility(8)
        else {
            dialogBinding.ivIcon.setVisibility(0)
            dialogBinding.ivIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), model.imageRes))
        }
        if (model.imageResFullWidth == 0) dialogBinding.ivIconFullWidth.setVisibility(8)
        else {
            dialogBinding.ivIconFullWidth.setVisibility(0)
            dialogBinding.ivIconFullWidth.setImageDrawable(ContextCompat.getDrawable(requireContext(), model.imageResFullWidth))
        }
        if (model.lottieRes == 0) dialogBinding.animationView.setVisibility(8)
        else {
            dialogBinding.animationView.setVisibility(0)
            // A repeat count of -1 loops the Lottie animation without end. The animation is set
            // before playAnimation so that playback starts on the new asset.
            if (model.isLoopAnimation) dialogBinding.animationView.setRepeatCount(-1)
            dialogBinding.animationView.setAnimation(model.lottieRes)
            dialogBinding.animationView.playAnimation()
        }
        val description = model.description
        dialogBinding.tvDescription.setGravity(description.gravity)
        dialogBinding.tvDescription.setClickable(true)
        // LinkMovementMethod makes the links in the HTML built below respond to taps.
        dialogBinding.tvDescription.setMovementMethod(LinkMovementMethod.getInstance())
        // Only an empty, non-null text hides the description. A null text is still passed to
        // buildBulletedHtml and shown.
        if (description.text == null || !description.text!!.isEmpty()) {
            dialogBinding.tvDescription.setVisibility(0)
            dialogBinding.tvDescription.setText(HtmlTextHelper.buildBulletedHtml(requireContext(), description.text))
        } else {
            dialogBinding.tvDescription.setVisibility(8)
        }
        if (description.topMarginRes != null) {
            val lp = dialogBinding.tvDescription.getLayoutParams() as? ViewGroup.MarginLayoutParams
            // topMarginRes is a dimension resource converted to pixels, and it replaces only the
            // top margin.
            if (lp != null) lp.topMargin = requireContext().resources.getDimensionPixelSize(description.topMarginRes!!)
            dialogBinding.tvDescription.setLayoutParams(lp)
        }
        // Feature 1 is FEATURE_NO_TITLE. Window features must be requested before setContentView,
        // which follows below.
        mDialog.requestWindowFeature(1)
        // Gravity 80 (BOTTOM) uses the full screen width; any other gravity gets 90%. For example,
        // 1080 px becomes 972 px.
        val width = if (gravity == 80) {
            1 * requireContext().resources.displayMetrics.widthPixels
        } else {
            (requireContext().resources.displayMetrics.widthPixels * 0.9).toInt()
        }
        // The height is WRAP_CONTENT, so the dialog grows with its content.
        mDialog.window!!.setLayout(width, -2)
        mDialog.window!!.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_background))
        mDialog.window!!.setGravity(gravity)
        mDialog.setCanceledOnTouchOutside(model.canceledOnTouchOutside)
        mDialog.setCancelable(model.isCancelable)
        // A view can have only one parent. Without this removal, setting the reused binding root
        // as content again would throw IllegalStateException.
        if (dialogBinding.rootScroll.getParent() != null) {
            val p = dialogBinding.rootScroll.getParent() as? ViewGroup
            p?.removeView(dialogBinding.rootScroll)
        }
        mDialog.setContentView(dialogBinding.rootScroll)
        dialogBinding.ivClose.setOnClickListener(DialogCloseClickListener(model, async, this, onDismiss, 1))
        // With kind 0, DialogActionClickListener runs async and dismisses when the model overrides
        // the close button. Otherwise it hands the dialog to onDismiss, or dismisses it when
        // onDismiss is null.
        dialogBinding.ivCloseWarning.setOnClickListener(DialogActionClickListener(model, async, this, onDismiss, 0))
        mDialog.setOnCancelListener(ListStateHandler(onDismiss, this, 1))
        mDialog.setOnCancelListener(DismissListenerAdapter(onDismiss, this, 1))
    }

    /**
     * Render the list layout of [sheetBinding] as a full-width dialog at
     * the bottom of the screen.
     */
    fun bindBottomSheet(onDismiss: DialogInterface.OnDismissListener?) {
        // The window setup matches bindDialogType, except that the width is always MATCH_PARENT
        // and the gravity is always BOTTOM.
        mDialog.requestWindowFeature(1)
        mDialog.window!!.setLayout(-1, -2)
        mDialog.window!!.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_background))
        mDialog.window!!.setGravity(80)
        if (sheetBinding.rootLayout.getParent() != null) {
            val p = sheetBinding.rootLayout.getParent() as? ViewGroup
            p?.removeView(sheetBinding.rootLayout)
        }
        mDialog.setContentView(sheetBinding.rootLayout)
        mDialog.setOnCancelListener(DismissListenerAdapter(onDismiss, this, 0))
        sheetBinding.ivClose.setOnClickListener(MultiActionClickListener(1, onDismiss, this))
        mDialog.setOnCancelListener(ListStateHandler(onDismiss, this, 0))
    }
}
