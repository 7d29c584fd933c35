/*
 * A predicate that accepts a node only when its classifier is a ClassClassifier whose elementType
 * is a TypeParameterClassifier; a null classifier is rejected.
 */
package app.filters

import app.reflect.ClassClassifier
import app.reflect.TypeParameterClassifier
import app.text.ElementNode

object ClassTypeFilter : (ElementNode) -> Boolean {
    override fun invoke(nde: ElementNode): Boolean {
        val classifierType = nde.descriptor.classifier
        return classifierType != null && classifierType is ClassClassifier && classifierType.elementType is TypeParameterClassifier
    }
}
