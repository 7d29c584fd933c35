/*
 * Holds one return entry read by Gson: day, profit-and-loss percentage, change, title and
 * description, all as strings. day and desc are private and reached through plain getters.
 * pnlPercent, change and title are public lateinit vars, so callers can also reassign them.
 * equals, hashCode and toString read all five fields and throw if Gson left any of them unset.
 */
package portfolio3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AssetReturnDetail : Serializable {
    @SerializedName("day")
    private lateinit var day: String

    @SerializedName("pnl_percent")
    lateinit var pnlPercent: String

    @SerializedName("change")
    lateinit var change: String

    @SerializedName("title")
    lateinit var title: String

    @SerializedName("desc")
    private lateinit var desc: String

    /**
     * JvmName is needed only for the public properties, whose generated getters would take the
     * same JVM name. The private day and desc properties get no generated getter, so their methods
     * keep their plain names.
     */
    @JvmName("getChangeOf")
    fun getChange(): String {
        return change
    }

    fun getDay(): String {
        return day
    }

    fun getDesc(): String {
        return desc
    }

    @JvmName("getPnlPercentOf")
    fun getPnlPercent(): String {
        return pnlPercent
    }

    @JvmName("getTitleOf")
    fun getTitle(): String {
        return title
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is AssetReturnDetail) return false

        if (day != o.day) return false
        if (pnlPercent != o.pnlPercent) return false
        if (change != o.change) return false
        if (title != o.title) return false
        if (desc != o.desc) return false
        return true
    }

    override fun hashCode(): Int {
        var result = day.hashCode()
        result = 31 * result + pnlPercent.hashCode()
        result = 31 * result + change.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + desc.hashCode()
        return result
    }

    override fun toString(): String {
        return "AssetReturnDetail(day=$day, pnlPercent=$pnlPercent, change=$change, title=$title, desc=$desc)"
    }
}
