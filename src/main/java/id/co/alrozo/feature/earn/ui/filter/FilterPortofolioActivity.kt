/*
 * Lets the user pick a portfolio status and a coin, then hands the choice back to the caller.
 * onCreate seeds the coin, asset and status from intent extras and shows the asset as the title.
 * It then attaches listener objects that receive this activity and read or change its state
 * through the public properties. setStatusSelection keeps the five radio buttons and
 * selectedStatus in step. A coin picker result either rewrites the coin and title or, on reset,
 * ends this screen at once with a result.
 */
package id.co.alrozo.feature.earn.ui.filter

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.main2.BaseActivity2
import app.binding2.RadioFormBinding
import earn.detail.ClickActionListener
import app.earn.filter.ApplyFilterClick
import app.earn.filter.OpenCoinListClick
import app.earn.filter.PortfolioCheckedListener
import app.earn.filter.ResetCoinFilterClick
import app.earn.filter.SelectCoinFilterClick
import id.co.alrozo.earn.R
import util.ViewLookup
import util.setSafeClickListener

class FilterPortofolioActivity : BaseActivity2<RadioFormBinding>() {

    /**
     * Holds "ALL" until a status is applied. setStatusSelection only ever stores the mixed-case
     * names such as "All".
     */
    var selectedStatus = "ALL"
    var selectedCoin = ""
    var selectedCoinAsset = ""

    /*
     * The filter state under the names its listeners (app.earn.filter.*) read and write it by.
     */
    var filterStatus: String
        get() = selectedStatus
        set(value) { selectedStatus = value }
    var coinName: String
        get() = selectedCoin
        set(value) { selectedCoin = value }
    var coinAsset: String
        get() = selectedCoinAsset
        set(value) { selectedCoinAsset = value }
    /**
     * As a getter, this reads coinPickerLauncher each time it is called, so listeners get the
     * registered launcher even though that property is declared further down.
     */
    val launcher get() = coinPickerLauncher

    /**
     * Takes either a radio button id as a decimal string or a status name; both are handled by
     * setStatusSelection.
     */
    fun selectCoinId(status: String) = setStatusSelection(status)

    /**
     * Looks up every required child in a fixed order and stops at the first one missing.
     * llTipeAset, toolbar, tvLabelStatus and tvToolbarTextTitle are only checked for presence and
     * are not passed to the binding.
     */
    override fun inflateBinding(): RadioFormBinding {
        val view = layoutInflater.inflate(R.layout.activity_filter_portofolio, null, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.btnReset
        val btnReset = ViewLookup.findChildViewById<Button>(R.id.btnReset, view)
        if (btnReset != null) {
            missingId = R.id.btnSubmit
            val btnSubmit = ViewLookup.findChildViewById<Button>(R.id.btnSubmit, view)
            if (btnSubmit != null) {
                missingId = R.id.ivBack
                val ivBack = ViewLookup.findChildViewById<ImageView>(R.id.ivBack, view)
                if (ivBack != null) {
                    missingId = R.id.llTipeAset
                    if (ViewLookup.findChildViewById<LinearLayout>(R.id.llTipeAset, view) != null) {
                        missingId = R.id.rbItemAll
                        val rbItemAll = ViewLookup.findChildViewById<RadioButton>(R.id.rbItemAll, view)
                        if (rbItemAll != null) {
                            missingId = R.id.rbItemBonding
                            val rbItemBonding = ViewLookup.findChildViewById<RadioButton>(R.id.rbItemBonding, view)
                            if (rbItemBonding != null) {
                                missingId = R.id.rbItemEarning
                                val rbItemEarning = ViewLookup.findChildViewById<RadioButton>(R.id.rbItemEarning, view)
                                if (rbItemEarning != null) {
                                    missingId = R.id.rbItemFinish
                                    val rbItemFinish = ViewLookup.findChildViewById<RadioButton>(R.id.rbItemFinish, view)
                                    if (rbItemFinish != null) {
                                        missingId = R.id.rbItemUnbonding
                                        val rbItemUnbonding = ViewLookup.findChildViewById<RadioButton>(R.id.rbItemUnbonding, view)
                                        if (rbItemUnbonding != null) {
                                            missingId = R.id.rbgStatus
                                            val rbgStatus = ViewLookup.findChildViewById<RadioGroup>(R.id.rbgStatus, view)
                                            if (rbgStatus != null) {
                                                missingId = R.id.toolbar
                                                if (ViewLookup.findChildViewById<Toolbar>(R.id.toolbar, view) != null) {
                                                    missingId = R.id.tvAssetType
                                                    val tvAssetType = ViewLookup.findChildViewById<TextView>(R.id.tvAssetType, view)
                                                    if (tvAssetType != null) {
                                                        missingId = R.id.tvLabelStatus
                                                        if (ViewLookup.findChildViewById<TextView>(R.id.tvLabelStatus, view) != null) {
                                                            missingId = R.id.tvResetAssetType
                                                            val tvResetAssetType = ViewLookup.findChildViewById<TextView>(R.id.tvResetAssetType, view)
                                                            if (tvResetAssetType != null) {
                                                                missingId = R.id.tvToolbarTextTitle
                                                                if (ViewLookup.findChildViewById<TextView>(R.id.tvToolbarTextTitle, view) != null) {
                                                                    return RadioFormBinding(
                                                                        view as ConstraintLayout, btnReset,
                                                                        btnSubmit, ivBack, rbItemAll, rbItemBonding, rbItemEarning,
                                                                        rbItemFinish, rbItemUnbonding, rbgStatus, tvAssetType, tvResetAssetType
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. missingId then holds that view's id,
        // because each step sets it before its own lookup.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty string, so later comparisons never see null.
        selectedCoin = intent.getStringExtra("selected_coin") ?: ""
        selectedCoinAsset = intent.getStringExtra("selected_coin_asset") ?: ""

        // If the asset matches the resource text ignoring case, the title shows the resource's own
        // casing. For example, an upper-case copy of that text is shown in the resource's form.
        // Any other asset, including an empty one, is shown as it is.
        binding.titleText.text = if (selectedCoinAsset.equals(getString(R.string.txt_coin_selected_filter), ignoreCase = true)) {
            getString(R.string.txt_coin_selected_filter)
        } else {
            selectedCoinAsset
        }

        // Without this extra, no radio is checked here and selectedStatus keeps its starting
        // value.
        intent.getStringExtra("filter_status")?.let { setStatusSelection(it) }

        binding.radioGroup.setOnCheckedChangeListener(PortfolioCheckedListener(this))

        binding.titleText.setSafeClickListener(OpenCoinListClick(this))
        binding.imageView.setOnClickListener(ClickActionListener(this, 2))
        binding.descriptionText.setSafeClickListener(ResetCoinFilterClick(this))
        // Unlike the other click listeners, this one also gets the binding itself.
        binding.cancelButton.setSafeClickListener(SelectCoinFilterClick(this, binding))
        binding.submitButton.setSafeClickListener(ApplyFilterClick(this))
    }

    /**
     * Clears the activated state of all five buttons first, so at most one stays activated. A
     * status name or the matching button's id string gives the same result: "Earning" and
     * radioThree's id both check radioThree and store "Earning". An unknown string leaves all five
     * deactivated and selectedStatus unchanged.
     */
    fun setStatusSelection(status: String) {
        binding.radioOne.isActivated = false
        binding.radioTwo.isActivated = false
        binding.radioThree.isActivated = false
        binding.radioFour.isActivated = false
        binding.radioFive.isActivated = false

        when (status) {
            binding.radioOne.id.toString(), "All" -> {
                binding.radioOne.isChecked = true
                binding.radioOne.isActivated = true
                selectedStatus = "All"
            }
            binding.radioTwo.id.toString(), "Bonding" -> {
                binding.radioTwo.isChecked = true
                binding.radioTwo.isActivated = true
                selectedStatus = "Bonding"
            }
            binding.radioThree.id.toString(), "Earning" -> {
                binding.radioThree.isChecked = true
                binding.radioThree.isActivated = true
                selectedStatus = "Earning"
            }
            binding.radioFour.id.toString(), "Finish" -> {
                binding.radioFour.isChecked = true
                binding.radioFour.isActivated = true
                selectedStatus = "Finish"
            }
            binding.radioFive.id.toString(), "Unbonding" -> {
                binding.radioFive.isChecked = true
                binding.radioFive.isActivated = true
                selectedStatus = "Unbonding"
            }
        }
    }

    /**
     * Registered in a property initializer, so it runs during construction, before the activity is
     * started, which registerForActivityResult requires.
     */
    val coinPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        if (result.resultCode == Activity.RESULT_OK) {
            // A null result intent counts as no reset, so the null-safe putExtra below only ever
            // runs on a present intent.
            val isReset = result.data?.getBooleanExtra("isReset", false) ?: false
            if (isReset) {
                val data = result.data
                // The picker's own intent is passed back to this screen's caller with an empty
                // reset_coin added. This screen then closes without going through
                // ApplyFilterClick.
                data?.putExtra("reset_coin", "")
                setResult(RESULT_OK, data)
                finish()
            } else {
                // The coin list hands the coin back under the names it was given it by, "coin_name"
                // and "coin_asset"; a missing one is read as empty.
                val coinSymbol = result.data?.getStringExtra("coin_name") ?: ""
                selectedCoin = coinSymbol
                selectedCoinAsset = result.data?.getStringExtra("coin_asset") ?: ""
                // Uses the same title rule as onCreate, so a picked asset equal to the resource
                // text, ignoring case, is shown in the resource's casing.
                binding.titleText.text = if (selectedCoinAsset.equals(getString(R.string.txt_coin_selected_filter), ignoreCase = true)) {
                    getString(R.string.txt_coin_selected_filter)
                } else {
                    selectedCoinAsset
                }
            }
        }
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_INT = 0
    }
}
