/*
 * Classifier contract for substitution, which may yield null, plus access to the original.
 */
package app.reflect

import types.Substitutor

interface SubstitutableDescriptor : ClassifierInfo {
    fun substitute(substitutor: Substitutor): SubstitutableDescriptor?
    fun getOriginal(): SubstitutableDescriptor
}
