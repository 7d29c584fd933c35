package edittext

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.core.core_common.shared_component.edittexts.EditTextPasswordWithLabel
import app.binding3.PasswordWithLabelBinding

class PasswordMatchWatcher(
    private val view: EditTextPasswordWithLabel,
    private val binding: PasswordWithLabelBinding
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Tidak perlu tindakan sebelum teks berubah.
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Tidak perlu tindakan saat teks berubah.
    }

    override fun afterTextChanged(editable: Editable?) {
        // Validasi konfirmasi password setelah teks berubah.
        view.validateConfirmation(binding.etPassWithLabel.text.toString(), editable.toString())

        // Memberi tahu listener jika ada perubahan pada teks password.
        view.textListener?.onTextChanged(binding.etPassWithLabel.text.toString(), editable.toString())
    }
}
