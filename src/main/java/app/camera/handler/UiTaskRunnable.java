/*
 * Runs one of nine small UI jobs against a target object whose type depends on the job. They are
 * restarting the camera preview, animating a text colour, clearing a sheet's animation, running a
 * pending filter action, showing a news loading footer, showing a floating overlay, a toast, a
 * realtime list insert, and the splash screen's startup sequence. The constructor fixes the target
 * and task code. run() casts the target to the type its branch expects, so a mismatched pair fails
 * with ClassCastException.
 */
package app.camera.handler;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import app.binding3.CameraBinding;
import app.market.list.MarketListFilter;
import app.news.ui.DelayedTask;
import app.news.ui.NewsAdapter;
import app.prefs.AppSettings;
import app.session2.SplashObserver;
import preferences.UserPreferences;
import app.sheet.ShareBottomSheet;
import app.startup.StartupTask;
import database2.PrefsHelper;
import camera2.CameraController;
import camera2.CameraStarter;
import events.LocaleChangedEvent;
import overlay.FloatingOverlay;

import id.co.alrozo.core.core_common.shared_activity.camera.ui.CameraActivityV3;
import id.co.alrozo.core.core_common.shared_component.textview.RealtimeTextview;
import id.co.alrozo.feature.news.ui.NewsFragment;
import id.co.alrozo.inhouse.network_monitor.push_notification.PushNotificationActivity;
import id.co.alrozo.inhouse.network_monitor.realtime.RealtimeActivity;
import id.co.alrozo.inhouse.network_monitor.realtime.RealtimeAdapter;
import id.co.alrozo.ui.main.SplashScreenActivity;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.greenrobot.eventbus.EventBus;

/** Runs one of several UI tasks on {@code target}; {@code taskId} selects the task. */
public final class UiTaskRunnable implements Runnable {
    /**
     * Codes 0 through 7 pick their own branch; any other value runs the splash-screen branch.
     */
    public final int taskId;
    /**
     * Held as Object and cast to a concrete type in each branch.
     */
    public final Object target;

    public UiTaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                {
                    CameraActivityV3 activity = (CameraActivityV3) target;
                    // Uses the preview view's current laid-out size; before layout both are 0 and
                    // are passed to startCamera unchanged.
                    int previewWidth = ((CameraBinding) activity.getBinding()).previewView.getWidth();
                    int previewHeight = ((CameraBinding) activity.getBinding()).previewView.getHeight();
                    CameraController cameraHelper = activity.getCameraHelper();
                    boolean isCapturing = activity.getCaptureMode();
                    cameraHelper.startCamera(isCapturing, previewWidth, previewHeight);
                    return;
                }
            case 1:
                {
                    RealtimeTextview textView = (RealtimeTextview) target;
                    int targetColor = textView.targetColor;
                    long duration = textView.animationDuration;
                    // ofArgb interpolates through ARGB colour values, so the colour shifts
                    // smoothly from the current text colour to targetColor over animationDuration
                    // milliseconds.
                    ObjectAnimator animator = ObjectAnimator.ofArgb(textView, "textColor",
                            new int[]{textView.getCurrentTextColor(), targetColor});
                    animator.setDuration(duration);
                    animator.start();
                    return;
                }
            case 2:
                {
                    ShareBottomSheet sheet = (ShareBottomSheet) target;
                    View contentView = sheet.getContentView();
                    // Each step is null-checked, so a sheet without a content view or root view is
                    // left alone.
                    if (contentView != null) {
                        View rootView = contentView.getRootView();
                        if (rootView != null) {
                            rootView.clearAnimation();
                        }
                    }
                    return;
                }
            case 3:
                {
                    MarketListFilter filter = (MarketListFilter) target;
                    Function0<Unit> pendingAction = filter.pendingAction;
                    // The action is cleared only after invoke() returns, so each set action runs
                    // once; if it throws, it stays set.
                    if (pendingAction != null) {
                        pendingAction.invoke();
                        filter.pendingAction = null;
                    }
                    return;
                }
            case 4:
                {
                    NewsFragment fragment = (NewsFragment) target;
                    NewsAdapter adapter = fragment.newsAdapter;
                    // The flag check stops a second call from adding the footer twice; once set,
                    // the footer is announced at getItemCount() - 1, e.g. position 11 when the
                    // count is 12.
                    if (!adapter.getShowLoadingFooter()) {
                        adapter.setShowLoadingFooter(true);
                        adapter.notifyItemInserted(adapter.getItemCount() - 1);
                    }
                    return;
                }
            case 5:
                {
                    Activity activity = (Activity) target;
                    // The static currentActivity is set to this activity before show() is called
                    // with it.
                    FloatingOverlay.currentActivity = activity;
                    FloatingOverlay.INSTANCE.show(activity);
                    return;
                }
            case 6:
                {
                    PushNotificationActivity activity = (PushNotificationActivity) target;
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(activity.context, "success send notification", 0).show();
                    return;
                }
            case 7:
                {
                    RealtimeActivity activity = (RealtimeActivity) target;
                    RealtimeAdapter adapter = activity.adapterRealtime;
                    // The inserted position passed is the item count itself.
                    adapter.notifyItemInserted(adapter.getItemCount());
                    return;
                }
            default:
                {
                    SplashScreenActivity activity = (SplashScreenActivity) target;
                    // The language steps run only when the stored language maps to "en" or to an
                    // empty code; any other language goes straight to the startup steps below.
                    if ("en".equals(AppSettings.toLanguageCode(AppSettings.getLanguage(activity)))
                            || "".equals(AppSettings.toLanguageCode(AppSettings.getLanguage(activity)))) {
                        // Each step re-reads userSettings.getValue(), so a null value skips that
                        // step instead of throwing.
                        UserPreferences settings = (UserPreferences) activity.userSettings.getValue();
                        if (settings != null) {
                            settings.setLanguage(AppSettings.getLanguage(activity));
                        }
                        UserPreferences storedSettings = (UserPreferences) activity.userSettings.getValue();
                        String language;
                        if (storedSettings != null) {
                            language = storedSettings.getLanguage();
                        } else {
                            language = null;
                        }
                        // If the language just copied in is null or empty, "en" is stored in its
                        // place.
                        if (language == null || language.length() == 0) {
                            UserPreferences fallbackSettings = (UserPreferences) activity.userSettings.getValue();
                            if (fallbackSettings != null) {
                                fallbackSettings.setLanguage("en");
                            }
                        }
                        new PrefsHelper();
                        // Persists the updated settings object under the
                        // SHARED_PREF_KEY_OBJECT_SETTINGS key.
                        PrefsHelper.saveObject(activity, "SHARED_PREF_KEY_OBJECT_SETTINGS",
                                (UserPreferences) activity.userSettings.getValue(), "additional_data", null);
                        Context applicationContext = activity.getApplicationContext();
                        String languageCode = AppSettings.getLanguage(activity);
                        // The new locale becomes both the JVM default and the resources'
                        // configuration locale, after which LocaleChangedEvent is posted on the
                        // default EventBus for subscribers.
                        Locale locale = new Locale(languageCode);
                        Locale.setDefault(locale);
                        Resources resources = applicationContext.getResources();
                        Configuration configuration = resources.getConfiguration();
                        configuration.locale = locale;
                        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                        EventBus.getDefault().post(new LocaleChangedEvent(17));
                    }
                    new PrefsHelper();
                    // Runs for every language: lock_account is overwritten with an empty string.
                    PrefsHelper.saveString(activity, "lock_account", "", "additional_data", null);
                    kotlin.jvm.internal.Ref.IntRef ref = new kotlin.jvm.internal.Ref.IntRef();
                    Handler handler = new Handler(Looper.getMainLooper());
                    DelayedTask timeoutTask = new DelayedTask(activity, 2);
                    // The timeout task fires 5000 ms later on the main looper; the same handler
                    // and task are handed to SplashObserver along with the activity and the
                    // IntRef.
                    handler.postDelayed(timeoutTask, 5000L);
                    SplashObserver observer = new SplashObserver(handler, timeoutTask, activity, ref);
                    // start() receives the observer; because the timeout was posted first, the
                    // five seconds count from before startup begins.
                    StartupTask.INSTANCE.start(activity, observer);
                    return;
                }
        }
    }
}
