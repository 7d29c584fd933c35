/*
 * Builds a three-tab transaction-history screen and chooses which tab opens first. inflateBinding
 * checks that the toolbar, tab strip and pager exist before wrapping them in a TabbedPagerBinding.
 * onCreate then fills a FragmentTabAdapter and links its titles to the tabs. It reads the starting
 * tab and an optional stock name from saved state, or else from a JSON navigation extra. It pushes
 * them into the activity-scoped HistoryViewModel, which HistoryNtaFragment reads through
 * activityViewModels.
 */
package id.co.alrozo.usstock.history.ui.history_main

import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.main2.BaseActivity2
import app.ui.bindings2.TabbedPagerBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import app.history2.HistoryPageChangeListener
import app.history2.HistoryViewModel
import app.history2.HistoryViewModelFactory
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.usstock.history.ui.history_conversion.HistoryConversionFragment
import id.co.alrozo.usstock.history.ui.history_nta.HistoryNtaFragment
import id.co.alrozo.usstock.history.ui.order.OrderFragment
import id.co.alrozo.usstock_history.R
import app.navigation.HistoryMainStockContract
import app.remote.ApiRequestGateway
import tabs.FragmentTabAdapter
import app.util.ViewFinder

class HistoryMainStockActivity : BaseActivity2<ViewBinding>() {
    /**
     * The factory runs only when this activity first creates the model. Fragments calling
     * activityViewModels() later receive this same instance, so values set in onCreate reach them.
     */
    val viewModel: HistoryViewModel by viewModels { HistoryViewModelFactory(ApiRequestGateway(this)) }
    private lateinit var tabTrxHistory: FragmentTabAdapter
    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Looks the views up in a fixed order: appbar, then tabs, then pager. The root must be a
     * ConstraintLayout, or the cast at the end fails.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_history_main_stock, null, false)
        // Remembers which required view was missing for the error message
        var missingId = R.id.appbar
        val toolbar = ViewFinder.findChildView(R.id.appbar, view) as CustomToolbarTextAlign?
        if (toolbar != null) {
            missingId = R.id.tlTrxHistory
            val tabLayout = ViewFinder.findChildView(R.id.tlTrxHistory, view) as TabLayout?
            if (tabLayout != null) {
                missingId = R.id.vpTrxHistory
                val viewPager = ViewFinder.findChildView(R.id.vpTrxHistory, view) as ViewPager2?
                if (viewPager != null) {
                    return TabbedPagerBinding(view as ConstraintLayout, viewPager, tabLayout, toolbar)
                }
            }
        }
        // Example: if the appbar is found but tlTrxHistory is not, missingId is still
        // R.id.tlTrxHistory when this line runs, and the message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (binding!! as TabbedPagerBinding).toolbar.setTitle(resources.getString(R.string.history_transaction_title))
        (binding!! as TabbedPagerBinding).toolbar.setNavBackListener {
            this.finish()
        }
        // Tabs take the order in which they are added: conversion is 0, order is 1 and NTA is 2.
        // The tab index read below refers to this order.
        tabTrxHistory = FragmentTabAdapter(supportFragmentManager, lifecycle)
        tabTrxHistory.addFragment(
            HistoryConversionFragment(),
            getString(R.string.history_transaction_conversion_title)
        )
        tabTrxHistory.addFragment(
            OrderFragment(),
            getString(R.string.history_transaction_order_title)
        )
        tabTrxHistory.addFragment(
            HistoryNtaFragment(),
            getString(R.string.history_transaction_nta_title)
        )
        val pagerBinding = binding!! as TabbedPagerBinding
        pagerBinding.viewPager.adapter = tabTrxHistory
        pagerBinding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // With three pages, no page is ever more than two away from the current one. A limit of 3
        // therefore keeps every created page alive instead of rebuilding it on swipe.
        pagerBinding.viewPager.offscreenPageLimit = 3


        // Each tab's label is the title registered with addFragment at the same position.
        TabLayoutMediator(pagerBinding.tabLayout, pagerBinding.viewPager, true) { tab, position ->
            tab.text = tabTrxHistory.titles[position]

        }.attach()

        val intent = intent
        val bundleIntent = intent.extras
        val data = bundleIntent?.getString("KEY_NAVIGATION")
        // When the extra is absent, data is null and Gson returns null. That is why userDetails is
        // only read through safe calls.
        val userDetails = Gson().fromJson(data, HistoryMainStockContract::class.java)
        // Any saved state wins, even if its "tab" or "stock_name" entries are null. The intent
        // values are used only on a fresh start.
        val (tabIndex, stock) = savedInstanceState?.let {
            val position = it.getString("tab")
            val name = it.getString("stock_name")
            Pair(position, name)
        } ?: run {
            val position = userDetails?.historyTab
            val name = userDetails?.filter
            Pair(position, name)
        }

        if (tabIndex != null) {
            // The index must be a numeric string, or toInt throws. For example, "2" opens the NTA
            // tab.
            val index = tabIndex.toInt()
            (binding!! as TabbedPagerBinding).viewPager.setCurrentItem(index)
            // A stock name goes to the shared text fields and leaves pageIndex untouched. Without
            // one, pageIndex receives the index instead.
            if (stock != null) {
                viewModel.textLiveData.value = stock
                viewModel.text = stock
            } else {
                viewModel.pageIndex.value = index
            }
        }
        (binding!! as TabbedPagerBinding).viewPager.registerOnPageChangeCallback(HistoryPageChangeListener(this))
    }
}
