package com.brisalio.drawingpad

/**
 * colorName also names a drawable; colorCode must suit Color.parseColor.
 */
data class ColorCell(var colorName:String, var colorCode:String)
