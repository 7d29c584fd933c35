/*
 * Gives a name without extending Base, unlike Nameable.
 */
package app.descriptors

import jc0.f_2

interface Named {
    val name: f_2
}
