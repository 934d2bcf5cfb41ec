package com.model.data.bean.result

/** A remote call's outcome for the view models: its data, or what went wrong. */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Error(val exception: Exception) : ApiResult<Nothing>()
}
