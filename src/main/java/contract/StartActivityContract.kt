package contract

/** Starts an activity for its result: the launch intent in, the ActivityResult out. */
typealias StartActivityContract = androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
