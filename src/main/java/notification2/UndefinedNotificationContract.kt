/*
 * Acts as the fallback contract for any base model: big text with no icon, an empty body when the
 * model or its text is null, and the model's deep link. Its constructor takes the model before the
 * context.
 */
package notification2

import android.content.Context
import notification3.NotificationBase
import notification4.NotificationStyle

data class UndefinedNotificationContract(
    private val data: NotificationBase?,
    private val context: Context
) : NotificationContract<NotificationBase>() {
    private val content: NotificationStyle =
        NotificationStyle.BigTextStyle(data?.getLocalizedBody(context) ?: "", null)

    override fun getDeepLink(): String? = data?.deeplink

    override fun getContext() = context

    override fun getData() = data

    override fun getContent() = content
}
