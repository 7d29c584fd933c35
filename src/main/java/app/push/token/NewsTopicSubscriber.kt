package app.push.token

/**
 * This entry point initiates the process of subscribing to the 'news_android' FCM topic for push
 * notifications.
 *
 */
object NewsTopicSubscriber : () -> Unit {

    /**
     * invoke method contains the logic for subscribing to the 'news_android' topic by calling the
     * subscribeToTopic function from NotificationPreferences.
     */
    override fun invoke() {
        // Uses subscribeToTopic, so completion is reported through its listener, unlike
        // subscribeToTopicQuietly.
        NotificationPreferences.subscribeToTopic("news_android")
    }
}
