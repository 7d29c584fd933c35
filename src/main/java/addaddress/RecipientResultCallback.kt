package addaddress

/**
 * The withdraw step 1 screen's recipient pick (kind 2): [ResultDispatcher] holds that branch.
 */
typealias RecipientResultCallback = ResultDispatcher
