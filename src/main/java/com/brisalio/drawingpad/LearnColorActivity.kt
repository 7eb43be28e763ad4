/*
 * Shows colorCells as a vertical list. Tapping a row plays the tap sound and shows that entry's
 * name and a colour swatch. The home button plays the sound and leaves the screen.
 */
package com.brisalio.drawingpad

import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.activity_learn_color.*

class LearnColorActivity : AppCompatActivity() {

    var mediaPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_learn_color)

        btnHomeColor.setOnClickListener {
            playSoundTouch()
            super.onBackPressed()
        }

        listColor.layoutManager = LinearLayoutManager(this)
        listColor.adapter = CustomAdapter(this, colorCells) { position ->
            playSoundTouch()
            txtColor.text = colorCells[position].colorName
            // colorCode must be a string that Color.parseColor accepts, such as #RRGGBB, or this
            // throws.
            viewColor.setBackgroundColor(Color.parseColor(colorCells[position].colorCode))
        }
    }

    fun playSoundTouch() {
        // Releasing the last player first keeps at most one alive across rapid taps.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer.create(this, R.raw.z_tap)
        mediaPlayer!!.setLooping(false)
        mediaPlayer!!.start()
    }
}
