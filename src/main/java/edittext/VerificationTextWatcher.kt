package edittext

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.edittexts.CustomVerificationEditText

/**
 * Custom watcher untuk validasi dan handling input teks.
 */
internal class VerificationTextWatcher(private val editText: CustomVerificationEditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Method ini kosong karena tidak ada aksi sebelum teks berubah.
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        try {
            // Ketika jumlah teks yang berubah melebihi 1, clipboard dikosongkan.
            if (count > 1) {
                val clipboard = editText.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("", "")
                clipboard.setPrimaryClip(clip)
            }
        } catch (e: Exception) {
            // Clipboard errors are only logged, so the edit itself still goes through.
            e.printStackTrace()
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        val text = editable.toString()
        // Memanggil listener jika sudah di set
        editText.lengthListener?.onStateChanged(text, text.length == editText.maxLength)

        // Reset background dan label setelah teks berubah.
        editText.binding.apply {
            // Every edit clears the error styling, even if the text is still incomplete.
            clContainer.setBackgroundResource(R.drawable.selector_input_field)
            tvHint.visibility = View.GONE
        }
    }
}
