/*
 * Runs the connection stage of a call. After checking the call's exchange flags it finds a
 * connection, builds a codec and an Exchange, and records that Exchange on the call. It then
 * passes the request to the next chain step, which carries the exchange.
 */
package unnamed

import java.io.IOException
import okhttp3.internal.connection.RouteException

object ConnectInterceptor : Interceptor {
    override fun intercept(chain: InterceptorChain): Response? {
        chain as RealInterceptorChain
        val call = chain.call
        synchronized(call) {
            // All three flags are read under the call's lock, and a failed check throws
            // IllegalStateException before any connection work starts.
            check(call.responseBodyOpen) { "released" }
            check(!call.noMoreExchanges)
            check(!call.exchangeRequestUpdated)
        }
        val exchangeFinder = call.exchangeFinder
        val client = call.client
        val exchangeCodec = try {
            exchangeFinder.find(
                chain.connectTimeout,
                client.pingIntervalMillis,
                chain.request.method != "GET",
                chain.readTimeout,
                chain.writeTimeout
            ).newCodec(client, chain)
        } catch (e: RouteException) {
            // A route failure is tracked using its last connect exception and rethrown as-is.
            // Other I/O errors are tracked and then wrapped in a RouteException.
            exchangeFinder.trackFailure(e.lastConnectException)
            throw e
        } catch (e: IOException) {
            exchangeFinder.trackFailure(e)
            throw RouteException(e)
        }

        val exchange = Exchange(call, call.eventListener, exchangeFinder, exchangeCodec)
        call.interceptorScopedExchange = exchange
        call.exchange = exchange
        synchronized(call) {
            call.exchangeRequestUpdated = true
            call.noMoreExchanges = true
        }
        // A canceled call raises instead of proceeding, so the exchange is set up but never used.
        if (!call.canceled) {
            return chain.copy(exchange = exchange).proceed(chain.request)
        }
        Failures.raise("Canceled")
        return null
    }
}
