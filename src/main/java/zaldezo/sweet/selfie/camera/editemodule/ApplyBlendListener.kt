/*
 * Handles a tap on a blend entry by marking it selected, showing that blend's drawable over the
 * main image, and setting the blend seek bar to 90, which then becomes the overlay's alpha.
 */
package zaldezo.sweet.selfie.camera.editemodule

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import zaldezo.sweet.selfie.camera.R

class ApplyBlendListener(
    private val adapter: ImageEditActivity.BlendHolder,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Update selected position
        adapter.selectedPosition = position

        // Show the blend overlay
        adapter.blendView.visibility = View.VISIBLE

        // Any failure, such as the main image not holding a BitmapDrawable, leaves the overlay's
        // previous bitmap in place.
        try {
            val ivOriginal = adapter.activity.findViewById<ImageView>(R.id.img_main)!!
            val originalBitmap = (ivOriginal.drawable as BitmapDrawable).bitmap

            val blendBitmap = (adapter.activity.resources.getDrawable(adapter.blendModes!![position].resId) as BitmapDrawable).bitmap
            // Scaling to the photo's size makes the overlay cover it exactly, so a 512x512 blend
            // over a 1080x1440 photo becomes 1080x1440.
            val scaledBitmap = Bitmap.createScaledBitmap(blendBitmap, originalBitmap.width, originalBitmap.height, true)

            adapter.blendView.setImageBitmap(scaledBitmap)
        } catch (e: Exception) {
            // Ignored: the blend overlay keeps its current image
        }

        // Update SeekBar progress
        val seekBar = adapter.activity.findViewById<SeekBar>(R.id.seekbar_blend)!!
        seekBar.progress = 90

        // imageAlpha runs 0–255, so 90 leaves the overlay about 35% opaque.
        adapter.blendView.imageAlpha = adapter.activity.findViewById<SeekBar>(R.id.seekbar_blend)!!.progress

        // Notify the adapter about the change in data
        adapter.notifyDataSetChanged()
    }
}
