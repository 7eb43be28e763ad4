package com.brisalio.drawingpad

/**
 * colorName also names a drawable; colorCode must suit Color.parseColor.
 */
data class ColorCell(var colorName:String, var colorCode:String)

/**
 * The colours of Learn Color and the drawing pad's brushes, in alphabetical order of their names.
 */
val colorCells = arrayListOf(ColorCell("beige", "#e1cdb5"), ColorCell("black", "#000000"), ColorCell("blue", "#000080"),
        ColorCell("brown", "#724024"), ColorCell("copper", "#b7733a"), ColorCell("crimson", "#DC143C"),
        ColorCell("gold", "#dcc375"), ColorCell("green", "#00FF00"), ColorCell("grey", "#808080"),
        ColorCell("magenta", "#c021a8"), ColorCell("orange", "#FF8000"), ColorCell("pink", "#FFC0CB"),
        ColorCell("purple", "#800080"), ColorCell("red", "#FF0000"), ColorCell("violet", "#7F00FF"),
        ColorCell("white", "#FFFFFF"), ColorCell("yellow", "#FFFF00"))
