/*
 * Holds one object in target and forwards each implemented callback, factory, flow or store call
 * to it, casting target to whatever type that call needs. Each constructor fills target with a
 * different kind of object and tags it with a fixed kind number, so a caller must choose the
 * constructor, or the (kind, target) pair, that matches the interface it will later call; a
 * mismatch throws at call time. Beyond forwarding, it passes WebView messages to a Capacitor
 * message handler and serves www assets for matching URLs. It also loads plugin classes from a
 * JSON asset and wires a transport runtime component from a context.
 */
package app.bridge

import a2.z_2

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.JsResult
import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.EditText

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.appcompat.widget.ActionMenuPresenter
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.datastore.core.DataStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewAssetLoader

import b4.SuspendBlock

import com.getcapacitor.Logger
import com.getcapacitor.MessageHandlerListener
import com.getcapacitor.Plugin
import com.getcapacitor.PluginLoadException

import dagger.internal.DoubleCheck
import dagger.internal.Factory
import dagger.internal.InstanceFactory

import j0.s_2

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.InvocationHandler
import java.util.ArrayList
import java.util.Objects

import javax.inject.Provider

import k.a1_2
import k.h3_2

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlinx.coroutines.ensureActive

import m3.WorkInitializer

import org.apache.cordova.engine.AssetPathHandler
import org.apache.cordova.engine.SystemWebViewEngine
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONArray
import org.json.JSONException

import t4.d0_2

/**
 * Each interface method casts target to the single type it needs. kind is read only by collect,
 * where 15 selects the collector-wrapping path and any other value runs target as a suspend block.
 */
open class DelegatingHandler : WebMessageListenerBoundaryInterface, ActivityResultCallback<Any?>, WebViewProviderFactory, e0.BuilderCompat, n4.Flow, MenuPresenter.Callback, a1_2, MenuBuilder.Callback, DataStore, OnApplyWindowInsetsListener, Factory<Any>, u0.DiagnosticsCallback, d0_2 {
    /** Selects which delegated role this instance plays. */
    @JvmField
    val kind: Int

    /**
     * Set by every constructor and mutable afterwards. It is null only from the no-argument
     * constructor or when null is passed in; then hideKeyboard and focusView return early and
     * buildComponent throws IllegalStateException.
     */
    @JvmField
    var target: Any? = null

    /**
     * Closing a submenu first closes its whole root menu with false. The presenter's callback, if
     * any, is then told with the original arguments.
     */
    override fun onCloseMenu(menu: MenuBuilder?, allMenusAreClosing: Boolean) {
        if (menu is SubMenuBuilder) {
            menu.parentMenu.getRootMenu().close(false)
        }
        (target as ActionMenuPresenter).callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    /**
     * target must be a CoordinatorLayout. The insets are returned unchanged on every path, so this
     * listener never consumes them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val coordinatorLayout = target as CoordinatorLayout

        // Equal insets return early without a layout pass. Drawing is enabled when the system
        // window's top inset is positive or a background is set.
        if (!Objects.equals(coordinatorLayout.lastInsets, insets)) {
            // Stored before anything else, so a repeated dispatch of the same insets skips all
            // work below.
            coordinatorLayout.lastInsets = insets
            val hasSystemWindowInsets = insets.systemWindowInsetTop > 0
            coordinatorLayout.drawStatusBarBackground = hasSystemWindowInsets
            // Example: a top inset of 0 and no background give setWillNotDraw(true); any positive
            // top inset keeps drawing enabled.
            coordinatorLayout.setWillNotDraw(!hasSystemWindowInsets && coordinatorLayout.background == null)
            if (!insets.isConsumed) {
                val count = coordinatorLayout.childCount
                for (i in 0 until count) {
                    val child = coordinatorLayout.getChildAt(i)
                    if (!child.fitsSystemWindows) { continue }
                    // Children fitting system windows must carry the coordinator's layout params
                    child.layoutParams as CoordinatorLayout.LayoutParams
                }
            }
            // Layout is requested on every change of insets, even consumed ones, so children are
            // measured again against the new values.
            coordinatorLayout.requestLayout()
        }
        return insets
    }

    /**
     * Has no effect and ignores state, as do the position callbacks n and p below.
     */
    override fun d(state: Int) {}

    /**
     * target must be an ActionMenuPresenter.
     */
    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        return (target as ActionMenuPresenter).let {
            // Returns false without consulting the callback when subMenu is it.menu. A null
            // callback also yields false.
            if (subMenu === it.menu) {
                return@let false
            }

            (subMenu as SubMenuBuilder).item

            // Forwards the submenu to the presenter's callback and returns its answer.
            it.callback?.let { callback ->
                callback.onOpenSubMenu(subMenu)
            } ?: false
        }
    }

    /**
     * The transform is wrapped in n0.c_2 with null and 0 before it reaches the DataStore in
     * target. The continuation passes straight through, so the result may be the suspension
     * marker.
     */
    override fun updateData(transform: SuspendBlock?, continuation: v3.g_2?): Any? {
        return (target as DataStore).updateData(n0.c_2(transform, null, 0), continuation)
    }

    /**
     * Constant answer that does not consult target, so only these two features are ever reported
     * here.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf(
            "WEB_MESSAGE_LISTENER",
            "WEB_MESSAGE_ARRAY_BUFFER"
        )
    }

    /**
     * target must be the ContentInfo.Builder made by the (ClipData, Int) constructor. The built
     * ContentInfo is wrapped in o3.c_2 and then in e0.ContentInfoCompat.
     */
    override fun build(): e0.ContentInfoCompat {
        return e0.ContentInfoCompat(o3.c_2((target as ContentInfo.Builder).build()))
    }

    /**
     * Returns the DataStore's flow directly, without wrapping it.
     */
    override fun getData(): n4.Flow {
        return (target as DataStore).getData()
    }

    /**
     * Reads statics from the boundary factory in target and passes the result through
     * v4.b_2.castToSuppLibClass with the statics interface class.
     */
    override fun getStatics(): StaticsBoundaryInterface {
        return v4.b_2.castToSuppLibClass(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    /**
     * target must be a Toolbar. Its menuView is used without a null check.
     */
    override fun onMenuModeChange(menu: MenuBuilder?) {
        val toolbar = target as Toolbar
        val actionMenuView = toolbar.menuView
        // A null presenter does not return early; only an overflow menu that shows skips the
        // dispatchers.
        if (actionMenuView.presenter?.isOverflowMenuShowing() == true) return

        // Each registered menu provider's fragment manager is asked to prepare its options menu
        // again, in the list's order.
        val dispatchers = toolbar.menuHostHelper.menuProviders
        for (dispatcher in dispatchers) {
            dispatcher.fragmentManager.dispatchPrepareOptionsMenu()
        }
    }

    override fun n(position: Int) {}

    override fun p(position: Int, offset: Float) {}

    /**
     * The return value follows the suspend-function convention: either COROUTINE_SUSPENDED or Unit
     * once collection finishes.
     */
    override fun collect(collector: n4.FlowCollector?, continuation: v3.ContinuationImpl?): Any? {
        when (kind) {
            15 -> {
                // For kind 15, target must be an a2.g_2, and the collector is wrapped in s_2 with
                // 0 before collecting.
                val result = (target as a2.g_2).collect(s_2(0, collector), continuation)
                // Any result that is not the suspension marker is replaced by Unit. The marker
                // itself is passed through unchanged.
                return if (result !== COROUTINE_SUSPENDED) Unit else result
            }
            else -> {
                // Reuse the caller's frame when resuming, otherwise start a fresh one
                val frame: n4.CollectContinuation
                // The sign bit of label marks a frame being resumed. Clearing it restores the real
                // state number; for example, label Int.MIN_VALUE + 1 becomes 1.
                if (continuation is n4.CollectContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    frame = continuation
                } else {
                    // A new frame starts at label 0 and keeps the caller's continuation.
                    frame = n4.CollectContinuation(this, continuation)
                }
                val outcome = frame.result
                val safeCollector: v3.ContinuationImpl
                when (frame.label) {
                    0 -> {
                        // Rethrows when the frame carries a failure result from its start.
                        v4.b_2.throwOnFailure(outcome)
                        val context = frame.context
                        // A cancelled context throws here, before any collector is created or the
                        // block runs.
                        context.ensureActive()
                        // The raw collector is wrapped together with the frame's context, and the
                        // block only ever sees this wrapper.
                        val newCollector = o4.SafeCollector(collector, context)
                        val result = try {
                            frame.collector = newCollector
                            // The state is set to 1 before the call so that, if the call suspends,
                            // the resumed frame enters branch 1 with the collector saved in
                            // frame.collector.
                            frame.label = 1
                            (target as SuspendBlock).invoke(newCollector, frame)
                        } catch (t: Throwable) {
                            // releaseIntercepted() runs when the call throws or finishes, but not
                            // when it suspends. After a suspension, branch 1 calls it instead, so
                            // every path that completes closes the collector.
                            newCollector.releaseIntercepted()
                            throw t
                        }
                        // Returning the marker leaves label at 1 and the wrapper saved in
                        // frame.collector for the resume.
                        if (result === COROUTINE_SUSPENDED) {
                            return result
                        }
                        safeCollector = newCollector
                    }
                    1 -> {
                        // Restores the wrapper saved before suspension. A failure outcome still
                        // releases it before rethrowing.
                        safeCollector = frame.collector
                        try {
                            v4.b_2.throwOnFailure(outcome)
                        } catch (t: Throwable) {
                            safeCollector.releaseIntercepted()
                            throw t
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached from both branches after normal completion, so the success path releases
                // the wrapper once.
                safeCollector.releaseIntercepted()
                return Unit
            }
        }
    }

    /**
     * kind 21 keeps this shared-preferences file as target. A marker file in the no-backup
     * directory, which the platform leaves out of backups, detects a restore: a missing marker
     * alongside non-empty preferences means the preferences came back without it, so they are
     * cleared.
     */
    constructor(context: Context) {
        kind = 21
        val sharedPreferences =
            context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        target = sharedPreferences

        val backupFlag = File(context.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup")

        // Once the marker exists, later constructions skip this check entirely.
        if (!backupFlag.exists()) {
            try {
                // Clearing happens only when this call created the marker and the preferences hold
                // at least one entry. A false from createNewFile, or empty preferences, leaves
                // everything as it is.
                if (backupFlag.createNewFile() && !synchronized(this) {
                    sharedPreferences.getAll().isEmpty()
                }) {
                    Log.i(
                        "FirebaseMessaging",
                        "App restored, clearing state"
                    )
                    synchronized(this) {
                        // commit writes synchronously, so the cleared state is stored before the
                        // constructor returns.
                        sharedPreferences.edit().clear().commit()
                    }
                }
            } catch (e: IOException) {
                // An I/O failure is swallowed and the preferences are kept. The message is logged
                // only when debug logging is enabled for the tag.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    override fun onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Forwards to z_2 together with the ContentInfo.Builder in target; setFlags and setExtras
     * below do the same.
     */
    override fun setLinkUri(linkUri: Uri?) {
        z_2.setLinkUri(target as ContentInfo.Builder, linkUri)
    }

    /**
     * Casts target to Toolbar, which throws for any other type, and always returns false.
     */
    override fun onMenuItemSelected(menu: MenuBuilder?, item: MenuItem?): Boolean {
        target as Toolbar
        return false
    }

    /**
     * Results are matched last in, first out: pollLast removes the most recent entry from
     * launchedFragments.
     */
    override fun onActivityResult(value: Any?) {
        val result = value as ActivityResult

        val fragmentManager = target as FragmentManager
        val pendingResult = fragmentManager.launchedFragments.pollLast()

        // Nothing was launched, so the result is logged and dropped.
        if (pendingResult == null) {
            Log.w("FragmentManager", "No Activities were started for result for $this")
            return
        }
        val who: String = pendingResult.who
        val requestCode: Int = pendingResult.requestCode

        // The fragment is looked up by its who key. If it is gone, its entry has already been
        // removed above and the result is dropped.
        val fragment: Fragment? = fragmentManager.fragmentStore.findFragmentByWho(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment $who")
            return
        }
        // Delivers the request code stored at launch, together with the result's code and data
        // intent.
        fragment.onActivityResult(requestCode, result.resultCode, result.data)
    }

    /**
     * Maps the code to its constant name for logging, then reports the code to the receiver in
     * target.
     */
    override fun onResultReceived(resultCode: Int, extraCode: Any?) {
        val resultName = when (resultCode) {
            ProfileInstaller.RESULT_INSTALL_SUCCESS -> "RESULT_INSTALL_SUCCESS"
            ProfileInstaller.RESULT_ALREADY_INSTALLED -> "RESULT_ALREADY_INSTALLED"
            ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION -> "RESULT_UNSUPPORTED_ART_VERSION"
            ProfileInstaller.RESULT_NOT_WRITABLE -> "RESULT_NOT_WRITABLE"
            ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            ProfileInstaller.RESULT_IO_EXCEPTION -> "RESULT_IO_EXCEPTION"
            ProfileInstaller.RESULT_PARSE_EXCEPTION -> "RESULT_PARSE_EXCEPTION"
            ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // The not-found, I/O and parse results log at error level with extraCode as the cause, and
        // all others log at debug. Unlisted codes such as 9 log an empty message. The receiver
        // gets the code in every case.
        if (resultCode != ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND &&
            resultCode != ProfileInstaller.RESULT_IO_EXCEPTION &&
            resultCode != ProfileInstaller.RESULT_PARSE_EXCEPTION
        ) {
            Log.d("ProfileInstaller", resultName)
        } else {
            // For example, RESULT_IO_EXCEPTION with an IOException as extraCode logs that
            // exception as the cause. extraCode must be a Throwable or null, or the cast throws.
            Log.e("ProfileInstaller", resultName, extraCode as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun setFlags(flags: Int) {
        z_2.setFlags(target as ContentInfo.Builder, flags)
    }

    override fun setExtras(extras: Bundle?) {
        z_2.setExtras(target as ContentInfo.Builder, extras)
    }

    /**
     * Turns a raw boundary message into a WebMessageCompat and, for main-frame string messages,
     * hands its text to the Capacitor message handler in target.
     */
    override fun onPostMessage(
        view: WebView?,
        message: InvocationHandler,
        sourceOrigin: Uri?,
        isMainFrame: Boolean,
        reply: InvocationHandler
    ) {
        val wrapper =
            v4.b_2.castToSuppLibClass(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        // Each raw port is wrapped in an o3.c_2 built with 3 and false, with its c field set to
        // the cast port.
        val ports = wrapper.ports.map {
            val port = o3.c_2(3, false)
            port.c = v4.b_2.castToSuppLibClass(WebMessagePortBoundaryInterface::class.java, it) as WebMessagePortBoundaryInterface
            port
        }.toTypedArray()

        // When the WebView supports array buffers, payload type 0 carries a string, and type 1 an
        // array buffer with data cleared and type set to 1. Any other type yields null, and the
        // message is dropped without a reply.
        val webMessage: WebMessageCompat? = if (WebViewFeatureInternal.WEB_MESSAGE_ARRAY_BUFFER.isSupportedByWebView()) {
            val msgPayload = v4.b_2.castToSuppLibClass(
                WebMessagePayloadBoundaryInterface::class.java,
                wrapper.messagePayload
            ) as WebMessagePayloadBoundaryInterface
            when (msgPayload.getType()) {
                0 -> {
                    WebMessageCompat(msgPayload.asString)
                }
                1 -> {
                    val buffer = msgPayload.asArrayBuffer
                    val arrayMessage = WebMessageCompat()
                    // A null array buffer throws NullPointerException here instead of producing a
                    // message.
                    Objects.requireNonNull(buffer)
                    arrayMessage.data = null
                    arrayMessage.type = 1
                    arrayMessage
                }
                else -> null
            }
        } else {
            // Without array-buffer support, the payload is read as plain data and a message is
            // always produced.
            WebMessageCompat(wrapper.data)
        }

        if (webMessage != null) {
            val replier: IsomorphicObjectBoundaryInterface = v4.b_2.castToSuppLibClass(
                JsReplyProxyBoundaryInterface::class.java,
                reply
            ) as JsReplyProxyBoundaryInterface
            // The peer comes from getOrCreatePeer with an e3.d_2 built from 2 and the reply, and
            // it is cast to JavaScriptReplyProxyImpl.
            val proxy = replier.getOrCreatePeer(e3.d_2(2, replier)) as JavaScriptReplyProxyImpl
            val listener = target as MessageHandlerListener
            val messageHandler = listener.messageHandler
            // Only main-frame messages reach the bridge, and the reply proxy is stored after
            // postMessage. A payload whose type is not 0 makes expectString throw
            // IllegalStateException before the post.
            if (isMainFrame) {
                expectString(webMessage)
                messageHandler.postMessage(webMessage.data as String?)
                messageHandler.javaScriptReplyProxy = proxy
            } else {
                Logger.warn("Plugin execution is allowed in Main Frame only")
            }
        }
    }

    /**
     * Throws IllegalStateException unless the message type is 0. The message text is built only
     * when the check fails.
     */
    private fun expectString(accessor: WebMessageCompat) {
        check(accessor.type == 0) {
            val storedType = when (accessor.type) {
                0 -> "String"
                1 -> "ArrayBuffer"
                else -> "Unknown"
            }
            val requestedType = "String"
            "Wrong data accessor type detected. $storedType expected, but got $requestedType"
        }
    }

    /**
     * Creation is delegated to the boundary factory in target, and the returned object is cast to
     * the provider interface.
     */
    override fun createWebView(webView: WebView?): WebViewProviderBoundaryInterface {
        return v4.b_2.castToSuppLibClass(
            WebViewProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).createWebView(webView)
        ) as WebViewProviderBoundaryInterface
    }

    /**
     * Unlike getSupportedFeatures, this reports whatever the wrapped factory supports.
     */
    override fun getWebViewFeatures(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * Serves the package name: buildComponent creates a kind 26 instance whose target is the
     * context provider. A null packageName throws NullPointerException with the Dagger message.
     */
    override fun get(): Any {
        val context = (target as Provider<*>).get() as Context
        return context.packageName
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    /**
     * For kind 9, target becomes the builder from z_2.createBuilder, which build and the set
     * methods later cast to ContentInfo.Builder.
     */
    constructor(data: ClipData, source: Int) {
        kind = 9
        target = z_2.createBuilder(data, source)
    }

    /**
     * For kind 24, target is an a2.g_2 wrapping the EditText.
     */
    constructor(editText: EditText) {
        kind = 24
        target = a2.g_2(editText)
    }

    constructor(linkUri: Uri?, description: ClipDescription, content: Uri?) {
        kind = 12
        // From API 25 (N_MR1) g0.InputContentInfoCompat is used; older releases fall back to a2.b_2
        // with 8.
        target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            g0.InputContentInfoCompat(linkUri, description, content)
        } else {
            a2.b_2(linkUri, description, content, 8)
        }
    }

    /**
     * For kind 23, the block is stored cast to v3.g_2. Because 23 is not 15, collect later casts
     * it back to SuspendBlock and invokes it.
     */
    constructor(block: SuspendBlock?) {
        kind = 23
        target = block as v3.g_2?
    }

    /**
     * General form that accepts any kind with any target. The caller must pair them so that the
     * methods used later find the type they cast to.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * kind 19 with no target. hideKeyboard and focusView then do nothing, and methods that cast
     * target to a non-null type throw.
     */
    constructor() {
        kind = 19
        target = null
    }

    companion object {
        /**
         * Joins the two values with fixed separators, and a null appears as the text null. For
         * example, ("a", "b") gives a|T|b|*.
         */
        @JvmStatic
        fun wrapPair(urlUuid: String?, nonce: String?): String {
            return "$urlUuid|T|$nonce|*"
        }
    }

    /**
     * target must be a View or null; null returns before the input method service is fetched. Flag
     * 0 requests no extra hide flags.
     */
    fun hideKeyboard() {
        val webView = target as View? ?: return
        val imm = webView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(webView.windowToken, 0)
    }

    /**
     * target must be a FragmentActivity, and only resume is dispatched to its fragment manager.
     */
    fun resumeBridge() {
        val activity = target as FragmentActivity
        activity.fragmentManager.dispatchResume()
    }

    /**
     * Reads capacitor.plugins.json from the AssetManager in target and resolves each classpath
     * entry to a Plugin subclass.
     */
    @Throws(PluginLoadException::class)
    fun loadPluginClasses(): ArrayList<Class<out Plugin>> {
        val json = try {
            (target as AssetManager).open("capacitor.plugins.json").use { inputStream ->
                BufferedReader(InputStreamReader(inputStream)).use { reader ->
                    val sb = StringBuilder()
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        sb.append(line)
                    }
                    sb.toString()
                }
            }.let {
                JSONArray(it)
            }

        } catch (e: IOException) {
            // Read failures and parse failures map to different messages, so a caller can tell
            // them apart.
            throw PluginLoadException("Could not load capacitor.plugins.json")
        } catch (e: JSONException) {
            throw PluginLoadException("Could not parse capacitor.plugins.json as JSON")
        }

        val classList = ArrayList<Class<out Plugin>>()
        try {
            // Classes are returned in file order, and an empty array gives an empty list. A class
            // that does not extend Plugin makes asSubclass throw ClassCastException, which is not
            // wrapped in PluginLoadException.
            for (index in 0 until json.length()) {
                val className: String

                // Expect JSON object of the form:
                // { "classpath": "xyz.abcdef.PluginClass" }
                val entry = json.getJSONObject(index)
                // getString throws JSONException when the key is missing, which becomes the
                // parse-failure PluginLoadException below.
                className = entry.getString("classpath")

                // Class.forName also initializes the class as it loads it, so static initializers
                // run here.
                val pluginClass =
                    Class.forName(className).asSubclass(Plugin::class.java)
                classList.add(pluginClass)
            }
        } catch (e: JSONException) {
            throw PluginLoadException("Could not parse capacitor.plugins.json as JSON")
        } catch (e: ClassNotFoundException) {
            throw PluginLoadException("Could not find class by class path: ${e.message}")
        }

        return classList
    }

    /**
     * url is ignored. true confirms and false cancels, and one of the two is always called, so the
     * page's pending dialog gets an answer.
     */
    fun handleJsConfirm(url: String?, result: Boolean) {
        val callback = target as JsResult
        if (result) {
            callback.confirm()
        } else {
            callback.cancel()
        }
    }

    /**
     * Picks a view to focus: target itself when it is a text editor or in edit mode, otherwise
     * whatever holds focus in its view tree, falling back to the content root.
     */
    fun focusView() {
        val webView = target as View? ?: return

        val currentFocus = if (
            webView.isInEditMode || webView.onCheckIsTextEditor()
        ) {
            webView.requestFocus()
            webView
        } else {
            webView.rootView.findFocus()
        }

        // findViewById may still return null here, so the check below uses a safe call.
        val focusedView = if (currentFocus == null) {
            webView.rootView.findViewById<View>(android.R.id.content)
        } else {
            currentFocus
        }

        // Work is posted only when the chosen view's window has focus. The runnable from
        // androidx.activity.m_2 with 6 runs later through the view's message queue.
        if (focusedView?.hasWindowFocus() == true) {
            focusedView.post(androidx.activity.m_2(6, focusedView))
        }
    }

    /**
     * Builds the transport runtime graph by hand from the Context in target. The order matters
     * because each provider is built from providers created above it.
     */
    fun buildComponent(): l1.TransportRuntimeComponent {
        val context = target as Context? ?: throw IllegalStateException(
            Context::class.java.canonicalName + " must be set"
        )
        val component = l1.TransportRuntimeComponent()
        // DoubleCheck.provider makes each wrapped provider create its value once and return that
        // same instance afterwards.
        component.executorProvider = DoubleCheck.provider(l1.ExecutorFactory.INSTANCE)
        val contextProvider = InstanceFactory.create(context)
        component.contextProvider = contextProvider
        val contextFactory = o3.c_2(14, contextProvider)
        component.registryProvider = DoubleCheck.provider(a2.g_2(11, contextProvider, contextFactory))
        component.schemaManagerProvider = o3.c_2(21, component.contextProvider)
        // A kind 26 instance of this class serves the package name through get(), and DoubleCheck
        // caches that name too.
        val packageNameProvider = DoubleCheck.provider(DelegatingHandler(26, component.contextProvider))
        val storeProvider = DoubleCheck.provider(a2.g_2(16, component.schemaManagerProvider, packageNameProvider))
        // The same cached store provider fills several slots of the scheduler, uploader and
        // initializer below, so they all share one store.
        component.eventStoreProvider = storeProvider
        val clock = x1.g_2(6)
        val schedulerFactory = a2.b_2(contextProvider, storeProvider, clock, 16)
        val executorProvider = component.executorProvider
        val registryProvider = component.registryProvider
        val scheduler = com.getcapacitor.DefaultScheduler(executorProvider, registryProvider, schedulerFactory, storeProvider, storeProvider)
        val uploader = h3_2()
        // The uploader's fields are filled directly from the providers built above, with the store
        // provider used in three of them.
        uploader.b = contextProvider
        uploader.c = registryProvider
        uploader.d = storeProvider
        uploader.e = schedulerFactory
        uploader.f = executorProvider
        uploader.g = storeProvider
        uploader.h = storeProvider
        val initializer = WorkInitializer(executorProvider, storeProvider, schedulerFactory, storeProvider)
        // The runtime provider is created last because it needs the scheduler, uploader and
        // initializer, and it is cached as well.
        component.runtimeProvider = DoubleCheck.provider(a2.b_2(scheduler, uploader, initializer, 13))
        return component
    }

    /**
     * Tries each path matcher in list order and returns the first response built from the www
     * assets folder. It returns null when no matcher yields one.
     */
    fun shouldInterceptRequest(url: Uri): WebResourceResponse? {
        @Suppress("UNCHECKED_CAST")
        val pathMatchers = target as ArrayList<WebViewAssetLoader.PathMatcher>
        for (matcher in pathMatchers) {
            val basePath = matcher.path
            // A matcher is skipped for plain http unless it enables http, for any scheme other
            // than http or https, for another authority, or when the path is not under its base
            // path. The !! asserts throw when the URL has no scheme, authority or path.
            val handler: AssetPathHandler? =
                if (url.scheme!! == "http" && !matcher.httpEnabled
                    || url.scheme!! != "http" && url.scheme!! != "https"
                    || url.authority!! != matcher.authority
                    || !url.path!!.startsWith(basePath)
                ) {
                    null
                } else {
                    matcher.handler
                }
            if (handler == null) {
                continue
            }

            // basePath is used as a regular expression, and only its first match is removed. For
            // example, base /app/ and path /app/js/main.js leave js/main.js.
            var path = url.path!!.replaceFirst(basePath.toRegex(), "")
            val client = handler.client
            val engine: SystemWebViewEngine = handler.engine
            var response: WebResourceResponse? = null
            try {
                val pluginManager = client.parentEngine.pluginManager
                if (pluginManager != null) {
                    val plugins = pluginManager.pluginMap.values
                    for (plugin in plugins) {
                        plugin?.getPathHandler()
                    }
                }
                // An empty remainder, as for a URL that is exactly the base path, serves
                // index.html.
                if (path.isEmpty()) {
                    path = "index.html"
                }
                val stream: InputStream = engine.webView.context.assets.open("www/$path", AssetManager.ACCESS_STREAMING)
                // text/html is the default when no extension is found. .js and .mjs force
                // application/javascript, .wasm gives application/wasm, and any other extension
                // goes to MimeTypeMap, which may return null.
                var mimeType: String? = "text/html"
                val fileExtension = MimeTypeMap.getFileExtensionFromUrl(path)
                if (fileExtension != null) {
                    mimeType = if (!path.endsWith(".js") && !path.endsWith(".mjs")) {
                        if (path.endsWith(".wasm")) {
                            "application/wasm"
                        } else {
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
                        }
                    } else {
                        "application/javascript"
                    }
                }
                // The encoding is passed as null, and the asset stream is handed to the response
                // without being read here.
                response = WebResourceResponse(mimeType, null, stream)
            } catch (e: Exception) {
                // Any failure, such as a missing asset, is printed and logged, and the loop then
                // tries the next matcher.
                e.printStackTrace()
                Log.e("SystemWebViewClient", e.message!!)
            }
            if (response != null) {
                return response
            }
        }

        return null
    }
}
