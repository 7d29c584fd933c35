package mapper

import app.api4.GeneralModel2
import app.form.model.FormConfigOption

/** Turns the KYC form's options into the entries of the picker dialog (key and shown name). */
object OptionMapper {
    @JvmStatic
    fun mapOptions(options: List<FormConfigOption>?): MutableList<GeneralModel2> =
        options.orEmpty().mapTo(ArrayList()) { option -> GeneralModel2(key = option.key, name = option.value) }

    @JvmStatic
    fun toOptions(options: List<FormConfigOption>?): MutableList<GeneralModel2> = mapOptions(options)
}
