/*
 * Builds and shows the app's dialogs and bottom sheets from one Context: a QA environment editor,
 * three two-option bottom sheets, two info dialogs, a session-timeout dialog, a day-month-year
 * date picker and a two-button alert. The centered dialogs share the single dialog field, so
 * showing one normally dismisses and replaces the previous one. The session-timeout dialog instead
 * refuses to open while another is showing. The two-option sheets are local to each call and are
 * closed by separate listener classes, which dismiss the sheet before running the callback. The
 * date picker is static and seeds the shared selected day, month and year fields, while the
 * two-button alert is kept in alertDialog.
 */
package app.dialog3;

import app.api3.PrefAccessor;
import app.logs.AppLogger;
import app.network.ActionCallback;
import app.network.ConfirmCallback;
import app.network.TextResultCallback;
import app.network.TwoOptionCallback;
import app.util.ViewFinder;
import overlay.FloatingOverlay;
import database2.PrefsHelper;
import listeners3.DialogClickListener;
import user.profile.ProfileResponse;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import id.co.alrozo.R;

import java.util.Calendar;

public class DialogHelper {
    /**
     * Static, so one set is shared by every helper and every picker; showDatePicker seeds all
     * three from the starting date, with selectedMonth zero-based as in Calendar.
     */
    public static int selectedDay;
    public static int selectedMonth;
    public static int selectedYear;
    /**
     * Set by showTwoButtonDialog. Its button handlers dismiss the dialog they were created with,
     * not whatever this field holds when clicked.
     */
    public AlertDialog alertDialog;
    /**
     * Used for inflation, resources and system services by every instance method; the QA dialog's
     * overlay button casts it to Activity, so that path needs an Activity here.
     */
    public Context context;
    /**
     * The one centered dialog this helper tracks; showQaDialog, both info dialogs and the
     * session-timeout dialog overwrite it, and DismissAndCallbackListener dismisses whatever it
     * holds.
     */
    public Dialog dialog;

    public interface DialogListener {
    }

    public interface ChoiceCallback {
    }

    public DialogHelper(Context context) {
        this.context = context;
    }

    /**
     * QA dialog that lets a tester edit the stored environment string, open a floating overlay, or
     * copy the stored FCM token; confirm stores the edited text and then runs callback.onAction.
     */
    public final void showQaDialog(final Context context, final ActionCallback callback) {
        // Close any visible tracked dialog first, because the field is about to be overwritten and
        // would lose its only reference to it.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        try {
            this.dialog = new Dialog(this.context);
            // The window feature must be requested before setContentView, since Android rejects
            // feature requests once content has been added.
            this.dialog.requestWindowFeature(1);
            this.dialog.setCancelable(true);
            View layout = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.dialog_title_content_btn_qa, null);
            this.dialog.setContentView(layout);
            // Width is 90% of the screen and height wraps content (-2); on a 1080 px wide screen
            // the dialog is (int)(1080 × 0.9) = 972 px wide.
            this.dialog.getWindow().setLayout((int) (((double) this.context.getResources().getDisplayMetrics().widthPixels) * 0.9d), -2);
            TextView tvTitle = this.dialog.findViewById(R.id.dialog_title);
            TextView tvMessage = this.dialog.findViewById(R.id.dialog_content);
            final EditText stack = this.dialog.findViewById(R.id.stack);
            Button btnConfirm = this.dialog.findViewById(R.id.dialog_btn_confirm);
            final Button betaTest = this.dialog.findViewById(R.id.dialog_btn_test);
            Button btnCopyFcm = this.dialog.findViewById(R.id.dialog_btn_fcm_copy);
            tvTitle.setText("QA");
            tvMessage.setText("Change Env");
            final PrefAccessor prefAccessor = new PrefAccessor();
            // Read from key SHARED_PREF_KEY_DYNAMIC_ENV in the additional_data store; when it is
            // empty, the message keeps "Change Env" and the edit field keeps its layout text.
            String sEnv = new PrefsHelper.PrefsReader().getString(context, "SHARED_PREF_KEY_DYNAMIC_ENV", "additional_data");
            if (!TextUtils.isEmpty(sEnv)) {
                tvMessage.setText(sEnv);
                stack.setText(sEnv);
            }
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The dialog is dismissed before the text is read; the EditText still holds
                    // its text after dismissal.
                    if (DialogHelper.this.dialog != null && DialogHelper.this.dialog.isShowing()) {
                        DialogHelper.this.dialog.dismiss();
                    }
                    String text = stack.getText().toString();
                    // Whatever was typed is stored, an empty string included, before the callback
                    // runs, so the value is already saved by then.
                    new PrefsHelper.PrefsReader().putString(context, "SHARED_PREF_KEY_DYNAMIC_ENV", text, "additional_data", null);
                    callback.onAction();
                }
            });
            final Context context2 = context;
            betaTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Throws ClassCastException, with no catch in this handler, if the helper was
                    // built with a context that is not an Activity.
                    Activity activity = (Activity) DialogHelper.this.context;
                    // The three static AppLogger fields are filled before the overlay is
                    // registered: userId gets the stored FCM token, deviceId the profile email,
                    // and appVersion the value under Shared_pref_email_pengenal passed through
                    // ViewFinder.orEmpty.
                    AppLogger.userId = new PrefsHelper.PrefsReader().getString(context2, "FCM_TOKEN", "additional_data");
                    ProfileResponse profileResponse = AppHelper.getUserProfile();
                    String email;
                    // A null anywhere along profile, getProfile and getEmail throws and is caught,
                    // so deviceId becomes an empty string instead of failing the click.
                    try {
                        email = profileResponse.getProfile().getEmail();
                        if (email == null) {
                            email = "";
                        }
                    } catch (Exception e) {
                        email = "";
                    }
                    AppLogger.deviceId = email;
                    AppLogger.appVersion = ViewFinder.orEmpty(prefAccessor.getPref(context2, "additional_data", "Shared_pref_email_pengenal"));
                    // The overlay is registered and shown against this Activity before the QA
                    // dialog is closed.
                    FloatingOverlay.Helper.register(activity);
                    FloatingOverlay.Helper.show(activity);
                    if (DialogHelper.this.dialog != null && DialogHelper.this.dialog.isShowing()) {
                        DialogHelper.this.dialog.dismiss();
                    }
                }
            });
            btnCopyFcm.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    new PrefsHelper.PrefsReader();
                    new PrefsHelper.SharedPrefsCache();
                    new PrefsHelper.SharedPrefsCache();
                    PrefsHelper.PrefsReader prefs = new PrefsHelper.PrefsReader();
                    // The stored token is copied under the clip label "fcm", and a short toast
                    // confirms the copy.
                    String fcmToken = prefs.getString(context2, "FCM_TOKEN", "additional_data");
                    ClipboardManager clipboardManager = (ClipboardManager) DialogHelper.this.context.getSystemService("clipboard");
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("fcm", fcmToken));
                    Toast.makeText(DialogHelper.this.context, "fcm token copied to clipboard", 0).show();
                }
            });
            this.dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bottom sheet with a fixed icon; the sheet is local to this call and never touches the dialog
     * field, so a second call opens another sheet. The close button only dismisses, while positive
     * and negative dismiss and then call onPositive or onNegative.
     */
    public final void showTwoOptionsDialog(String title, String str, String btnPositive, String btnNegative, TwoOptionCallback callback) {
        TwoOptionCallback twoOptionCallback = callback;
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        dialog.requestWindowFeature(1);
        View layout = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.bottom_sheet_two_options, null);
        ImageButton ibClose = (ImageButton) layout.findViewById(R.id.ibClose);
        ImageView ivIcon = (ImageView) layout.findViewById(R.id.ivIcon);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
        TextView tvDescription = (TextView) layout.findViewById(R.id.tvDescription);
        TextView tvDisclaimer = (TextView) layout.findViewById(R.id.tvDisclaimer);
        Button btPositive = (Button) layout.findViewById(R.id.btPositive);
        Button btNegative = (Button) layout.findViewById(R.id.btNegative);
        ivIcon.setImageResource(R.drawable.ic_turnoff_popup_ga);
        tvTitle.setText(title);
        tvDescription.setText(str);
        btPositive.setText(btnPositive);
        btNegative.setText(btnNegative);
        ibClose.setOnClickListener(new DismissTwoOptionsListener(dialog));
        btPositive.setOnClickListener(new TwoOptionsPositiveListener(dialog, twoOptionCallback));
        btNegative.setOnClickListener(new TwoOptionsNegativeListener(dialog, twoOptionCallback));
        dialog.setContentView(layout);
        dialog.show();
    }

    /**
     * Same flow as showTwoOptionsDialog, differing in the inverted-theme layout and the icon; its
     * own listener classes do the dismissing and the callbacks.
     */
    public final void showTwoOptionsInvertDialog(String title, String str, String btnPositive, String btnNegative, TwoOptionCallback callback) {
        TwoOptionCallback twoOptionCallback = callback;
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        dialog.requestWindowFeature(1);
        View layout = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.bottom_sheet_two_option_invert_themes, null);
        ImageButton ibClose = (ImageButton) layout.findViewById(R.id.ibClose);
        ImageView ivIcon = (ImageView) layout.findViewById(R.id.ivIcon);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
        TextView tvDescription = (TextView) layout.findViewById(R.id.tvDescription);
        TextView tvDisclaimer = (TextView) layout.findViewById(R.id.tvDisclaimer);
        Button btPositive = (Button) layout.findViewById(R.id.btPositive);
        Button btNegative = (Button) layout.findViewById(R.id.btNegative);
        ivIcon.setImageResource(R.drawable.ic_img_beta_delete_account);
        tvTitle.setText(title);
        tvDescription.setText(str);
        btPositive.setText(btnPositive);
        btNegative.setText(btnNegative);
        ibClose.setOnClickListener(new DismissInvertListener(dialog));
        btPositive.setOnClickListener(new InvertPositiveListener(dialog, twoOptionCallback));
        btNegative.setOnClickListener(new InvertNegativeListener(dialog, twoOptionCallback));
        dialog.setContentView(layout);
        dialog.show();
    }

    /**
     * Same flow again with the themed layout and the same icon as the invert variant; only its
     * listener classes differ.
     */
    public final void showTwoOptionsThemesDialog(String title, String str, String btnPositive, String btnNegative, TwoOptionCallback callback) {
        TwoOptionCallback twoOptionCallback = callback;
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        dialog.requestWindowFeature(1);
        View layout = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.bottom_sheet_two_option_themes, null);
        ImageButton ibClose = (ImageButton) layout.findViewById(R.id.ibClose);
        ImageView ivIcon = (ImageView) layout.findViewById(R.id.ivIcon);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
        TextView tvDescription = (TextView) layout.findViewById(R.id.tvDescription);
        TextView tvDisclaimer = (TextView) layout.findViewById(R.id.tvDisclaimer);
        Button btPositive = (Button) layout.findViewById(R.id.btPositive);
        Button btNegative = (Button) layout.findViewById(R.id.btNegative);
        ivIcon.setImageResource(R.drawable.ic_img_beta_delete_account);
        tvTitle.setText(title);
        tvDescription.setText(str);
        btPositive.setText(btnPositive);
        btNegative.setText(btnNegative);
        ibClose.setOnClickListener(new DismissThemesListener(dialog));
        btPositive.setOnClickListener(new ThemesPositiveListener(dialog, twoOptionCallback));
        btNegative.setOnClickListener(new ThemesNegativeListener(dialog, twoOptionCallback));
        dialog.setContentView(layout);
        dialog.show();
    }

    /**
     * Replaces any showing tracked dialog with an info dialog; its button dismisses it and then
     * calls callback.onAction, while a back press closes it without the callback.
     */
    public final void showInfoDialog(final int iconResourceId, String title, String content, String buttonText, final ActionCallback callback) {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        try {
            this.dialog = new Dialog(this.context);
            this.dialog.requestWindowFeature(1);
            this.dialog.setContentView(((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.dialog_info, null));
            this.dialog.getWindow().setLayout((int) (((double) this.context.getResources().getDisplayMetrics().widthPixels) * 0.9d), -2);
            this.dialog.getWindow().setBackgroundDrawable(this.context.getDrawable(R.drawable.bg_dialog_info));
            LinearLayout llDialog = this.dialog.findViewById(R.id.llDialogInfo);
            ImageView ivIcon = this.dialog.findViewById(R.id.ivDialogInfoIcon);
            TextView tvTitle = this.dialog.findViewById(R.id.tvDialogInfoTitle);
            TextView tvDesc = this.dialog.findViewById(R.id.tvDialogInfoContent);
            Button btClose = this.dialog.findViewById(R.id.buttonDialogInfoAction);
            // Clips the layout's children to its outline so their corners stay inside the layout's
            // background shape.
            llDialog.setClipToOutline(true);
            ivIcon.setImageResource(iconResourceId);
            tvTitle.setText(title);
            // Below API 24 the content is parsed as HTML by Html.fromHtml; from 24 up it is passed
            // to c_2.c and that result is shown.
            if (Build.VERSION.SDK_INT >= 24) {
                tvDesc.setText(com.pritanor.android.smartechpush.notification.c_2.c(content));
            } else {
                tvDesc.setText(Html.fromHtml(content));
            }
            btClose.setText(buttonText);
            btClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (DialogHelper.this.dialog != null && DialogHelper.this.dialog.isShowing()) {
                        DialogHelper.this.dialog.dismiss();
                    }
                    callback.onAction();
                }
            });
            this.dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like showInfoDialog, but back press and outside touches are disabled, so only the button
     * closes it; the button dismisses and then calls callback.onAction. The content is set as
     * plain text rather than HTML, in the dialog_info_2 layout.
     */
    public final void showInfoDialogNoCancel(final int iconResourceId, String title, String content, String buttonText, final ActionCallback callback) {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        try {
            this.dialog = new Dialog(this.context);
            this.dialog.setCancelable(false);
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.requestWindowFeature(1);
            this.dialog.setContentView(((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.dialog_info_2, null));
            this.dialog.getWindow().setLayout((int) (((double) this.context.getResources().getDisplayMetrics().widthPixels) * 0.9d), -2);
            this.dialog.getWindow().setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.bg_dialog_info));
            ImageView ivIcon = this.dialog.findViewById(R.id.ivDialogInfoIcon);
            TextView tvTitle = this.dialog.findViewById(R.id.tvDialogInfoTitle);
            TextView tvDesc = this.dialog.findViewById(R.id.tvDialogInfoContent);
            Button btClose = this.dialog.findViewById(R.id.buttonDialogInfoAction);
            ivIcon.setImageResource(iconResourceId);
            tvTitle.setText(title);
            tvDesc.setText(content);
            btClose.setText(buttonText);
            btClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (DialogHelper.this.dialog != null && DialogHelper.this.dialog.isShowing()) {
                        DialogHelper.this.dialog.dismiss();
                    }
                    callback.onAction();
                }
            });
            this.dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other tracked dialogs, this one never replaces a visible dialog: if any tracked
     * dialog is showing, the call returns at once and the message and callback are dropped.
     */
    public final void showSessionTimeoutDialog(ActionCallback callback, Boolean isLogin, String message) {
        if (this.dialog != null && this.dialog.isShowing()) {
            return;
        }
        try {
            this.dialog = new Dialog(this.context);
            this.dialog.requestWindowFeature(1);
            this.dialog.setContentView(((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.dialog_info_session_timeout, null));
            this.dialog.getWindow().setLayout((int) (((double) this.context.getResources().getDisplayMetrics().widthPixels) * 0.9d), -2);
            this.dialog.getWindow().setBackgroundDrawable(this.context.getDrawable(R.drawable.bg_dialog_info));
            LinearLayout llDialog = this.dialog.findViewById(R.id.llDialogInfo);
            TextView tvDesc = this.dialog.findViewById(R.id.tvDialogInfoDesc);
            Button btLogin = this.dialog.findViewById(R.id.btLogin);
            if (message != null) {
                // only replace the default text with a message that is not blank
                boolean blank = true;
                // The loop walks by code point, so supplementary characters are tested whole; "
                // \t\n" counts as blank and keeps the layout text, while "  Expired" is shown as
                // given, spaces included.
                for (int i = 0; i < message.length(); ) {
                    int codePoint = message.codePointAt(i);
                    if (!Character.isWhitespace(codePoint)) {
                        blank = false;
                        break;
                    }
                    i += Character.charCount(codePoint);
                }
                if (!blank) {
                    tvDesc.setText(message);
                }
            }
            llDialog.setClipToOutline(true);
            // isLogin is unboxed here; a null Boolean throws, the catch below only prints it, and
            // dialog is left assigned but unshown.
            if (isLogin) {
                btLogin.setText(this.context.getString(R.string.login));
            } else {
                btLogin.setText(this.context.getString(R.string.general_ok));
            }
            btLogin.setOnClickListener(new DialogClickListener(this, callback, isLogin, 1));
            // Not cancelable, so a back press cannot close it.
            this.dialog.setCancelable(false);
            this.dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static: the sheet is built on the given activity and is not kept in any field. It puts the
     * platform DatePicker's spinners in day, month, year order, applies optional bounds and a
     * starting date, and wires the OK button to a DiffCallback built with the sheet and the
     * callback.
     */
    public static void showDatePicker(androidx.fragment.app.FragmentActivity activity, String message, Calendar now, Calendar minDate, Calendar maxDate, ConfirmCallback callback) {
        Calendar calendar;
        androidx.fragment.app.FragmentActivity mVar = activity;
        Calendar calendar2 = now;
        ConfirmCallback confirmCallback = callback;
        final BottomSheetDialog dialog = new BottomSheetDialog(mVar, R.style.AppBottomSheetDialogTheme);
        View layout = ((LayoutInflater) mVar.getSystemService("layout_inflater")).inflate(R.layout.bottom_sheet_datepicker_v3, null);
        TextView tvMessage = layout.findViewById(R.id.tvMessage);
        DatePicker datePicker = layout.findViewById(R.id.datepicker);
        final Button btSend = layout.findViewById(R.id.btOk);
        tvMessage.setText(message);
        char[] dateOrder2 = {'d', 'm', 'y'};
        int i = AppHelper.defaultValue;
        // Looks up the platform's own view ids for the spinner-mode DatePicker parts; if the
        // picker lacks them, the finds return null and the calls below throw, with no catch in
        // this method.
        int yearSpinnerId = Resources.getSystem().getIdentifier("year", "id", "android");
        int monthSpinnerId = Resources.getSystem().getIdentifier("month", "id", "android");
        int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
        int spinnersId = Resources.getSystem().getIdentifier("pickers", "id", "android");
        NumberPicker yearSpinner = datePicker.findViewById(yearSpinnerId);
        NumberPicker monthSpinner = datePicker.findViewById(monthSpinnerId);
        NumberPicker daySpinner = datePicker.findViewById(daySpinnerId);
        LinearLayout spinners = (LinearLayout) datePicker.findViewById(spinnersId);
        // All spinners are removed and re-added so that the visible order follows dateOrder2
        // instead of the locale's default order.
        spinners.removeAllViews();
        int i2 = 0;
        for (char c : dateOrder2) {
            if (c == 'd') {
                spinners.addView(daySpinner);
                // setPickerImeOptions receives each spinner's position: 0 for day, 1 for month, 2
                // for year.
                AppHelper.setPickerImeOptions(daySpinner, i2);
            } else if (c == 'm') {
                spinners.addView(monthSpinner);
                AppHelper.setPickerImeOptions(monthSpinner, i2);
            } else if (c != 'y') {
                throw new IllegalArgumentException("Invalid char[] ymdOrder");
            } else {
                spinners.addView(yearSpinner);
                AppHelper.setPickerImeOptions(yearSpinner, i2);
            }
            i2++;
        }
        // Bounds are optional; a null minDate or maxDate leaves that side at the picker's default.
        if (minDate != null) {
            datePicker.setMinDate(minDate.getTimeInMillis());
        }
        if (maxDate != null) {
            datePicker.setMaxDate(maxDate.getTimeInMillis());
        }
        // A null now starts the picker at the current time.
        if (calendar2 == null) {
            calendar = Calendar.getInstance();
        } else {
            calendar = calendar2;
        }
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, and MONTH is zero-based, so
        // day 15 of March seeds selectedMonth 2 and selectedDay 15. The fields are set before
        // init, so they hold the starting date before any change.
        selectedYear = calendar.get(1);
        selectedMonth = calendar.get(2);
        selectedDay = calendar.get(5);
        datePicker.init(calendar.get(1), calendar.get(2), calendar.get(5), new DateChangedListener());
        btSend.setOnClickListener(new DiffCallback(dialog, confirmCallback));
        dialog.setContentView(layout);
        dialog.show();
    }

    /**
     * Overwrites alertDialog, so a later AlertDismissListener click acts on this newest alert. The
     * top button reports "top" and the bottom text reports "bot" after dismissing; a back press
     * closes the alert without any result.
     */
    public final void showTwoButtonDialog(Context context, String title, String subtitle, Drawable image, String topBtnText, String botBtnText, final TextResultCallback callback) {
        String str = title;
        String str2 = subtitle;
        String str3 = topBtnText;
        String str4 = botBtnText;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.dialog_two_buttons, null);
        ImageView ivImage = (ImageView) dialogView.findViewById(R.id.ivImage);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
        TextView tvSubTitle = (TextView) dialogView.findViewById(R.id.tvSubTitle);
        Button btTop = (Button) dialogView.findViewById(R.id.btTop);
        TextView tvBot = (TextView) dialogView.findViewById(R.id.tvBot);
        tvTitle.setText(str);
        tvSubTitle.setText(str2);
        ivImage.setImageDrawable(image);
        btTop.setText(str3);
        tvBot.setText(str4);
        builder.setView(dialogView);
        this.alertDialog = builder.create();
        // Color 0 makes the window background fully transparent, so only the layout's own drawing
        // shows; the window is reachable after create and before show.
        this.alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The dialog is shown before the listeners are attached. The handlers dismiss the dialog
        // built by this call.
        final AlertDialog shownDialog = this.alertDialog;
        this.alertDialog.show();
        btTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                shownDialog.dismiss();
                callback.onResult("top");
            }
        });
        tvBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                shownDialog.dismiss();
                callback.onResult("bot");
            }
        });
    }
}
