/*
 * Supplies named colour swatches to a RecyclerView. Each cell shows the ColorCell's name as text
 * and paints its hex code as the background. A tap passes the bound position to the index
 * callback. Unlike the brush adapter, it keeps no selection state.
 */
package com.brisalio.drawingpad

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import java.util.ArrayList

class CustomAdapter(var context: Context, var colors: ArrayList<ColorCell>,
                    val index: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val vh = viewHolder as ViewHolder
        vh.textViewColor.text = colors[position].colorName
        // Color.parseColor throws IllegalArgumentException on a code it cannot parse, so every
        // colorCode must be a valid hex colour string such as "#FF0000".
        vh.imageViewColor.setBackgroundColor(Color.parseColor(colors[position].colorCode))
        viewHolder.itemView.setOnClickListener{
            index(position)
        }
    }

    override fun getItemCount(): Int {
        return colors.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // With a null parent, the layout parameters declared on the cell's root view are not
        // applied.
        val v = inflater.inflate(R.layout.colorviewcell, null)
        return ViewHolder(v)
    }

    class ViewHolder(var v: View) : RecyclerView.ViewHolder(v) {
        var textViewColor: TextView = v.findViewById(R.id.txtColorName)
        var imageViewColor: ImageView = v.findViewById(R.id.imageViewColor)
    }
}
