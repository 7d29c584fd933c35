package contracts

/** Starts an activity for its result (see contract.StartForResultContract), under the name the NTA filter imports. */
typealias ResultContract = contract.StartForResultContract
