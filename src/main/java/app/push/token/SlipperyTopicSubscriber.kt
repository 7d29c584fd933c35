package app.push.token

/**
 * Handles the process of subscribing to the 'slippery_android' FCM topic for push notifications.
 */
object SlipperyTopicSubscriber : () -> Unit {

    /**
     * invoke method initiates the process of subscribing to the 'slippery_android' FCM topic.
     */
    override fun invoke() {
        // Each invoke repeats the subscription and attaches the completion listener.
        NotificationPreferences.subscribeToTopic("slippery_android")
    }
}
