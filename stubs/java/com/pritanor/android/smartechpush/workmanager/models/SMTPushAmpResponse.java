// Stand-in for the push SDK's parsed push-amplification response (vendor SDK not served by Maven Central).
package com.pritanor.android.smartechpush.workmanager.models;

import com.pritanor.android.network.models.SMTResponse;

import java.util.ArrayList;

public class SMTPushAmpResponse extends SMTResponse {
    public PushAmpData pushAmpData;

    public static final class PushAmpData {
        public boolean paEnabled;
        public int paInterval;
        public ArrayList<String> notificationString;
        public ArrayList<String> scheduledNotification;
        public ArrayList<String> removeScheduledNotification;
    }
}
