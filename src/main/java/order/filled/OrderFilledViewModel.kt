package order.filled

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class OrderFilledViewModel : ViewModel() {
    init {
        // MutableLiveData runs once for each instance, at construction.
        MutableLiveData<Any>()
    }
}
