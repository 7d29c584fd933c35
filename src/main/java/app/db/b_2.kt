/*
 * Implements f3.c_2 and e; a(), the member e requires, returns null, and every other member,
 * including the nested a_2's close(), ends by throwing.
 */
package app.db

class b_2 : f3.c_2, e {
    override fun S(): f3.b_2 {
        throw null!!
    }

    override fun close() {
        throw null!!
    }

    class a_2 : f3.b_2 {
        override fun close() {
            throw null!!
        }
    }

    override fun getDatabaseName(): String? {
        throw null!!
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        throw null!!
    }

    override fun a(): f3.c_2? {
        return null
    }
}
