/*
 * Handles a click on a chat room screen in one of two ways chosen by kind: with 0 it sends the
 * text in the message input and then empties the input, and with any other value it leaves the
 * room through exitChatRoom. The activity is held for the listener's lifetime, and its binding and
 * view model are read again on every click.
 */
package chatroom;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.background.ServiceCaller;

import app.binding3.ChatRoomBinding;

import id.co.alrozo.R;
import id.co.alrozo.core.core_common.chatroom.ChatRoomActivity;

import androidx.viewbinding.ViewBinding;

import app.auth5.ChatMessageCall;
import app.auth5.RestServiceHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ChatRoomClickListener implements View.OnClickListener {

    public final int kind;
    public final ChatRoomActivity activity;

    public ChatRoomClickListener(ChatRoomActivity chatRoomActivity, int kind) {
        this.kind = kind;
        this.activity = chatRoomActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ChatRoomActivity chatRoomActivity = activity;
                int defaultFlag = ChatRoomActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(chatRoomActivity, "this$0");
                ChatRoomBinding binding = chatRoomActivity.getBinding();
                Intrinsics.checkNotNull(binding);
                // TextUtils.isEmpty treats both null and zero-length text as empty, so a blank
                // click only shows the pesan_kosong string as a short toast and sends nothing. A
                // duration of 0 is Toast.LENGTH_SHORT. Text made only of spaces is not empty and
                // is sent.
                if (TextUtils.isEmpty(((ChatRoomBinding) binding).messageInput.getText())) {
                    Toast.makeText(chatRoomActivity, chatRoomActivity.getString(R.string.pesan_kosong), 0).show();
                    return;
                }
                ChatRoomViewModel viewModel = chatRoomActivity.getViewModel();
                ChatRoomBinding binding2 = chatRoomActivity.getBinding();
                Intrinsics.checkNotNull(binding2);
                // The text is copied into a String before the call is queued, so clearing the
                // input further down cannot change what is sent.
                String message = ((ChatRoomBinding) binding2).messageInput.getText().toString();
                Intrinsics.checkNotNullParameter(message, "message");
                RestServiceHolder restServiceHolder = viewModel.commonAPIController;
                ChatRoomListener listener = new ChatRoomListener(viewModel);
                restServiceHolder.getClass();
                ((ServiceCaller) restServiceHolder.serviceCaller.getValue()).execute(new ChatMessageCall(restServiceHolder, message), listener);
                ChatRoomBinding binding3 = chatRoomActivity.getBinding();
                Intrinsics.checkNotNull(binding3);
                ((ChatRoomBinding) binding3).messageInput.setText("");
                return;
            default:
                ChatRoomActivity chatRoomActivity2 = activity;
                int defaultFlag2 = ChatRoomActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(chatRoomActivity2, "this$0");
                chatRoomActivity2.exitChatRoom();
                return;
        }
    }
}
