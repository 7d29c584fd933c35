package app.session

/** Firebase's installations (the installation id), under the name the push start-up reads it by. */
typealias SessionInstallations = com.google.firebase.installations.FirebaseInstallations
