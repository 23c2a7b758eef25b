package com.velbezo.common

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch

object MyExtends {
    /**
     * Runs block in the view model's scope; an exception goes to onError with its message.
     */
    fun ViewModel.launch(
        block: suspend () -> Unit,
        onError: (Throwable, String) -> Unit = { _, _ -> },
    ) = viewModelScope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onError(e, e.message ?: e.toString())
        }
    }

    /** A click without the ripple. */
    fun Modifier.clickableNoRipple(onClick: () -> Unit): Modifier =
        clickable(interactionSource = null, indication = null, onClick = onClick)
}
