/*
 * A bottom sheet that collects a name, wallet address, NIK and home address and returns them as a
 * BrimeVanResult. Callers configure it first, then call showBrimeVan, which stores the submit
 * handler. On first creation setupView reads that configuration once to prefill fields and show or
 * hide rows. A shared TextWatcher re-checks the fields on each edit and enables submit, and
 * SubmitClickAction builds the result and calls onSubmit.
 */
package app.toggle

import app.util.setSafeClickListener
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import bottomsheet2.BaseBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.co.alrozo.fund_base.R
import databinding.DialogTravelRuleBinding
import kotlinx.coroutines.launch
import brimevan.BrimeVanResult
import id.co.alrozo.R as AppR

class BrimeVanDialog : BaseBottomSheetDialog<DialogTravelRuleBinding>() {

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val defaultValue = 0
    }

    /**
     * Written only by SubmitClickAction through the internal setter, just before onSubmit runs,
     * and null until the first submit.
     */
    var brimeVan: BrimeVanResult? = null
        internal set

    /**
     * Assigned by showBrimeVan; if it is null, submit still builds the result but notifies no one.
     */
    internal var onSubmit: ((BrimeVanResult) -> Unit)? = null

    /**
     * Read only in setupView on first creation, so changes made after the sheet is shown have no
     * effect.
     */
    @JvmField
    internal var initialName = ""

    @JvmField
    internal var initialWalletAddress = ""

    @JvmField
    internal var initialNik = ""

    /**
     * Set once via setMeAsSender and never cleared; it switches both the validation rule and which
     * fields setupView hides.
     */
    private var meAsSender = false

    /**
     * Null means not configured: setupView leaves NIK and home address as laid out, and validation
     * treats null like false.
     */
    private var senderVisible: Boolean? = null

    var hideFieldName = ""

    fun clearHideFieldName() {
        hideFieldName = ""
    }

    fun updateHideFieldName(name: String) {
        hideFieldName = name
    }

    fun setMeAsSender() {
        meAsSender = true
    }

    fun setSenderFieldsVisible(visible: Boolean) {
        senderVisible = visible
    }

    /** [setSenderFieldsVisible] under the name the coin deposit detail calls it by. */
    fun setUnitData(visible: Boolean) = setSenderFieldsVisible(visible)

    fun setNameFieldHidden(hidden: Boolean) {
        // The change waits until the lifecycle reaches CREATED instead of touching the binding at
        // once.
        lifecycleScope.launchWhenCreated {
            binding.tvName.visibility = if (hidden) View.GONE else View.VISIBLE
            binding.etName.visibility = if (!hidden) View.VISIBLE else View.GONE
        }
    }

    fun setInitialData(name: String, walletAddress: String, nik: String) {
        initialName = name
        initialWalletAddress = walletAddress
        initialNik = nik
    }

    fun showBrimeVan(fm: FragmentManager, onSubmit: (BrimeVanResult) -> Unit) {
        this.onSubmit = onSubmit
        val tag = BrimeVanDialog::class.java.name
        // If a fragment with this class-name tag already exists, nothing new is shown and this
        // instance is dismissed instead; onSubmit has been replaced either way.
        if (fm.findFragmentByTag(tag) == null) {
            show(fm, tag)
        } else {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), AppR.style.AppBottomSheetDialogTheme)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        binding.etName.removeTextChangedListener(textWatcher)
        binding.etNik.removeTextChangedListener(textWatcher)
        binding.etHomeAddress.removeTextChangedListener(textWatcher)
        binding.etWalletAddress.removeTextChangedListener(textWatcher)
    }

    override fun onPause() {
        // Dismissing on pause means the sheet does not survive the screen going to the background.
        dismiss()
        super.onPause()
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        // With meAsSender, name and home address must be non-blank. Otherwise name and wallet
        // address are required, and when senderVisible is true, NIK and home address are too.
        // Example: senderVisible null, name "A", wallet "x", NIK blank enables submit; the same
        // input with senderVisible true disables it.
        override fun afterTextChanged(s: Editable?) {
            val validManualInput: Boolean
            val validListInput: Boolean
            if (meAsSender) {
                validManualInput = binding.etName.text.isNotBlank() && binding.etHomeAddress.text.isNotBlank()
                validListInput = validManualInput
            } else {
                validManualInput = binding.etName.text.isNotBlank() && binding.etWalletAddress.text.isNotBlank()
                val validManualInputWithNik = senderVisible == true && validManualInput && binding.etNik.text.isNotBlank() && binding.etHomeAddress.text.isNotBlank()
                validListInput = validManualInputWithNik || (senderVisible != true && validManualInput)
            }

            binding.btSubmit.isEnabled = validListInput
        }
    }

    override fun createBinding() = DialogTravelRuleBinding.inflate(layoutInflater, null, false)

    override fun setupView(viewBinding: DialogTravelRuleBinding, savedInstanceState: Bundle?) {
        binding.ivClose.setSafeClickListener(DismissClickAction(this))
        binding.cbMeAsSender.setOnCheckedChangeListener { _, _ -> }
        binding.btSubmit.setSafeClickListener(SubmitClickAction(this))

        // Watchers are attached before the prefill below, so its setText calls run validation and
        // set the button state.
        binding.etName.addTextChangedListener(textWatcher)
        binding.etNik.addTextChangedListener(textWatcher)
        binding.etHomeAddress.addTextChangedListener(textWatcher)
        binding.etWalletAddress.addTextChangedListener(textWatcher)

        // When the sheet is recreated from saved state, the prefill and the visibility changes
        // below are skipped.
        if (savedInstanceState == null) {
            lifecycleScope.launch {
                binding.etWalletAddress.setText(initialWalletAddress)
                binding.etNik.setText(initialNik)
                if (initialName.isNotEmpty()) {
                    binding.etName.setText(initialName)
                }
            }

            if (meAsSender) {
                // hide the fields that do not apply when the user is the sender
                binding.tvNik.visibility = View.GONE
                binding.etNik.visibility = View.GONE
                binding.tvName.visibility = View.GONE
                binding.etName.visibility = View.GONE
                binding.tvSender.visibility = View.GONE
                binding.tvWalletInfo.visibility = View.GONE
                binding.tvWalletAddress.visibility = View.GONE
                binding.etWalletAddress.visibility = View.GONE

                binding.tvToolbar.text = resources.getString(R.string.travel_rule_wd_title)
                binding.tvName.text = resources.getString(R.string.travel_rule_recipient_name)
                binding.btSubmit.text = resources.getString(R.string.travel_rule_button_name)
            }
            // Applied after the meAsSender block, so it wins for NIK: meAsSender with
            // senderVisible true shows NIK again.
            senderVisible?.let {
                binding.tvNik.visibility = if (it) View.VISIBLE else View.GONE
                binding.etNik.visibility = if (it) View.VISIBLE else View.GONE
                binding.tvHomeAddress.visibility = if (it) View.VISIBLE else View.GONE
                binding.etHomeAddress.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        // Only direct children of the root get the listener, not nested views.
        viewBinding.root.children.forEach { view ->
            view.setOnTouchListener(HideKeyboardOnTouchListener(this, viewBinding))
        }
    }
}
