/*
 * Pairs a Path with the Paint it should be drawn with.
 */
package com.brisalio.drawingpad

import android.graphics.Paint
import android.graphics.Path

class DrawAction(var path: Path, var paint: Paint)
