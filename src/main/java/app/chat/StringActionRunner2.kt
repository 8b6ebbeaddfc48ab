/*
 * Wraps a String-taking block as a function object, passing each value straight through.
 */
package app.chat

class StringActionRunner2(val block: (String) -> Unit) : (String) -> Unit {
    override fun invoke(value: String) {
        block(value)
    }
}
