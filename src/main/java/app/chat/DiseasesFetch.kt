/*
 * Fetches diseases through the repository client and posts only a DiseasesLoaded result; other
 * results are ignored.
 */
package app.chat

suspend fun DiseasesViewModel.fetchDiseases() {
    when (val result = DiseaseRequests.fetch(
        ApiCalls.execute(ClientHandler(repository.client)),
        GetDiseasesLambda(repository)
    )) {
        is DiseasesLoaded -> diseases.postValue(DiseasesState(result.diseases))
        else -> {}
    }
}
