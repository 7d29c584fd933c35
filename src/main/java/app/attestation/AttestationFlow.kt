/*
 * Names each attestation flow with a fixed string. Each of the seven singleton objects carries its
 * string in name, which is the form to use wherever a flow has to be matched as a text key.
 */
package app.attestation

sealed class AttestationFlow(val name: String) {
    object RegisterNewPublicKeyFlow : AttestationFlow("REGISTER_NEW_PUBLICKEY")
    object LivenessChangeEmailFlow : AttestationFlow("LIVENESS_CHANGE_EMAIL")
    object LivenessChangeEmergencyNumberFlow : AttestationFlow("LIVENESS_CHANGE_EMERGENCY_NUMBER")
    object LivenessChangePhoneNumberFlow : AttestationFlow("LIVENESS_CHANGE_PHONE_NUMBER")
    object RegisterAccountFlow : AttestationFlow("REGISTER_ACCOUNT")
    object LivenessSubmitKycFlow : AttestationFlow("LIVENESS_SUBMIT_KYC")
    object LivenessUnlockAccountFlow : AttestationFlow("LIVENESS_UNLOCK_ACCOUNT")
}
