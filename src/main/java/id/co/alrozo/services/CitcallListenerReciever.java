/*
 * Broadcast receiver that reacts to phone state changes. When a call is ringing and carries a
 * usable number, it posts the last four digits of that number on the default EventBus as a
 * TextHolder for whichever subscriber is registered. Any exception, including one from a missing
 * state extra, is caught and printed, so the broadcast never crashes the app.
 */
package id.co.alrozo.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import app.dialog.info.TextHolder;
import org.greenrobot.eventbus.EventBus;
import app.verification2.VerificationCodeState;

public class CitcallListenerReciever extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            EventBus eventBus;
            System.out.println("Reciver Start");
            String state = intent.getStringExtra("state");
            String phoneNumber = intent.getStringExtra("incoming_number");
            if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                // The literal string null is treated like a missing number.
                if (phoneNumber != null && !phoneNumber.isEmpty() && !phoneNumber.equals("null")) {
                    // The last four digits of the calling number are the verification code
                    String substring = phoneNumber.substring(phoneNumber.length() - 4);

                    String str = VerificationCodeState.getInstance().displayPhone;
                    eventBus = EventBus.getDefault();
                    // A number shorter than four characters makes the substring call above throw,
                    // which the catch block absorbs, so nothing is posted.
                    eventBus.post(new TextHolder(substring));
                }
            }
            // Off-hook and idle states post nothing.
            if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                return;
            }
            state.equals(TelephonyManager.EXTRA_STATE_IDLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
