/*
 * Describes a navigation node: its NavItem array, parent node and a Class.
 */
package app.navigation4;

import navigation.NavItem;

public interface Navigable {
    NavItem[] getItems();
    Navigable getParent();
    Class<?> getType();
}
