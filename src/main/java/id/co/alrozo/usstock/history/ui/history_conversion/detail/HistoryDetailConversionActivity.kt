/*
 * Shows the detail of a single conversion and loads it from the API. inflateBinding builds the
 * view binding, or throws naming the first required child view that is missing. onCreate reads the
 * conversion id from the JSON "KEY_NAVIGATION" extra and attaches click handlers to the toolbar
 * and three text views. It then observes the view model's result through
 * HistoryDetailStateHandler, posts Loading and starts the repository request. The activity
 * instance is handed to every handler, the observer and the request callback, so they can reach
 * conversionId and the rest of its public state.
 */
package id.co.alrozo.usstock.history.ui.history_conversion.detail

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.api4.ApiResult
import app.main2.BaseActivity2
import app.ui.bindings2.StockHistoryDetailBinding
import com.google.gson.Gson
import contract.UsStockHistoryDetailNavigationContract
import app.history.conversion.ActionClickHandler
import app.history.conversion.ViewModelCallback as ObleLorCallback
import app.history.conversion.CopyIdClickHandler
import app.history.conversion.HistoryClickListener
import app.history.conversion.HistoryDetailStateHandler
import app.history.conversion.HistoryDetailViewModel
import app.history.conversion.HistoryViewModelFactory
import extensions.setOnSafeClickListener
import app.history.handlers.HistoryClickHandler
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.usstock.history.custom.CustomHistoryDetailComponent
import id.co.alrozo.usstock_history.R
import app.remote.ApiRequestGateway
import util.ViewLookup

class HistoryDetailConversionActivity : BaseActivity2<StockHistoryDetailBinding>() {

    companion object {
        /** The zero value the history click handlers read from this class. */
        const val DEFAULT_FLAG = 0
    }

    /**
     * Created lazily on first access, which happens in onCreate, through a factory that wraps an
     * ApiRequestGateway bound to this activity.
     */
    private val viewModel by viewModels<HistoryDetailViewModel> { HistoryViewModelFactory(ApiRequestGateway(this)) }
    /**
     * Stays null when no navigation extra parses; becomes "" when the contract exists but has no
     * id. The request below applies orEmpty, so both cases send an empty id.
     */
    var conversionId: String? = null

    override fun inflateBinding(): StockHistoryDetailBinding {
        // Inflated with no parent and not attached; the root is later cast to ConstraintLayout, so
        // the layout's root must be one or the cast throws.
        val view = layoutInflater.inflate(R.layout.activity_history_detail_conversion, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.appBarHistoryDetail
        // The lookups are nested and missingId is updated just before each one, so the exception
        // reports the first view that is absent; e.g. if the app bar is found but
        // customHistoryDetail is not, the message names customHistoryDetail.
        val appBar = ViewLookup.findChildView(R.id.appBarHistoryDetail, view) as CustomToolbarTextAlign?
        if (appBar != null) {
            missingId = R.id.customHistoryDetail
            val detailComponent = ViewLookup.findChildView(R.id.customHistoryDetail, view) as CustomHistoryDetailComponent?
            if (detailComponent != null) {
                missingId = R.id.glConversion
                // The guideline, tvBottomInfo and tvLabelConversinIDCopy are only checked for
                // presence and are not passed into the binding.
                if ((ViewLookup.findChildView(R.id.glConversion, view) as Guideline?) != null) {
                    missingId = R.id.tvBottomInfo
                    if ((ViewLookup.findChildView(R.id.tvBottomInfo, view) as TextView?) != null) {
                        missingId = R.id.tvCallCS
                        val callCsText = ViewLookup.findChildView(R.id.tvCallCS, view) as TextView?
                        if (callCsText != null) {
                            missingId = R.id.tvLabelConversinIDCopy
                            if ((ViewLookup.findChildView(R.id.tvLabelConversinIDCopy, view) as TextView?) != null) {
                                missingId = R.id.tvReceivedAmountTooltip
                                val receivedAmountTooltip = ViewLookup.findChildView(R.id.tvReceivedAmountTooltip, view) as TextView?
                                if (receivedAmountTooltip != null) {
                                    missingId = R.id.tvReceivedAmountValue
                                    val receivedAmountValue = ViewLookup.findChildView(R.id.tvReceivedAmountValue, view) as TextView?
                                    if (receivedAmountValue != null) {
                                        missingId = R.id.tvTitleTop
                                        val titleTop = ViewLookup.findChildView(R.id.tvTitleTop, view) as TextView?
                                        if (titleTop != null) {
                                            missingId = R.id.tvValueConversionIDCopy
                                            val conversionIdCopy = ViewLookup.findChildView(R.id.tvValueConversionIDCopy, view) as TextView?
                                            if (conversionIdCopy != null) {
                                                return StockHistoryDetailBinding(
                                                    view as ConstraintLayout, appBar, detailComponent, callCsText,
                                                    receivedAmountTooltip, receivedAmountValue, titleTop, conversionIdCopy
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
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gson returns null for a null JSON string, so a missing extra yields a null contract and
        // conversionId keeps its previous value.
        val navigationParams = Gson().fromJson(
            intent.extras?.getString("KEY_NAVIGATION"),
            UsStockHistoryDetailNavigationContract::class.java
        ) as UsStockHistoryDetailNavigationContract?
        if (navigationParams != null) {
            conversionId = navigationParams.id ?: ""
        }

        // binding is dereferenced with !!, so it must already be set once super.onCreate returns.
        with(binding!!) {
            toolbar.setNavBackListener(HistoryClickListener(this@HistoryDetailConversionActivity, 0))

            secondText.setOnClickListener(HistoryClickHandler(this@HistoryDetailConversionActivity, 1))

            // The copy-id and action texts use the safe-click variant, while the back button and
            // secondText use plain listeners.
            fifthText.setOnSafeClickListener(CopyIdClickHandler(this@HistoryDetailConversionActivity))

            firstText.setOnSafeClickListener(ActionClickHandler(this@HistoryDetailConversionActivity))
        }

        with(viewModel) {
            // The observer is registered before Loading is posted, so HistoryDetailStateHandler
            // receives the loading state as well as the later result.
            result.observe(this@HistoryDetailConversionActivity,
                HistoryDetailStateHandler(this@HistoryDetailConversionActivity)
            )
            binding!!.toolbar.setTitle(
                this@HistoryDetailConversionActivity.resources.getString(R.string.history_detail_conversion_appbar_default)
            )
            // Load the conversion detail, showing the loading state first
            mutableResult.postValue(ApiResult.Loading())
            // Inside with(viewModel), this is the view model, so the callback is given the view
            // model rather than the activity.
            repository.getObleLor(conversionId.orEmpty(), callback = ObleLorCallback(this))
        }
    }

}
