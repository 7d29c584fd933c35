/*
 * Holds two shared no-op lambdas, exposed to Java as static fields: a predicate that accepts
 * anything and a three-argument action that ignores its arguments.
 */
package app.analytics.lambdas

object AnalyticsLambdas {
    @JvmField
    val alwaysTrue: (Any?) -> Boolean = { _ -> true }

    @JvmField
    val unitLambda3: (Any?, Any?, Any?) -> Unit = { _, _, _ -> }
}
