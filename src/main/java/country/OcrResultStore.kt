package country

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The list of countries the pickers and phone fields choose from, read once from the asset
 * countries.json (an array of [CountryInfo]) and kept for the process. [countries] stays null
 * until the list is read; a missing or unreadable asset leaves it null. Flags are the asset
 * images flags/<code>.png.
 */
object OcrResultStore {
    private const val ASSET = "countries.json"

    @JvmField
    var countries: ArrayList<CountryInfo>? = null

    /** Reads the list, unless it is already held. */
    @JvmStatic
    @Synchronized
    fun initialize(context: Context) {
        if (countries != null) return
        countries = try {
            context.applicationContext.assets.open(ASSET).bufferedReader().use { reader ->
                Gson().fromJson<ArrayList<CountryInfo>>(reader, object : TypeToken<ArrayList<CountryInfo>>() {}.type)
            }
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun loadCountries(context: Context): ArrayList<CountryInfo>? {
        initialize(context)
        return countries
    }

    @JvmStatic
    fun getCountries(context: Context): ArrayList<CountryInfo>? = loadCountries(context)

    /** The country of an ISO code, in any case; null when the list is not read or lacks it. */
    @JvmStatic
    fun findByIso(iso: String?): CountryInfo? = countries?.firstOrNull { it.code.equals(iso, ignoreCase = true) }

    @JvmStatic
    fun findByIsoCode(iso: String?): CountryInfo? = findByIso(iso)

    /** The country in [json] (as an Intent extra carries it); null for empty or broken text. */
    @JvmStatic
    fun parseCountry(json: String?): CountryInfo? {
        if (json.isNullOrBlank()) return null
        return try {
            Gson().fromJson(json, CountryInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun getFlagUrl(country: CountryInfo?): String = "file:///android_asset/flags/${country?.code?.lowercase().orEmpty()}.png"

    @JvmStatic
    fun getFlag(country: CountryInfo?): String = getFlagUrl(country)

    @JvmStatic
    fun flagOf(country: CountryInfo?): String = getFlagUrl(country)
}
