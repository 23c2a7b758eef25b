package com.velbezo.common

import androidx.lifecycle.ViewModel
import com.velbezo.network.model.ApiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the request state that the screens collect.
 */
open class BaseViewModel : ViewModel() {
    private val _apiState = MutableStateFlow(ApiState())
    val apiState: StateFlow<ApiState> = _apiState

    fun setApiState(loading: Boolean, code: Int = 0) {
        _apiState.value = _apiState.value.copy(loading = loading, code = code)
    }
}
