package app.register

data class RegisterBiometricResultModel(
    val registerPin: String,
    val verdict: String,
    val publicKey: String,
    val signedData: String,
    var twoFactor: Map<String, String> = emptyMap()
)
