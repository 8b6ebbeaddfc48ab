/*
 * Keeps the professional list state in LiveData and owns a single-thread dispatcher that runs the
 * refreshes.
 */
package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.norrorex.chat.domain.entities.Professional

import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher

class ProfessionalListViewModel(val appointmentService: AppointmentService, val appointmentRepository: AppointmentRepository2) : ViewModel()
{
	companion object
	{
        const val connecting = 0
	}

	var job: Job? = null
	/**
	 * Refreshes launched on this dispatcher run one at a time on a single dedicated thread.
	 */
	val dispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
	val professionals = MutableLiveData<List<Professional>>()
	val professionalsState = MutableLiveData<BaseHolder>()

	override fun onCleared()
	{
		super.onCleared()
		(dispatcher as? ExecutorCoroutineDispatcher)?.close()
	}
}
