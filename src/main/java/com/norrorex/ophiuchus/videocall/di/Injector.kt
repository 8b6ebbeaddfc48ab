/*
 * Builds the video call module's shared objects lazily: one OkHttp client made from
 * VideoCallClient.context feeds the API client behind callsRepository, and all view models come
 * from a single factory. Nothing is created until first read, so VideoCallClient.context is read
 * only when callsRepository is first used.
 */
package com.norrorex.ophiuchus.videocall.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.norrorex.ophiuchus.videocall.VideoCallClient
import com.norrorex.ophiuchus.videocall.datasource.network.OkHttpClientFactory
import com.norrorex.ophiuchus.videocall.datasource.network.client.VideoCallApiClient
import com.norrorex.ophiuchus.videocall.datasource.repositories.CallsRepositoryImp
import com.norrorex.ophiuchus.videocall.domain.repositories.CallsRepository
import com.norrorex.ophiuchus.videocall.viewmodels.VideoCallViewModel
import com.norrorex.ophiuchus.videocall.viewmodels.ViewModelFactory

import okhttp3.OkHttpClient

internal object Injector {

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClientFactory(VideoCallClient.context).createOkHttpClient()
    }

    val callsRepository: CallsRepository by lazy { CallsRepositoryImp(VideoCallApiClient(okHttpClient)) }

    private val viewModelFactory by lazy { ViewModelFactory() }

    fun getVideoCallViewModel(owner: ViewModelStoreOwner): VideoCallViewModel {
        // ViewModelProvider returns the instance already stored in the owner, so repeated calls
        // with the same owner share one VideoCallViewModel.
        return ViewModelProvider(owner, viewModelFactory).get(VideoCallViewModel::class.java)
    }
}
