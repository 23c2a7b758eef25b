package com.velbezo.elder

import android.app.Application
import android.provider.Settings
import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import android.view.View
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig.NERtcVideoOutputOrientationMode.VIDEO_OUTPUT_ORIENTATION_MODE_FIXED_PORTRAIT
import com.netease.yunxin.nertc.ui.CallKitUI
import com.netease.yunxin.nertc.ui.RemotePeer
import com.netease.yunxin.nertc.ui.base.AVChatSoundPlayer
import com.velbezo.network.utils.EasyDataStore
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.velbezo.stubs.Backend
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun playSounds() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }

    private fun launch(device: String): ActivityScenario<MainActivity> {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, device)
        return ActivityScenario.launch(MainActivity::class.java)
    }

    // Idles the main looper while the backend answers on its own threads.
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    private fun await(text: String) = waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun startsOnHomeWithTheLoadingScreen() {
        launch("demo-device")
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText("登录中，请稍后").assertExists()
    }

    @Test
    fun loginShowsTheRelativesGrid() {
        launch("demo-device")
        await("3")
        compose.onNodeWithText("4").assertExists()
        assertEquals(0, compose.onAllNodesWithText("1").fetchSemanticsNodes().size + compose.onAllNodesWithText("2").fetchSemanticsNodes().size)
        // Two avatars and the robot picture take taps.
        assertEquals(3, compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().size)
        assertEquals("王奶奶", EasyDataStore.getData("elder-name", ""))
    }

    @Test
    fun unboundDeviceShowsTheCodeAndLogsInOnceBound() {
        launch("new-device")
        await("老人设备码")
        assertEquals("HTTP 404 Not Found", ShadowToast.getTextOfLatestToast())
        accounts.writeText(accounts.readText().replace("\"demo-device\"", "\"new-device\": \"elder-1\", \"demo-device\""))
        compose.mainClock.advanceTimeBy(10_000)
        await("3")
    }

    @Test
    fun storedUserKeyAndAppVersionReachTheServerAndAFailedRefreshShowsTheMessage() {
        launch("demo-device")
        await("3")
        assertEquals(listOf(EasyDataStore.getData("user-key", ""), "181"), backend.lastHeaders)
        EasyDataStore.putData("user-key", "expired")
        compose.mainClock.advanceTimeBy(10_000)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast())
        compose.onNodeWithText("3").assertExists()
    }

    @Test
    fun tappingARelativeCallsThemAndTheCallCanBeAnsweredAndHungUp() {
        launch("demo-device")
        await("3")
        compose.onAllNodes(hasClickAction())[0].performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CustomVideoCallActivity::class.java.name, intent.component!!.className)
        assertEquals("王奶奶来电话啦", CallKitUI.call!!.pushConfig!!.pushTitle)
        val call = Robolectric.buildActivity(CustomVideoCallActivity::class.java, intent).setup().get()
        assertEquals("rel-son", CallKitUI.call!!.calledAccId)
        assertEquals("儿子", call.peerNickname)
        assertEquals(backend.url + "avatars/son.png", call.peerAvatar)
        assertEquals(AVChatSoundPlayer.RingerTypeEnum.CONNECTING, AVChatSoundPlayer.playing)
        assertNotNull(call.findViewById<View>(R.id.ivCancel))
        RemotePeer.answer()
        assertEquals(VIDEO_OUTPUT_ORIENTATION_MODE_FIXED_PORTRAIT, NERtcEx.getInstance().localVideoConfig!!.orientationMode)
        call.findViewById<View>(R.id.ivHangUp)!!.performClick()
        assertTrue(call.isFinishing)
    }

    @Test
    fun aRelativesCallRingsWithANotificationAndIsAnswered() {
        launch("demo-device")
        await("3")
        RemotePeer.call(app, "rel-daughter")
        assertEquals(AVChatSoundPlayer.RingerTypeEnum.RING, AVChatSoundPlayer.playing)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("女儿", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(R.drawable.logo, notification.smallIcon.resId)
        val intent = shadowOf(notification.contentIntent).savedIntent
        val call = Robolectric.buildActivity(CustomVideoCallActivity::class.java, intent).setup().get()
        assertNotNull(call.findViewById<View>(R.id.ivHangUp))
        assertNull(call.peerAvatar)
    }

    @Test
    fun robotHearsAQuestionSpeaksTheAnswerAndHangsUp() {
        launch("demo-device").onActivity { activity = it }
        await("3")
        compose.onAllNodes(hasClickAction())[2].performClick()
        compose.waitForIdle()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val heard = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("今天天气怎么样")) }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard)
        await("今天天气怎么样")
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        waitFor { tts.lastSpokenText != null }
        assertEquals("您问的是「今天天气怎么样」，这句话共有 7 个字。", tts.lastSpokenText)
        compose.onNodeWithContentDescription("挂断").performClick()
        await("3")
    }

    private lateinit var activity: MainActivity

    companion object {
        val accounts: File = File.createTempFile("accounts", ".json").apply {
            File("stubs/accounts.json").copyTo(this, overwrite = true)
            File(parentFile, "avatars").mkdirs()
            File("stubs/avatars/son.png").copyTo(File(parentFile, "avatars/son.png"), overwrite = true)
        }
        val backend = Backend(accounts).also { System.setProperty("velbezo.baseUrl", it.url) }
    }
}
