/*
 * Shows a list of fee entries in a RecyclerView, in one of three layouts chosen by two boolean
 * intent extras. onCreate loads the list from saved state after recreation, or from the intent on
 * first launch. If that list is empty, it takes the list held in SessionState and resets it, so
 * the handoff is consumed once. onSaveInstanceState writes the current mode's list back under the
 * shared key, so a recreated activity restores it without needing SessionState.
 */
package id.co.alrozo.feature.account.ui.setting_account.market_fee

import android.os.Build
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main2.BaseActivity2
import databinding.ActivityMarketFeeBinding
import app.prefs.SessionState
import app.settings2.ZendaTix
import app.settings2.ZendaTixV2
import id.co.alrozo.account.R
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import zendatix.FeeMarketAdapter
import zendatix.LiteFeeMarketAdapter
import zendatix.ZendaTixAdapter
import util.Views
import java.util.ArrayList

class ZendaTixActivity : BaseActivity2<ActivityMarketFeeBinding>() {

    /**
     * Both flags are read from intent extras in onCreate. V2 decides which element type is loaded;
     * lite then picks the lighter adapter.
     */
    private var isZendaTixListV2: Boolean = false
    private var isZendaTixListLite: Boolean = false
    /**
     * Each adapter is created lazily on first access, so an adapter that onCreate never touches is
     * never built.
     */
    private val standardAdapter by lazy { FeeMarketAdapter() }
    private val v2Adapter by lazy { ZendaTixAdapter() }
    private val liteAdapter by lazy { LiteFeeMarketAdapter() }

    private var feeList: ArrayList<ZendaTix> = arrayListOf()
    private var feeListV2: ArrayList<ZendaTixV2> = arrayListOf()

    /**
     * Each required child is looked up in order, and missingId is updated before each lookup. If a
     * view is absent, the exception names the first one not found. The root view itself must be a
     * LinearLayout, or the cast fails.
     */
    override fun inflateBinding(): ActivityMarketFeeBinding {
        val view = layoutInflater.inflate(R.layout.activity_market_fee, null, false)
        var missingId = R.id.llContent
        val llContent = Views.findChildViewById(R.id.llContent, view) as LinearLayout?
        if (llContent != null) {
            missingId = R.id.rvZendaTixList
            val rvZendaTixList = Views.findChildViewById(R.id.rvZendaTixList, view) as RecyclerView?
            if (rvZendaTixList != null) {
                missingId = R.id.toolbar
                val toolbar = Views.findChildViewById(R.id.toolbar, view) as CustomToolbarTextAlign?
                if (toolbar != null) {
                    missingId = R.id.tvDesc
                    val tvDesc = Views.findChildViewById(R.id.tvDesc, view) as TextView?
                    if (tvDesc != null) {
                        return ActivityMarketFeeBinding(view as LinearLayout, llContent, rvZendaTixList, toolbar, tvDesc)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isZendaTixListV2 =
            intent.getBooleanExtra(
                "isMarketFeeListV2",
                false
            )

        isZendaTixListLite =
            intent.getBooleanExtra(
                "isZendaTixListLite",
                false
            )

        if (isZendaTixListV2) {
            // Saved state takes priority over the intent, because after recreation the bundle
            // holds the list that onSaveInstanceState wrote. API 33 and above use the typed
            // getter; older versions use the untyped one. A missing or wrongly typed value becomes
            // an empty list through the safe cast and the elvis fallback.
            feeListV2 = if (savedInstanceState == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra(
                        "zendaTixList",
                        ArrayList::class.java
                    ) as? ArrayList<ZendaTixV2>
                } else {
                    @Suppress("DEPRECATION") intent.getSerializableExtra("zendaTixList") as? ArrayList<ZendaTixV2>
                } ?: arrayListOf()
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    savedInstanceState.getSerializable(
                        "zendaTixList",
                        ArrayList::class.java
                    ) as? ArrayList<ZendaTixV2>
                } else {
                    @Suppress("DEPRECATION") savedInstanceState.getSerializable("zendaTixList") as? ArrayList<ZendaTixV2>
                } ?: arrayListOf()
            }

            // An empty result, including an empty list passed on purpose, falls back to the shared
            // SessionState list. The list is then reset, so a later opening finds nothing there
            // unless it is filled again.
            if (feeListV2.isEmpty()) {
                feeListV2 = SessionState.eventList
                SessionState.eventList = arrayListOf() // clean src list
            }

            if (isZendaTixListLite) {
                liteAdapter.submitList(feeListV2)
            } else {
                v2Adapter.submitList(feeListV2)
            }
        } else {
            // This repeats the V2 lookup for ZendaTix elements, with SessionState.sessionList as
            // the fallback.
            feeList = if (savedInstanceState == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra(
                        "zendaTixList",
                        ArrayList::class.java
                    ) as? ArrayList<ZendaTix>
                } else {
                    @Suppress("DEPRECATION") intent.getSerializableExtra("zendaTixList") as? ArrayList<ZendaTix>
                } ?: arrayListOf()
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    savedInstanceState.getSerializable(
                        "zendaTixList",
                        ArrayList::class.java
                    ) as? ArrayList<ZendaTix>
                } else {
                    @Suppress("DEPRECATION") savedInstanceState.getSerializable("zendaTixList") as? ArrayList<ZendaTix>
                } ?: arrayListOf()
            }

            if (feeList.isEmpty()) {
                feeList = SessionState.sessionList
                SessionState.sessionList = arrayListOf() // clean src list
            }

            standardAdapter.submitList(feeList)
        }

        // Lite is checked first, so it wins whenever that flag is true. With only V2 true, the V2
        // adapter is attached; with neither flag, the standard one is.
        if (isZendaTixListLite) {
            binding!!.rvZendaTixList.adapter = liteAdapter
        } else if (isZendaTixListV2) {
            binding!!.rvZendaTixList.adapter = v2Adapter
        } else {
            binding!!.rvZendaTixList.adapter = standardAdapter
        }

        // The toolbar's back action calls the superclass onBackPressed directly.
        binding!!.toolbar.setNavBackListener {
            super@ZendaTixActivity.onBackPressed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both lists share one key, so only the list of the current mode is saved
        if (isZendaTixListV2) {
            outState.putSerializable(
                "zendaTixList",
                feeListV2
            )
        } else {
            outState.putSerializable(
                "zendaTixList",
                feeList
            )
        }
        // The mode flag is stored alongside the list, while onCreate reads the mode from the
        // intent extra of the same name.
        outState.putSerializable(
            "isMarketFeeListV2",
            isZendaTixListV2
        )
    }

}
