/*
 * Checks DelegatingHandler's bridges into the web layer: plugin class loading from a bundled JSON
 * list, serving local assets to a WebView, and posting web messages to a page. It also covers
 * wrapping WebView provider factory handlers, keyboard focus, JS confirms and pair strings.
 * Framework objects come from two helpers. assets builds an AssetManager over a temporary zip, and
 * handler builds reflective InvocationHandlers that answer method calls by name.
 * WebViewFeatureInternal.webViewFeatures is global, so tests that add to it rely on tearDown to
 * clear it.
 */
package app.bridge

import android.content.ContextWrapper
import android.content.res.AssetManager
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import android.webkit.JsResult
import android.webkit.WebView
import android.widget.EditText
import androidx.webkit.WebViewAssetLoader
import com.capacitorjs.plugins.pushnotifications.PushNotificationsPlugin
import com.getcapacitor.MessageHandler
import com.getcapacitor.MessageHandlerListener
import com.getcapacitor.PluginLoadException
import com.lanvino.app.MainActivity
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginManager
import org.apache.cordova.engine.AssetPathHandler
import org.apache.cordova.engine.SystemWebViewClient
import org.apache.cordova.engine.SystemWebViewEngine
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = WebViewFeatureInternal.webViewFeatures.clear()

    /** An asset manager over the given asset files only. */
    private fun assets(vararg files: Pair<String, String>): AssetManager {
        val zip = File.createTempFile("assets", ".zip").apply { deleteOnExit() }
        // Each entry goes under assets/ because an asset path looks for asset files there inside
        // an archive.
        ZipOutputStream(zip.outputStream()).use { out ->
            files.forEach { out.putNextEntry(ZipEntry("assets/" + it.first)); out.write(it.second.toByteArray()) }
        }
        return AssetManager().apply { addAssetPath(zip.path) }
    }

    /**
     * Method names with no answer return null. getOrCreatePeer is answered by running its
     * Callable, so the object it creates is the one the caller supplied.
     */
    private fun handler(vararg answers: Pair<String, Any?>) = InvocationHandler { _, method, args ->
        if (method.name == "getOrCreatePeer") (args[0] as java.util.concurrent.Callable<*>).call() else mapOf(*answers)[method.name]
    }

    @Test
    fun pluginClassesComeFromTheShippedList() {
        // The app's own assets list only the push notifications plugin.
        assertEquals(listOf(PushNotificationsPlugin::class.java), DelegatingHandler(0, app.assets).loadPluginClasses())
        fun failure(assets: AssetManager) = try { DelegatingHandler(0, assets).loadPluginClasses(); null } catch (e: PluginLoadException) { e.message }
        assertEquals("Could not load capacitor.plugins.json", failure(assets()))
        assertEquals("Could not parse capacitor.plugins.json as JSON", failure(assets("capacitor.plugins.json" to "{")))
        // A valid JSON array whose entry lacks a classpath is also reported as a parse failure.
        assertEquals("Could not parse capacitor.plugins.json as JSON", failure(assets("capacitor.plugins.json" to "[{}]")))
        // A classpath that names no loadable class fails, with that class path in the message.
        assertEquals("Could not find class by class path: x.Missing", failure(assets("capacitor.plugins.json" to """[{"classpath":"x.Missing"}]""")))
    }

    @Test
    fun requestsAreServedFromWwwAssets() {
        val engine = SystemWebViewEngine()
        engine.webView = WebView(object : ContextWrapper(app) {
            override fun getAssets() = assets("www/index.html" to "<p>", "www/a.mjs" to "", "www/b.wasm" to "", "www/c.css" to "")
        })
        engine.pluginManager = PluginManager().apply { pluginMap["p"] = CordovaPlugin() }
        val matcher = WebViewAssetLoader.PathMatcher().apply {
            authority = "app.local"; path = "/"
            handler = AssetPathHandler().apply { client = SystemWebViewClient().apply { parentEngine = engine }; this.engine = engine }
        }
        // The bridge serves only https requests whose host and path prefix match a registered
        // matcher. It picks the MIME type from the file extension and serves index.html for the
        // root.
        val bridge = DelegatingHandler(0, arrayListOf(matcher))
        fun type(url: String) = bridge.shouldInterceptRequest(Uri.parse(url))?.mimeType
        val index = bridge.shouldInterceptRequest(Uri.parse("https://app.local/"))!!
        assertEquals("text/html" to "<p>", index.mimeType to index.data.reader().readText())
        assertEquals("application/javascript", type("https://app.local/a.mjs"))
        assertEquals("application/wasm", type("https://app.local/b.wasm"))
        assertEquals("text/css", type("https://app.local/c.css"))
        // While httpEnabled is off, plain http, a foreign host and another scheme are all refused.
        assertNull(type("http://app.local/"))
        assertNull(type("https://other.local/"))
        assertNull(type("ftp://app.local/"))
        // A missing asset returns null and logs one message naming the file.
        assertNull(type("https://app.local/missing.js"))
        assertTrue(ShadowLog.getLogsForTag("SystemWebViewClient").single().msg.contains("missing.js"))
        // With http allowed and the prefix moved to /app, a request for the prefix itself is
        // served as HTML, while the old root now falls outside it.
        matcher.httpEnabled = true
        matcher.path = "/app"
        assertEquals("text/html", type("http://app.local/app"))
        assertNull(type("http://app.local/"))
    }

    @Test
    fun mainFrameMessagesReachThePage() {
        val page = MessageHandler()
        val bridge = DelegatingHandler(0, MessageHandlerListener().apply { messageHandler = page })
        val reply = handler()
        // The message comes from the main frame, so its data reaches the page, and the reply proxy
        // wraps the handler passed in.
        bridge.onPostMessage(null, handler("getData" to "hello", "getPorts" to arrayOf(handler())), null, true, reply)
        assertEquals(listOf("hello"), page.messages)
        assertSame(reply, Proxy.getInvocationHandler((page.javaScriptReplyProxy as JavaScriptReplyProxyImpl).boundaryInterface))

        WebViewFeatureInternal.webViewFeatures.add("WEB_MESSAGE_ARRAY_BUFFER")
        // Each post carries a payload of the given type. Once WEB_MESSAGE_ARRAY_BUFFER is enabled,
        // type 0 adds its string to the page, type 2 adds nothing and type 1 throws.
        fun post(type: Int, mainFrame: Boolean = true) = bridge.onPostMessage(null, handler("getPorts" to arrayOf<InvocationHandler>(),
            "getMessagePayload" to handler("getType" to type, "getAsString" to "payload", "getAsArrayBuffer" to ByteArray(1))), null, mainFrame, reply)
        post(0)
        post(2)
        val error = try { post(1); null } catch (e: IllegalStateException) { e.message }
        assertEquals("Wrong data accessor type detected. ArrayBuffer expected, but got String", error)
        // A message from outside the main frame is dropped and logged once under the Capacitor
        // tag.
        post(0, mainFrame = false)
        assertEquals(listOf("hello", "payload"), page.messages)
        assertEquals("Plugin execution is allowed in Main Frame only", ShadowLog.getLogsForTag("Capacitor").single().msg)
        assertEquals(listOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"), bridge.supportedFeatures.toList())
    }

    @Test
    fun providerFactoryHandlersAreWrapped() {
        val view = handler()
        val statics = handler()
        val bridge = DelegatingHandler(0, object : WebViewProviderFactoryBoundaryInterface {
            override fun createWebView(webView: WebView?) = view
            override fun getStatics() = statics
            override fun getSupportedFeatures() = arrayOf("A")
        })
        // createWebView and statics come back as proxies backed by the factory's own handlers, and
        // the feature list passes through as is.
        assertSame(view, Proxy.getInvocationHandler(bridge.createWebView(null)))
        assertSame(statics, Proxy.getInvocationHandler(bridge.statics))
        assertEquals(listOf("A"), bridge.webViewFeatures.toList())
    }

    @Test
    fun keyboardFollowsTheFocusedView() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val edit = EditText(activity)
        activity.setContentView(edit)
        controller.windowFocusChanged(true)
        val keyboard = shadowOf(activity.getSystemService(InputMethodManager::class.java))
        // An EditText not attached to the window and a null view are both ignored. The keyboard
        // appears only for the attached view, once the posted work runs on the idled looper.
        DelegatingHandler(0, EditText(activity)).focusView()
        DelegatingHandler(0, null).focusView()
        shadowOf(activity.mainLooper).idle()
        assertFalse(keyboard.isSoftInputVisible)
        DelegatingHandler(0, edit).focusView()
        shadowOf(activity.mainLooper).idle()
        assertTrue(edit.isFocused && keyboard.isSoftInputVisible)
        // hideKeyboard with null does nothing; with the focused view it hides the keyboard at
        // once.
        DelegatingHandler(0, null).hideKeyboard()
        DelegatingHandler(0, edit).hideKeyboard()
        assertFalse(keyboard.isSoftInputVisible)
    }

    @Test
    fun jsConfirmAndPairs() {
        // handleJsConfirm confirms the result for true and cancels it for false.
        val results = listOf(true, false).map { JsResult {}.apply { DelegatingHandler(0, this).handleJsConfirm("u", it) } }
        assertEquals(listOf(true, false), results.map { !shadowOf(it).wasCancelled() })
        // wrapPair joins the two values with |T| and ends with |*, writing a null as the text
        // null.
        assertEquals("abc|T|n1|*", DelegatingHandler.wrapPair("abc", "n1"))
        assertEquals("null|T|null|*", DelegatingHandler.wrapPair(null, null))
    }
}
