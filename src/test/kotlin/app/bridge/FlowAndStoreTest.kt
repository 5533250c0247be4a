/*
 * Exercises DelegatingHandler as a bridge into coroutine flows, a data store, a restore-aware app
 * id store and a dependency component, all under Robolectric. Flow tests call collect directly
 * with a hand-built completion continuation. A suspension therefore shows up as the
 * COROUTINE_SUSPENDED marker returned from collect, and a finish shows up as the value stored in
 * finished. Emitted values reach the shared collector, which appends them to seen. JUnit makes a
 * fresh instance for each test method, so seen and finished start empty in every test.
 */
package app.bridge

import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.util.concurrent.CancellationException
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

@RunWith(RobolectricTestRunner::class)
class FlowAndStoreTest {
    private val app = RuntimeEnvironment.getApplication()
    private val seen = mutableListOf<Any?>()
    /**
     * Returns Unit, so an emit never suspends and each value lands in seen at once.
     */
    private val collector = n4.FlowCollector { value, _ -> seen += value; Unit }
    private var finished: Any? = null

    /**
     * Calls getOrThrow, so a failed completion rethrows into the test instead of being stored. ctx
     * lets a test pass in a cancelled Job.
     */
    private fun completion(ctx: CoroutineContext = EmptyCoroutineContext) = v3.ContinuationImpl(object : v3.g_2 {
        override val context get() = ctx
        override fun resumeWith(result: Result<Any>) { finished = result.getOrThrow() }
    })

    /** A flow built from a block, as a suspend lambda that is also a continuation. */
    private fun flow(body: (o4.SafeCollector, n4.CollectContinuation) -> Any?) = DelegatingHandler(n0.c_2({ c, f -> body(c as o4.SafeCollector, f as n4.CollectContinuation) }, null, 0))

    @Test
    fun appIdStoreIsClearedOnceAfterARestore() {
        // Files in noBackupFilesDir are left out of backups, so a store that holds data but has no
        // marker file is read as restored from a backup. Deleting the marker between constructions
        // makes the second construction clear the store and write the marker again. The third
        // finds the marker and keeps the token, so the restore message is logged only once.
        val prefs = app.getSharedPreferences("com.google.android.gms.appid", 0)
        val marker = File(app.noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        DelegatingHandler(app)
        assertTrue(marker.exists())
        marker.delete()
        prefs.edit().putString("token", "t").commit()
        DelegatingHandler(app)
        assertTrue(prefs.all.isEmpty() && marker.exists())
        prefs.edit().putString("token", "t").commit()
        DelegatingHandler(app)
        assertEquals("t", prefs.getString("token", null))
        assertEquals(listOf("App restored, clearing state"), ShadowLog.getLogsForTag("FirebaseMessaging").map { it.msg })
    }

    @Test
    fun dataStoreUpdatesChangeWhatItGives() {
        // The store starts at 1, and updateData returns the transformed value, 1 + 1 = 2; data
        // then emits that 2.
        val store = DelegatingHandler(0, androidx.datastore.core.MemoryStore(1))
        assertEquals(2, store.updateData({ value, _ -> value as Int + 1 }, null))
        store.data.collect(collector, null)
        assertEquals(listOf<Any>(2), seen)
    }

    @Test
    fun mappedFlowEmitsWhatItHolds() {
        assertSame(Unit, DelegatingHandler(15, a2.g_2(0, "v", null)).collect(collector, null))
        assertEquals(listOf<Any>("v"), seen)
        // A collector that returns COROUTINE_SUSPENDED makes collect return the same marker
        // instead of Unit.
        val suspended = DelegatingHandler(15, a2.g_2(0, "w", null)).collect({ _, _ -> COROUTINE_SUSPENDED }, null)
        assertSame(COROUTINE_SUSPENDED, suspended)
    }

    @Test
    fun blockFlowPassesValuesAndReleasesItsCollector() {
        var safe: o4.SafeCollector? = null
        val values = flow { c, f -> safe = c; c.emit("a", f); c.emit("b", f) }
        assertSame(Unit, values.collect(collector, completion()))
        assertEquals(listOf<Any>("a", "b"), seen)
        // released is checked after a normal finish here and after a thrown error below, so the
        // collector is freed on both paths.
        assertTrue(safe!!.released)

        val error = IllegalStateException("block")
        assertSame(error, assertThrows(IllegalStateException::class.java) { flow { c, _ -> safe = c; throw error }.collect(collector, completion()) })
        assertTrue(safe!!.released)

        // A completion whose context holds an already cancelled Job makes collect throw
        // CancellationException.
        assertThrows(CancellationException::class.java) { values.collect(collector, completion(Job().apply { cancel() })) }
    }

    @Test
    fun suspendedFlowFinishesWhenItsFrameResumes() {
        var frame: n4.CollectContinuation? = null
        var safe: o4.SafeCollector? = null
        val suspending = flow { c, f -> safe = c; frame = f; COROUTINE_SUSPENDED }
        assertSame(COROUTINE_SUSPENDED, suspending.collect(collector, completion()))
        // Suspending leaves the frame at label 1 with the collector still held. Resuming it with
        // success releases the collector and hands Unit to the completion.
        assertEquals(1, frame!!.label)
        assertFalse(safe!!.released)
        frame!!.resumeWith(Result.success(Unit))
        assertTrue(safe!!.released)
        assertSame(Unit, finished)

        suspending.collect(collector, completion())
        // The flag is reset so that the failure path below has to set it again.
        safe!!.released = false
        val error = IllegalStateException("resumed")
        assertSame(error, assertThrows(IllegalStateException::class.java) { frame!!.resumeWith(Result.failure(error)) })
        assertTrue(safe!!.released)

        // Any label other than the one the suspension left makes resumption fail with the standard
        // coroutine state message.
        frame!!.label = 2
        val wrongState = assertThrows(IllegalStateException::class.java) { frame!!.resumeWith(Result.success(Unit)) }
        assertEquals("call to 'resume' before 'invoke' with coroutine", wrongState.message)
    }

    @Test
    fun componentIsWiredFromTheContext() {
        // Several checks use assertSame, so they prove that the component hands out the very
        // provider instances it holds, not merely equal ones.
        val component = DelegatingHandler(0, app).buildComponent()
        val context = component.contextProvider as Provider<*>
        assertSame(app, context.get())
        assertSame(context, (component.schemaManagerProvider as o3.c_2).b)
        val store = (component.eventStoreProvider as Provider<*>).get() as a2.g_2
        assertEquals(16, store.a)
        assertSame(component.schemaManagerProvider, store.b)
        assertEquals("com.lanvino.app", store.c)
        assertEquals("com.lanvino.app", DelegatingHandler(26, context).get())
        val runtime = (component.runtimeProvider as Provider<*>).get() as a2.b_2
        val scheduler = runtime.a as com.getcapacitor.DefaultScheduler
        assertEquals(listOf(component.executorProvider, component.registryProvider, component.eventStoreProvider, component.eventStoreProvider), listOf(scheduler.a, scheduler.b, scheduler.d, scheduler.e))
        assertSame(component.registryProvider, (runtime.b as k.h3_2).c)
        assertSame(component.executorProvider, (runtime.c as m3.WorkInitializer).a)
        assertTrue((component.executorProvider as Provider<*>).get() is java.util.concurrent.Executor)
        // Building with a null Context throws at build time, with the message below.
        val error = assertThrows(IllegalStateException::class.java) { DelegatingHandler(0, null).buildComponent() }
        assertEquals("android.content.Context must be set", error.message)
    }
}
