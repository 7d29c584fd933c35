/*
 * Serializable wrapper that Gson fills with the NotificationModel objects found under the JSON
 * "notifications" key.
 */
package id.co.alrozo.models.response;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NotificationListModel implements Serializable {
    @SerializedName("notifications")
    public List<NotificationModel> notifications;
}
