/*
 * Builds the app's shared services as lazily created singletons held in one object. Every API
 * client shares one OkHttp client built from the app context and global preferences, and each
 * repository wraps its client with the mappers it needs. Anything needing a context reaches it
 * through Repository.getInstance(), so that instance must be ready before any property here is
 * first read. View-model getters obtain their instances through a ViewModelProvider scoped to the
 * caller's store owner.
 */
package com.norrorex.main.data.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory as factoryOf
import com.norrorex.main.Tracking
import com.norrorex.main.data.Repository
import com.norrorex.main.data.local.CalendarPreferencesHelper
import com.norrorex.main.data.local.CalendarProviderHelper
import com.norrorex.main.data.local.GlobalPreferencesHelper
import com.norrorex.main.data.local.PreferencesEncrypt
import com.norrorex.main.data.mappers.AppointmentDomainMapper
import com.norrorex.main.data.mappers.AppointmentFromDomainMapper
import com.norrorex.main.data.mappers.AppointmentStatusMapper
import com.norrorex.main.data.mappers.AppointmentTypeMapper
import com.norrorex.main.data.mappers.CodeCountriesMapper
import com.norrorex.main.data.mappers.CreditCardMapper
import com.norrorex.main.data.mappers.PaymentProviderMapper
import com.norrorex.main.data.network.NetworkHandler
import com.norrorex.main.data.network.OkHttpClientFactory
import com.norrorex.main.data.network.client.AppointmentApiClient
import com.norrorex.main.data.network.client.CreditCardApiClient
import com.norrorex.main.data.network.client.LogInApiClient
import com.norrorex.main.data.network.client.OmniApiClient
import com.norrorex.main.data.repositories.AppointmentRepository
import com.norrorex.main.data.repositories.AppointmentRepositoryImp
import com.norrorex.main.data.repositories.CalendarRepository
import com.norrorex.main.data.repositories.CalendarRepositoryImp
import com.norrorex.main.data.repositories.CouponRepository
import com.norrorex.main.data.repositories.CreditCardRepository
import com.norrorex.main.data.repositories.CreditCardRepositoryImp
import com.norrorex.main.data.repositories.LogInRepository
import com.norrorex.main.data.repositories.LogInRepositoryImp
import com.norrorex.main.data.repositories.OmniRepository
import com.norrorex.main.data.repositories.OnboardingRepository
import com.norrorex.main.data.socket.UserSocket
import com.norrorex.main.features.login.SelectorCountryViewModel
import com.norrorex.main.net.service.CouponApiClient
import com.norrorex.main.net.service.OnboardingApiClient
import com.norrorex.main.viewmodels.AccountViewModel
import com.norrorex.main.viewmodels.ProfessionalsViewModel
import com.norrorex.ophiuchus.videocall.VideoCallClient
import io.socket.client.IO
import java.net.URISyntaxException

/**
 * Every member is created by lazy, so declaration order does not matter: okHttpClient and
 * globalPreferencesHelper are declared after their users yet are built on first demand, whereas
 * plain initialisers would read them before assignment.
 */
object Injector {
    private val onboardingApiClient by lazy { OnboardingApiClient(okHttpClient) }

    val onboardingRepository: OnboardingRepository by lazy { OnboardingRepository(onboardingApiClient) }

    /**
     * One encrypted preferences instance, handed only to the calendar preferences helper.
     */
    private val preferencesEncrypt by lazy {
        PreferencesEncrypt(Repository.getInstance().context)
    }

    private val couponApiClient by lazy { CouponApiClient(okHttpClient) }

    val couponRepository: CouponRepository by lazy {
        CouponRepository(couponApiClient)
    }

    /**
     * The domain mapper is composed from four sub-mappers passed in this order, and the repository
     * gets its own appointment client over the shared HTTP client.
     */
    val appointmentRepository: AppointmentRepository by lazy {
        AppointmentRepositoryImp(
            AppointmentApiClient(okHttpClient), AppointmentDomainMapper(
                AppointmentFromDomainMapper(), AppointmentTypeMapper(), AppointmentStatusMapper(),
                PaymentProviderMapper()
            )
        )
    }

    val logInRepository: LogInRepository by lazy { LogInRepositoryImp(LogInApiClient(okHttpClient), CodeCountriesMapper()) }

    val creditCardRepository: CreditCardRepository by lazy {
        CreditCardRepositoryImp(CreditCardApiClient(okHttpClient), CreditCardMapper())
    }

    val calendarRepository: CalendarRepository by lazy {
        CalendarRepositoryImp(CalendarProviderHelper(Repository.getInstance().context), CalendarPreferencesHelper(preferencesEncrypt))
    }

    val networkHandler: NetworkHandler by lazy { NetworkHandler(Repository.getInstance().context) }

    /**
     * Single HTTP client reused by every API client here, so whatever the factory configures
     * applies to all repositories at once.
     */
    private val okHttpClient by lazy {
        OkHttpClientFactory(
            Repository.getInstance().context,
            globalPreferencesHelper
        ).createOkHttpClient()
    }

    private val globalPreferencesHelper by lazy {
        GlobalPreferencesHelper(Repository.getInstance().context)
    }

    /**
     * The socket passed in is null when the URL fails to parse, and VideoCallClient is passed as
     * an object reference rather than an instance created here.
     */
    val userSocket: UserSocket by lazy { UserSocket(socket, Repository.getInstance(), VideoCallClient) }

    val tracking: Tracking by lazy { Tracking(Repository.getInstance().context) }

    private val viewModelFactory by lazy { ViewModelFactory() }

    // Null when the socket URL can't be parsed.
    private val socket by lazy {
        // The auth token is read once, on first access, and stays in the URL for the life of this
        // cached socket.
        try {
            IO.socket(
                "https://chat.service.example/?jwt=${Repository.getInstance().authToken}" + "&EIO=3&transport=polling&t=LxsK_A8",
                socketOptions
            )
        } catch (exception: URISyntaxException) {
            null
        }
    }

    /**
     * Equal minimum and maximum delays keep retries at a fixed interval instead of backing off,
     * for example 5000 ms between every attempt, and Int.MAX_VALUE attempts means retrying
     * effectively never stops.
     */
    private val socketOptions by lazy {
        IO.Options().apply {
            forceNew = true
            reconnection = true
            reconnectionDelay = SOCKET_IO_RECONNECTION_DELAY.toLong()
            reconnectionDelayMax = SOCKET_IO_RECONNECTION_DELAY.toLong()
            reconnectionAttempts = Int.MAX_VALUE
        }
    }

    /**
     * ViewModelProvider returns the instance already kept in the owner's store if one exists, so
     * the shared factory runs only on the first request per owner.
     */
    fun getPendingAppointmentsViewModel(owner: ViewModelStoreOwner): ProfessionalsViewModel {
        val factory = ViewModelProvider(owner, viewModelFactory)
        return factory.get(ProfessionalsViewModel::class.java)
    }

    fun getSelectorCountryViewModel(
        owner: ViewModelStoreOwner
    ): SelectorCountryViewModel {
        val factory = ViewModelProvider(owner, viewModelFactory)
        return factory.get(SelectorCountryViewModel::class.java)
    }

    /**
     * A fresh factory is built on each call, but it only runs when the owner has no
     * AccountViewModel yet, and each created view model gets its own OmniRepository over the
     * shared HTTP client.
     */
    fun getAccountViewModel(owner: ViewModelStoreOwner): AccountViewModel =
        ViewModelProvider(owner, factoryOf { initializer { AccountViewModel(OmniRepository(OmniApiClient(okHttpClient))) } })
            .get(AccountViewModel::class.java)
}
