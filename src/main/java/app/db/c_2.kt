/*
 * Wraps a Callable in a suspendable block: create makes a fresh copy bound to a completion, and
 * invokeSuspend passes the incoming result to ga0.m_2.b, then returns a.call().
 */
package app.db

import java.util.concurrent.Callable

import captcha.d0_2

@na0.e(c = "androidx.room.CoroutinesRoom\$Companion\$execute\$2", f = "CoroutinesRoom.kt", l = [], m = "invokeSuspend")
class c_2(val a: Callable<Any?>, completion: la0.a_2<Any?>?) : na0.i(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * p1 must be a d0_2 and p2 a la0.a_2, or the casts throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as d0_2, p2 as la0.a_2<*>) as c_2).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        ga0.m_2.b(result)
        return a.call()
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: la0.a_2<*>): la0.a_2<Unit> {
        return c_2(a, completion as la0.a_2<Any?>) as la0.a_2<Unit>
    }
}
