/*
 * Runs one of two chat room jobs, chosen by kind, when posted as a Runnable. With 0 it recreates
 * the activity and then calls exitChatRoom. With any other value it requests the chat history from
 * the server, building a fresh OkHttpClient on each run and handing the response to
 * OpenChatRoomCallback together with the activity's view model.
 */
package chatroom;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import app.background.MockInterceptor;

import id.co.alrozo.core.core_common.chatroom.ChatRoomActivity;

import network.support.DynamicEnvResolver;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import kotlin.jvm.internal.Intrinsics;

public final class ChatRoomTask implements Runnable {

    public final int kind;
    public final ChatRoomActivity activity;

    public ChatRoomTask(ChatRoomActivity chatRoomActivity, int kind) {
        this.kind = kind;
        this.activity = chatRoomActivity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ChatRoomActivity chatRoomActivity = activity;
                int defaultFlag = ChatRoomActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(chatRoomActivity, "this$0");
                chatRoomActivity.recreate();
                chatRoomActivity.exitChatRoom();
                return;
            default:
                ChatRoomActivity chatRoomActivity2 = activity;
                int defaultFlag2 = ChatRoomActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(chatRoomActivity2, "this$0");
                ChatRoomViewModel viewModel = chatRoomActivity2.getViewModel();
                // The MockInterceptor is given the activity as its context and sits in front of
                // every request this client sends.
                OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new MockInterceptor(chatRoomActivity2)).build();
                Request request = new Request.Builder().url("https://" + DynamicEnvResolver.resolveBaseUrl(chatRoomActivity2) + "/api/v3/chatroom/history").build();
                DynamicEnvResolver.resolveBaseUrl(chatRoomActivity2);
                // OkHttp delivers enqueue callbacks on a background thread, so the callback is
                // given a Handler on the main looper for any work that must happen on the UI
                // thread.
                Handler handler = new Handler(Looper.getMainLooper());
                // FirebasePerfOkHttpClient.enqueue queues the call as Call.enqueue does and also
                // records it for Firebase Performance Monitoring. The call is asynchronous, and
                // run returns at once.
                FirebasePerfOkHttpClient.enqueue(client.newCall(request), new OpenChatRoomCallback(viewModel, handler));
                return;
        }
    }
}
