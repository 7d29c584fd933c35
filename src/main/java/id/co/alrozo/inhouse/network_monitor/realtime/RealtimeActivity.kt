package id.co.alrozo.inhouse.network_monitor.realtime

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.handler.UiTaskRunnable
import app.listener3.ClickDispatcher
import app.logs.AppLogger
import app.util.TouchListener
import id.co.alrozo.inhouse.network_monitor.MonitorScreen

/**
 * Shows the realtime (socket) channels the app subscribed to and the messages of the one picked
 * in the spinner; new messages of that channel are appended while the screen is open.
 */
class RealtimeActivity : AppCompatActivity(), AppLogger.RealtimeListener {
    @JvmField
    val adapterRealtime = RealtimeAdapter()

    /** Set when the user touches the channel spinner, so only their own picks switch channels. */
    @JvmField
    var isTouched = false

    /** The same flag, under the name the spinner listener reads and clears. */
    var isUserSelection: Boolean
        get() = isTouched
        set(value) {
            isTouched = value
        }

    var selectedPosition = -1
    private var selectedChannel: String? = null
    private lateinit var channelAdapter: ArrayAdapter<String>
    private lateinit var list: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screen = MonitorScreen(this, "Realtime")
        val spinner = Spinner(this)
        channelAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, ArrayList(AppLogger.channelNames))
        spinner.adapter = channelAdapter
        spinner.setOnTouchListener(TouchListener(this, 2))
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The first channel is shown at start; later only the user's own picks switch.
                if (selectedPosition == -1 || isUserSelection) {
                    isUserSelection = false
                    if (selectedPosition != position) {
                        selectedPosition = position
                        onSelectionChanged(spinner.selectedItem.toString())
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        screen.root.addView(spinner)
        list = screen.addList(this, LinearLayoutManager(this))
        list.adapter = adapterRealtime
        screen.backButton.setOnClickListener(ClickDispatcher(this, 19))
        setContentView(screen.root)
        AppLogger.channelListener = this
    }

    override fun onDestroy() {
        super.onDestroy()
        if (AppLogger.channelListener === this) AppLogger.channelListener = null
    }

    /** Shows the messages logged for the picked channel. */
    fun onSelectionChanged(channel: String) {
        selectedChannel = channel
        adapterRealtime.items.clear()
        AppLogger.channelMessages[channel]?.let { adapterRealtime.items.addAll(it) }
        adapterRealtime.notifyDataSetChanged()
    }

    override fun onSubscribed(channel: String) {
        runOnUiThread {
            if (channelAdapter.getPosition(channel) < 0) channelAdapter.add(channel)
        }
    }

    override fun onRealtimeEvent(channel: String, message: String) {
        runOnUiThread {
            if (channel == selectedChannel) {
                // Notified before the add: the runnable reports an insert at the current count,
                // which is the new message's position.
                UiTaskRunnable(this, 7).run()
                adapterRealtime.items.add(message)
                list.scrollToPosition(adapterRealtime.itemCount - 1)
            }
        }
    }

    companion object {
        /** The header's back arrow. */
        @JvmStatic
        fun handleClick(activity: RealtimeActivity) {
            activity.finish()
        }
    }
}
