package app.chat

import com.norrorex.ophiuchus.videocall.di.Injector
import com.norrorex.ophiuchus.videocall.domain.repositories.CallsRepository

/** The video call module's calls repository, for the call pieces of app.chat. */
internal object CallModule {
    val callRepository: Lazy<CallsRepository> = lazy { Injector.callsRepository }
}

internal val callServiceLazy get() = CallModule.callRepository
