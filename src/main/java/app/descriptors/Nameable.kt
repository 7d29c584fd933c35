/*
 * Gives a name; unlike Named, it also extends Base.
 */
package app.descriptors

import jc0.f_2

interface Nameable : Base {
    val name: f_2
}
