package app.db

/**
 * Adds no members; all behavior comes from f3.f_2.
 */
class j_2 : f3.f_2 {
}
