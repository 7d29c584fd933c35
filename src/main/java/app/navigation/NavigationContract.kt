/*
 * Base for every screen contract: subclasses supply a destination class name and a flag map, and
 * toJSON serializes the instance with Gson.
 */
package app.navigation

import com.google.gson.Gson

abstract class NavigationContract {
    /**
     * It is null until assigned and, as a base field, is serialized with every subclass.
     */
    var targetMode: Int? = null

    abstract fun getDestinationClass(isPro: Boolean): String

    open fun validate(isPro: Boolean?): HashMap<String, Boolean> {
        return hashMapOf()
    }

    /**
     * Gson uses the runtime class, so subclass fields are included and null fields dropped.
     */
    fun toJSON(): String {
        return Gson().toJson(this)
    }

}
