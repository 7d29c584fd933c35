package app.demo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DemoViewModel : ViewModel() {

    // Highest value the counter may reach
    private val maxCount = 2

    // Internal counter
    private val _counter = MutableLiveData<Int>(0)
    val counter: MutableLiveData<Int> get() = _counter

    // Trade side, starts at "buy"
    private val _side = MutableLiveData<String>("buy")
    val side: MutableLiveData<String> get() = _side

    // Increment with limit
    fun increment() {
        // Caps the counter at maxCount: 0 → 1 → 2, and later calls do nothing. A null value stays
        // null, because plus is skipped.
        if (_counter.value != maxCount) {
            _counter.value = _counter.value?.plus(1)
        }
    }
}
