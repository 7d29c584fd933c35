package app.auth.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The login answer as the register and challenge-login flows read it: the LoginState fields under
 * the same keys, the flags the register screen reports, and the email and username that
 * AuthUseCaseImpl fills in before publishing it.
 */
public class LoginResponse implements Serializable {
    @SerializedName("pin_enabled")
    public Boolean pinEnabled;

    @SerializedName("gauth_enabled")
    public Boolean gauthEnabled;

    @SerializedName("is_biometric_enabled")
    public Boolean biometricEnabled;

    @SerializedName("need_verify_2fa")
    public Boolean needVerify2fa;

    @SerializedName("token")
    public String token;

    @SerializedName("refresh_token")
    public String refreshToken;

    @SerializedName("is_phone_number_verified")
    public Integer phoneNumberVerified;

    @SerializedName("is_account_verified")
    public Integer accountVerified;

    @SerializedName("current_phone_number")
    public String currentPhoneNumber;

    @SerializedName("isProcessDelete")
    public Boolean processDelete;

    @SerializedName("widget_token")
    public String widgetToken;

    /** "true" or "false" as text; read as canary and strInstitutionCode. */
    @SerializedName("is_institution_completed")
    public String institutionCompleted;

    @SerializedName("is_new_device")
    public String newDevice;

    @SerializedName("error_type")
    public ArrayList<ErrorType> errorTypes;

    @SerializedName("has_purpose")
    public Boolean hasPurpose;

    @SerializedName("has_partnership_url")
    public Boolean hasPartnershipUrl;

    @SerializedName("has_registration_button_value")
    public Boolean hasRegistrationButtonValue;

    @SerializedName("is_first_access")
    public Integer isFirstAccess;

    @SerializedName("enable_remember_password")
    public Integer enableRememberPassword;

    @SerializedName("has_referral_url")
    public Boolean hasReferralUrl;

    @SerializedName("has_additional_data")
    public Boolean hasAdditionalData;

    /** How the account signed up and its referral code, as the sign-up flow keeps them. */
    @SerializedName("signup_provider")
    public String signupProvider;
    @SerializedName("ref_code")
    public String refCode;
    @SerializedName("is_kyc_plus")
    public Boolean isKycPlus;
    @SerializedName("info")
    public String info;
    /** "true" or "false" as text; the login goes on unless it is "false". */
    @SerializedName("verification_status")
    public String verificationStatus;

    public String email;

    public String username;

    public String getCanary() {
        return institutionCompleted;
    }

    public String getStrInstitutionCode() {
        return institutionCompleted;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    // The login flags under the names the provider sign-up's login callback reads them by (in the
    // order of the fields above: purpose, partnership url, first access, remember password,
    // referral url, additional data).
    public Boolean getAppHasComparted() {
        return hasPurpose;
    }

    public Boolean getEnabledComparted() {
        return hasPartnershipUrl;
    }

    public Integer getPinSet() {
        return isFirstAccess;
    }

    public Integer getWhiteListed() {
        return enableRememberPassword;
    }

    public Boolean getFromInstitution() {
        return hasReferralUrl;
    }

    public Boolean getActiveAccount() {
        return hasAdditionalData;
    }
}
