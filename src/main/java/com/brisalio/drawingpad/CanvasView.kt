/*
 * Turns touches into strokes: the finger's Path grows with each event and, on lift, is stored with
 * a Paint made from paintOptions at that moment, then replaced by a new Path. onDraw replays the
 * stored strokes in order and then the unfinished one, so later strokes cover earlier ones.
 */
package com.brisalio.drawingpad

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The drawing pad's canvas: each finished stroke is kept as a DrawAction; the eraser paints the
 * canvas's white back over what is under it.
 */
class CanvasView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    var paintOptions = PaintOptions()
    val actions = ArrayList<DrawAction>()
    private var path = Path()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
            MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP -> {
                path.lineTo(event.x, event.y)
                // The Paint is built at lift, so options changed afterwards leave this stroke as
                // it is.
                actions.add(DrawAction(path, makePaint()))
                path = Path()
            }
        }
        invalidate()
        // Returning false on ACTION_DOWN would stop the MOVE and UP events from arriving.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (action in actions) {
            canvas.drawPath(action.path, action.paint)
        }
        canvas.drawPath(path, makePaint())
    }

    private fun makePaint() = Paint().apply {
        color = if (paintOptions.isEraserOn) Color.WHITE else paintOptions.color
        strokeWidth = paintOptions.strokeWidth
        // This must come after color, because setting the colour also sets alpha; as a result,
        // eraser white takes the chosen opacity too.
        alpha = paintOptions.alpha
        shader = paintOptions.shader
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        isAntiAlias = true
    }
}
