package order.filled

import androidx.lifecycle.ViewModel
import androidx.lifecycle.c0_2

class OrderFilledViewModel : ViewModel() {
    init {
        // c0_2 runs once for each instance, at construction.
        c0_2<Any>()
    }
}
