/*
 * Converts raw candles into the kline chart's entities and supplies the time and number helpers
 * the chart screens use. aggregateData is the main path: for the 3d, 1W and 1M frames it folds
 * consecutive candles into buckets. It then sends the list through Gson and org.json to add a
 * formatted Date and raw* string copies, and deserialises KLineEntity objects from the result.
 * toKLineEntities converts candles one to one, with no bucketing. getStartTime gives the
 * epoch-second start of a request for a time frame. calculateInterval infers the spacing back from
 * the Date strings that formatTimestamp writes.
 */
package app.chart

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateFormat
import chart.model.CandleData
import com.github.fujianlian.klinechart.KLineEntity
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject

object ChartDataUtils {
    var entities: List<KLineEntity> = ArrayList()

    /**
     * The chart's date form (AppGlobals.dateFormat), which formatTimestamp and the loaded entries
     * write, so calculateInterval can parse their Date strings. It uses the device locale and time zone.
     */
    val dateFormat get() = SimpleDateFormat(AppGlobals.dateFormat, Locale.getDefault())

    fun formatPrice(price: String): String {
        return try {
            val value = price.toDouble()
            when {
                value == 0.0 -> "0"
                price.contains(".") -> {
                    val reg1 = Regex("0*$")
                    val reg2 = Regex("\\.$")
                    String.format(Locale.US, "%.8f", value)
                        .replace(",", ".")
                        .takeIf {
                            it.contains(".")
                        }?.run {
                            reg1.replace(this, "").run { reg2.replace(this, "") }
                        }.orEmpty()
                }
                else -> price.replace(",", ".")
            }
        } catch (e: Exception) {
            "Error"
        }
    }

    /**
     * The pattern has no decimals, so the value is rounded to a whole number in DecimalFormat's
     * half-even mode and grouped by threes with commas. For example, "1234567.6" gives
     * "1,234,568", and text that is not a number gives "0".
     */
    fun groupThousands(value: String): String {
        return try {
            val decimalValue = value.toDouble()
            val decimalFormatSymbols = DecimalFormatSymbols(Locale.US)
            val decimalFormat = DecimalFormat("#,###,###", decimalFormatSymbols)
            decimalFormat.format(decimalValue)
        } catch (e: NumberFormatException) {
            "0"
        } catch (e: NullPointerException) {
            ""
        } catch (e: IndexOutOfBoundsException) {
            "Error"
        }
    }

    /** [resolveAttrId] under the name the time-frame rows read their backgrounds by. */
    fun getAttrValue(attrId: Int, context: Context?): Int = resolveAttrId(attrId, context)

    /**
     * Reads one theme attribute and returns the resource id it refers to. A null context or theme
     * gives 0, while an attribute without a resource reference gives -1, the default passed to
     * getResourceId. The typed array is recycled as soon as it has been read.
     */
    @SuppressLint("Recycle")
    fun resolveAttrId(attrId: Int, context: Context?): Int {
        var id: Int? = null
        val typedValue = context?.theme?.obtainStyledAttributes(intArrayOf(attrId))
        typedValue?.let {
            id = it.getResourceId(0, -1)
            it.recycle()
        }
        return id ?: 0
    }


    /**
     * Takes epoch milliseconds and renders them in the device's default time zone, because
     * Calendar.getInstance is given only a locale. toKLineEntities fixes GMT+7 instead.
     */
    fun formatTimestamp(timestamp: Long): String {
        // Create a Calendar instance with the ENGLISH locale
        val calendar = Calendar.getInstance(Locale.ENGLISH).apply {
            this.timeInMillis = timestamp
        }
        // Format the date in the chart's date form, as the loaded entries are
        return DateFormat.format(AppGlobals.dateFormat, calendar).toString()
    }

    /**
     * Frames of a day or longer (1d, 3d, 1W, 1M) are labelled by day-month-year. Every other
     * frame, unknown ones included, is labelled by hour and minute.
     */
    fun getDatePattern(timeFrame: String): String {
        var pattern = "HH:mm"
        when (timeFrame) {
            "1d", "1W", "1M", "3d" -> pattern = "dd-MM-yy"
        }
        return pattern
    }

    /* START Calculate origin interval data */

    fun getStartTime(timeFrame: String): String {
        // Get current date for reference
        val now = Calendar.getInstance()
        now.time = Date()

        // The lookback is one day for 1m, six months for 1d, one year for 3d and two years for 1W
        // and 1M. It is seven days for 15m, 1h, 4h, 5m, 3m and any other value. The result is
        // epoch seconds as a string.
        when (timeFrame) {
            "15m" -> {
                now.add(Calendar.DAY_OF_YEAR, -7)
            }

            "1h" -> {
                now.add(Calendar.DAY_OF_YEAR, -7)
            }

            "4h" -> {
                now.add(Calendar.DAY_OF_YEAR, -7)
            }

            "1d" -> {
                now.add(Calendar.MONTH, -6)
            }

            "3d" -> {
                now.add(Calendar.YEAR, -1)

                // Reset time to 07:00 AM
                now.set(Calendar.HOUR_OF_DAY, 7)
                now[Calendar.MINUTE] = 0
                now[Calendar.SECOND] = 0

                // Align down to a 3-day interval
                val startTimeInSeconds = (now.timeInMillis / 1000)
                val threeDayInSeconds = 259200 // 86400 * 3 (3-day interval in seconds)
                // The division works on seconds since the epoch, so the grid is fixed in UTC and
                // the 07:00 reset only decides which grid point is picked. For example,
                // 1,000,000,000 s floors to bucket 3858, which is 999,993,600, and the one-day
                // shift gives 999,907,200.
                val interval = Math.floor(startTimeInSeconds / threeDayInSeconds.toDouble()).toInt()

                // Shift back by one day (86400 seconds)
                val mondayOffset =
                    -86400

                val adjustedStartTime = (interval * threeDayInSeconds) + mondayOffset

                // Set the final adjusted timestamp
                now.timeInMillis = adjustedStartTime * 1000L
            }

            "1W" -> {
                now.add(
                    Calendar.YEAR,
                    -2
                )

                now.timeInMillis = now.timeInMillis

                // Reset time to 07:00:00
                now[Calendar.HOUR_OF_DAY] = 7
                // Milliseconds are not reset, but the division by 1000 on return drops them. The
                // Monday step adds MONDAY minus DAY_OF_WEEK days, which goes back up to five days
                // from a Saturday but moves a Sunday forward by one day.
                now[Calendar.MINUTE] = 0
                now[Calendar.SECOND] = 0

                // Move to Monday of the current week
                now.add(
                    Calendar.DAY_OF_MONTH,
                    Calendar.MONDAY - now[Calendar.DAY_OF_WEEK]
                )
            }

            "1M" -> {
                // Aligned the same way as 1W. aggregateData later moves 1M buckets onto month
                // starts.
                now.add(
                    Calendar.YEAR,
                    -2
                )

                now.timeInMillis = now.timeInMillis

                // Reset time to 07:00:00
                now[Calendar.HOUR_OF_DAY] = 7
                now[Calendar.MINUTE] = 0
                now[Calendar.SECOND] = 0

                // Move to Monday of the current week
                now.add(
                    Calendar.DAY_OF_MONTH,
                    Calendar.MONDAY - now[Calendar.DAY_OF_WEEK]
                )
            }

            "5m" -> {
                now.add(Calendar.DAY_OF_YEAR, -7)
            }

            "1m" -> {
                now.add(Calendar.DAY_OF_YEAR, -1)
            }

            "3m" -> {
                now.add(Calendar.DAY_OF_YEAR, -7)
            }

            else -> {
                now.add(Calendar.DAY_OF_YEAR, -7)
            }
        }
        // Return the calculated timestamp in seconds
        return (now.timeInMillis / 1000).toString()
    }

    /**
     * Returns the candle spacing in milliseconds. It starts from a 15-minute guess, adopts any
     * different gap as the new guess with the count reset, and stops once the current guess has
     * been matched twice in a row. With 1h candles, the first gap replaces the guess and the next
     * two confirm it, giving 3,600,000. The loop ends two short of the list, so the last gap is
     * never checked, and fewer than three entries return the default.
     */
    fun calculateInterval(dataList: List<KLineEntity>): Long {
        // Dates are parsed in the device zone, the same zone formatTimestamp writes them in, so
        // gaps come out in real milliseconds. A null parse result counts as 0.
        val timestamps = dataList.map { dateFormat.parse(it.Date)?.time ?: 0L }
        var expectedInterval: Long = 15 * 60 * 1000 // Kandidat interval pertama (15 menit)
        var counter = 0

        for (i in 0 until timestamps.size - 2) {
            val diff = timestamps[i + 1] - timestamps[i]

            if (diff == expectedInterval) {
                counter++
            } else {
                expectedInterval = diff
                counter = 0
            }

            if (counter > 1) {
                break // Kita sudah menemukan interval yang stabil
            }
        }

        return expectedInterval
    }


    /**
     * Candle time fields are epoch seconds. Only 3d, 1W and 1M are bucketed; other frames keep
     * their candles and go straight to the JSON step. On any exception the error is printed and
     * result is returned empty, since it is filled only in the last step.
     */
    fun aggregateData(
        startDate: String,
        timeFrame: String,
        chartData: ArrayList<CandleData>
    ): ArrayList<KLineEntity> {
        var processedData: ArrayList<CandleData> = chartData
        val result = ArrayList<KLineEntity>()
        val dataProcessed = ArrayList<CandleData>()
        var intervalAggregate = 0
        when (timeFrame) {
            "3d" -> {
                intervalAggregate = 259200 // 3 DAYS
            }

            "1W" -> {
                intervalAggregate = 604800 // WEEK
            }

            "1M" -> {
                intervalAggregate = 2592000 // 30 DAYS
            }
        }

        var lastInserted: Int
        try {
            if (intervalAggregate != 0 && chartData.isNotEmpty()) {
                val ccalendar = Calendar.getInstance()
                // Each bucket runs from lastInserted, which is also its label, up to but not
                // including date.
                lastInserted = chartData[0].time.toInt()
                var date = lastInserted + intervalAggregate

                // Adjust weekly and monthly intervals to the Monday of the week
                if (timeFrame == "1W" || timeFrame == "1M") {
                    // With Monday as the first day of the week, setting DAY_OF_WEEK moves to that
                    // week's Monday, six days back from a Sunday, and the time of day is kept.
                    ccalendar.timeInMillis = chartData[0].time.toLong() * 1000
                    ccalendar.firstDayOfWeek = Calendar.MONDAY
                    ccalendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
                    val originTimestamp = (ccalendar.timeInMillis / 1000).toString().toInt()
                    lastInserted = originTimestamp
                    date = lastInserted + intervalAggregate
                }

                // Special handling for timeframe 1M - align to first day of month
                if (timeFrame == "1M") {
                    // Overrides the Monday alignment. ccalendar moves to the next month start,
                    // where the first bucket ends, and is advanced month by month below.
                    ccalendar.timeInMillis = chartData[0].time.toLong() * 1000

                    // Set to first day of month
                    ccalendar[Calendar.DAY_OF_MONTH] = 1

                    val originTimestamp = (ccalendar.timeInMillis / 1000).toString().toInt()
                    lastInserted = originTimestamp
                    ccalendar.add(Calendar.MONTH, 1)
                    // The time of day is kept. A first candle on the 17th at 07:00 gives a bucket
                    // starting on the 1st at 07:00 and ending at the next month's 1st.
                    date = (ccalendar.timeInMillis / 1000).toInt()
                }

                // Intervals shorter than a week are aligned to the interval grid plus one day
                if (intervalAggregate < 604800) {
                    // Only 3d reaches this point. Unless startDate equals the first candle's time,
                    // the start is floored to a multiple of 259,200 and moved a day later. For
                    // example, 1,000,000,000 becomes 999,993,600 + 86,400 = 1,000,080,000, with
                    // the bucket ending at 1,000,339,200.
                    if (startDate != lastInserted.toString()) {
                        val roundedStartTime =
                            Math.floor((lastInserted / intervalAggregate).toDouble()) * intervalAggregate
                        lastInserted = roundedStartTime.toInt() + 86400
                        date = lastInserted + intervalAggregate
                    }
                }

                // These are the running values of the open bucket. A low of 0.0 and an open of "0"
                // both mean "not yet set".
                var high = 0.0
                var low = 0.0
                var open = "0"
                var close = "0"
                var volume = 0.0
                val size = chartData.size
                for (i in 0..<size) {
                    val pHigh = chartData[i].high.toDouble()
                    val pLow = chartData[i].low.toDouble()
                    val pVolume = chartData[i].volume.toDouble()
                    val pClose = chartData[i].close
                    val pOpen = chartData[i].open
                    val pTime = chartData[i].time.toInt()
                    // A candle before the bucket end joins the bucket: the highest high, the
                    // lowest low, the first open and the summed volume.
                    if (pTime < date) {
                        if (high < pHigh) high = pHigh
                        if (low > pLow || low == 0.0) low = pLow
                        if (open == "0") open = pOpen
                        volume += pVolume
                    } else {
                        // A candle at or past the end closes the bucket. close still holds the
                        // previous candle's close here, because it is updated only after this
                        // branch.
                        dataProcessed.add(
                            CandleData(
                                lastInserted.toString(),
                                high.toString(),
                                low.toString(),
                                open,
                                close,
                                volume.toString()
                            )
                        )
                        // The next bucket starts at this candle's own time, not on a grid. For 1M,
                        // ccalendar moves on one month and snaps to the 1st.
                        if (timeFrame == "1M") {
                            // For monthly timeframe, increment month and set to first day of month
                            ccalendar.add(Calendar.MONTH, 1)
                            ccalendar[Calendar.DAY_OF_MONTH] = 1
                            date = (ccalendar.timeInMillis / 1000).toInt()
                        } else {
                            // For other timeframes, increment by interval
                            date = pTime + intervalAggregate
                        }
                        lastInserted = pTime
                        high = pHigh
                        low = pLow
                        volume = pVolume
                        open = pOpen
                    }
                    // Every candle overwrites close, so a bucket's close is its last candle's
                    // close.
                    close = pClose
                    // The final candle flushes the open bucket, so the last partial period is
                    // emitted as well.
                    if (i == chartData.size - 1) {
                        dataProcessed.add(
                            CandleData(
                                lastInserted.toString(),
                                high.toString(),
                                low.toString(),
                                open,
                                close,
                                volume.toString()
                            )
                        )
                    }
                }
                processedData = dataProcessed
            } else if (intervalAggregate != 0) {
                // An aggregating frame with no candles gives an empty list.
                processedData = dataProcessed
            }
            val gson = GsonBuilder()
                .setLenient()
                .create()

            val chartValue = gson.toJson(processedData)

            // Adds fields the candles lack: Date, from Time in milliseconds through
            // formatTimestamp, and raw* string copies of prices and volume. getLong throws if Gson
            // wrote no "Time" key. The added keys match the KLineEntity fields that
            // toKLineEntities sets.
            val dataCandle = JSONArray(chartValue).also {
                for (i in 0 until it.length()) {
                    val obj = JSONObject(it[i].toString())
                    obj.put(
                        "Date",
                        formatTimestamp(obj.getLong("Time").times(1000))
                    )
                    obj.put(
                        "rawOpen",
                        obj.optString("Open")
                    )
                    obj.put(
                        "rawHigh",
                        obj.optString("High")
                    )
                    obj.put(
                        "rawLow",
                        obj.optString("Low")
                    )
                    obj.put(
                        "rawClose",
                        obj.optString("Close")
                    )
                    obj.put(
                        "rawVolume",
                        obj.optString("Volume")
                    )
                    it.put(i, obj)
                }
            }


            val listType =
                object : TypeToken<Collection<KLineEntity?>?>() {}.type

            // This is the only step that fills result.
            result.addAll(
                GsonBuilder().create()
                    .fromJson<Collection<KLineEntity>>(dataCandle.toString(), listType)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * Converts candles one to one, with no bucketing. Values pass through Float, so the raw*
     * strings are Float text; for example, "0.123456789" becomes "0.12345679". A failing entry
     * stops the loop, and entries converted before it stay in the list.
     */
    fun toKLineEntities(chartData: ArrayList<CandleData>): ArrayList<KLineEntity> {
        val result = ArrayList<KLineEntity>()
        try {
            chartData.forEach {
                val kLineEntity = KLineEntity()
                val high = it.high.toFloat()
                val low = it.low.toFloat()
                val volume = it.volume.toFloat()
                val close = it.close.toFloat()
                val open = it.open.toFloat()
                val timestamp = it.time.toLong() * 1000
                kLineEntity.Date = timestamp.let { millis ->
                    // Create a Calendar instance with the ENGLISH locale and set time zone to GMT+7
                    val calendar = Calendar.getInstance(Locale.ENGLISH).apply {
                        // Unlike formatTimestamp, this label is fixed to GMT+7.
                        timeZone = TimeZone.getTimeZone("GMT+7")
                        this.timeInMillis = millis
                    }
                    // Format the date using the shared date pattern
                    DateFormat.format(
                        AppGlobals.dateFormat,
                        calendar
                    ).toString()
                }
                kLineEntity.Open = open
                kLineEntity.High = high
                kLineEntity.Low = low
                kLineEntity.Close = close
                kLineEntity.Volume = volume
                kLineEntity.rawOpen = open.toString()
                kLineEntity.rawHigh = high.toString()
                kLineEntity.rawLow = low.toString()
                kLineEntity.rawClose = close.toString()
                kLineEntity.rawVolume = volume.toString()
                result.add(kLineEntity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
}
