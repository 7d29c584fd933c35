package app.event

/** The app's shared event bus: greenrobot's default [org.greenrobot.eventbus.EventBus]. */
object EventBus {
    @JvmStatic
    fun getInstance(): org.greenrobot.eventbus.EventBus = org.greenrobot.eventbus.EventBus.getDefault()
}
