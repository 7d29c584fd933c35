/*
 * Exposes lateinit, static and const flags plus an optional source element.
 */
package app.descriptors

import app.reflect.e1_2

interface Modifiable : Base {
    val isLateinit: Boolean
    val sourceElement: e1_2?
    val isStatic: Boolean
    val isConst: Boolean
}
