package id.co.alrozo.models.response;

import java.io.Serializable;
import java.util.List;

import jc.b_2;

public class NotificationListModel implements Serializable {
    /**
     * This is null until assigned, so treat a missing list separately from an empty one.
     */
    @b_2("notifications")
    public List<NotificationModel> notifications;
}
