package scope

/** A screen's coroutine scope (its job and the main dispatcher), under the name the quick-buy detail holds it by. */
typealias TaskScope = kotlinx.coroutines.CoroutineScope
