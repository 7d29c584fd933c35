/*
 * Declares a named element that carries a declaration descriptor.
 */
package app.descriptors

import qb0.e

interface ClassifierDescriptor: Named {
    val declarationDescriptor: e
}
