package app.chat

class UnitPosterFunction(private val viewModel: AllergyViewModel) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // The Unit result carries nothing, so success just posts ReloadAction to observers.
        viewModel.action.postValue(ReloadAction)
    }
}
