package reflection

import eb0.z0_2
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty

/**
 * Null when z0_2.c yields nothing; the nullable cast also allows a null field.
 */
internal val KProperty<*>.backingField: Field?
    get() = z0_2.c(this)?.let { it.g.invoke() as Field? }

// the Java method behind the function, if its caller wraps one
internal val KFunction<*>.check: Method?
    get() = z0_2.a(this)?.c()?.b() as? Method
