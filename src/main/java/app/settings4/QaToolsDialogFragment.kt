/*
 * A DialogFragment that shows a small form with a text field and three buttons. onCreateDialog
 * builds the dialog with a full-width style and keeps it in `mDialog`. onCreateView then inflates
 * the layout, checks that six required views exist, builds the binding, and sizes and styles the
 * dialog window. onViewCreated prefills the text field from a stored preference string and wires
 * the buttons to shared click-handler classes, passing each a numeric code. A fragment that is
 * being recreated from saved state dismisses itself.
 */
package app.settings4

import account.ui.ClickHandler
import account.ui.ViewClickHandler
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import id.co.alrozo.R
import id.co.alrozo.account.R as AccountR
import database2.PrefsHelper
import ui.binding.ButtonFormBinding
import views.ViewLookup

class QaToolsDialogFragment : DialogFragment() {
    /**
     * Set only once all required views are found; onViewCreated reads it with !!.
     */
    private var binding: ButtonFormBinding? = null
    /**
     * Used by onCreateView and onDestroyView, which throw UninitializedPropertyAccessException if
     * onCreateDialog has not run first.
     */
    private lateinit var mDialog: Dialog

    /**
     * A function object whose invoke does nothing.
     */
    internal object UnitCallback : () -> Unit {
        override fun invoke() {
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        this.mDialog = Dialog(requireContext(), R.style.FullWidth_Dialog)
        return this.mDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Dismissal is requested, but the view is still inflated and returned below.
        if(savedInstanceState != null) {
            dismiss()
        }
        val inflate: View = inflater.inflate(AccountR.layout.layout_qa_tools_dialog, container, false)
        // Tracks the view being looked up so a missing one can be reported
        var missingId = AccountR.id.btnApplyEnv
        val btnConfirm = ViewLookup.findView(AccountR.id.btnApplyEnv, inflate) as Button?
        if (btnConfirm != null) {
            missingId = AccountR.id.btnFcmCopy
            val btnApply = ViewLookup.findView(AccountR.id.btnFcmCopy, inflate) as Button?
            if (btnApply != null) {
                missingId = AccountR.id.btnQATools
                val btnClear = ViewLookup.findView(AccountR.id.btnQATools, inflate) as Button?
                if (btnClear != null) {
                    missingId = AccountR.id.etChangeEnv
                    val etInput = ViewLookup.findView(AccountR.id.etChangeEnv, inflate) as EditText?
                    if (etInput != null) {
                        missingId = AccountR.id.tvChangeEnvironment
                        // These two labels are only checked for presence; they are not kept in the
                        // binding.
                        if ((ViewLookup.findView(AccountR.id.tvChangeEnvironment, inflate) as TextView?) != null) {
                            missingId = AccountR.id.tvQATools
                            if ((ViewLookup.findView(AccountR.id.tvQATools, inflate) as TextView?) != null) {
                                binding = ButtonFormBinding(
                                    inflate as LinearLayout,
                                    btnConfirm,
                                    btnApply,
                                    btnClear,
                                    etInput
                                )
                                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                // The width is 90% of the screen width, truncated, so a 1080 px
                                // screen gives 972 px, and the height wraps the content.
                                mDialog.window!!.setLayout((requireContext().getResources().getDisplayMetrics().widthPixels * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
                                mDialog.window!!.setBackgroundDrawable(
                                    ContextCompat.getDrawable(
                                        requireContext(),

                                        R.drawable.dialog_background
                                    )
                                )
                                return binding!!.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; missingId names the first view that is absent.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Dismisses the dialog together with the view teardown.
        mDialog.dismiss()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.input.setText(
            PrefsHelper.PrefsReader().readString(
                requireContext(),
                "SHARED_PREF_KEY_DYNAMIC_ENV",
                "additional_data"
            )
        )
        // Each handler receives this fragment and a numeric code; the confirm listener also
        // receives the binding.
        binding.confirmButton.setOnClickListener(InternalSettingToggleListener(2, this, binding))
        binding.cancelButton.setOnClickListener(ClickHandler(this, 5))
        binding.clearButton.setOnClickListener(ViewClickHandler(this, 10))
    }

    companion object {
        const val initialValue: Int = 0
    }
}
