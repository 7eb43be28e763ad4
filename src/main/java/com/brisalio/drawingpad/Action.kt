/*
 * A serializable drawing step that replays itself onto a Path or into a Writer.
 */
package com.brisalio.drawingpad

import android.graphics.Path

import java.io.IOException
import java.io.Serializable
import java.io.Writer

interface Action : Serializable {
    fun perform(path: Path)

    @Throws(IOException::class)
    fun perform(writer: Writer)
}
