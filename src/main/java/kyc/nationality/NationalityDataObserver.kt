/*
 * Copies a non-null selected country into the nationality fragment: it stores its ISO code,
 * updates the selection and rebuilds the country field. Null is ignored.
 */
package kyc.nationality

import country.CountryInfo
import id.co.alrozo.feature.kyc.ui.stepone.nationality.NationalityFragment

class NationalityDataObserver(
    private val fragment: NationalityFragment,
) : (CountryInfo?) -> Unit {

    override fun invoke(data: CountryInfo?) {
        if (data != null) {
            fragment.isoCountry = data.isoCode
            fragment.updateSelectedCountry(data)
            fragment.setupCountryField()
        }
    }
}
