/*
 * RecyclerView adapter for PajrapoleData rows in cell_panjarapole_list, showing name, city and an
 * image that is looked up as a drawable by name and loaded with Glide. For every bind it works out
 * a size from the screen width and passes it with the item and the click callback to the holder. A
 * row click first stores the position in ActMain.selectedPosition and then calls onClick with that
 * row's item.
 */
package com.teltalix.gujaratgaushaladonate

import android.annotation.SuppressLint
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.teltalix.gujaratgaushaladonate.model.PajrapoleData

import java.util.ArrayList

class AdapterPanjaraList(
    var activity: FragmentActivity?,
    var dataList: ArrayList<PajrapoleData>,
    private val onClick: (PajrapoleData) -> Unit
) :
    RecyclerView.Adapter<AdapterPanjaraList.PanjaraViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PanjaraViewHolder {
        return PanjaraViewHolder(
            LayoutInflater.from(
                activity
            ).inflate(R.layout.cell_panjarapole_list, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: PanjaraViewHolder, position: Int) {
        val displayMetrics = DisplayMetrics()
        // activity must be non-null here, or the !! throws.
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        //Find Width of the screen
        val width = displayMetrics.widthPixels
        //Find Height of the screen
        val height = displayMetrics.heightPixels
        // This is half the screen width after subtracting 10 pixels; for example, 1080 px wide
        // gives (1080 - 10) / 2 = 535.
        val size = (width - 10) / 2
        holder.bindItems(dataList[position], onClick, position,size
          )
    }

    class PanjaraViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("StringFormatInvalid")
        fun bindItems(
            item: PajrapoleData,
            listener: (PajrapoleData) -> Unit,
            position: Int,
            size: Int
        ) {
            // tvName is required, while the city view is optional through the safe call.
            itemView.findViewById<TextView>(R.id.tvName).text = item.name
            itemView.findViewById<TextView>(R.id.tvCityName)?.text =
                "City : " + item.city


            val resources: Resources = itemView.resources
            // Looks up a drawable by the name in item.image; getIdentifier gives 0 when none
            // matches.
            val resourcesId: Int = resources.getIdentifier(
                item.image, "drawable",
                itemView.getContext().packageName
            )
            // The placeholder shows while the drawable loads.
            Glide.with(itemView).load(resourcesId).placeholder(R.drawable.placeholder)
                .into(itemView.findViewById<ImageView>(R.id.iv_image))
            // Each bind replaces the view's single click listener, so a recycled holder reports
            // its current item. adapterPosition is read at click time rather than taken from the
            // bound position.
            itemView.setOnClickListener {
                // It is stored before the callback runs, so the callback can already read the new
                // selection.
                ActMain.selectedPosition = adapterPosition
                listener(item)
            }
        }
    }
}
