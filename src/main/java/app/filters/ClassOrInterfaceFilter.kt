/*
 * A predicate on ElementNode that accepts a node whose descriptor classifier is a
 * TypeParameterClassifier or a ClassClassifier; a null classifier is rejected.
 */
package app.filters

import app.reflect.ClassClassifier
import app.reflect.TypeParameterClassifier
import app.text.ElementNode

object ClassOrInterfaceFilter : (ElementNode) -> Boolean {
    override fun invoke(nde: ElementNode): Boolean {
        val classifierType = nde.descriptor.classifier
        return classifierType != null && (classifierType is TypeParameterClassifier || classifierType is ClassClassifier)
    }
}
