package app.db

abstract class f_2<T>(database: l_2) : p_2(database) {
    fun e(entity: T) {
        // The statement is always handed back to c(), even when binding or H0() throws.
        val stmt = a()
        try {
            d(stmt, entity)
            stmt.H0()
        } finally {
            c(stmt)
        }
    }

    abstract fun d(statement: f3.f_2?, entity: T)
}
