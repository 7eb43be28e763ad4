/*
 * Draws a filled circle centred in the view, with a colour, alpha and size that can change at
 * runtime. Each setter stores its value and calls invalidate so that onDraw repaints with the new
 * state.
 */
package com.brisalio.drawingpad

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class CircleView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private var mPaint: Paint = Paint()

    var radius: Float = 8.0f
    init{
        mPaint.color = Color.BLACK
        mPaint.style = Paint.Style.FILL

    }



    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // radius acts as a diameter here, so the default of 8 draws a circle of radius 4.
        canvas.drawCircle(canvas.width.toFloat()/2, canvas.height.toFloat()/2, radius / 2, mPaint)
    }

    fun setCircleRadius(r:Float){
        radius = r
        invalidate()
    }

    fun setAlpha(newAlpha: Int){
        // Maps a 0–100 percentage onto 0–255 with integer division, so 50 gives 12750 / 100 = 127.
        val alpha = newAlpha * 255 / 100
        mPaint.alpha = alpha
        invalidate() // Invalidation is something like redrawing the view for fresh state (color change).
    }

    fun setColor(color:Int){
        mPaint.color = color
        invalidate()

    }
}
