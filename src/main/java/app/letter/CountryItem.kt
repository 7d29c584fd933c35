/*
 * List row holding one nullable country that counts as a single item. Equality and hash depend
 * only on that country. The no-arg form holds null, hashes to 0 and equals any other item whose
 * country is null.
 */
package app.letter

import region.CountryInfo

internal class CountryItem(val country: CountryInfo?) : ListItem() {
    override fun getItemCount(): Int {
            return 1
        }

    constructor() : this(null)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CountryItem) {
            return false
        }
        if (country != other.country) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        if (country == null) {
            return 0
        }
        return country.hashCode()
    }

    override fun toString(): String {
        return "CountryItem(country=$country)"
    }
}
