package contracts

/** Starts an activity for its result: the launch intent in, the ActivityResult out. */
typealias IntentForResultContract = androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
