/*
 * Supplies brush swatches to a RecyclerView. Each cell shows a drawable looked up by its colour
 * name and is marked when its position equals selectedItem. Taps go to the index callback. The
 * adapter never changes selectedItem, so the caller must update it and rebind for the mark to
 * move.
 */
package com.brisalio.drawingpad

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import java.util.ArrayList

class BrushAdapterCell(var selectedItem: Int, var type: Int, var context: Context, var colors: ArrayList<ColorCell>,
                       val index: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val vh = viewHolder as ViewHolder
        // The drawable is resolved by name on every bind, and a name with no matching drawable
        // gives id 0.
        val id = context.resources.getIdentifier(colors[position].colorName, "drawable", context.packageName)
        vh.imageViewColor.setImageResource(id)

        if(position == selectedItem){
            vh.selectedImage.visibility = View.VISIBLE
        }else{
            vh.selectedImage.visibility = View.GONE
        }

        viewHolder.itemView.setOnClickListener{
            // Reports the position captured at bind time, not the holder's current adapter
            // position.
            index(position)
        }
    }

    override fun getItemCount(): Int {
        return colors.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.brushviewcell, null)
        return ViewHolder(v)
    }

    class ViewHolder(var v: View) : RecyclerView.ViewHolder(v) {
        var selectedImage: ImageView = v.findViewById(R.id.selectedImage)
        var imageViewColor: ImageView = v.findViewById(R.id.brushImageView)
    }
}
