/*
 * Builds a debug screen that lists remote config keys, with one input row per key chosen by that
 * key's type. inflateBinding assembles the binding from three views. onCreate empties the item
 * container and switchLayouts, walks RemoteConfigFetcher.configKeys, and adds a switch, text field
 * or checkbox group for each entry plus a one-pixel divider. It then binds the override switch
 * with a RemoteConfigToggler for this activity. When there are no keys, the container is hidden
 * and the override switch is left unbound.
 */
package id.co.alrozo.feature.account.ui.setting_account.internal

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2
import databinding.ActivityRemoteConfigBinding
import id.co.alrozo.account.R
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.ui.customs.CustomSwitchLayout
import remoteconfig.RemoteConfigFetcher
import app.settings4.RemoteConfigToggler
import app.util.ViewFinder
import app.dataflow.CheckBoxGroupView
import app.dataflow.EditTextValueView
import id.co.alrozo.R as AlrozoR

class RemoteConfigActivity : BaseActivity2<ViewBinding>() {

    // Binds the layout's views; fails with the name of the first missing view
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_remote_config, null, false)
        // missingId tracks the view currently being looked up; if the toolbar is absent, for
        // example, the exception names R.id.toolbar.
        var missingId = R.id.cslFirebaseRemoteConfig
        val cslFirebaseRemoteConfig = ViewFinder.find(R.id.cslFirebaseRemoteConfig, view) as CustomSwitchLayout?
        if (cslFirebaseRemoteConfig != null) {
            missingId = R.id.llFirebaseRemoteConfigItem
            val llFirebaseRemoteConfigItem = ViewFinder.find(R.id.llFirebaseRemoteConfigItem, view) as LinearLayout?
            if (llFirebaseRemoteConfigItem != null) {
                missingId = R.id.toolbar
                val toolbar = ViewFinder.find(R.id.toolbar, view) as CustomToolbarTextAlign?
                if (toolbar != null) {
                    // The root cast requires the layout's root to be a LinearLayout.
                    return ActivityRemoteConfigBinding(
                        view as LinearLayout, cslFirebaseRemoteConfig, llFirebaseRemoteConfigItem, toolbar
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Collects each input row created in onCreate; its element type requires all three row classes
     * to be LinearLayouts.
     */
    val switchLayouts = mutableListOf<LinearLayout>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        (binding!! as ActivityRemoteConfigBinding).apply {
            // Both are emptied first, so each pass builds from a blank container and list and
            // never appends duplicate rows.
            llFirebaseRemoteConfigItem.removeAllViews()
            switchLayouts.clear()


            // Iterated as key/type pairs; the second element is both the key used to look up
            // configTypes and the name compared below.
            val data = RemoteConfigFetcher.configKeys


            if(data.size == 0){
                llFirebaseRemoteConfigItem.visibility = View.GONE
            }else{
                llFirebaseRemoteConfigItem.visibility = View.VISIBLE

                for ((key, types) in data){

                    // 0: on/off switch, 1: text value or checkbox group, other types get no input view
                    when (RemoteConfigFetcher.configTypes[types]) {
                        // A type missing from configTypes yields null, which matches no branch, so
                        // that entry gets no input view but still gets the divider below.
                        0 -> {
                            CustomSwitchLayout(this@RemoteConfigActivity).apply {
                                bind(key, types, null)
                                switchLayouts.add(this)
                            }.also {  llFirebaseRemoteConfigItem.addView(it)  }
                        }
                        1 -> {
                            // Only realtime_android_disable becomes a checkbox group, with these
                            // six fixed options; every other type-1 key becomes a free-text field.
                            val disable = if(types == "realtime_android_disable"){
                                arrayOf( "all" , "marketSummaries" , "orderBook" , "trade" , "chart" ,"marketDataUsStock"  )
                            }else{
                                null
                            }
                            when(disable){
                                null -> {
                                    EditTextValueView(this@RemoteConfigActivity).apply {

                                        // Only chart_pairs_android_disable shows an example hint;
                                        // other text fields get an empty one.
                                        val hint = if ( types == "chart_pairs_android_disable"){
                                            "example : \"all\" or \"btc_idr\",\"btc_usdt\""
                                        }else{
                                            ""
                                        }
                                        bind(key , hint , types)
                                        switchLayouts.add(this)
                                    }.also {  llFirebaseRemoteConfigItem.addView(it)  }
                                }
                                else -> {
                                    CheckBoxGroupView(this@RemoteConfigActivity).apply {
                                        bind(key ,types , disable )
                                        switchLayouts.add(this)
                                    }.also {  llFirebaseRemoteConfigItem.addView(it)  }
                                }
                            }
                        }
                    }



                    // A 1-pixel-high, full-width divider is added after every entry, whatever view
                    // that entry received, so three entries give three dividers, the last one
                    // below the final row.
                    View(this@RemoteConfigActivity).apply {
                        setBackgroundResource(AlrozoR.color.secondary_divider_dark)
                    }.also { llFirebaseRemoteConfigItem.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)) }
                }


                // Bound only in the non-empty branch, after all rows exist; with no keys this
                // switch is never bound.
                cslFirebaseRemoteConfig.bind("Override Firebase Remote Config",  "SHARED_PREF_FIREBASE_REMOTE_CONFIG_KEY_OVERRIDE" , RemoteConfigToggler(this@RemoteConfigActivity) )
            }

            // Placed outside the if, so the back button works whether or not any keys exist.
            toolbar.setNavBackListener(  View.OnClickListener { finish() })

        }
    }




    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_VALUE = 0
    }
}
