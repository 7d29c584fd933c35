/*
 * Base for the spinner dialogs. onCreateDialog builds a plain full-width Dialog, light or dark
 * from stored user settings, and exposes a lazily inflated list binding that subclasses fill and
 * set as the content. DialogFragment calls onCreateDialog before onCreateView, so mDialog is ready
 * when a subclass's onCreateView uses it. onCreateDialog and onDestroyView are final, so
 * subclasses keep the theming and the dismissal.
 */
package spinner.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding3.DialogBottomInfoBinding
import app.binding3.DialogBottomListBinding
import id.co.alrozo.R
import preferences.UserPreferences
import database2.PrefsHelper

/**
 * Base dialog fragment for use as a bottom sheet dialog.
 */
open class BaseDialogFragment : DialogFragment() {

    /**
     * Inflated on first access, which in a subclass's onCreateView comes after onCreateDialog has
     * set the theme on the same context. The one binding is reused for the fragment's lifetime.
     */
    private val bindingLazy: Lazy<DialogBottomListBinding> =
        lazy { DialogBottomListBinding.inflate(LayoutInflater.from(requireContext())) }
    val binding: DialogBottomListBinding
        get() = bindingLazy.value

    private val bindingLazy2: Lazy<DialogBottomInfoBinding> =
        lazy { DialogBottomInfoBinding.inflate(LayoutInflater.from(requireContext())) }

    /**
     * Set in onCreateDialog; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mDialog: Dialog

    @Suppress("MemberVisibilityCanBePrivate", "unused")
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()

        var userPreferences: UserPreferences? = null
        try {
            // A missing or unreadable settings entry, or any exception, leaves userPreferences
            // null, which selects the light theme.
            val prefsHelper = PrefsHelper.SharedPrefsCache()
            userPreferences = prefsHelper.get(
                context, UserPreferences::class.java,
                "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data"
            ) as UserPreferences?
        } catch (_: Exception) {
        }

        // Light theme when no settings are stored; otherwise only when explicitly enabled
        val isLight = userPreferences?.let { it.white == true } ?: true
        // The theme must be set before the Dialog and the lazy bindings are created from this
        // context.
        if (isLight) context?.setTheme(R.style.LIGHT_THEME)
        else context?.setTheme(R.style.DARK_THEME)

        mDialog = Dialog(requireContext(), R.style.FullWidth_Dialog) // not BottomSheetDialog
        return mDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A restored instance is dismissed rather than shown, since the caller-set fields of
        // subclasses such as title and items are not kept in the bundle.
        if (savedInstanceState != null) {
            dismiss()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    final override fun onDestroyView() {
        // Closes the dialog together with the view.
        mDialog.dismiss()
        super.onDestroyView()
    }

    companion object {
        const val defaultValue = 0
    }
}
