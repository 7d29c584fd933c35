package contract

/** Starts an activity for its result: the launch intent in, the ActivityResult out. */
typealias StartActivityForResult = androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
