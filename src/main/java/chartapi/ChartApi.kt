package chartapi

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.background.ApiClientFactory
import app.chart.ChartLoader
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The market detail chart's candle request (pro screen). The arguments come in the order the view
 * model passes them: the resolution, the pair's chart symbol, then the range's start and end in
 * Unix seconds. The raw JSON text (a list of candles) and whether the request succeeded go to the
 * callback on the main thread, where the screens set their LiveData.
 */
object ChartApi {

    /** The candle history of one pair, through the app's API client (mock mode answers it locally). */
    interface ChartHistoryService {
        @GET("chart/history")
        fun history(
            @Query("symbol") symbol: String,
            @Query("resolution") resolution: String?,
            @Query("from") from: String?,
            @Query("to") to: String?
        ): Call<ResponseBody>
    }

    @JvmStatic
    fun loadChart(
        context: Context?,
        resolution: String?,
        pairChart: String,
        from: String?,
        to: String?,
        callback: ChartLoader.ResponseCallback
    ) {
        val main = Handler(Looper.getMainLooper())
        if (context == null) {
            main.post { callback.onChartResponse("", false) }
            return
        }
        val service = ApiClientFactory.createRetrofit(context).create(ChartHistoryService::class.java)
        service.history(pairChart, resolution, from, to).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val body = if (response.isSuccessful) response.body()?.string() else null
                main.post { callback.onChartResponse(body.orEmpty(), body != null) }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                main.post { callback.onChartResponse("", false) }
            }
        })
    }
}
