// Stand-in for Firebase Dynamic Links' Kotlin accessor (not served here). It hands out the served
// FirebaseDynamicLinks; where no default Firebase app was set up, there is no link service, so it
// hands out one that never has a pending link.
package com.google.firebase.dynamiclinks.ktx

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = try {
        FirebaseDynamicLinks.getInstance()
    } catch (e: IllegalStateException) {
        NoLinkService
    }

private object NoLinkService : FirebaseDynamicLinks() {
    override fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData> = Tasks.forResult(null)

    override fun getDynamicLink(uri: Uri): Task<PendingDynamicLinkData> = Tasks.forResult(null)

    override fun createDynamicLink(): DynamicLink.Builder =
        throw UnsupportedOperationException("Dynamic links are not available in this build.")
}
