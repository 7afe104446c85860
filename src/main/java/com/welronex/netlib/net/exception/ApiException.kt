package com.welronex.netlib.net.exception

/**
 * A failed request as the app sees it: the server's or HTTP code, or one of [ExceptionHandle]'s
 * local codes, with a message to show.
 */
class ApiException(val code: Int, override val message: String?, cause: Throwable? = null) : Exception(message, cause)
