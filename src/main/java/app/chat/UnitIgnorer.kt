/*
 * Accepts Unit and does nothing; the tag is never stored.
 */
package app.chat

class UnitIgnorer(@Suppress("UNUSED_PARAMETER") tag: String) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {}
}
