/*
 * Checks DelegatingHandler's bridges into Android view, menu, fragment, content and
 * profile-install callbacks. Each bridge is built around a real framework object made in the test.
 * Each test calls the bridge method directly, then inspects the wrapped object's state or the
 * Robolectric log. Log checks read ShadowLog by tag, so only that tag's messages are compared, in
 * the order they were written.
 */
package app.bridge

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Insets
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.WindowInsets
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.appcompat.widget.ActionMenuPresenter
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentMenuProvider
import androidx.fragment.app.LaunchedFragmentInfo
import androidx.profileinstaller.ProfileInstallReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class ViewAndFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun menusCloseAndAskThePresenterCallback() {
        val root = MenuBuilder()
        val sub = SubMenuBuilder().apply { parentMenu = root }
        val closed = mutableListOf<MenuBuilder?>()
        val presenter = ActionMenuPresenter().apply {
            menu = root
            callback = object : MenuPresenter.Callback {
                override fun onCloseMenu(menu: MenuBuilder?, all: Boolean) { closed += menu }
                override fun onOpenSubMenu(menu: MenuBuilder?) = true
            }
        }
        val bridge = DelegatingHandler(0, presenter)
        // Closing a sub-menu with all set to true closes its root menu and reports the sub-menu,
        // not the root, to the presenter's callback.
        bridge.onCloseMenu(sub, true)
        assertTrue(root.closed)
        assertEquals(listOf<MenuBuilder>(sub), closed)
        // Only a sub-menu is offered to the callback. The root gives false, the sub-menu gives the
        // callback's true, and with no callback the answer is false.
        assertFalse(bridge.onOpenSubMenu(root))
        assertTrue(bridge.onOpenSubMenu(sub))
        presenter.callback = null
        assertFalse(bridge.onOpenSubMenu(sub))
        // Closing the root while no callback is set must not throw.
        bridge.onCloseMenu(root, false)

        val toolbar = Toolbar()
        val managers = List(2) { FragmentManager() }
        // Two fragment managers, each behind its own menu provider on the toolbar, let the test
        // count how often each one prepares its menu.
        managers.forEach { manager -> toolbar.menuHostHelper.menuProviders += FragmentMenuProvider().apply { fragmentManager = manager } }
        val menuBridge = DelegatingHandler(0, toolbar)
        menuBridge.onMenuModeChange(null)
        toolbar.menuView.presenter = ActionMenuPresenter().apply { overflowMenuShowing = true }
        menuBridge.onMenuModeChange(null)
        // There are two mode changes, one with no presenter and one with the overflow menu
        // showing; across both, each manager prepares its menu exactly once.
        assertEquals(listOf(1, 1), managers.map { it.preparedMenus })
        assertFalse(menuBridge.onMenuItemSelected(null, null))
    }

    @Test
    @Suppress("DEPRECATION")
    fun insetsAreKeptOnlyWhenTheyChange() {
        val layout = CoordinatorLayout(app)
        layout.addView(View(app).apply { fitsSystemWindows = true })
        val bridge = DelegatingHandler(0, layout)
        // Builds compat insets that have only a top system-window inset, the shape a status bar
        // gives.
        fun insets(top: Int) = WindowInsetsCompat.toWindowInsetsCompat(WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, top, 0, 0)).build())
        val first = insets(24)
        assertSame(first, bridge.onApplyWindowInsets(layout, first))
        assertTrue(layout.drawStatusBarBackground && !layout.willNotDraw() && layout.isLayoutRequested)
        // Equal insets in a new object do not replace the stored ones, so lastInsets still holds
        // first.
        bridge.onApplyWindowInsets(layout, insets(24))
        assertSame(first, layout.lastInsets)
        // A zero top inset turns the status bar background off, and with no background drawable
        // the layout goes back to not drawing.
        bridge.onApplyWindowInsets(layout, insets(0))
        assertTrue(!layout.drawStatusBarBackground && layout.willNotDraw())
        layout.background = ColorDrawable(0)
        // Clearing lastInsets makes the next zero inset count as a change. With a background set,
        // the layout keeps drawing.
        layout.lastInsets = null
        bridge.onApplyWindowInsets(layout, insets(0))
        assertFalse(layout.willNotDraw())
    }

    @Test
    fun activityResultsReachTheLatestLaunchedFragment() {
        val manager = FragmentManager()
        val fragment = Fragment()
        manager.fragmentStore.fragments["f2"] = fragment
        manager.launchedFragments.add(LaunchedFragmentInfo().apply { who = "f1"; requestCode = 1 })
        manager.launchedFragments.add(LaunchedFragmentInfo().apply { who = "f2"; requestCode = 2 })
        val bridge = DelegatingHandler(0, manager)
        val data = Intent("done")
        // Three results use up both launch records and then find none. The record for f2 reaches
        // the fragment stored under f2, with request code 2. The record for f1 is logged as
        // unknown, since no fragment is stored under that name. The last result is logged as
        // having no launch record.
        repeat(3) { bridge.onActivityResult(ActivityResult(-1, data)) }
        assertEquals(Triple(2, -1, data), Triple(fragment.requestCode, fragment.resultCode, fragment.data))
        assertEquals(listOf("Activity result delivered for unknown Fragment f1", "No Activities were started for result for $bridge"),
            ShadowLog.getLogsForTag("FragmentManager").map { it.msg })
        val activity = FragmentActivity()
        // resumeBridge on an activity moves its fragment manager to resumed.
        DelegatingHandler(0, activity).resumeBridge()
        assertTrue(activity.fragmentManager.resumed)
    }

    @Test
    fun contentInfoHoldsWhatWasSet() {
        val clip = ClipData.newPlainText("label", "text")
        val link = Uri.parse("https://news.example/a")
        val extras = Bundle().apply { putString("k", "v") }
        val builder = DelegatingHandler(clip, ContentInfo.SOURCE_CLIPBOARD)
        builder.setLinkUri(link)
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT)
        builder.setExtras(extras)
        // Each field set on the builder comes back unchanged on the built ContentInfo, including
        // the entries in the extras bundle.
        val info = builder.build().a.b as ContentInfo
        assertEquals(listOf(clip, ContentInfo.SOURCE_CLIPBOARD, link, ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, "v"),
            listOf(info.clip, info.source, info.linkUri, info.flags, info.extras!!.getString("k")))

        val content = Uri.parse("content://media/1")
        val description = ClipDescription("image", arrayOf("image/png"))
        // The three-argument constructor takes the link first, then the description, then the
        // content Uri.
        val input = (DelegatingHandler(link, description, content).target as g0.InputContentInfoCompat).a
        assertEquals(listOf(content, description, link), listOf(input.contentUri, input.description, input.linkUri))
        val edit = EditText(app)
        assertSame(edit, (DelegatingHandler(edit).target as a2.g_2).b)
    }

    @Test
    fun profileInstallResultsAreLoggedAndReported() {
        val codes = mutableListOf<Int>()
        fun install(code: Int, extra: Any?) {
            val receiver = object : ProfileInstallReceiver() {
                // Each receiver forwards its code and extra to onResultReceived, which sets the
                // ordered broadcast's result code that the final receiver reads.
                override fun onReceive(context: Context, intent: Intent?) = DelegatingHandler(0, this).onResultReceived(code, extra)
            }
            app.registerReceiver(receiver, IntentFilter("install"), Context.RECEIVER_NOT_EXPORTED)
            app.sendOrderedBroadcast(Intent("install").setPackage(app.packageName), null, object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) { codes += resultCode }
            }, null, 0, null, null)
            // Idling the main looper delivers the ordered broadcast. Unregistering afterwards
            // keeps an earlier receiver from answering a later install.
            shadowOf(Looper.getMainLooper()).idle()
            app.unregisterReceiver(receiver)
        }
        val cause = IOException("disk")
        install(1, null)
        install(7, cause)
        install(9, null)
        DelegatingHandler(0, null).onDiagnosticReceived()
        assertEquals(listOf(1, 7, 9), codes)
        val logs = ShadowLog.getLogsForTag("ProfileInstaller")
        // Code 1 logs success at debug level. Code 7 logs an I/O failure at error level with the
        // cause attached. Code 9 logs an empty message at debug level, and the diagnostic call
        // logs the compressed-profile note.
        assertEquals(listOf("RESULT_INSTALL_SUCCESS", "RESULT_IO_EXCEPTION", "", "DIAGNOSTIC_PROFILE_IS_COMPRESSED"), logs.map { it.msg })
        assertEquals(listOf(Log.DEBUG, Log.ERROR, Log.DEBUG, Log.DEBUG), logs.map { it.type })
        assertSame(cause, logs[1].throwable)
    }
}
