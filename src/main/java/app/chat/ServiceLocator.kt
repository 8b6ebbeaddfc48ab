package app.chat

import android.content.Context
import com.norrorex.main.data.local.GlobalPreferencesHelper
import com.norrorex.main.data.network.OkHttpClientFactory

/** The chat part's shared objects: the app context (set by the first screen), HTTP client and view-model factory. */
object ServiceLocator {
    lateinit var context: Context

    /** Keeps the first application context it is given: the process has one. */
    fun init(applicationContext: Context) {
        if (!::context.isInitialized) context = applicationContext
    }

    val okHttpClient = lazy { OkHttpClientFactory(context, GlobalPreferencesHelper(context)).createOkHttpClient() }
    val viewModelFactory = lazy { MedicalViewModelFactory() }
    /** The payment that ThreeDSActivity confirms for the payment screen. */
    val paymentSession = PaymentSession()
}
