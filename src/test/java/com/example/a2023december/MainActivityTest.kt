/*
 * Robolectric tests drive MainActivity's Compose UI and check what it shows, how it groups cars,
 * which logo URLs it requests and what it toasts. A rule replaces Coil's image loader before the
 * activity launches, and the loader records every requested URL in a shared list. Tests either
 * keep the activity's start screen or swap in other content through show. They then read texts top
 * to bottom, draw the window to start image loads, click nodes or scroll the list.
 */
package com.example.a2023december

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ApplicationProvider
import coil.Coil
import coil.ImageLoader
import coil.decode.DataSource
import coil.intercept.Interceptor
import coil.request.SuccessResult
import com.example.a2023december.ui.theme._2023decemberTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /** The URLs that Coil was asked for; the logo server cannot be reached here, so this loader answers. */
    private val asked = mutableListOf<Any>()

    /**
     * Order 0 makes this the outer rule, so the fake loader is installed before the order 1 rule
     * launches the activity and its first image requests.
     */
    @get:Rule(order = 0)
    val logoServer = object : ExternalResource() {
        override fun before() = Coil.setImageLoader(
            ImageLoader.Builder(ApplicationProvider.getApplicationContext())
                .components {
                    add(object : Interceptor {
                        override suspend fun intercept(chain: Interceptor.Chain) = chain.request.let {
                            asked += it.data
                            // The interceptor never calls proceed, so every request succeeds with
                            // an empty drawable and no real fetch happens.
                            SuccessResult(ColorDrawable(), it, DataSource.NETWORK)
                        }
                    })
                }.build()
        )
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private fun show(content: @Composable () -> Unit) {
        // setContent must run on the UI thread, and waiting for idle lets composition settle
        // before assertions.
        rule.runOnUiThread { rule.activity.setContent(content = content) }
        rule.waitForIdle()
    }

    /**
     * Sorting by y gives on-screen order, and flatMap is needed because a node's Text holds a list
     * of strings.
     */
    private fun texts() = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text))
        .fetchSemanticsNodes().sortedBy { it.positionInRoot.y }.flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

    @Test
    fun startShowsTheFirstBrandAndItsCarsInTheTheme() {
        assertEquals(R.style.Theme__2023december, rule.activity.applicationInfo.theme)
        listOf("Cars", "Ford", "Ford Focus", "Ford Mustang", "Ford Fiesta").forEach {
            rule.onNodeWithText(it).assertIsDisplayed()
        }
    }

    @Test
    fun carsAreGroupedUnderOneHeaderPerBrandInFirstSeenOrder() {
        show { _2023decemberTheme { MainScreen(arrayOf("Tesla Model S", "Ford", "Tesla Model X")) } }
        // Tesla is seen first, so its header comes first with both models. The bare "Ford" item
        // gets its own header and a card with the same text.
        assertEquals(listOf("Cars", "Tesla", "Tesla Model S", "Tesla Model X", "Ford", "Ford"), texts())
    }

    @Test
    fun eachCardAsksCoilForItsBrandLogo() {
        val prefix = "https://www.google.com/s2/favicons?sz=64&domain="
        // Drawing forces the image content to run, so its URL reaches the interceptor.
        drawOnce()
        assertEquals(prefix + "Ford.com", asked.first())
        show { MainScreen(arrayOf("Tesla")) }
        drawOnce()
        assertEquals(prefix + "Tesla.com", asked.last())
        // single() fails unless exactly one logo exists for the one-item list.
        rule.onAllNodesWithContentDescription("Brand logo").fetchSemanticsNodes().single()
    }

    private fun drawOnce() {
        rule.runOnUiThread {
            val view = rule.activity.window.decorView
            view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
        }
        rule.waitForIdle()
    }

    @Test
    fun tappingACardToastsItsItem() {
        rule.onNodeWithText("Ford Mustang").performClick()
        // ShadowToast keeps the toasts shown under Robolectric so the latest text can be read.
        assertEquals("Ford Mustang", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun scrollToTopShowsOnceScrolledAndBringsBackTheFirstHeader() {
        val button = rule.onNodeWithText("Scroll to top")
        button.assertDoesNotExist()
        // Index 5 scrolls far enough that the first header leaves the screen, which makes the
        // button appear.
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(5)
        rule.onNodeWithText("Ford").assertIsNotDisplayed()
        button.performClick()
        rule.onNodeWithText("Ford").assertIsDisplayed()
        button.assertDoesNotExist()
    }

    @Test
    fun previewShowsTheResourceArray() {
        show { GreetingPreview() }
        rule.onNodeWithText("Ford").assertIsDisplayed()
        rule.onNodeWithText("Ford Fiesta").assertIsDisplayed()
    }
}
