/*
 * Holds three LiveData streams of chat-room results and starts the HTTP calls that fill them.
 * openChatRoom and loadHistory each build an OkHttp client with a MockInterceptor, take the host
 * from DynamicEnvResolver and enqueue the request through FirebasePerfOkHttpClient. Network
 * failures are posted as errors straight from the OkHttp callback. Received responses are handed
 * to a task posted on the main looper, where LiveData.value may be set.
 */
package chatroom

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.api4.ApiResult
import app.auth5.RestServiceHolder
import app.background.MockInterceptor
import worker.OpenChatRoomResponseTask
import util.StringUtils
import network.support.DynamicEnvResolver

import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class ChatRoomViewModel(@JvmField val commonAPIController: RestServiceHolder) : ViewModel() {

    val openChatRoomState: MutableLiveData<ApiResult<String>> = MutableLiveData()
    /**
     * Same object as openChatRoomState, not a copy, so observers of either see every write; the
     * other two pairs work the same way.
     */
    val openChatRoomStateData: MutableLiveData<ApiResult<String>> = openChatRoomState

    val roomDetailState: MutableLiveData<ApiResult<String>> = MutableLiveData()
    val roomDetailStateData: MutableLiveData<ApiResult<String>> = roomDetailState

    val commandState: MutableLiveData<ApiResult<String>> = MutableLiveData()
    val commandStateData: MutableLiveData<ApiResult<String>> = commandState

    fun openChatRoom(context: Context) {
        // Sets Empty before the request so an earlier result does not linger while this one runs.
        openChatRoomState.value = ApiResult.Empty()
        val client = OkHttpClient.Builder().addInterceptor(MockInterceptor(context)).build()
        val url = "https://${DynamicEnvResolver.resolveBaseUrl(context)}/api/v3/chatroom/open_chatroom"
        val request = Request.Builder().url(url).build()

        val baseUrl = DynamicEnvResolver.resolveBaseUrl(context)
        // Bound to the main looper, so the response task runs on the main thread even though
        // OkHttp calls onResponse on a background thread.
        val mainHandler = Handler(Looper.getMainLooper())
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                StringUtils.postErrorMessage(e.localizedMessage, openChatRoomState)
            }

            override fun onResponse(call: Call, response: Response) {
                mainHandler.post(
                    OpenChatRoomResponseTask(
                        context,
                        response,
                        this@ChatRoomViewModel
                    )
                )
            }

        })

    }


    /** Reloads the chat history of this room; the response goes to roomDetailState. */
    fun loadHistory(context: Context) {
        val url = "https://${DynamicEnvResolver.resolveBaseUrl(context)}/api/v3/chatroom/history"
        val request = Request.Builder().url(url).build()
        // Unlike openChatRoom, results go through OpenChatRoomCallback, which posts failures to
        // roomDetailState rather than openChatRoomState.
        FirebasePerfOkHttpClient.enqueue(OkHttpClient.Builder().addInterceptor(MockInterceptor(context)).build().newCall(request), OpenChatRoomCallback(this, Handler(Looper.getMainLooper())))
    }

}
