/*
 * Shows a draggable floating button panel over the current activity as a WindowManager panel
 * window and keeps it following the user across activities. register installs lifecycle callbacks
 * once: a pause removes the view, and a resume or destroy of any activity other than the monitor
 * screens posts a runnable after 200 ms. show inflates and adds the view only when none is
 * attached, and posX and posY keep the dragged position between shows. detach and attach remove
 * and restore both the view and the callbacks.
 */
package overlay

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.PixelFormat
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.camera.handler.UiTaskRunnable
import app.util.ActivityClickListener
import app.util.OverlayRunnable
import databinding.OverlayBinding
import id.co.alrozo.inhouse.network_monitor.NetworkMonitorActivity
import id.co.alrozo.inhouse.network_monitor.analytic_monitor.AnalyticMonitor
import id.co.alrozo.inhouse.network_monitor.push_notification.PushNotificationActivity
import id.co.alrozo.inhouse.network_monitor.rest.PushNotifMonitorActivity
import id.co.alrozo.inhouse.network_monitor.rest.PushNotifMonitorDetailActivity
import id.co.alrozo.inhouse.network_monitor.rest.RestActivity
import id.co.alrozo.inhouse.network_monitor.rest.RestDetailActivity
import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility")
object FloatingOverlay {
    /** The object itself, under the name the Java callers reach it by (FloatingOverlay.Helper.show). */
    @JvmField
    val Helper: FloatingOverlay = this

    /**
     * Set after addView and cleared after removal; show and the pause callback check it, so the
     * panel is never added twice.
     */
    private var view: View? = null
    private lateinit var params: WindowManager.LayoutParams
    private lateinit var mWindowManager: WindowManager

    /**
     * Does nothing while a view is attached. Any exception, such as one from addView, is printed;
     * if it is thrown before view is set, view stays null so a later call retries.
     */
    fun show(activity: Activity) {
        try {
            if (view == null) {
                val inflater = LayoutInflater.from(activity)

                val binding = OverlayBinding.inflate(inflater)

                // FLAG_NOT_FOCUSABLE keeps key input with the activity underneath while the panel
                // still takes touches.
                params = WindowManager.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT)
                mWindowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                // When unset, the panel sits 200 px left of the right edge and 600 px above the
                // bottom, e.g. x 880 and y 1800 on a 1080 x 2400 screen, since the gravity makes x
                // and y offsets from the top-left.
                if (posX == null || posY == null) {
                    if (posX == null) {
                        posX = activity.resources.displayMetrics.widthPixels - 200
                    }
                    if (posY == null) {
                        posY = activity.resources.displayMetrics.heightPixels - 600
                    }
                }
                params.gravity = Gravity.TOP or Gravity.START
                params.x = posX!!
                params.y = posY!!
                mWindowManager.addView(binding.root, params)
                view = binding.root

                binding.btnDefault.setOnClickListener(OverlayClickListener(activity, 0))
                binding.btnListState.setOnClickListener(ListStateHandler(activity, 0))
                binding.notifMonitor.setOnClickListener(ActivityClickListener(activity, 1))
                binding.btnDefaultVertical.setOnClickListener(OverlayClickListener(activity, 1))
                binding.btnListStateVertical.setOnClickListener(ListStateHandler(activity, 1))
                binding.networkMonitor.setOnClickListener(ActivityClickListener(activity, 2))
                // One listener handles both drag and tap on the root, measuring in raw screen
                // coordinates because the view itself moves under the finger.
                binding.root.setOnTouchListener(object : View.OnTouchListener {
                    var startX = 0
                    var startY = 0
                    var touchX = 0f
                    var touchY = 0f
                    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                        if (event == null) return false
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                // Remembers where the window and the finger started; returning
                                // true here is what makes the view receive the following MOVE and
                                // UP events.
                                startX = params.x
                                startY = params.y
                                touchX = event.rawX
                                touchY = event.rawY
                                event.action
                                view?.alpha = 0.5f
                            }
                            MotionEvent.ACTION_UP -> {
                                // Deltas under 5 px on both axes count as a tap, e.g. 3 and -4
                                // toggles the panel, while 6 and 0 only ends a drag.
                                val deltaX = event.rawX - touchX
                                val deltaY = event.rawY - touchY
                                // a short tap toggles the button panel
                                if (abs(deltaX) < 5 && abs(deltaY) < 5) {
                                    if (binding.linearLayout.visibility == View.VISIBLE) {
                                        binding.linearLayout.visibility = View.GONE
                                    } else {
                                        binding.linearLayout.visibility = View.VISIBLE
                                    }
                                }
                                event.action
                                view!!.alpha = 1f
                            }
                            MotionEvent.ACTION_MOVE -> {
                                // The new position is the start plus the finger's travel, e.g.
                                // start 880, touch at 900 and finger at 950 give x 930; posX and
                                // posY are saved so the next show reopens there.
                                params.x = startX + (event.rawX - touchX).toInt()
                                posX = params.x
                                params.y = startY + (event.rawY - touchY).toInt()
                                posY = params.y
                                mWindowManager.updateViewLayout(view, params)
                                event.action
                            }
                            else -> return false
                        }
                        return true
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Null until the first show fills in defaults; drags update them, and register clears them
     * when no activity is recorded.
     */
    private var posX: Int? = null
    private var posY: Int? = null

    private lateinit var mActivityLifeCycleCallbacks: Application.ActivityLifecycleCallbacks
    /** The activity the overlay stands on; UiTaskRunnable sets it under this name before show(). */
    @JvmField
    var currentActivity: Activity? = null
    var activity: Activity?
        get() = currentActivity
        set(value) { currentActivity = value }
    /**
     * Guards against registering the callbacks twice and lets detach skip unregistering callbacks
     * that were never created.
     */
    private var registered = false

    /** Removes the overlay and stops following the activities; [attach] brings both back. */
    fun detach(activity: Activity) {
        // The let skips mWindowManager when no view is shown, which also avoids touching it before
        // any show has initialised it.
        view?.let { mWindowManager.removeView(it) }
        view = null
        if (registered) activity.application.unregisterActivityLifecycleCallbacks(mActivityLifeCycleCallbacks)
        registered = false
    }

    /** Follows the activities again and shows the overlay on this one. */
    fun attach(activity: Activity) {
        register(activity)
        show(activity)
    }

    fun register(activity: Activity) {
        if (registered) return
        run {
            // Only a register call that finds no recorded activity adopts this one and resets the
            // position to the defaults.
            if (FloatingOverlay.activity == null) {
                FloatingOverlay.activity = activity
                posX = null
                posY = null
            }
            val application = activity.application
            mActivityLifeCycleCallbacks = object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                    activity.toString()
                }

                override fun onActivityStarted(activity: Activity) {
                    activity.toString()
                }

                override fun onActivityResumed(activity: Activity) {
                    activity.toString()
                    // The monitor screens never get the overlay; for other activities the runnable
                    // is posted 200 ms later on the main looper, where lifecycle callbacks run.
                    if (activity is NetworkMonitorActivity || activity is RestActivity || activity is RestDetailActivity || activity is PushNotificationActivity || activity is AnalyticMonitor || activity is PushNotifMonitorActivity || activity is PushNotifMonitorDetailActivity) return
                    Handler().postDelayed(UiTaskRunnable(activity, 5), 200)
                }

                override fun onActivityPaused(activity: Activity) {
                    activity.toString()
                    try {
                        if (activity is NetworkMonitorActivity || activity is RestActivity || activity is RestDetailActivity || activity is PushNotificationActivity || activity is AnalyticMonitor || activity is PushNotifMonitorActivity || activity is PushNotifMonitorDetailActivity) return
                        // Removing on pause detaches the panel from the activity being left and
                        // nulls view, so the next show inflates a fresh one; failures are only
                        // printed.
                        if (view != null) {
                            mWindowManager.removeView(view)
                            view = null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onActivityStopped(activity: Activity) {
                    activity.toString()
                }

                override fun onActivityDestroyed(activity: Activity) {
                    if (!(activity is NetworkMonitorActivity || activity is RestActivity || activity is RestDetailActivity || activity is PushNotificationActivity || activity is AnalyticMonitor || activity is PushNotifMonitorActivity || activity is PushNotifMonitorDetailActivity)) {
                        // Uses the same exclusion list as resume and pause, and the runnable
                        // receives the destroyed activity.
                        Handler().postDelayed(OverlayRunnable(activity, 2), 200)
                    }
                    activity.toString()
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                }
            }
            application!!.registerActivityLifecycleCallbacks(mActivityLifeCycleCallbacks)
            registered = true
        }
    }
}
