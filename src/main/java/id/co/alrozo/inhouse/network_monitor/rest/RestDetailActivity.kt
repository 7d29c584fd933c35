package id.co.alrozo.inhouse.network_monitor.rest

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.listener3.ClickDispatcher
import app.model3.HttpLogEntry
import id.co.alrozo.inhouse.network_monitor.MonitorScreen
import network.touch.InterceptTouchListener

/**
 * One logged REST call: request and response headers and bodies. Copy puts the call on the
 * clipboard as JSON.
 */
class RestDetailActivity : AppCompatActivity() {
    var restData: HttpLogEntry? = null
    private lateinit var detailText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restData = intent.getSerializableExtra(KEY_REST_DATA) as HttpLogEntry?
        val screen = MonitorScreen(this, "REST detail", "Copy")
        detailText = TextView(this).apply { setTextIsSelectable(true) }
        val scroll = ScrollView(this).apply { addView(detailText) }
        scroll.setOnTouchListener(InterceptTouchListener())
        screen.root.addView(scroll)
        screen.actionButton.setOnClickListener(ClickDispatcher(this, 22))
        screen.titleText.setOnClickListener(chatroom.ClickDispatcher(this, 19))
        setContentView(screen.root)
        refresh(this)
    }

    companion object {
        const val KEY_REST_DATA = "rest_data"

        /** Read by the touch listeners of the detail's scrolling views. */
        @JvmField
        var flags: Int = 0

        /** Shows the call's details again. */
        @JvmStatic
        fun refresh(activity: RestDetailActivity) {
            val data = activity.restData
            activity.detailText.text = if (data == null) "" else buildString {
                append(data.method.orEmpty()).append(' ').append(data.url.orEmpty()).append('\n')
                append("Status: ").append(data.httpStatus.orEmpty()).append('\n')
                append("Time: ").append(data.requestTimestamp.orEmpty()).append('\n')
                append("From cache: ").append(data.responseFromCache.orEmpty()).append("\n\n")
                append("Request headers:\n").append(data.requestHeader.orEmpty()).append("\n\n")
                append("Request body:\n").append(data.requestBody.orEmpty()).append("\n\n")
                append("Response headers:\n").append(data.responseHeader.orEmpty()).append("\n\n")
                append("Response body:\n").append(data.responseBody.orEmpty())
            }
        }
    }
}
