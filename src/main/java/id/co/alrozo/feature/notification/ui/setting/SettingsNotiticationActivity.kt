/*
 * Shows and edits push-notification settings. The account and transaction filters are loaded from
 * and saved through the view model. The news and slippery flags are stored as "true"/"false"
 * strings in the ADDITIONAL_DATA preferences and decide whether the matching topics are
 * subscribed. onCreate first turns every switch on, then observes view-model results, wires the
 * listeners and finally starts the load. The master switch is always derived from the four values,
 * and any value that is missing or unparseable counts as enabled.
 */
package id.co.alrozo.feature.notification.ui.setting

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.api4.ApiResult
import app.main2.BaseActivity2
import com.google.gson.Gson
import databinding.ActivitySettingsNotificationBinding
import app.notify.di.NotificationGateway
import app.notificationfilter.NotificationFilterModel
import database2.PrefsHelper
import app.push.token.NotificationPreferences
import app.notification.settings.NotificationViewModel
import app.notification.settings.NotificationViewModelCallback
import app.notification.settings.NotificationViewModelFactory
import app.verification.VerificationState

class SettingsNotiticationActivity : BaseActivity2<ActivitySettingsNotificationBinding>() {
    var notificationsEnabled: Boolean = false
    /**
     * Local copy of the filters. It is replaced on each successful state result and patched by
     * setFilterEnabled, and refreshAllSwitch reads it.
     */
    var notificationFilters: MutableList<NotificationFilterModel> = mutableListOf()
    /**
     * These keys are compared with typeMobile case-sensitively, so "Account" would not match.
     */
    val accountKey = "account"
    val transactionKey = "transaction"
    /**
     * Created lazily on first access through the factory, with a gateway built from this activity.
     */
    val viewModel by viewModels<NotificationViewModel> {
        NotificationViewModelFactory(NotificationGateway(this)) // Use factory
    }

    override fun inflateBinding() =
        ActivitySettingsNotificationBinding.inflate(layoutInflater)

    /**
     * Only the first entry whose typeMobile matches is changed. If none matches, nothing changes,
     * and refreshAllSwitch keeps treating that filter as enabled.
     */
    fun setFilterEnabled(typeMobile: String, enabled: Boolean) {
        notificationFilters
            .firstOrNull { it.typeMobile.equals(typeMobile, ignoreCase = false) }
            ?.isEnable = enabled
    }

    /**
     * Example: account true, transaction false, news preference absent (true), slippery stored as
     * "TRUE". toBooleanStrictOrNull accepts only lowercase "true"/"false", so "TRUE" gives null
     * and falls back to true. The result is false because transaction is off.
     */
    fun refreshAllSwitch() {
        val notificationAccountEnabled =
            notificationFilters.firstOrNull { it.typeMobile.equals(accountKey, false) }?.isEnable
                ?: true
        val notificationTransactionEnabled =
            notificationFilters.firstOrNull { it.typeMobile.equals(transactionKey, false) }?.isEnable
                ?: true
        val notificationNewsEnabled = PrefsHelper.Reader().getString(
            this,
            PUSH_NOTIF_NEWS,
            ADDITIONAL_DATA
        )?.toBooleanStrictOrNull()
            ?: true
        val notificationSlipperyEnabled = PrefsHelper.Reader().getString(
            this,
            PUSH_NOTIF_SLIPPERY,
            ADDITIONAL_DATA
        )?.toBooleanStrictOrNull()
            ?: true

        val finalResult =
            notificationAccountEnabled && notificationTransactionEnabled && notificationNewsEnabled && notificationSlipperyEnabled
        binding.scAllNotification.isChecked = finalResult
    }

    /**
     * Reads the filters from its argument, while the news and slippery values come from
     * preferences.
     */
    fun bindSwitchStates(notificationList: List<NotificationFilterModel>) {
        val accountEnabled =
            notificationList.firstOrNull { it.typeMobile.equals(accountKey, false) }?.isEnable
                ?: true

        val transactionEnabled =
            notificationList.firstOrNull { it.typeMobile.equals(transactionKey, false) }?.isEnable
                ?: true

        val newsEnabled = PrefsHelper.Reader().getString(
            this,
            PUSH_NOTIF_NEWS,
            ADDITIONAL_DATA
        )?.toBooleanStrictOrNull()
            ?: true

        val slipperyEnabled = PrefsHelper.Reader().getString(
            this,
            PUSH_NOTIF_SLIPPERY,
            ADDITIONAL_DATA
        )?.toBooleanStrictOrNull()
            ?: true

        binding.apply {
            scNotifAccount.setSwitchChecked(accountEnabled)
            scNotifTransaction.setSwitchChecked(transactionEnabled)
            scNotifNews.setSwitchChecked(newsEnabled)
            scNotifSlippery.setSwitchChecked(slipperyEnabled)

            val allFiltersEnabled =
                newsEnabled && slipperyEnabled && accountEnabled && transactionEnabled
            scAllNotification.isChecked = allFiltersEnabled

            // The value may be null, which hides the switch without subscribing. Only an explicit
            // false hides it and quietly subscribes to the slippery topic.
            val showSlippery = VerificationState.isUnverified.value
            scNotifSlippery.visibility = if (showSlippery == true) View.VISIBLE else View.GONE
            if (showSlippery == false) NotificationPreferences.subscribeToTopicQuietly(SLIPPERY_TOPIC)
        }

        // Recomputes the master switch from notificationFilters. onCreate passes that same list,
        // so the result matches allFiltersEnabled.
        refreshAllSwitch()
    }

    /**
     * Decides from the stored flag, not from a switch, so it must run after the preference is
     * written. Topics other than news and slippery are ignored.
     */
    fun updateTopicSubscription(topic: String) {
        when (topic) {
            NEWS_TOPIC -> {
                val isNewsEnabled = PrefsHelper.Reader()
                    .getString(this, PUSH_NOTIF_NEWS, ADDITIONAL_DATA)
                    ?.toBooleanStrictOrNull() ?: true
                if (isNewsEnabled) {
                    NotificationPreferences.subscribeToTopic(topic)
                } else {
                    NotificationPreferences.unsubscribeFromTopic(topic)
                }
            }

            SLIPPERY_TOPIC -> {
                val isSlipperyEnabled = PrefsHelper.Reader()
                    .getString(this, PUSH_NOTIF_SLIPPERY, ADDITIONAL_DATA)
                    ?.toBooleanStrictOrNull() ?: true
                if (isSlipperyEnabled) {
                    NotificationPreferences.subscribeToTopic(topic)
                } else {
                    NotificationPreferences.unsubscribeFromTopic(topic)
                }
            }

            else -> {
                // Ignore other topics
            }
        }
    }

    /**
     * Writes status as "true" or "false", the only forms the strict parser reads back.
     * SharedPreferences.apply updates memory at once, so onSaved reads the new value. onSaved runs
     * only if no exception is thrown. isLoading is false from the master switch, which has already
     * set its own state.
     */
    @Suppress("TooGenericExceptionCaught")
    fun saveNotifPreference(status: Boolean, isLoading: Boolean, typePush: String) {
        when (typePush) {
            NEWS_TOPIC -> {
                val onSaved: () -> Unit = {
                    updateTopicSubscription(typePush)
                    if (isLoading) refreshAllSwitch()
                }
                try {
                    val editor = PrefsHelper.SharedPrefsCache.get(this, ADDITIONAL_DATA).edit()
                    editor.putString(PUSH_NOTIF_NEWS, status.toString())
                    editor.apply()
                    onSaved()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            SLIPPERY_TOPIC -> {
                val onSaved: () -> Unit = {
                    updateTopicSubscription(typePush)
                    if (isLoading) refreshAllSwitch()
                }
                try {
                    val editor = PrefsHelper.SharedPrefsCache.get(this, ADDITIONAL_DATA).edit()
                    editor.putString(PUSH_NOTIF_SLIPPERY, status.toString())
                    editor.apply()
                    onSaved()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                // Ignore other types
            }
        }
    }

    /**
     * Returns the current filter list as Gson JSON.
     */
    fun serializeFilters(): String {
        return Gson().toJson(notificationFilters)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            // Every switch starts on until the filter result arrives, matching the true defaults
            // used elsewhere.
            scNotifAccount.setSwitchChecked(true)
            scNotifTransaction.setSwitchChecked(true)
            scAllNotification.isChecked = true
            scNotifNews.setSwitchChecked(true)
            scNotifSlippery.setSwitchChecked(true)
        }

        // Non-success results are ignored, so the switches keep their previous state.
        viewModel.state.observe(this) { result ->
            if (result is ApiResult.Success) {
                notificationFilters = result.data.toMutableList()
                bindSwitchStates(notificationFilters)
            }
        }
        viewModel.notifications.observe(this) { result ->
            if (result is ApiResult.Success) refreshAllSwitch()
        }

        binding.apply {
            toolbar.setNavBackListener { finish() }
            // The local list, the master switch and the news subscription are updated only inside
            // the callback passed to viewModel.setFilterEnabled.
            scNotifAccount.setSwitchChangeListener({ isChecked ->
                viewModel.setFilterEnabled(accountKey, isChecked) {
                    setFilterEnabled(accountKey, isChecked)
                    notificationsEnabled = isChecked
                    refreshAllSwitch()
                    // Re-applies the news subscription from the stored news flag. The account
                    // filter value is not part of this decision.
                    updateTopicSubscription(NEWS_TOPIC)
                }
            }, false)
            scNotifTransaction.setSwitchChangeListener({ isChecked ->
                viewModel.setFilterEnabled(transactionKey, isChecked) {
                    setFilterEnabled(transactionKey, isChecked)
                    notificationsEnabled = isChecked
                    refreshAllSwitch()
                    updateTopicSubscription(NEWS_TOPIC)
                }
            }, false)
            // Sets all four switches to the master value, but writes only the news and slippery
            // preferences directly.
            scAllNotification.setOnClickListener {
                val isChecked = scAllNotification.isChecked
                scNotifAccount.setSwitchChecked(isChecked)
                scNotifTransaction.setSwitchChecked(isChecked)
                scNotifNews.setSwitchChecked(isChecked)
                scNotifSlippery.setSwitchChecked(isChecked)
                saveNotifPreference(isChecked, false, NEWS_TOPIC)
                saveNotifPreference(isChecked, false, SLIPPERY_TOPIC)
            }
            scNotifNews.setSwitchChangeListener({ isChecked ->
                saveNotifPreference(isChecked, true, NEWS_TOPIC)
            }, true)
            scNotifSlippery.setSwitchChangeListener({ isChecked ->
                saveNotifPreference(isChecked, true, SLIPPERY_TOPIC)
            }, true)
        }

        // Loading is published before the use case starts, and the callback is given this view
        // model.
        viewModel.apply {
            stateData.value = ApiResult.Loading()
            useCase.execute(NotificationViewModelCallback(this))
        }
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val UNSET_VALUE = 0
        /**
         * Topic names passed to NotificationPreferences. They also select the branch in
         * saveNotifPreference and updateTopicSubscription.
         */
        private const val NEWS_TOPIC = "news_android"
        private const val SLIPPERY_TOPIC = "slippery_android"
        /**
         * Preference keys, stored inside the ADDITIONAL_DATA preferences file.
         */
        private const val PUSH_NOTIF_NEWS = "PUSH_NOTIF_NEWS"
        private const val PUSH_NOTIF_SLIPPERY = "PUSH_NOTIF_SLIPPERY"
        private const val ADDITIONAL_DATA = "additional_data"
    }
}
