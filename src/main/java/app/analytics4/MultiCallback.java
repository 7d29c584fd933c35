/*
 * Dispatches one callback object to one of several screens or helpers, picking the body by the
 * integer kind given at construction and casting the stored target to the type that body needs. As
 * a Runnable or dialog ActionCallback, work goes through run: kind 21 relaunches an onboarding
 * activity by class name, and any other kind forces a logout from the internal settings screen. As
 * an ActivityResultCallback, results go through b, where kinds 15 to 20 copy a picked file,
 * forward a liveness result, finish PIN or biometric verification, merge verification values,
 * apply a chosen country, or close a share sheet. Instances share no state beyond the target each
 * one wraps.
 */
package app.analytics4;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;

import androidx.activity.result.ActivityResult;

import com.google.gson.Gson;

import app.dialog3.ApiHelper;
import app.filepick.MediaPickerHelper;
import app.network.ActionCallback;
import app.register.RegisterBiometricResultModel;
import app.settings.listeners.NoopAction;
import app.sheet.ShareBottomSheet;
import app.util.CommonHelpers;
import app.verification3.KeyValueEntry;
import app.verification3.VerificationResultModel;
import country.CountryInfo;
import country.OcrResultStore;
import liveness.LivenessManager;
import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase;
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationActivity;
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationBaseActivity;
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationUseCase;
import id.co.alrozo.core.core_common.shared_component.edittextcountry.CustomEditTextCountry;
import id.co.alrozo.ui.main.account.settings.SettingsInternalActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class MultiCallback<T> implements Runnable, androidx.activity.result.ActivityResultCallback<T>, ActionCallback {
    // Selects which callback body runs for this instance.
    public final int kind;
    /**
     * Each branch casts this to its own type, so it must match what the kind expects, or the cast
     * throws ClassCastException when the callback fires.
     */
    public final Object target;

    public MultiCallback(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Only 21 gets the onboarding launch; every other value, including the result kinds 15 to
        // 20, falls through to the logout branch.
        switch (kind) {
            case 21:
                {
                    ApiHelper helper = (ApiHelper) this.target;
                    Context context = helper.context;
                    Intent intent = new Intent();
                    // The activity is named by a string rather than a class reference, so whether
                    // it exists is only checked when startActivity runs.
                    intent.setClassName(context.getPackageName(), "id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity");
                    intent.setFlags(268468224);
                    helper.context.startActivity(intent);
                    return;
                }
            default:
                {
                    SettingsInternalActivity activity = (SettingsInternalActivity) this.target;
                    int defaultValue = SettingsInternalActivity.DEFAULT_VALUE;
                    CommonHelpers.forceLogoutV3(activity, true, true, null, NoopAction.INSTANCE);
                    return;
                }
        }
    }

    /** The Q&A dialog's action ({@link ActionCallback}) runs {@link #run} for this kind. */
    @Override
    public void onAction() {
        run();
    }

    /** An activity result this callback is registered for is handled by {@link #b}. */
    @Override
    public void onActivityResult(T result) {
        b(result);
    }

    /**
     * Handles an activity result, or a picked Uri for kind 15, according to kind; kinds outside 15
     * to 20 return without doing anything, and the input must be the type the branch casts to.
     */
    public void b(final Object input) {
        CountryInfo country = null;
        String value = null;
        switch (kind) {
            case 15:
                {
                    MediaPickerHelper helper = (MediaPickerHelper) this.target;
                    // Kind 15 receives a bare Uri rather than an ActivityResult, so it must be
                    // registered with a contract that yields a Uri.
                    Uri uri = (Uri) input;
                    helper.copyUriToCache(uri);
                    return;
                }
            case 16:
                {
                    LivenessManager manager = (LivenessManager) this.target;
                    ActivityResult result = (ActivityResult) input;
                    manager.handleLivenessDetection(result);
                    return;
                }
            case 17:
                {
                    NewVerificationUseCase useCase = (NewVerificationUseCase) this.target;
                    ActivityResult result = (ActivityResult) input;
                    // -1 is the platform's RESULT_OK; a cancelled or failed result, or OK without
                    // data, leaves the use case untouched.
                    if (result.getResultCode() == -1) {
                        Intent data = result.getData();
                        if (data != null) {
                            // Registering a new public key returns one JSON model in a single
                            // extra; any other request type returns the PIN and the signature as
                            // separate extras.
                            boolean registerKey = Objects.equals(useCase.requestType, "REGISTER_NEW_PUBLICKEY");
                            String empty = "";
                            if (registerKey) {
                                RegisterBiometricResultModel model = (RegisterBiometricResultModel) new Gson()
                                        .fromJson(data.getStringExtra("register_biometric_intent"), RegisterBiometricResultModel.class);
                                useCase.pin = model.registerPin;
                                // keyAlias is filled from the model's verdict field, not from a
                                // field of the same name.
                                useCase.keyAlias = model.verdict;
                                useCase.publicKey = model.publicKey;
                                useCase.dataSign = model.signedData;
                            } else {
                                useCase.pin = data.getStringExtra("KEY_NAME_PIN_CALLBACK");
                                BaseBundle extras = data.getExtras();
                                String sign;
                                // A missing bundle and a missing data_sign entry both yield an
                                // empty signature rather than null.
                                if (extras == null || (sign = extras.getString("data_sign")) == null) {
                                    sign = "";
                                }
                                useCase.dataSign = sign;
                            }
                            // With returnResult the caller receives the PIN and signature
                            // directly, each null mapped to "", and no action runs; otherwise the
                            // use case carries on by itself.
                            if (useCase.returnResult) {
                                Function2 callback = useCase.onResult;
                                if (callback != null) {
                                    String pin = useCase.pin;
                                    String pinValue = pin == null ? "" : pin;
                                    String dataSign = useCase.dataSign;
                                    callback.invoke(pinValue, dataSign != null ? dataSign : empty);
                                }
                            } else {
                                String pin = useCase.pin;
                                // The PIN goes into the request params only if it is non-empty and
                                // sendPin is set; an empty PIN leaves any earlier "pin" entry in
                                // place.
                                if (pin != null && pin.length() != 0 && useCase.sendPin) {
                                    HashMap<String, String> params = useCase.params;
                                    String currentPin = useCase.pin;
                                    params.put("pin", currentPin != null ? currentPin : empty);
                                }
                                // Signed-data verification takes priority over 2FA when it is both
                                // enabled and ready; otherwise 2FA runs. An action absent from the
                                // map is skipped silently.
                                if (useCase.signedDataEnabled && useCase.isSignedDataReady()) {
                                    NewVerificationUseCase.ActionItem action = useCase.actions.get("signed_data");
                                    if (action != null) {
                                        action.run();
                                    }
                                } else {
                                    NewVerificationUseCase.ActionItem action = useCase.actions.get("2fa");
                                    if (action != null) {
                                        action.run();
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
            case 18:
                {
                    VerificationUseCase useCase = (VerificationUseCase) this.target;
                    ActivityResult result = (ActivityResult) input;
                    // Only RESULT_OK with data merges values and calls onVerified; OK with null
                    // data does nothing, and any other code calls onCancelled.
                    if (result.getResultCode() == -1) {
                        Intent data = result.getData();
                        if (data != null) {
                            int activityIndex = VerificationActivity.DEFAULT_INDEX;
                            int baseCode = VerificationBaseActivity.defaultCode;
                            VerificationResultModel model = new VerificationResultModel(new ArrayList<>(), "");
                            BaseBundle extras = data.getExtras();
                            if (extras != null) {
                                value = extras.getString("value");
                            }
                            // An empty or absent "value" extra leaves the model with no items, so
                            // onVerified still runs with the stored values unchanged in content.
                            if (value != null && value.length() != 0) {
                                Object parsed = new Gson().fromJson(value, VerificationResultModel.class);
                                model = (VerificationResultModel) parsed;
                            }
                            // Duplicate keys among the items collapse, with the later entry
                            // winning.
                            HashMap map = new HashMap<>();
                            for (KeyValueEntry entry : model.items) {
                                map.put(entry.key, entry.value);
                            }
                            Map values = useCase.verificationValues;
                            LinkedHashMap renamed = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(map.size()));
                            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                                String key = (String) entry.getKey();
                                // Every occurrence of "whatsapp" in a key is shortened, so
                                // "whatsapp_otp" becomes "wa_otp". If two keys end up equal, which
                                // value survives depends on HashMap iteration order.
                                if (StringsKt.contains(key, "whatsapp", false)) {
                                    key = StringsKt.replace(key, "whatsapp", "wa", false);
                                }
                                renamed.put(key, entry.getValue());
                            }
                            // An empty store is replaced by a mutable copy; otherwise the new
                            // entries are merged in and overwrite same-named keys, e.g. {wa_otp=1,
                            // email=x} plus {wa_otp=2} gives {wa_otp=2, email=x}.
                            if (values.isEmpty()) {
                                values = MapsKt.toMutableMap(renamed);
                            } else {
                                for (Map.Entry entry : (Set<Map.Entry>) renamed.entrySet()) {
                                    values.put((String) entry.getKey(), (String) entry.getValue());
                                }
                            }
                            useCase.verificationValues = values;
                            useCase.onVerified();
                        }
                    } else {
                        // onCancelled runs before the values are cleared, so it still sees the
                        // previous values.
                        useCase.onCancelled();
                        useCase.verificationValues = new LinkedHashMap<>();
                    }
                    return;
                }
            case 19:
                {
                    CustomEditTextCountry editText = (CustomEditTextCountry) this.target;
                    ActivityResult result = (ActivityResult) input;
                    int flags = CustomEditTextCountry.DEFAULT_FLAGS;
                    // The visibility listener is told false before the result code is checked, so
                    // it fires for cancelled results too.
                    Function1 listener = editText.getOnVisibilityChanged();
                    if (listener != null) {
                        listener.invoke(Boolean.FALSE);
                    }
                    if (result.getResultCode() == -1) {
                        Intent data = result.getData();
                        if (data != null) {
                            String selected = data.getStringExtra("resultSelectedCountry");
                            if (selected != null) {
                                ArrayList countries = OcrResultStore.countries;
                                if (countries != null) {
                                    Iterator iterator = countries.iterator();
                                    // Linear search for the first country whose code equals the
                                    // selected string. With a non-null list and no match,
                                    // NoSuchElementException propagates out of the callback; a
                                    // null list skips the search and leaves country null.
                                    do {
                                        if (!iterator.hasNext()) {
                                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                        }
                                        country = (CountryInfo) iterator.next();
                                    } while (!Objects.equals(country.getCode(), selected));
                                }
                                if (country != null) {
                                    editText.onCountrySelected(country);
                                }
                            }
                            // Runs whenever data is present, even when no country string came
                            // back, so after a match the control is notified a second time with
                            // its current selectedCountry.
                            editText.onCountrySelected(editText.selectedCountry);
                        }
                    }
                    return;
                }
            case 20:
                {
                    ShareBottomSheet sheet = (ShareBottomSheet) this.target;
                    ActivityResult result = (ActivityResult) input;
                    int defaultIndex = ShareBottomSheet.DEFAULT_INDEX;
                    // Only RESULT_CANCELED (0) closes the sheet; OK and other codes leave it open.
                    if (result.getResultCode() == 0) {
                        sheet.dismiss();
                    }
                    return;
                }
            default:
                // the other kinds are library-only: MultiCallbackLibraryBranches
        }
    }
}
