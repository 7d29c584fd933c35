/*
 * Shared base for the app's screens. onCreate applies the stored theme and language before the
 * framework creates the activity, prepares a dialog helper and a progress dialog that showLoading
 * and hideLoading toggle, sends activities restored by the system back to the splash screen, and
 * on API 31 and later hides overlay windows. Every touch hides the soft keyboard first. While
 * paused, the window is flagged so its content is hidden, and loading is dismissed.
 */
package id.co.alrozo.ui.bases;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.OnClick;
import butterknife.Optional;

import app.dialog.ProgressDialog2;

import id.co.alrozo.R;
import id.co.alrozo.ui.main.SplashScreenActivity;
import id.co.alrozo.ui.shared.twoFactor.gauth.lostgauth.LostGAuthActivity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Locale;

import mvp.RequestCallback;

import app.main2.WindowOverlayHelper;

import permission.GeneralOverlayPermission;

import database2.PrefsHelper;

import app.background.ErrorReporter;

import preferences.UserPreferences;

import app.dialog3.AppHelper;
import utils.DialogHelper;

import androidx.core.content.ContextCompat;

public abstract class BaseActivity extends AppCompatActivity implements RequestCallback {

    /**
     * Holds en until onCreate replaces it with the stored language code or the device default.
     */
    public String language;
    public DialogHelper helper;
    /**
     * Created in onCreate, so before then the null checks make showLoading and hideLoading do
     * nothing.
     */
    public ProgressDialog2 progressDialog;

    public BaseActivity() {
        new PrefsHelper.PrefsReader();
        new PrefsHelper.SharedPrefsCache();
        new PrefsHelper.SharedPrefsCache();
        this.language = "en";
    }

    @Override
    public void hideLoading() {
        ProgressDialog2 progressDialog = this.progressDialog;
        if (progressDialog != null) {
            // Skipped while the activity is finishing, so a dismiss is never attempted on a
            // closing window.
            if (!isFinishing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void showLoading() {
        ProgressDialog2 progressDialog = this.progressDialog;
        // Same guards as hideLoading: when there is no dialog yet or the activity is finishing,
        // nothing is shown.
        if (progressDialog != null) {
            if (!isFinishing()) {
                progressDialog.show();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // A touch while a view has focus hides the keyboard first, so tapping outside an input
        // closes it; the event is still dispatched afterwards.
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        // An exception during dispatch is printed and the touch reported as not handled, instead
        // of crashing the screen.
        try {
            return super.dispatchTouchEvent(motionEvent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        UserPreferences userPreferences;
        // A read failure falls back to null, which selects the light theme below.
        try {
            PrefsHelper.SharedPrefsCache prefsCache = new PrefsHelper.SharedPrefsCache();
            userPreferences = (UserPreferences) prefsCache.o_readObject(this, UserPreferences.class, "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data");
        } catch (Exception e) {
            userPreferences = null;
        }
        // Light theme when no settings are stored; a stored null flag means dark
        boolean lightTheme;
        if (userPreferences != null) {
            Boolean white = userPreferences.getWhite();
            lightTheme = white != null && white.booleanValue();
        } else {
            lightTheme = true;
        }
        // The theme is set before super.onCreate so that views the framework inflates use it.
        if (lightTheme) {
            setTheme(R.style.LIGHT_THEME);
        } else {
            setTheme(R.style.DARK_THEME);
        }
        // An empty stored code means no choice was made, so the device locale is used. In either
        // branch the chosen language becomes the JVM default and the base context's resource
        // configuration; a stored code id, for example, yields new Locale("id"), so later string
        // lookups resolve in that language.
        String str = AppHelper.getLanguageCode(this);
        if (str.equals("")) {
            this.language = Locale.getDefault().getLanguage();
            Locale locale = new Locale(this.language);
            Locale.setDefault(locale);
            Configuration configuration = new Configuration();
            configuration.locale = locale;
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        } else {
            this.language = str;
            Locale locale2 = new Locale(this.language);
            Locale.setDefault(locale2);
            Configuration configuration2 = new Configuration();
            configuration2.locale = locale2;
            getBaseContext().getResources().updateConfiguration(configuration2, getBaseContext().getResources().getDisplayMetrics());
        }
        this.helper = new DialogHelper(this);
        new com.google.gson.GsonBuilder().create();
        String message = getResources().getString(R.string.mencoba_login);
        // Built before super.onCreate so the dialog already exists when subclasses call
        // showLoading; its message comes from the mencoba_login string.
        this.progressDialog = new ProgressDialog2(this, message, true, true);
        super.onCreate(bundle);
        // Restart from the splash screen when the activity is restored by the system
        if (!(this instanceof LostGAuthActivity)
                && bundle != null
                && getIntent() != null
                && !getIntent().getBooleanExtra("KEY_NAME_IS_RECREATE", false)) {
            // LostGAuthActivity is exempt, and an intent carrying KEY_NAME_IS_RECREATE as true
            // also skips the restart; otherwise the splash screen is started and finishAffinity
            // closes this activity and those below it in the same task.
            Intent intent = new Intent(this, SplashScreenActivity.class);
            intent.setFlags(268435456);
            startActivity(intent);
            finishAffinity();
        }
        // Each permission in the helper's list is checked: a granted one triggers hiding the
        // overlay windows, so with several granted permissions the hide runs once per permission,
        // and a denied one is reported to ErrorReporter.
        if (Build.VERSION.SDK_INT >= 31) {
            GeneralOverlayPermission overlayPermission = new GeneralOverlayPermission(this);
            // The context is read through a weak reference, and the loop is skipped if the context
            // is already gone.
            WeakReference weakReference = new WeakReference(overlayPermission.context);
            Context context = (Context) weakReference.get();
            if (context != null) {
                Iterator it = overlayPermission.permissions2.iterator();
                while (it.hasNext()) {
                    String permission = (String) it.next();
                    if (ContextCompat.checkSelfPermission(context, permission) == 0) {
                        try {
                            WindowOverlayHelper.hideOverlayWindows(getWindow());
                        } catch (Exception throwable) {
                            // Failures without a message go unreported.
                            if (throwable.getMessage() != null) {
                                ErrorReporter.report(this, "HIDE_OVERLAY_WINDOWS", throwable.getMessage(), "HIDE_OVERLAY_WINDOWS");
                            }
                        }
                    } else {
                        ErrorReporter.report(this, "HIDE_OVERLAY_WINDOWS", "Denied permission by system.", "HIDE_OVERLAY_WINDOWS");
                    }

                }
            }
        }

    }

    /**
     * The generated binding attaches this to the back arrow when the layout has one.
     */
    @OnClick
    @Optional
    public void onIconBackClick() {
        finish();
    }

    /**
     * Final, so subclasses cannot change this pause behaviour.
     */
    @Override 
    public final void onPause() {
        super.onPause();
        // Hide the screen content while the activity is not in the foreground
        getWindow().setFlags(8192, 8192);
        // Dismissing here keeps a progress dialog from staying up after the user leaves.
        hideLoading();
    }

    @Override 
    public void onResume() {
        super.onResume();
        // Clears the flag set in onPause so the content shows again in the foreground.
        getWindow().clearFlags(8192);
    }
}
