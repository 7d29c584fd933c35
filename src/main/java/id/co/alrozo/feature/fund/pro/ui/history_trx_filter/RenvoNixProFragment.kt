/*
 * Holds the state of a transaction-history filter (a month, an asset code with its display name,
 * and a list of transaction-type options) and shows it on one screen. The four values arrive as
 * Bundle strings under the keys "date", "types", "asset" and "asset_display", either from
 * Factory.newInstance or from saved state, and onSaveInstanceState writes them back under the same
 * keys. onViewCreated restores them, derives the month calendar, fills the shared adapter, starts
 * observing validation, and then attaches the click actions. The date, type-list and asset reset
 * links each clear one part of the filter inside this fragment.
 */
package id.co.alrozo.feature.fund.pro.ui.history_trx_filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.fund.views.RenvoNixBinding
import app.format.DateFormatter
import app.time.DateUtil
import app.util.runIfAttached
import app.util.setSafeClickListener
import app.wallet.history.FilterOptionAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import renvonix.DatePickerClickAction
import renvonix.RenvoNixViewModel
import renvonix.OpenAssetTypeAction
import renvonix.ResetFilterAction
import renvonix.SearchClickAction
import renvonix.ValidationObserver
import id.co.alrozo.R
import id.co.alrozo.feature.fund.pro.base.BaseWalletFragment
import id.co.alrozo.fund_pro.R as FundProR
import request.OptionalArgs
import java.util.Calendar

class RenvoNixProFragment : BaseWalletFragment<RenvoNixBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Lateinit: it is assigned in onViewCreated, so reading selectedDate or calling
     * updateStartDateText before then throws UninitializedPropertyAccessException.
     */
    lateinit var _selectedDate: String
    /**
     * Null means no asset filter; the "all" value from the arguments is turned into null when the
     * view is created.
     */
    var assetCode: String? = null
    var assetDisplayName: String? = null
    val viewModel: RenvoNixViewModel by viewModels()
    internal val adapter: FilterOptionAdapter by lazy {
        FilterOptionAdapter()
    }

    override fun createBinding(): RenvoNixBinding {
        return RenvoNixBinding.bind(layoutInflater.inflate(FundProR.layout.fragment_history_trx_filter_pro, null))
    }

    override fun getScreenName2() : String {
        return mContext.resources?.getString(FundProR.string.title_filter_history_trx).orEmpty()
    }

    /**
     * The "types" JSON, decoded once in onViewCreated; null or empty makes the screen build its
     * default option list instead.
     */
    private var selectedTypes: List<OptionalArgs>? = null

    /**
     * Set only by updateStartDateText, so the startCalendar getter throws if it is read before
     * that method has run.
     */
    lateinit var _startCalendar: Calendar

    /*
     * The filter's month under the names its listeners (renvonix.*, app.fund.*) read and write it
     * by; clearing the date (null) makes updateStartDateText fall back to the current month.
     */
    var selectedDate: String?
        get() = _selectedDate
        set(value) { _selectedDate = value.orEmpty() }
    val startCalendar: Calendar get() = _startCalendar
    /**
     * onViewCreated resets this to false before it builds the default options, so that branch
     * checks the third and fourth entries rather than the first four.
     */
    var useDefaultSelection = false



    /**
     * An empty value means the first day of the current month at 00:00:01, stored back as
     * "MMMyyyy" (no space); a non-empty value is parsed with that same pattern, so whatever writes
     * _selectedDate has to use this format.
     */
    fun updateStartDateText() {
        if (_selectedDate.isEmpty()) {
            // Default ke bulan ini jika belum ada value
            _startCalendar = Calendar.getInstance().apply {
                set(Calendar.DATE, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 1)
            }
            _selectedDate = DateUtil.dateToString(_startCalendar.time, "MMMyyyy")
        } else {
            // Parse existing value
            _startCalendar = Calendar.getInstance().apply {
                time = DateFormatter.parse(
                    _selectedDate,
                    "MMMyyyy"
                )
            }
        }
        // The field shows the month with a space ("MMM yyyy"), while the stored value keeps the
        // compact form.
        binding.etStartDate.setText(DateUtil.dateToString(_startCalendar.time, "MMM yyyy"))
    }

    /**
     * Returns the one lazy adapter, so the RecyclerView, the reset link and onSaveInstanceState
     * all work on the same options list.
     */
    fun getAdapter(): FilterOptionAdapter {
        return adapter
    }

    /*
     * The three reset links: each clears one part of the filter as the reset button does for all
     * of them (ResetFilterAction), without reloading the history.
     */
    fun clearStartDateFilter() {
        selectedDate = ""
        updateStartDateText()
    }

    fun clearAllTransactionTypes() = adapter.clearSelection()

    fun clearTvAssetType() {
        assetCode = null
        assetDisplayName = null
        binding.tvTipeAsset.text = null
    }

    /**
     * Saves the adapter's current options rather than selectedTypes, so changes made to the list
     * on screen are kept when the fragment is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putString("date", _selectedDate)
            putString("types", Gson().toJson(getAdapter().options))
            putString("asset_display", assetDisplayName)
            putString("asset", assetCode)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runIfAttached {
            // Inisialisasi selectedDate dan selectedTypes

            if (savedInstanceState == null) {
                // A missing date becomes "", which updateStartDateText turns into the current
                // month.
                _selectedDate = requireArguments().getString("date").orEmpty()
                assetCode = requireArguments().getString("asset")
                assetDisplayName = requireArguments().getString("asset_display")
                if (assetCode == "all") {
                    assetCode = null
                }
                // Factory stores Gson().toJson(null) as "null", and fromJson turns that back into
                // null, so passing types = null leads to the default list below.
                selectedTypes = Gson().fromJson(requireArguments().getString("types"), object : TypeToken<List<OptionalArgs>>() {}.type)
            } else {
                _selectedDate = savedInstanceState.getString("date").orEmpty()
                assetCode = savedInstanceState.getString("asset")
                assetDisplayName = savedInstanceState.getString("asset_display")
                if (assetCode == "all") {
                    assetCode = null
                }
                selectedTypes = Gson().fromJson(savedInstanceState.getString("types"), object : TypeToken<List<OptionalArgs>>() {}.type)
            }

            mContext
            useDefaultSelection = false

            // Setup listener observasi validasi input
            runIfAttached {
                // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed
                // but the fragment stays alive.
                viewModel.validationState.observe(viewLifecycleOwner, ValidationObserver(this))
            }

            // Must run after _selectedDate has been set from the arguments or saved state above.
            updateStartDateText()

            val isTypesEmpty = selectedTypes.isNullOrEmpty()
            if (isTypesEmpty) {
                  val adapter = getAdapter()
                 val originalList = mContext.resources.getStringArray(R.array.wallet_trx_type).toList()

                 // Localized labels become key names: for example, "Beli" gives name "buy" with
                 // description "Beli", and an unknown label such as "Transfer" falls through to
                 // name "transfer".
                 val mappedList = originalList.map {
                    when(it.lowercase()) {
                        "beli" -> OptionalArgs(name = "buy", description = it)
                        "jual" -> OptionalArgs(name = "sell", description = it)
                        "tarik" -> OptionalArgs(name = "withdraw", description = it)
                        "setor" -> OptionalArgs(name = "deposit", description = it)
                        else -> OptionalArgs(name = it.lowercase(), description = it)
                    }

                  }

                  adapter.options = mappedList
                  adapter.notifyDataSetChanged()

                // Auto-check transaction types based on the configuration
                val adapter2 = getAdapter()
                val isDefault = useDefaultSelection

                // The size check keeps options[3] within bounds. With fewer than four entries,
                // nothing is checked.
                if (adapter2.options.size >= 4) {
                    if (isDefault) {
                        // Check the first four types
                        adapter2.options.take(4).forEach { filterOption ->
                            filterOption?.enabled = true
                        }
                    } else {
                        // Check the types at indices 2 and 3
                        adapter2.options[2]?.enabled = true
                        adapter2.options[3]?.enabled = true
                    }

                    // Refresh RecyclerView to show the changes
                    adapter2.notifyDataSetChanged()
                }

            } else {

                // Types that were passed in or saved replace the list as they are, keeping
                // whatever selection they carry.
                getAdapter().apply {
                    selectedTypes?.let {
                        options = it
                        notifyDataSetChanged()
                    }
                }
            }

            // Setup RecyclerView untuk tipe transaksi
            binding.recyclerViewTipeTrx.apply {
                layoutManager = LinearLayoutManager(context)
                setHasFixedSize(true)
                // Qualified with the fragment's this because, inside apply, a bare adapter would
                // refer to the RecyclerView's own property.
                adapter = this@RenvoNixProFragment.getAdapter()
            }

            assetDisplayName?.let {
                // The comparison ignores case, so "Rupiah" or "rupiah" also show the localized IDR
                // label; any other name is shown in upper case.
                if (it.uppercase() == "RUPIAH") {
                    binding.tvTipeAsset.text =
                        mContext.resources.getText(FundProR.string.filter_display_idr)
                } else {
                    binding.tvTipeAsset.text = it.uppercase()
                }
            }

            // Receives the normalized code, so an "all" argument arrives here as null.
            viewModel.validateAssetName(assetCode)


            // Klik untuk tanggal mulai
            binding.etStartDate.setSafeClickListener(
                DatePickerClickAction(
                    this,
                    binding
                )
            )
            binding.tvResetDatePicker.setOnClickListener { clearStartDateFilter() }
            binding.tvResetTrxType.setOnClickListener { clearAllTransactionTypes() }
            binding.tvResetAssetType.setOnClickListener { clearTvAssetType() }

            // Asset type selection
            binding.tvTipeAsset.setSafeClickListener(OpenAssetTypeAction(this))

            // Tombol reset
            binding.btnReset.setSafeClickListener(ResetFilterAction(this))
            // Tombol submit
            binding.btnSubmit.setSafeClickListener(SearchClickAction(this))
        }
    }


    object Factory {
        @JvmStatic
        fun newInstance(
            date: String,
            asset: String? = null,
            assetDisplay: String? = null,
            types: List<OptionalArgs>?
        ): RenvoNixProFragment {
            // The argument keys must match the ones onViewCreated and onSaveInstanceState use; the
            // date is stored as given and is later parsed as "MMMyyyy".
            val fragment = RenvoNixProFragment()
            fragment.arguments = Bundle().apply {
                putString("date", date)
                putString("types", Gson().toJson(types))
                putString("asset", asset)
                putString("asset_display", assetDisplay)
            }
            return fragment
        }
    }
}
