package app.session

/** Firebase's installations service, under the name the push start-up looks it up by. */
typealias SessionInstallationsApi = com.google.firebase.installations.FirebaseInstallationsApi
