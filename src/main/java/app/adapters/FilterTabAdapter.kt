/*
 * Shows each string of items as a tab label, highlighting the tab whose index equals
 * selectedPosition with a black border and black text while the others get a transparent
 * background and hint-colored text. A tap on a tab's container reports its position to the
 * listener given through setListener. The adapter never changes selectedPosition itself, so the
 * caller must set it and rebind for the highlight to move.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import zaldezo.sweet.selfie.camera.R

class FilterTabAdapter(private val context: Context, private val items: Array<String>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: FilterTabClickListener? = null
    /**
     * Starts at 0, so the first tab is highlighted until a caller changes it.
     */
    var selectedPosition = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FilterTabViewHolder
        viewHolder.label.text = items!![position]

        if (selectedPosition == position) {
            viewHolder.label.setBackgroundResource(R.drawable.black_border)
            viewHolder.label.setTextColor(context.resources.getColor(R.color.black))
        } else {
            viewHolder.label.setBackgroundColor(context.resources.getColor(R.color.transparent))
            viewHolder.label.setTextColor(context.resources.getColor(R.color.hint))
        }

        // With no listener set, the tap does nothing.
        viewHolder.container.setOnClickListener { listener?.onTabClick(it, position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_font_tab, parent, false)
        return FilterTabViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    inner class FilterTabViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById<View>(R.id.txt_filter_tab) as TextView
        val container: LinearLayout = view.findViewById<View>(R.id.ll_filteritem) as LinearLayout
    }

    fun setListener(listener: FilterTabClickListener) {
        this.listener = listener
    }

    interface FilterTabClickListener {
        fun onTabClick(view: View, position: Int)
    }
}
