/*
 * Wires one disease id into a call chain that ends in actions on the screen.
 */
package app.chat

suspend fun deleteDiseaseBlock(screen: DiseaseScreen, diseaseId: Long) {
    val viewModel = screen.viewModel
    val apiClient = viewModel.apiClient
    // The callable and the connectivity checker both get diseaseId, and both final actions get the
    // same screen.
    ClearHandler.onReady(AppointmentStatusMapper.action(DeleteDiseaseCallable(apiClient, diseaseId)), NetworkConnectivityChecker(viewModel, diseaseId)).action(DismissDialogAction(screen), StartRegisterLambda(screen))
}
