/*
 * Hands the shared VideoCallClient and Repository objects, plus the injected calls repository, to
 * each VideoCallViewModel it builds.
 */
package com.norrorex.ophiuchus.videocall.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.norrorex.ophiuchus.videocall.VideoCallClient
import com.norrorex.ophiuchus.videocall.datasource.repositories.Repository
import com.norrorex.ophiuchus.videocall.di.Injector

/** Builds the call screen's VideoCallViewModel on the module's call state and calls repository. */
internal class ViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom lets through a request for VideoCallViewModel or for one of its
        // supertypes. Any other class throws IllegalArgumentException, which is also what makes
        // the unchecked cast below hold.
        require(modelClass.isAssignableFrom(VideoCallViewModel::class.java)) { "Unknown ViewModel class" }
        return VideoCallViewModel(VideoCallClient, Repository, Injector.callsRepository) as T
    }
}
