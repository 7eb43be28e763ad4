/*
 * Holds one stroke's paint settings: color, width, alpha, eraser flag and optional bitmap shader,
 * defaulting to opaque black at width 8f.
 */
package com.brisalio.drawingpad

import android.graphics.BitmapShader
import android.graphics.Color

data class PaintOptions(var color: Int = Color.BLACK,
                        var strokeWidth: Float = 8f,
                        var alpha: Int = 255,
                        var isEraserOn: Boolean = false,
                        var shader: BitmapShader? = null)
