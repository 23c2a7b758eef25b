package com.velbezo.elder

import android.app.Application
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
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

    private fun launch(device: String): ActivityScenario<MainActivity> {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, device)
        return ActivityScenario.launch(MainActivity::class.java)
    }

    private fun await(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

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
        assertEquals(0, compose.onAllNodesWithText("1").fetchSemanticsNodes().size)
    }

    companion object {
        val accounts: File = File.createTempFile("accounts", ".json").apply {
            File("stubs/accounts.json").copyTo(this, overwrite = true)
            File(parentFile, "avatars").mkdirs()
            File("stubs/avatars/son.png").copyTo(File(parentFile, "avatars/son.png"), overwrite = true)
        }
        val backend = Backend(accounts).also { System.setProperty("velbezo.baseUrl", it.url) }
    }
}
