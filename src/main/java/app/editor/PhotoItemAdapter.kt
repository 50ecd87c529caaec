/*
 * Shows drawable thumbnails for one of two pickers, chosen once by action: 0 gives effect frames
 * shown with the cached photo, any other value gives stickers. The resourceIds table is fixed at
 * construction from action, and onCreateViewHolder, onBindViewHolder and getItemCount each branch
 * on that same value, so the inflated layout, the view ids looked up and the item count stay in
 * step. Each bound row gets a ButtonClickListener carrying the adapter, the row position and a
 * code: 7 for effects, 8 for stickers.
 */
package app.editor

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixritro.babygirlphotomontage.girldresses.R
import android.view.ViewGroup

/**
 * Picker adapter for choosing an effect (action=0) or a sticker (action=1)
 */
class PhotoItemAdapter(
    val mContext: Context?,
    @JvmField val navigator: EffectBackgroundSetter,
    val action: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Chosen once in the constructor: only action 1 selects the 36 stickers, and every other
     * value, including 0, gets the 26 effect entries. Position indexes straight into this array,
     * so effect position 0 is effect_no.
     */
    @JvmField val resourceIds: Array<Int> = if (action == 1) {
        // Stickers
        arrayOf(
            R.drawable.st_01, R.drawable.st_02, R.drawable.st_03, R.drawable.st_04, R.drawable.st_05,
            R.drawable.st_06, R.drawable.st_07, R.drawable.st_08, R.drawable.st_09, R.drawable.st_10,
            R.drawable.st_11, R.drawable.st_12, R.drawable.st_13, R.drawable.st_14, R.drawable.st_15,
            R.drawable.st_16, R.drawable.st_17, R.drawable.st_18, R.drawable.st_19, R.drawable.st_20,
            R.drawable.st_21, R.drawable.st_22, R.drawable.st_23, R.drawable.st_24, R.drawable.st_25,
            R.drawable.st_26, R.drawable.st_27, R.drawable.st_28, R.drawable.st_29, R.drawable.st_30,
            R.drawable.st_31, R.drawable.st_32, R.drawable.st_33, R.drawable.st_34, R.drawable.st_35,
            R.drawable.st_36
        )
    } else {
        // Effects
        arrayOf(
            R.drawable.effect_no,
            R.drawable.effect_01, R.drawable.effect_02, R.drawable.effect_03, R.drawable.effect_04, R.drawable.effect_05,
            R.drawable.effect_06, R.drawable.effect_07, R.drawable.effect_08, R.drawable.effect_09, R.drawable.effect_10,
            R.drawable.effect_11, R.drawable.effect_12, R.drawable.effect_13, R.drawable.effect_14, R.drawable.effect_15,
            R.drawable.effect_16, R.drawable.effect_17, R.drawable.effect_18, R.drawable.effect_19, R.drawable.effect_20,
            R.drawable.effect_21, R.drawable.effect_22, R.drawable.effect_23, R.drawable.effect_24, R.drawable.effect_25
        )
    }

    override fun getItemCount(): Int {
        // Both branches return the array size, so the count is 26 for the effect list and 36 for
        // stickers.
        return when (action) {
            0 -> resourceIds.size
            else -> resourceIds.size
        }
    }

    /**
     * The holder casts below depend on onCreateViewHolder having created the matching holder type for the same
     * action. The casts sit outside the try blocks, so a mismatch is not caught.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (action) {
            // Effects
            0 -> {
                val dh = holder as DressViewHolder
                val adapter = dh.adapter
                val view = dh.itemView
                try {
                    // If any of these lookups returns null, the first property access below
                    // throws, and the outer catch leaves the row as it was inflated.
                    val row = view.findViewById<RelativeLayout>(R.id.frameitem)
                    val imageFrame = view.findViewById<ImageView>(R.id.frame)
                    val imagePhoto = view.findViewById<ImageView>(R.id.photo)
                    // Width is a fifth of the screen by integer division, and each of the three
                    // views is 1.5 times as tall. On a 1080-pixel screen that is 216 wide and 324
                    // tall.
                    val size = AppUtils.screenWidth / 5
                    row.layoutParams.width = size
                    row.layoutParams.height = (size * 1.5).toInt()
                    imageFrame.layoutParams.width = size
                    imageFrame.layoutParams.height = (size * 1.5).toInt()
                    imagePhoto.layoutParams.width = size
                    imagePhoto.layoutParams.height = (size * 1.5).toInt()
                    // The effect drawable goes on the frame view, while the user's cached photo
                    // goes on the separate photo view.
                    imageFrame.setBackgroundResource(adapter.resourceIds[position])
                    try {
                        // Decodes temp_photo1.jpg from the cache directory on every bind. The file
                        // must already be there for the photo to appear.
                        imagePhoto.setBackground(BitmapDrawable(adapter.mContext?.resources, "${adapter.mContext?.cacheDir?.absolutePath}/temp_photo1.jpg"))
                        // The listener is attached only after the photo line above runs without
                        // throwing. An exception there leaves this row without a click handler.
                        view.setOnClickListener(ButtonClickListener(adapter, position, 7))
                    } catch (ignored: java.lang.Exception) {
                    }
                } catch (ignored: java.lang.Exception) {
                }
            }
            // Stickers
            else -> {
                val sh = holder as DressViewHolder
                val adapter = sh.adapter
                val view = sh.itemView
                try {
                    val row = view.findViewById<RelativeLayout>(R.id.stickeritem)
                    val image = view.findViewById<ImageView>(R.id.sticker)
                    // Sticker cells are square, at the screen width divided by 3.15 and truncated.
                    // For example, 1080 / 3.15 = 342.86, which gives 342 pixels, about three cells
                    // across the screen.
                    val size = (AppUtils.screenWidth / 3.15).toInt()
                    row.layoutParams.width = size
                    row.layoutParams.height = size
                    image.layoutParams.width = size
                    image.layoutParams.height = size
                    image.setBackgroundResource(adapter.resourceIds[position])
                    // Code 8 marks sticker taps, while effect taps pass 7.
                    view.setOnClickListener(ButtonClickListener(adapter, position, 8))
                } catch (ignored: java.lang.Exception) {
                }
            }
        }
    }

    /**
     * The layout and holder type follow action and must agree with the casts in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any action other than 0 inflates sticker_item, which matches the else branch in
        // onBindViewHolder.
        return when (action) {
            // Effect
            0 -> DressViewHolder(
                this,
                LayoutInflater.from(parent.context).inflate(R.layout.effect_item, parent, false)
            )
            // Sticker
            else -> DressViewHolder(
                this,
                LayoutInflater.from(parent.context).inflate(R.layout.sticker_item, parent, false)
            )
        }
    }
}
