/*
 * Wires the brush list, the size and opacity bars and the eraser toggle to canvasView's
 * paintOptions, and mirrors colour, size and opacity in circleView. The canvas reads these options
 * when a stroke ends, so a change takes hold from the next finished stroke.
 */
package com.brisalio.drawingpad

import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.widget.SeekBar

import kotlinx.android.synthetic.main.activity_simple_drawing.*

class SimpleDrawingActivity : AppCompatActivity() {

    var mediaPlayer: MediaPlayer? = null
    // lateinit because the click lambda below refers to the adapter it is passed to; the adapter
    // is assigned before any click can happen.
    lateinit var brushAdapter: BrushAdapterCell

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_drawing)

        btnHomeDraw.setOnClickListener {
            playSoundTouch()
            super.onBackPressed()
        }

        // Starts on black, the default colour of PaintOptions.
        brushAdapter = BrushAdapterCell(1, 0, this, colorCells) { position ->
            brushAdapter.selectedItem = position
            // Rebinding the rows moves the selection marker to the picked brush.
            brushAdapter.notifyDataSetChanged()
            val color = Color.parseColor(colorCells[position].colorCode)
            canvasView.paintOptions.color = color
            circleView.setColor(color)
        }
        listBrush.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        listBrush.adapter = brushAdapter

        // Both bars run from 0 to 100: size in pixels, opacity in percent.
        val seekListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // One listener serves both bars, told apart by reference. fromUser is ignored, so
                // setting progress in code applies too.
                if (seekBar == seekBarSize) {
                    canvasView.paintOptions.strokeWidth = progress.toFloat()
                    circleView.setCircleRadius(progress.toFloat())
                } else {
                    // Converts the percentage to Paint's 0 to 255 range with integer division: 50
                    // gives 12750 / 100 = 127, and 100 gives 255.
                    canvasView.paintOptions.alpha = progress * 255 / 100
                    circleView.setAlpha(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        }
        seekBarSize.setOnSeekBarChangeListener(seekListener)
        seekBarOpacity.setOnSeekBarChangeListener(seekListener)

        // Only the flag changes, so turning the eraser off brings back the picked colour.
        btnEraser.setOnCheckedChangeListener { _, isChecked ->
            canvasView.paintOptions.isEraserOn = isChecked
        }
    }

    fun playSoundTouch() {
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer.create(this, R.raw.z_tap)
        mediaPlayer!!.setLooping(false)
        mediaPlayer!!.start()
    }
}
