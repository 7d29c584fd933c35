package z

/* AndroidX activity-result contracts under the short names the screens use. */

typealias f_2 = androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

typealias g_2 = androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult

typealias StartActivityForResult = androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
