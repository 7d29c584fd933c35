/*
 * Holds the app's in-memory monitoring state in a single process-wide object: session identifiers,
 * the analytic log, REST records, realtime messages, subscribed channels and the messages for each
 * channel. Each stream also has at most one optional listener. The add methods append to their
 * list before notifying the matching listener, so a listener that reads the list already sees the
 * new entry. The lists keep growing, and only the analytic log has a clear method.
 */
package app.logs

import app.model3.AnalyticDataModel
import app.model3.PushMessage
import app.model3.PushNotifMonitorModel
import app.logs.model.RestData
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

object AppLogger {
    var sessionId = ""
    @JvmField var userId = ""
    @JvmField var deviceId = ""
    @JvmField var appVersion = ""

    val logList = arrayListOf<AnalyticDataModel>()
    @JvmField val channelList = arrayListOf<PushNotifMonitorModel>()
    val restDataList = arrayListOf<RestData>()
    val realtimeList = arrayListOf<PushMessage>()
    val channelNames = arrayListOf<String>()
    val channelMessages = hashMapOf<String, ArrayList<String>>()

    /** [channelMessages] as the log screens read it: each channel's messages by its name. */
    @JvmField val logsByCategory: HashMap<String, ArrayList<String>> = channelMessages

    /** The REST base URL the API clients were built with, for the network monitor. */
    @JvmField var baseUrl = ""

    var logListener: LogListener? = null
    var logStreamListener: LogStreamListener? = null
    var restDataListener: RestDataListener? = null
    /**
     * Typed as RealtimeListener; subscribeChannel reports each newly seen channel name through it.
     */
    var channelListener: RealtimeListener? = null
    /**
     * Typed as ChannelListener, which receives PushNotifMonitorModel updates.
     */
    var realtimeListener: ChannelListener? = null

    interface RestDataListener {
        fun onRestData(entry: RestData)
    }

    interface LogStreamListener {
        fun onLogAdded(entry: AnalyticDataModel)
    }

    interface ChannelListener {
        fun onChannelUpdate(channel: PushNotifMonitorModel)
    }

    interface RealtimeListener {
        fun onSubscribed(channel: String)
        fun onRealtimeEvent(channel: String, message: String)
    }

    interface LogListener {
        fun onPushMessage(entry: PushMessage)
    }

    /**
     * Gson keeps null fields while parsing one JSON REST record, which is then appended and passed
     * to restDataListener. Malformed JSON throws from Gson before anything is stored.
     */
    fun parseRestData(payload: String) {
        val builder = com.google.gson.GsonBuilder()
        builder.serializeNulls()
        val gson = builder.create()
        val entry = gson.fromJson(payload, RestData::class.java) as RestData
        restDataList.add(entry)
        restDataListener?.onRestData(entry)
    }

    /**
     * Repeated calls are harmless: a known name is neither added twice nor announced again, and an
     * existing message list is kept. The two checks are independent, so a name found in only one
     * of the collections gets added to the other.
     */
    fun subscribeChannel(name: String) {
        if (!channelNames.contains(name)) {
            channelNames.add(name)
            channelListener?.onSubscribed(name)
        }

        if (!channelMessages.containsKey(name)) {
            channelMessages[name] = arrayListOf()
        }
    }

    /** Empties the analytic log that the monitor shows. */
    fun clearLogDataStorage() {
        logList.clear()
    }

    /**
     * Uses local time with the day first; Locale.US keeps the digits in ASCII.
     */
    fun currentTimestamp(): String {
        val calendar = Calendar.getInstance()
        val date = calendar.time
        // HH is a 24-hour field, so 01:05 and 13:05 print distinctly.
        val formatter = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US)
        return formatter.format(date)
    }

    /**
     * Stamps the entry with both epoch milliseconds and the formatted time, appends it and
     * notifies logStreamListener. The cast changes only the static type, so null values stay in
     * the map.
     */
    fun addLog(type: String, dataMap: HashMap<String, Any?>, requestId: String) {
        val entry = AnalyticDataModel(
            System.currentTimeMillis(),
            type,
            dataMap as Map<String, Any>,
            requestId,
            true,
            true,
            currentTimestamp()
        )
        logList.add(entry)
        logStreamListener?.onLogAdded(entry)
    }
}
