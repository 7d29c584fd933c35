/*
 * Presents a searchable, letter-grouped country list and returns the picked country's code to the
 * caller. `onCreate` reads titles, hint, the current selection (as JSON) and feature flags from
 * the intent extras, then shows that selection with its flag. Country data reaches the list only
 * through `viewModel.mutableCountryMap`, which `CountryListHandler` observes. Blocked-country data
 * flows to `CountryStateHandler` in the same way. Taps go from `CountryAdapter` to
 * `CountrySelectionHandler`, which writes the result and finishes; pause and resume are broadcast
 * through `EventDispatcher`.
 */
package id.co.alrozo.core.core_common.shared_activity.country

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.main2.BaseActivity2
import com.bumptech.glide.Glide
import countrydata.CountryInfo
import countrydata.OcrResultStore
import app.letter.CountryListHandler
import app.letter.CountryStateHandler
import app.letter.CountryTextWatcher
import app.letter.CountryViewModel
import app.letter.CountryViewModelFactory
import app.binding3.FormBinding
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import app.eventbus.EventBusLifecycle
import livedata.LiveDataHelper
import liveness.LivenessEvent
import messaging.EventDispatcher
import app.auth5.RestServiceHolder
import app.api4.ApiResult
import viewutil.ViewLookup

class CountryActivity : BaseActivity2<FormBinding>() {
    var mCountryList: HashMap<String, List<CountryInfo>> = HashMap()
    /**
     * Lazy, so `needPhoneCode` is read on first access. That happens in `onCreate` only after the
     * intent flag is stored; touching `adapter` earlier would freeze the flag at false.
     */
    val adapter by lazy { CountryAdapter(needPhoneCode, CountrySelectionHandler(this)) }
    var items = ArrayList<Any>()
    lateinit var mSelectedCountry: CountryInfo
    private lateinit var mToolbarTitle: String
    private lateinit var mHintSearch: String
    private lateinit var mLabelTitle: String
    /**
     * Read by `CountrySelectionHandler` as the blocked codes. While this is null, a tap triggers a
     * new `fetchBlockedCountries` instead of returning a selection.
     */
    var filteredCodes: ArrayList<String>? = null
    var needBlockedCountry = false
    var needPhoneCode = false
    var needFilteredCountry = false
    var countryType: String? = null
    /**
     * Rewritten by `CountrySelectionHandler` on every tap that has `filteredCodes` available.
     */
    @JvmField var isBlocked = false
    /**
     * The factory runs on first access of `viewModel`, so `context` must be non-null by then or
     * `!!` throws.
     */
    internal val viewModel: CountryViewModel by viewModels {
        CountryViewModelFactory(
            RestServiceHolder(context!!)
        )
    }

    /**
     * Inflates with no parent and resolves each child view, throwing a `NullPointerException` that
     * names the missing resource. The root must be a `RelativeLayout`, or the cast fails.
     */
    override fun inflateBinding(): FormBinding {
        val view: View = layoutInflater.inflate(R.layout.activity_country, null, false)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnNext = ViewLookup.findChildViewById(R.id.btnNext, view) as Button?
            ?: throw missingView(R.id.btnNext)
        val etSearchNationality = ViewLookup.findChildViewById(R.id.etSearchNationality, view) as EditText?
            ?: throw missingView(R.id.etSearchNationality)
        val ivCheck = ViewLookup.findChildViewById(R.id.ivCheck, view) as ImageView?
            ?: throw missingView(R.id.ivCheck)
        val ivSelectedCountry = ViewLookup.findChildViewById(R.id.ivSelectedCountry, view) as ImageView?
            ?: throw missingView(R.id.ivSelectedCountry)
        val llSelectedCountry = ViewLookup.findChildViewById(R.id.llSelectedCountry, view) as LinearLayout?
            ?: throw missingView(R.id.llSelectedCountry)
        val rvCountry = ViewLookup.findChildViewById(R.id.rvCountry, view) as RecyclerView?
            ?: throw missingView(R.id.rvCountry)
        val toolbar = ViewLookup.findChildViewById(R.id.toolbar, view) as CustomToolbarTextAlign?
            ?: throw missingView(R.id.toolbar)
        val tvLabel = ViewLookup.findChildViewById(R.id.tvLabel, view) as TextView?
            ?: throw missingView(R.id.tvLabel)
        val tvSelectedCountry = ViewLookup.findChildViewById(R.id.tvSelectedCountry, view) as TextView?
            ?: throw missingView(R.id.tvSelectedCountry)
        return FormBinding(
            view as RelativeLayout,
            btnNext,
            etSearchNationality,
            ivCheck,
            ivSelectedCountry,
            llSelectedCountry,
            rvCountry,
            toolbar,
            tvLabel,
            tvSelectedCountry
        )
    }

    override fun onBackPressed() {
        // Reports `RESULT_CANCELED` so the caller can tell that no country was returned.
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mToolbarTitle = intent.extras?.getString("toolbarTitle").orEmpty()
        mHintSearch = intent.extras?.getString("hintSearch").orEmpty()
        mLabelTitle = intent.extras?.getString("labelTitle").orEmpty()
        val countryJson: String = intent.extras?.getString("countryData").orEmpty()
        // The Indonesia entry is used whenever parsing the `countryData` extra yields null.
        mSelectedCountry = OcrResultStore.parseCountry(countryJson) ?: CountryInfo(
            "id", "62", "Indonesia"
        )
        needBlockedCountry =
            intent.getBooleanExtra("isNeedBlockedCountry", false)
        needFilteredCountry =
            intent.getBooleanExtra("isNeedFilteredCountry", false)
        needPhoneCode = intent.getBooleanExtra("isNeedPhoneCode", false)
        binding!!.listView.adapter = adapter
        binding!!.toolbar.setTitle(mToolbarTitle)
        // Label and hint are replaced only when their extras are non-empty, so the layout's own
        // texts remain otherwise.
        binding!!.firstText.apply {
            if (mLabelTitle.isNotEmpty()) text = mLabelTitle
        }
        binding!!.inputField.apply {
            if (mHintSearch.isNotEmpty()) hint = mHintSearch
        }

        context?.let { ctx ->
            Glide.with(ctx)
                .load(OcrResultStore.getFlagUrl(mSelectedCountry))
                .centerCrop()
                .into(binding!!.secondImage)
        }
        binding!!.secondText.apply {
            // For phone code "62" and name "Indonesia" this shows "( +62) Indonesia"; without
            // phone codes it shows just "Indonesia".
            if (needPhoneCode) text =
                "( +${mSelectedCountry.phoneCode}) ${mSelectedCountry.name}" else text =
                mSelectedCountry.name
        }

        binding!!.button.visibility = View.GONE
        // Observers are registered before any `postValue` below, so they receive the first posted
        // list.
        viewModel.blockedCountryLiveData.observe(this, Observer(CountryStateHandler(this)))
        viewModel.countryMapLiveData.observe(this, Observer(CountryListHandler(this)))
        // Passed to every `fetchBlockedCountries` call in this class.
        countryType = if (needPhoneCode) {
            "country_phone"
        } else null

        context?.let { ctx ->
            if (needFilteredCountry) {
                // Reuse the countries already held by the view model when available
                val countries = viewModel.countries.value
                // The filtered mode reuses countries already held by the view model, grouped by
                // letter. If none are held, it starts a fetch instead.
                if (countries != null) {
                    viewModel.mutableCountryMap.postValue(
                        ApiResult.Success(CountryViewModel.groupByLetter(countries))
                    )
                } else {
                    viewModel.fetchBlockedCountries(ctx, countryType)
                    LiveDataHelper.update("", viewModel.mutableCountryMap)
                }
            } else {
                val countries = OcrResultStore.getCountries(ctx)
                // Unfiltered mode uses the countries from `OcrResultStore`. If that returns null,
                // nothing is posted here.
                if (countries != null) {
                    viewModel.mutableCountryMap.postValue(
                        ApiResult.Success(CountryViewModel.groupByLetter(countries))
                    )
                }
            }
        }
        binding!!.inputField.addTextChangedListener(
            CountryTextWatcher(
                this
            )
        )
        // Both clicks only refetch blocked countries; selection itself is handled by the adapter
        // rows.
        binding!!.contentLayout.setOnClickListener {
            context?.let { ctx -> viewModel.fetchBlockedCountries(ctx, countryType) }
        }
        binding!!.button.setOnClickListener {
            context?.let { ctx -> viewModel.fetchBlockedCountries(ctx, countryType) }
        }
        binding!!.toolbar.setNavBackListener { finish() }
        // Runs on every create, so in filtered mode without cached countries the fetch is issued
        // twice.
        context?.let { ctx ->
            viewModel.fetchBlockedCountries(ctx, countryType)
        }
    }

    override fun onPause() {
        super.onPause()
        // `onPause` and `onResume` each broadcast a matching `LivenessEvent` wrapped in
        // `EventBusLifecycle`.
        EventDispatcher.getInstance().dispatch(EventBusLifecycle(LivenessEvent.Paused))
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.getInstance().dispatch(EventBusLifecycle(LivenessEvent.Resumed))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
