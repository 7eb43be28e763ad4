/*
 * Renders for real in NATIVE graphics mode to test the drawing screen. The tests check that a
 * brush, size and opacity reach the stored stroke's Paint, that picking a brush moves the row
 * marker away from row 1, and that an eraser stroke turns a drawn pixel white again.
 */
package com.brisalio.drawingpad

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SimpleDrawingActivityTest {

    private lateinit var activity: SimpleDrawingActivity
    private lateinit var canvas: CanvasView
    private lateinit var brushes: RecyclerView

    @Before
    fun start() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        activity = Robolectric.buildActivity(SimpleDrawingActivity::class.java).setup().get()
        canvas = activity.findViewById(R.id.canvasView)
        brushes = activity.findViewById(R.id.listBrush)
    }

    private fun stroke(y: Float) {
        // A horizontal stroke from x 10 to x 200 at height y; pixel() samples (100, 50), which
        // lies on it when y is 50.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, y, 0))
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100f, y, 0))
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200f, y, 0))
    }

    private fun marker(position: Int) =
            brushes.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.selectedImage).visibility

    private fun pixel(): Int {
        // Needs the canvas laid out with a non-zero size, or createBitmap throws.
        val bitmap = Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888)
        canvas.draw(Canvas(bitmap))
        return bitmap.getPixel(100, 50)
    }

    @Test
    fun aStrokeIsKeptWithThePickedBrushSizeAndOpacity() {
        brushes.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Setting progress in code fires the shared listener just as a drag would.
        activity.findViewById<SeekBar>(R.id.seekBarSize).progress = 20
        activity.findViewById<SeekBar>(R.id.seekBarOpacity).progress = 50
        stroke(50f)
        val paint = canvas.actions.single().paint
        // Alpha 127 comes from 50 percent, and the RGB comes from colorCells entry 2.
        assertEquals(Color.argb(127, 0, 0, 0x80), paint.color)
        assertEquals(20f, paint.strokeWidth)
    }

    @Test
    fun pickingABrushMovesTheMarker() {
        assertEquals(View.VISIBLE, marker(1))
        brushes.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // Lets the RecyclerView rebind its rows after notifyDataSetChanged, before the markers are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, marker(3))
        assertEquals(View.GONE, marker(1))
    }

    @Test
    fun anEraserStrokeErases() {
        stroke(50f)
        // Black is the colour the canvas draws with before any brush is picked.
        assertEquals(Color.BLACK, pixel())
        // performClick toggles btnEraser, whose change listener sets isEraserOn.
        activity.findViewById<View>(R.id.btnEraser).performClick()
        stroke(50f)
        assertEquals(Color.WHITE, pixel())
    }
}
