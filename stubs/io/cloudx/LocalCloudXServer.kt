// Stand-in for the CloudX init (config) server, which is not rebuilt. A plain HTTP responder on
// this machine that the SDK's init server setting (CXDebugConfig.initServer, system property
// "cloudx.initServer") points at; tests start it. It answers the init POST with a config that names
// no bidders (and the ad units it was given, none by default) and whose auction endpoint is this
// server, and every bid request (POST /auction) with 204 No Content, an auction without bids; so
// initialization can complete and any ad load ends in no-fill. A test may set [auctionAnswer], a
// bid response body, which every bid request is then answered with instead.
package io.cloudx

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class LocalCloudXServer(port: Int = 0, private val adUnitsJson: String = "[]") : AutoCloseable {

    /** Bodies of the init (config) requests received, in order. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    /** Bodies of the bid requests received, in order. */
    val bidRequests: MutableList<String> = CopyOnWriteArrayList()

    /** The bid response body that bid requests get (HTTP 200), or null for none (HTTP 204). */
    @Volatile
    var auctionAnswer: String? = null

    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/auction") { exchange ->
            bidRequests += exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val answer = auctionAnswer?.toByteArray(Charsets.UTF_8)
            if (answer == null) {
                exchange.sendResponseHeaders(204, -1)
                exchange.close()
            } else {
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, answer.size.toLong())
                exchange.responseBody.use { it.write(answer) }
            }
        }
        createContext("/") { exchange ->
            requests += exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = CONFIG_WITHOUT_BIDDERS
                .replace("http://127.0.0.1:9/auction", "http://127.0.0.1:${address.port}/auction")
                .replace("\"adUnits\": []", "\"adUnits\": $adUnitsJson")
                .toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /** The URL of the init endpoint. */
    val initUrl: String get() = "http://127.0.0.1:${server.address.port}/sdk/init"

    override fun close() = server.stop(0)

    companion object {
        const val CONFIG_WITHOUT_BIDDERS = """{
  "accountID": "local",
  "accountName": "local stand-in",
  "configPayload": "{}",
  "auctionEndpointURL": "http://127.0.0.1:9/auction",
  "bidders": [],
  "adUnits": []
}"""
    }
}
