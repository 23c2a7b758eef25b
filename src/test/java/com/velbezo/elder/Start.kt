package com.velbezo.elder

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.speech.SpeechRecognizer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.netease.yunxin.nertc.ui.RemotePeer
import com.netease.yunxin.nertc.ui.base.AVChatSoundPlayer
import com.velbezo.network.okHttpClient
import com.velbezo.stubs.Backend
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast

/**
 * The start (see README): the app under Robolectric, the Android host here, on a landscape tablet
 * screen (robolectric.properties), against the backend stand-in with stubs/accounts.json. It
 * carries out the steps given in -Dsteps and, after each, prints what the screen shows and saves
 * a screenshot in target/start/. It opens the activities the app starts, as the system would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val screens = mutableListOf<Activity>()
    private val top get() = screens.last()

    @Test
    fun start() {
        val backend = Backend(File("stubs/accounts.json"))
        System.setProperty("velbezo.baseUrl", backend.url)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, System.getProperty("device", "demo-device"))
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        ActivityScenario.launch(MainActivity::class.java).onActivity { screens += it }
        show(0, "start")
        System.getProperty("steps", "").split(';').filter { it.isNotBlank() }.forEachIndexed { i, step ->
            val arg = step.substringAfter(':', "").trim()
            when (step.substringBefore(':').trim()) {
                "tap" -> tap(arg)
                "grant" -> grant()
                "say" -> shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(
                    Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(arg)) })
                "answer" -> RemotePeer.answer()
                "decline" -> RemotePeer.decline()
                "busy" -> RemotePeer.busy()
                "ring" -> RemotePeer.call(app, arg)
                "notification" -> open(shadowOf(notifications().last().contentIntent).savedIntent)
                "wait" -> (arg.toDouble() * 1000).toLong().let {
                    compose.mainClock.advanceTimeBy(it)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(it))
                }
                else -> error("unknown step: $step")
            }
            show(i + 1, step)
        }
        backend.stop()
    }

    // tap:@N taps the Nth control that has neither text nor description, as listed after each step.
    private fun tap(control: String) {
        if (top is MainActivity) {
            val node = if (control.startsWith("@")) compose.onAllNodes(hasClickAction())[control.drop(1).toInt()]
            else compose.onAllNodes(hasText(control) or hasContentDescription(control)).onFirst()
            node.performClick()
            return
        }
        val id = app.resources.getIdentifier(control, "id", app.packageName)
        views(top.window.decorView).first {
            it.id == id && id != 0 || it.contentDescription == control || (it as? TextView)?.text == control
        }.performClick()
    }

    private fun grant() {
        val request = shadowOf(top).lastRequestedPermission
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent) {
        screens += Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    // Lets the backend stand-in answer on its own threads, and opens what the app started.
    private fun settle() {
        for (i in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            shadowOf(app).nextStartedActivity?.takeIf { it.component != null }?.let { open(it) }
            screens.removeAll { it.isFinishing }
            if (i > 5 && okHttpClient.dispatcher.runningCallsCount() == 0) return
            Thread.sleep(50)
        }
    }

    private fun show(n: Int, step: String) {
        settle()
        println("\n[$n] $step\nscreen: ${top.javaClass.simpleName} ${top.title}")
        if (top is MainActivity) {
            val text = SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)
            val nodes = compose.onAllNodes(text or SemanticsMatcher.keyIsDefined(SemanticsProperties.ContentDescription), true)
            println("shows: " + nodes.fetchSemanticsNodes().flatMap {
                it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { t -> t.text } +
                    it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }
            }.filter { it.isNotBlank() })
            println("controls: @0..@${compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().size - 1}")
        } else {
            println("shows: " + views(top.window.decorView).filter { it.isShown && it.id > 0 }.map {
                app.resources.getResourceEntryName(it.id) + (it.contentDescription?.let { d -> " ($d)" } ?: "")
            })
        }
        println("toast: ${ShadowToast.getTextOfLatestToast()}")
        println("spoken: ${ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).lastSpokenText }}")
        println("sound: ${AVChatSoundPlayer.playing}")
        println("notifications: ${notifications().map { it.extras.getString("android.title") }}")
        val view = top.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/start/%02d.png".format(n)).apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
    }
}
