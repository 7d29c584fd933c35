/*
 * Merges collections into insertion-ordered sets and filters token lists.
 */
package util.collections

import app.analytics.lambdas.HistoryAdapter
import tokens.Token

/**
 * An empty second collection returns the first, even null; a LinkedHashSet first is mutated in
 * place; otherwise [a,b] and [b,c] give a new {a,b,c}.
 */
fun <T> merge(collection1: Collection<T>?, collection: Collection<T>): Collection<T>? = when {
    collection.isEmpty() -> collection1
    collection1 == null -> collection
    collection1 is LinkedHashSet<T> -> {
        collection1.addAll(collection)
        collection1
    }

    else -> LinkedHashSet<T>(collection1).also { it.addAll(collection) }
}

// Keeps the entries that are neither null nor the empty token.
fun ArrayList<Token?>.filterKnown(): HistoryAdapter<Token?> =
    filterTo(HistoryAdapter()) { it != null && it !== Token.Empty }
