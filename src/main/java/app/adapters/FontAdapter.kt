/*
 * Lists the asset paths from the fonts_sticker array, showing each row as the fixed text
 * "HelloWorld" drawn in that font as a preview. The row at selectedPosition gets a selection
 * drawable as its background and the others a transparent one. A tap hands the listener the font's
 * asset path rather than its index, and selectedPosition is left for the caller to update and
 * rebind.
 */
package app.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import zaldezo.sweet.selfie.camera.R

class FontAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val fonts: Array<String>? = context.resources.getStringArray(R.array.fonts_sticker)
    private var listener: FontClickListener? = null
    var selectedPosition = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FontViewHolder
        viewHolder.label.text = "HelloWorld"

        if (selectedPosition == position) {
            viewHolder.label.setBackgroundResource(R.drawable.ic_select_rec_filter_new_vin)
        } else {
            viewHolder.label.setBackgroundColor(context.resources.getColor(R.color.transparent))
        }

        // Each entry is read as a path under the assets folder, and a new Typeface is created on
        // every bind.
        val typeface = Typeface.createFromAsset(context.assets, fonts!![position])
        viewHolder.label.typeface = typeface

        viewHolder.label.setOnClickListener { listener?.onFontClick(it, fonts[position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_font_tab, parent, false)
        return FontViewHolder(view)
    }

    override fun getItemCount(): Int {
        return fonts!!.size
    }

    inner class FontViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById<View>(R.id.txt_filter_tab) as TextView
    }

    fun setListener(listener: FontClickListener) {
        this.listener = listener
    }

    interface FontClickListener {
        fun onFontClick(view: View, font: String)
    }
}
