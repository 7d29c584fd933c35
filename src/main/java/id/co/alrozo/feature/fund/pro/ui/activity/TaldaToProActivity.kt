/*
 * Hosts deposit screens in a single fragment container, building its view binding by hand and
 * failing fast when a required view is missing. On first creation the intent's "state" extra
 * chooses between an introduction fragment and the transfer fragment, and the coin extras are
 * passed on to it. Back navigation, from the system or the toolbar, pops the container and then
 * sets the toolbar title from whichever fragment is shown. setListener reuses that back step
 * before handing control to the callback.
 */
package id.co.alrozo.feature.fund.pro.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding

import app.main2.BaseActivity2
import databinding.ActivityCoinDepositProBinding
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.feature.fund.pro.base.BaseWalletFragment
import id.co.alrozo.feature.fund.pro.ui.coin_deposit.TaldaToProFragment
import id.co.alrozo.feature.fund.pro.ui.coin_deposit.agreement.DepositProFragment
import id.co.alrozo.fund_pro.R
import app.listener2.DialogActionCallback
import app.listener2.FragmentCallback
import viewutil.ViewLookup

class TaldaToProActivity : BaseActivity2<ViewBinding>(), FragmentCallback {

    override fun inflateBinding(): ViewBinding {
        val view: View = layoutInflater.inflate(R.layout.activity_coin_deposit_pro, null, false)
        // ID of the first required view that could not be found
        var missingId = R.id.appbar
        val appbar = ViewLookup.findChildViewById(R.id.appbar, view) as CustomToolbarTextAlign?
        if (appbar != null) {
            // The missing ID is advanced before the second lookup, so a missing container is
            // reported by its own name rather than the app bar's.
            missingId = R.id.fragment_container
            if (ViewLookup.findChildViewById(R.id.fragment_container, view) as FrameLayout? != null) {
                // The root view is cast to ConstraintLayout, so the layout's root must be one, or
                // this throws ClassCastException.
                return ActivityCoinDepositProBinding(view as ConstraintLayout, appbar, (ViewLookup.findChildViewById(R.id.fragment_container, view) as FrameLayout?)!!)
            }
        }
        // Reaching here means one of the two lookups returned null, and missingId names that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setFragmentVisible(fragment: Fragment, clearContainer: Boolean) {
        // Replacing keeps no back-stack entry, while adding records one, so a later back press
        // pops the added fragment and reveals the one beneath.
        if (clearContainer) {
            supportFragmentManager.commit {
                replace(R.id.fragment_container, fragment)
            }
        } else {
            supportFragmentManager.commit {
                add(R.id.fragment_container, fragment)
                addToBackStack(null)
            }
        }
    }

    override fun setListener(callback: DialogActionCallback) {
        // Back navigation runs first, and only then does the callback receive this activity.
        onBackPressed()
        callback.onDialogAction(this)

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The fragment read here is whatever the container holds after the pop, and its screen
        // name becomes the toolbar title.
        val fragment =
            supportFragmentManager.findFragmentById(R.id.fragment_container) as BaseWalletFragment<*>
        showMessage(fragment.getScreenName2())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (binding as ActivityCoinDepositProBinding).apply {
            // The toolbar's back arrow goes through the same override, so the title is refreshed
            // there too.
            appbar.setNavBackListener { onBackPressed() }
        }


        // On recreation the fragment manager restores the existing fragment, so building one again
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            val state = intent.getStringExtra("state")
            // A null or any other state value falls through to the transfer screen.
            if (state == "depo_introduction") {
                // Missing coin extras become empty strings, but the network ID, network name and
                // address are passed on as nullable.
                val coinName = intent.getStringExtra("coin_name") ?: ""
                val img = intent.getStringExtra("img") ?: ""
                val imgPng = intent.getStringExtra("img_png") ?: ""

                val coinDisplayName =
                    intent.getStringExtra("coin_display_name") ?: ""
                val fullCoinName =
                    intent.getStringExtra("coin_fullname") ?: ""
                val fragment = DepositProFragment()
                fragment.arguments = Bundle().apply {
                    putString("coin_name", coinName)
                    putString("img", img)
                    putString("img_png", imgPng)
                    putString("coin_display_name", coinDisplayName)
                    putString("coin_fullname", fullCoinName)
                }
                setFragmentVisible(fragment, true)
            } else {
                val coinName = intent.getStringExtra("coin_name") ?: ""
                val img = intent.getStringExtra("img") ?: ""
                val imgPng = intent.getStringExtra("img_png") ?: ""
                val networkId = intent.getStringExtra("select_network_id")
                val networkName = intent.getStringExtra("select_network")
                val coinDisplayName =
                    intent.getStringExtra("coin_display_name") ?: ""
                val fullCoinName =
                    intent.getStringExtra("coin_fullname") ?: ""
                val fragment = TaldaToProFragment.Factory.newInstance(
                    coinName,
                    img,
                    imgPng,
                    networkId,
                    networkName,
                    coinDisplayName,
                    fullCoinName,
                    intent.getStringExtra("address")
                )
                setFragmentVisible(fragment, true)
            }

        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The title is written straight onto the app bar of the hand-built binding.
     */
    override fun showMessage(title: String) {
        (binding as ActivityCoinDepositProBinding).apply {
            this.appbar.setTitle(title)
        }
    }
}
