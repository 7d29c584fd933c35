/*
 * Callable reference with two parameters that calls loadFunction on its receiver with the given
 * argument. The name, owner class and JVM signature it reports let Kotlin reflection identify the
 * target like an ordinary member reference.
 */
package reflection

import ec0.h_2
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import wc0.y_2

object LoadFunctionReference : FunctionReference(2), Function2<y_2, h_2, Any?> {
    override fun invoke(receiver: y_2, p1: h_2): Any? {
        return receiver.loadFunction(p1)
    }

    override fun getName(): String {
        return "loadFunction"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(
            y_2::class.java
        )
    }

    /**
     * JVM descriptor: it takes ProtoBuf.Function and returns SimpleFunctionDescriptor.
     */
    override fun getSignature(): String {
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    }
}
