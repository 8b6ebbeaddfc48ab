/*
 * Activates a coupon code through CouponRepository on an injectable dispatcher and reports the
 * outcome through LiveData: true when the repository returns a non-null response, null otherwise.
 */
package com.norrorex.main.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norrorex.main.data.Coupon
import com.norrorex.main.data.di.Injector
import com.norrorex.main.data.repositories.CouponRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CouponViewModel(
    private val couponRepository: CouponRepository = Injector.couponRepository,
    private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Null both before any activation and after a failed one, so observers cannot tell those cases
     * apart from the value alone.
     */
    private val _couponActivated = MutableLiveData<Boolean?>()
    val couponActivated: LiveData<Boolean?> = _couponActivated

    fun activateCoupon(code: String) {
        // postValue is used below because this coroutine may run off the main thread, where
        // setValue is not allowed.
        viewModelScope.launch(dispatcherIO) {
            val response = couponRepository.activateCoupon(
                Coupon(code=code)
            )
            if (response != null) {
                _couponActivated.postValue(true)
            } else {
                _couponActivated.postValue(null)
            }
        }
    }
}
