/*
 * Runs a local HTTPS server for news.example and makes it the JVM-wide proxy and trusted TLS
 * endpoint, so HttpsURLConnection fetches in tests land here. For each HTTPS connection the client
 * first sends CONNECT, which gets a tunnel; the next request arrives over TLS, and dispatch
 * answers it from routes, or with 404. Tests fill routes through serve and redirect.
 */
package com.lanvino.app

import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okio.Buffer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO
import javax.net.ssl.HttpsURLConnection

/** Serves https://news.example from this machine: every URL goes through a proxy to this server. */
class NewsSite : Dispatcher() {
    /**
     * Keyed by request target, such as "/a?x=1"; server threads read it while tests may add
     * routes.
     */
    val routes = ConcurrentHashMap<String, () -> MockResponse>()
    val server = MockWebServer()

    init {
        val cert = HeldCertificate.Builder().addSubjectAlternativeName("news.example").build()
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory())
        server.dispatcher = this
        server.start()
        // Sets the process-wide default, so later HttpsURLConnections trust just this certificate
        // unless given their own factory.
        HttpsURLConnection.setDefaultSSLSocketFactory(
            HandshakeCertificates.Builder().addTrustedCertificate(cert.certificate).build().sslSocketFactory())
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI?) = listOf(server.proxyAddress)
            override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
        })
    }

    private val tunnel = MockResponse.Builder().inTunnel().build()
    @Volatile private var tunnelled = false

    /** Each new connection opens with a CONNECT; the request after it comes over TLS. */
    override fun peek(): MockResponse = if (tunnelled) MockResponse() else tunnel

    override fun dispatch(request: RecordedRequest): MockResponse {
        // Remembers whether this request was a CONNECT, which peek reads to pick the next
        // response.
        tunnelled = request.method == "CONNECT"
        return if (tunnelled) tunnel else routes[request.target]?.invoke() ?: MockResponse.Builder().code(404).build()
    }

    fun serve(path: String, body: ByteArray, code: Int = 200) {
        routes[path] = { MockResponse.Builder().code(code).body(Buffer().write(body)).build() }
    }

    fun redirect(path: String, location: String) {
        routes[path] = { MockResponse.Builder().code(302).setHeader("Location", location).build() }
    }

    companion object {
        fun png(width: Int, height: Int): ByteArray =
            ByteArrayOutputStream().also { ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
    }
}
