/*
 * Checks under Robolectric that tapping list rows 2 and 5 shows the expected name and background
 * colour. It also checks that the player is left loaded with the tap sound.
 */
package com.brisalio.drawingpad

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class LearnColorActivityTest {

    @Test
    fun tappingAColourShowsItWithItsName() {
        // Gives every media source a 300 ms duration and no preparation delay, so
        // MediaPlayer.create can load the raw sound.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        val activity = Robolectric.buildActivity(LearnColorActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.listColor)
        for ((position, name, code) in listOf(Triple(2, "blue", "#000080"), Triple(5, "crimson", "#DC143C"))) {
            // This returns null, and the test fails, if setup() did not lay out that row.
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            assertEquals(name, activity.findViewById<TextView>(R.id.txtColor).text.toString())
            assertEquals(Color.parseColor(code), (activity.findViewById<android.view.View>(R.id.viewColor).background as ColorDrawable).color)
            assertEquals(R.raw.z_tap, shadowOf(activity.mediaPlayer).sourceResId)
        }
    }
}
