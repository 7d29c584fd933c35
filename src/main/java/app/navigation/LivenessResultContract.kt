/*
 * Abstract parent shared by the success and failure liveness contracts, and it adds no members.
 */
package app.navigation

abstract class LivenessResultContract : NavigationContract()
