/*
 * Loads a professional by id and posts ProfessionalLoaded on success or ProfessionalLoadError on
 * failure to professionals.
 */
package app.chat

suspend fun ProfessionalViewModel.loadProfessional(id: String) {
    professionalRepository.loadProfessional(id).fold(
        { professional ->
            professionals.postValue(ProfessionalLoaded(professional))
        },
        {
            professionals.postValue(ProfessionalLoadError)
        }
    )
}
