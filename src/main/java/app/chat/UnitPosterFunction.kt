package app.chat

class UnitPosterFunction(private val viewModel: AllergyViewModel) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // The Unit result carries nothing, so success just posts AllergyDeleted to observers.
        viewModel.result.postValue(AllergyDeleted)
    }
}
