/*
 * Drives the menu activity under Robolectric. Each button must play the tap sound and start its
 * screen. An interstitial must hold back the start on taps 2 and 5 until it closes. btnPage must
 * fall back to the web address when the store link cannot open.
 */
package com.brisalio.drawingpad

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * The order matters: the ad test cycles through this list with i % 3.
     */
    private val screens = listOf(R.id.learnColor to LearnColorActivity::class.java.name,
            R.id.matchShape to MatchShapeActivity::class.java.name,
            R.id.simpleDrawing to SimpleDrawingActivity::class.java.name)

    @Before
    fun sounds() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
    }

    private fun menu() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun eachMenuButtonPlaysTheTapAndOpensItsScreen() {
        for ((id, screen) in screens) {
            // A fresh menu for each button means no tap is the second on its activity, so no ad
            // delays the start.
            val activity = menu()
            activity.findViewById<View>(id).performClick()
            assertEquals(screen, shadowOf(activity).nextStartedActivity.component!!.className)
            assertEquals(R.raw.z_tap, shadowOf(activity.mediaPlayer).sourceResId)
            assertEquals(true, activity.mediaPlayer!!.isPlaying)
        }
    }

    @Test
    fun anAdShowsAtTheSecondAndFifthTapsAndTheChosenScreenOpensWhenItCloses() {
        val activity = menu()
        for (i in 0 until 6) {
            val (id, screen) = screens[i % 3]
            activity.findViewById<View>(id).performClick()
            // Read before idling: null means the start was held back.
            val direct = shadowOf(activity).nextStartedActivity
            // Runs posted work, such as the interstitial's onAdClosed, which lets a held-back
            // start go ahead.
            shadowOf(Looper.getMainLooper()).idle()
            val opened = direct ?: shadowOf(activity).nextStartedActivity
            assertEquals("tap ${i + 1}", screen, opened?.component?.className)
            // i counts from 0, so taps 2 and 5 are i equal to 1 and 4.
            assertEquals("tap ${i + 1} shows an ad", i == 1 || i == 4, direct == null)
        }
    }

    @Test
    fun btnPageOpensTheStorePageOrElseItsWebPage() {
        val activity = menu()
        activity.findViewById<View>(R.id.btnPage).performClick()
        assertEquals("market://details?id=com.brisalio.drawingpad", shadowOf(activity).nextStartedActivity.dataString)

        // From here on, starting an intent that nothing resolves throws ActivityNotFoundException.
        // Only the web address is made to resolve, so the store link fails and the fallback must
        // run.
        shadowOf(activity.application).checkActivities(true)
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.brisalio.drawingpad"))
        shadowOf(activity.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        activity.findViewById<View>(R.id.btnPage).performClick()
        assertEquals(web.dataString, shadowOf(activity).nextStartedActivity.dataString)
    }
}
