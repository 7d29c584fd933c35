package id.co.alrozo.inhouse.network_monitor.push_notification

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener3.ClickDispatcher
import app.logs.AppLogger
import app.model3.PushMessage
import id.co.alrozo.core.core_api.helpers.NativeHelper
import id.co.alrozo.inhouse.network_monitor.MonitorScreen
import okhttp3.OkHttpClient
import pushnotification.PushListAutoScroller

/**
 * Lists the push messages the app received, newest first, adding new ones while open. The API
 * controller is the host and client a test push is requested through.
 */
class PushNotificationActivity : AppCompatActivity(), AppLogger.LogListener,
    PushNotificationAdapter.OnItemClickListener {

    /** The API host and the HTTP client of the test-push request. */
    class ApiController(val host: String, val client: OkHttpClient)

    @JvmField
    var context: Context? = null

    val apiController by lazy { ApiController(NativeHelper.hosturl(), OkHttpClient()) }
    val layoutManager by lazy { LinearLayoutManager(this) }
    private val messages = arrayListOf<PushMessage>()
    private val adapter = PushNotificationAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        val screen = MonitorScreen(this, "Push notification")
        val list = screen.addList(this, layoutManager)
        messages.addAll(AppLogger.realtimeList.asReversed())
        adapter.items = messages
        adapter.registerAdapterDataObserver(PushListAutoScroller(this))
        list.adapter = adapter
        screen.backButton.setOnClickListener(ClickDispatcher(this, 18))
        setContentView(screen.root)
        AppLogger.logListener = this
    }

    override fun onDestroy() {
        super.onDestroy()
        if (AppLogger.logListener === this) AppLogger.logListener = null
    }

    override fun onPushMessage(entry: PushMessage) {
        runOnUiThread {
            messages.add(0, entry)
            adapter.notifyItemInserted(0)
        }
    }

    /** Shows the message's fields. */
    override fun onItemClick(message: PushMessage) {
        android.app.AlertDialog.Builder(this)
            .setTitle(message.title.orEmpty())
            .setMessage(
                "Type: ${message.type.orEmpty()} (${message.typeMobile.orEmpty()})\nId: ${message.id.orEmpty()}\n" +
                    "Status: ${message.status.orEmpty()}\nPair: ${message.pair.orEmpty()}\nUrl: ${message.url.orEmpty()}\n" +
                    "Redirect: ${message.redirect.orEmpty()}\nTx: ${message.tx.orEmpty()}\n\n${message.body.orEmpty()}"
            )
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    companion object {
        /** The header's back arrow. */
        @JvmStatic
        fun handleClick(activity: PushNotificationActivity) {
            activity.finish()
        }
    }
}
