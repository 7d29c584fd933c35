/*
 * Runs one of three deferred actions picked by type, with target and argument cast according to
 * that type. Type 0 reports the no-connection message to a ResultCallback's onFailure. Type 1
 * hands a response body to GetServerTimeDone's companion handler. Type 2 shows a short toast on a
 * chat room activity, and any other type does nothing.
 */
package app.background;

import android.widget.Toast;

import app.main2.BaseActivity2;
import app.servertime.GetServerTimeDone;
import app.text.ResultCallback;

import id.co.alrozo.R;
import id.co.alrozo.core.core_common.chatroom.ChatRoomActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MultiTaskRunnable implements Runnable {

    public final int type;
    public final Object target;
    public final Object argument;

    public MultiTaskRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                ResultCallback serviceListener = (ResultCallback) this.target;
                ServiceCaller serviceCaller = (ServiceCaller) this.argument;
                Intrinsics.checkNotNullParameter(serviceListener, "$serviceListener");
                Intrinsics.checkNotNullParameter(serviceCaller, "this$0");

                // The message text comes from the service caller's context resources, so that
                // context must still be usable when this runs.
                serviceListener.onFailure(serviceCaller.getMContext().getResources().getString(R.string.no_connection));
                break;
            }

            case 1: {
                String responseBody = (String) this.target;
                GetServerTimeDone getServerTimeDone = (GetServerTimeDone) this.argument;
                Intrinsics.checkNotNullParameter(responseBody, "$responseBody");
                Intrinsics.checkNotNullParameter(getServerTimeDone, "$getServerTimeDone");

                // Passes false, null, the response body and 2, in that order. The body is the only
                // value taken from this object's fields.
                GetServerTimeDone.Companion.handle(getServerTimeDone, false, null, responseBody, 2);
                break;
            }

            case 2: {
                BaseActivity2 activity = (ChatRoomActivity) this.target;
                String message = (String) this.argument;
                int defaultFlag = ChatRoomActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(message, "$message");

                // The message is appended with no separator: a message of "timeout" shows "Failed
                // to load chatroomtimeout". Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity.context, "Failed to load chatroom" + message, 0).show();
                break;
            }

            default:
                // the other types are library-only: MultiTaskRunnableLibraryBranches
                break;
        }
    }
}
