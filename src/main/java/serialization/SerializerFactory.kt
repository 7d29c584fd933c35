/*
 * Resolves a serializer from the serializers of a type's arguments, or returns null.
 * NullSerializerFactory always returns null and equals any other instance of its class.
 * ThrowingSerializerFactory throws on every call.
 */
package serialization

abstract class SerializerFactory {
    abstract fun resolve(typeArgumentsSerializers: List<vd0.b_2<*>>): vd0.b_2<*>?

    class NullSerializerFactory : SerializerFactory() {
        // Instances carry no serializer, so any two of them are equal.
        override fun equals(other: Any?): Boolean {
            return other is NullSerializerFactory
        }

        override fun hashCode(): Int {
            return NullSerializerFactory::class.hashCode()
        }

        override fun resolve(typeArgumentsSerializers: List<vd0.b_2<*>>): vd0.b_2<*>? {
            return null
        }
    }

    class ThrowingSerializerFactory : SerializerFactory() {
        /**
         * Throws even for an empty list.
         */
        override fun resolve(typeArgumentsSerializers: List<vd0.b_2<*>>): vd0.b_2<*>? {
            throw NullPointerException()
        }
    }
}
