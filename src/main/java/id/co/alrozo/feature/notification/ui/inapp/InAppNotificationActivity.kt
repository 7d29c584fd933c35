package id.co.alrozo.feature.notification.ui.inapp

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ViewSwitcher
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.api4.ApiResult
import app.main2.BaseActivity2
import app.notify.di.NotificationGateway
import app.push.token.NotificationPreferences
import app.ui.binding5.ListScreenBinding
import util.findChildViewById
import com.google.gson.Gson
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.notification.R
import id.co.alrozo.ui.customs.swiperefresh.CustomSwipeRefreshLayout
import io.supercharge.shimmerlayout.ShimmerLayout
import notification.listeners.HideLoadingRunnable
import notification.listeners.InAppNotificationAdapter
import notification.listeners.InAppNotificationItemHandler
import notification.listeners.InAppNotificationRefreshListener
import notification.listeners.NotificationClickListener
import notification.NotificationViewModel
import notification.listeners.OpenNotificationSettingsAction
import notification.listeners.ViewModelFactory
import id.co.alrozo.R as AlrozoR

class InAppNotificationActivity : BaseActivity2<ViewBinding>() {
    val viewModel by viewModels<NotificationViewModel> { 
        ViewModelFactory(NotificationGateway(this)) 
    }
    val layoutManager = LinearLayoutManager(this)
    val scrollListener by lazy { NotificationScrollListener(this, layoutManager) }
    internal lateinit var notificationAdapter: InAppNotificationAdapter
    val gson = Gson()

    companion object {
        const val initialPosition = 0
    }

    override fun inflateBinding(): ViewBinding {
        // Inflated without a parent; the root is cast to LinearLayout when the binding is built.
        val view = layoutInflater.inflate(R.layout.activity_in_app_notification, null, false)
        // Id of the view reported when a required child view is missing
        var missingId = R.id.ctToolbar
        // Each lookup sets missingId first, so the exception below names the first required view
        // that is absent, in this check order.
        val toolbar = findChildViewById(R.id.ctToolbar, view) as CustomToolbarTextAlign?
        if (toolbar != null) {
            missingId = R.id.llNotificationEmpty
            if ((findChildViewById(R.id.llNotificationEmpty, view) as LinearLayout?) != null) {
                missingId = R.id.rvNotification
                val recyclerView = findChildViewById(R.id.rvNotification, view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.shimmerViewContainerHomeBanner
                    val shimmerLayout = findChildViewById(R.id.shimmerViewContainerHomeBanner, view) as ShimmerLayout?
                    if (shimmerLayout != null) {
                        missingId = R.id.swipeRefreshNotification
                        val swipeRefresh = findChildViewById(R.id.swipeRefreshNotification, view) as CustomSwipeRefreshLayout?
                        if (swipeRefresh != null) {
                            missingId = R.id.vsEmpty
                            val viewSwitcher = findChildViewById(R.id.vsEmpty, view) as ViewSwitcher?
                            if (viewSwitcher != null) {
                                return ListScreenBinding(
                                    view as LinearLayout,
                                    toolbar,
                                    recyclerView,
                                    shimmerLayout,
                                    swipeRefresh,
                                    viewSwitcher
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notificationAdapter = InAppNotificationAdapter(InAppNotificationItemHandler(this))
        val binding = this.binding as ListScreenBinding
        binding.recyclerView.run {
            scrollListener.apply {
                // Paging restarts from page 0 for each new screen instance.
                currentPage = initialPosition
                startingPage = initialPosition
            }.also(this::addOnScrollListener)
            layoutManager = this@InAppNotificationActivity.layoutManager
            adapter = notificationAdapter
        }
        NotificationPreferences.run {
            unreadCountLiveData
            // Opening this screen resets the stored unread count to zero.
            setUnreadCount(0, this@InAppNotificationActivity)
        }

        //ui binding
        binding.toolbar.run {
            setNavBackListener(NotificationClickListener(this@InAppNotificationActivity, 0))
            setToolbarMenu(
                listOf(
                    CustomToolbarTextAlign.ToolbarMenuModel(
                        AlrozoR.drawable.ic_gear_setting,
                        OpenNotificationSettingsAction(this@InAppNotificationActivity)
                    )
                )
            )
        }
        binding.swipeRefresh.setOnRefreshListener(
            InAppNotificationRefreshListener(this@InAppNotificationActivity)
        )

        viewModel.loadNotifications()
        viewModel.notifications.observe(this) { response ->
            if(response is ApiResult.Empty) {
                with(binding as ListScreenBinding) {
                    shimmerLayout.visibility = View.VISIBLE
                    shimmerLayout.startShimmerAnimation()
                }
                return@observe
            }
            when (response) {
                is ApiResult.Success -> {
                    hideShimmer()
                    val binding = this.binding as ListScreenBinding
                    // A pull-to-refresh result replaces the whole list; any other result is a page
                    // merged into what is shown.
                    if (binding.swipeRefresh.isRefreshing) {
                        binding.swipeRefresh.isRefreshing = false
                        notificationAdapter.submitList(response.data?.notifications)
                    }else{
                        // Cleared here so the scroll listener can request the next page.
                        scrollListener.loading = false
                        response.data?.notifications?.let { notifications ->
                            binding.recyclerView.visibility = View.VISIBLE
                            // currentList is read-only, so it is copied before merging. The page
                            // goes in front of existing rows: current [a, b] plus page [c, d]
                            // gives [c, d, a, b].
                            val notificationList = ArrayList(notificationAdapter.currentList)
                            notificationList.addAll(0, notifications)
                            // HideLoadingRunnable is the commit callback, so it runs once the new
                            // list has been applied.
                            notificationAdapter.submitList(notificationList, HideLoadingRunnable(
                                notificationAdapter
                            ))
                        }
                    }
                }
                is ApiResult.Failure -> {
                    (binding as ListScreenBinding).viewSwitcher.visibility = View.VISIBLE
                    hideShimmer()
                }
                is ApiResult.FailureData -> {
                    (binding as ListScreenBinding).viewSwitcher.visibility = View.VISIBLE
                }
                else -> hideShimmer()
            }
        }
    }

    /**
     * Sets GONE so the placeholder no longer takes layout space.
     */
    private fun hideShimmer() {
        with(binding as ListScreenBinding) {
            shimmerLayout.stopShimmerAnimation()
            shimmerLayout.visibility = View.GONE
        }
    }

}
