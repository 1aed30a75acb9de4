/*
 * Shows one swatch per string in the sticker_color array, so every entry must be a form
 * Color.parseColor accepts, such as "#RRGGBB". The swatch at selectedPosition sits in a
 * black-backed layout that frames it, and the others sit in a transparent one. A tap reports the
 * index as a string rather than the color, so the listener has to look the value up in the same
 * array.
 */
package app.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import zaldezo.sweet.selfie.camera.R

class StickerColorAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val colors: Array<String> = context.resources.getStringArray(R.array.sticker_color)
    private var listener: ColorClickListener? = null
    var selectedPosition = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ColorViewHolder
        viewHolder.colorImage.setBackgroundColor(Color.parseColor(colors[position]))

        if (selectedPosition == position) {
            // Only the surrounding layout changes color, so the swatch itself keeps its own color.
            viewHolder.colorLayout.setBackgroundColor(context.resources.getColor(R.color.black))
        } else {
            viewHolder.colorLayout.setBackgroundColor(context.resources.getColor(R.color.transparent))
        }

        viewHolder.colorImage.setOnClickListener {
            // For example, tapping the third swatch sends "2".
            listener?.onColorClick(it, position.toString())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_color, parent, false)
        return ColorViewHolder(view)
    }

    override fun getItemCount(): Int {
        return colors.size
    }

    inner class ColorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val colorImage: ImageView = view.findViewById<View>(R.id.img_color) as ImageView
        val colorLayout: LinearLayout = view.findViewById<View>(R.id.ll_color) as LinearLayout
    }

    fun setListener(listener: ColorClickListener) {
        this.listener = listener
    }

    interface ColorClickListener {
        fun onColorClick(view: View, color: String)
    }
}
