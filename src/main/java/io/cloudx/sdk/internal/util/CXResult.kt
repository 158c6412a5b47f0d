package io.cloudx.sdk.internal.util

import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.toCloudXError

/**
 * Written from its callers (no first-commit file declares it): the SDK's result of an operation,
 * a value or a [CloudXError].
 */
sealed class CXResult<out T> {
    data class Success<out T>(val value: T) : CXResult<T>()
    data class Failure(val error: CloudXError) : CXResult<Nothing>()

    val isSuccess: Boolean get() = this is Success

    fun requireSuccess(): T = when (this) {
        is Success -> value
        is Failure -> throw IllegalStateException("Not a success: $error")
    }

    fun failureOrNull(): CloudXError? = (this as? Failure)?.error
}

fun <T> T.toSuccess(): CXResult<T> = CXResult.Success(this)

fun CloudXError.toFailure(): CXResult.Failure = CXResult.Failure(this)

fun CloudXErrorCode.toFailure(message: String? = null, throwable: Throwable? = null): CXResult.Failure =
    CXResult.Failure(toCloudXError(message, throwable))

/** The same, for callers that name the exception `cause`. */
@JvmName("toFailureWithCause")
fun CloudXErrorCode.toFailure(message: String?, cause: Throwable): CXResult.Failure =
    CXResult.Failure(toCloudXError(message, cause))
