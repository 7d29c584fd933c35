/*
 * Describes a named parameter with its own name and optional type annotation.
 */
package app.descriptors

import jc0.b_2
import jc0.f_2

interface Parameterized : Named {
    val parameterName: f_2
    val typeAnnotation: b_2?
}
