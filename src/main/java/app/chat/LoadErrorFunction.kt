/*
 * Turns a load failure into an AllergiesError posted on the view model's action.
 */
package app.chat

class LoadErrorFunction(private val viewModel: AllergiesViewModel) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        viewModel.action.postValue(AllergiesError(exception))
    }
}
