package app.chat

import com.norrorex.chat.domain.Failure

class DeclineFailureLambda(private val viewModel: AppointmentViewModel) : (Failure)->Unit {
   override fun invoke(p1 : Failure) {
      // Posts the failure unchanged; postValue allows delivery from a background coroutine.
      viewModel.resultLiveData.postValue(FailurePoster(p1))
   }
}
