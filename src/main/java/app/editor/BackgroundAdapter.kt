/*
 * Shows a RecyclerView of dress pictures, one tile per entry of dressIds, in one of two modes
 * fixed by which constructor ran. The constructor records the mode in kind and keeps the passed
 * holder in navigator. onCreateViewHolder and onBindViewHolder then branch on kind the same way,
 * so the holder class created for a mode is the one cast back when binding. Binding sizes each
 * tile from AppUtils.screenWidth, shows the drawable at the row's position and attaches a
 * ButtonClickListener that gets the adapter, the position and a code that differs by mode.
 */
package app.editor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixritro.babygirlphotomontage.girldresses.R
import android.view.ViewGroup

class BackgroundAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Typed Any because it holds either a DressHolder or a Photo2VisibilityUpdater; kind tells
     * which one was stored.
     */
    @JvmField val navigator: Any
    /**
     * 0 when built with a DressHolder, 1 when built with a Photo2VisibilityUpdater; any other
     * value would take the else branches, which behave like 1.
     */
    val kind: Int

    /**
     * Drawables shown in both modes, in display order; its 29 entries set the item count, and a
     * row's position indexes straight into it.
     */
    @JvmField val dressIds=arrayOf(
        R.drawable.girldress_01,
        R.drawable.girldress_02,
        R.drawable.girldress_03,
        R.drawable.girldress_04,
        R.drawable.girldress_05,
        R.drawable.girldress_06,
        R.drawable.girldress_07,
        R.drawable.girldress_08,
        R.drawable.girldress_09,
        R.drawable.girldress_10,
        R.drawable.girldress_11,
        R.drawable.girldress_12,
        R.drawable.girldress_13,
        R.drawable.girldress_14,
        R.drawable.girldress_15,
        R.drawable.girldress_16,
        R.drawable.girldress_17,
        R.drawable.girldress_18,
        R.drawable.girldress_19,
        R.drawable.girldress_20,
        R.drawable.girldress_21,
        R.drawable.girldress_22,
        R.drawable.girldress_23,
        R.drawable.girldress_24,
        R.drawable.girldress_25,
        R.drawable.girldress_26,
        R.drawable.girldress_27,
        R.drawable.girldress_28,
        R.drawable.girldress_29

    )

    @JvmField val maskIds: Array<Int>

    /**
     * Mode 0: tiles about half the screen wide, and clicks carry code 5.
     */
    constructor(context: Context, navigator: DressHolder) {
        this.kind = 0
        this.navigator = navigator
        this.maskIds = arrayOf(
            R.drawable.mask_01,
            R.drawable.mask_02,
            R.drawable.mask_03,
            R.drawable.mask_04,
            R.drawable.mask_05,
            R.drawable.mask_06,
            R.drawable.mask_07,
            R.drawable.mask_08,
            R.drawable.mask_09,
            R.drawable.mask_10,
            R.drawable.mask_11,
            R.drawable.mask_12,
            R.drawable.mask_13,
            R.drawable.mask_14,
            R.drawable.mask_15,
            R.drawable.mask_16,
            R.drawable.mask_17,
            R.drawable.mask_18,
            R.drawable.mask_19,
            R.drawable.mask_20,
            R.drawable.mask_21,
            R.drawable.mask_22,
            R.drawable.mask_23,
            R.drawable.mask_24 ,
            R.drawable.mask_25,
            R.drawable.girldress_26,
            R.drawable.girldress_27,
            R.drawable.girldress_28,
            R.drawable.girldress_29

        )
    }

    /**
     * Mode 1: tiles a quarter of the screen wide, and clicks carry code 6.
     */
    constructor(context: Context, navigator: Photo2VisibilityUpdater) {
        this.kind = 1
        this.navigator = navigator
        this.maskIds = arrayOf(
            R.drawable.mask_01,
            R.drawable.mask_02,
            R.drawable.mask_03,
            R.drawable.mask_04,
            R.drawable.mask_05,
            R.drawable.mask_06,
            R.drawable.mask_07,
            R.drawable.mask_08,
            R.drawable.mask_09,
            R.drawable.mask_10,
            R.drawable.mask_11,
            R.drawable.mask_12,
            R.drawable.mask_13,
            R.drawable.mask_14,
            R.drawable.mask_15,
            R.drawable.mask_16,
            R.drawable.mask_17,
            R.drawable.mask_18,
            R.drawable.mask_19,
            R.drawable.mask_20,
            R.drawable.mask_21,
            R.drawable.mask_22,
            R.drawable.mask_23,
            R.drawable.mask_24,
            R.drawable.mask_25,
            R.drawable.girldress_26,
            R.drawable.girldress_27,
            R.drawable.girldress_28,
            R.drawable.girldress_29

        )
    }

    /**
     * Both branches return the dress count, so each mode shows all 29 drawables whatever maskIds
     * holds.
     */
    override fun getItemCount(): Int {
        return when (kind) {
            0-> dressIds.size
            else-> dressIds.size
        }
    }

    /**
     * Both modes inflate the same bg_item layout, not attached to parent so RecyclerView can add
     * it itself; only the holder class differs, and each holder gets this adapter so binding can
     * reach dressIds through it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        when (kind) {
            0 -> {
                return AppViewHolder(
                    this,
                    LayoutInflater.from(parent.context).inflate(R.layout.bg_item,parent,false))
            } else -> {
                return ThemeViewHolder(
                    this,
                    LayoutInflater.from(parent.context).inflate(R.layout.bg_item,parent,false))
            }
        }
    }

    /**
     * Size is set again on every bind, so a recycled view always takes the size of this adapter's
     * mode rather than keeping an older one.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(kind){
            0->{
                var viewHolder=holder as AppViewHolder
                var adapter= viewHolder.adapter
                var view=viewHolder.itemView
                // Anything thrown while finding views, sizing or setting the image is caught here,
                // so that row gets no new image or click listener.
                try {
                    val layoutbg=view.findViewById<RelativeLayout>(R.id.bgitem)
                    val imgbg=view.findViewById<ImageView>(R.id.bg)

                    // Dividing by 2.1 rather than 2 leaves slack for two tiles per row: a
                    // 1080-pixel screen gives 514 wide and 771 tall (1.5 × width, truncated), and
                    // 2 × 514 = 1028.
                    val imgWidth=(AppUtils.screenWidth/2.1).toInt()

                    imgbg.visibility = View.VISIBLE
                    // Container and image get the same 2:3 size so the image fills its tile.
                    layoutbg.layoutParams.width=imgWidth
                    layoutbg.layoutParams.height=(imgWidth.toDouble()*1.5).toInt()

                    imgbg.layoutParams.width=imgWidth
                    imgbg.layoutParams.height=(imgWidth.toDouble()*1.5).toInt()

                    // position comes from RecyclerView and stays below getItemCount, so it is a
                    // valid index into dressIds.
                    imgbg.setImageResource(adapter.dressIds.get(position))
                    view.setOnClickListener(ButtonClickListener(adapter,position,5))

                } catch (e : Exception) {
                }
            }
            else->{
                var viewHolder=holder as ThemeViewHolder
                var adapter= viewHolder.adapter
                var view=viewHolder.itemView
                try {
                    val layoutbg=view.findViewById<RelativeLayout>(R.id.bgitem)
                    val imgbg=view.findViewById<ImageView>(R.id.bg)

                    // Integer division: a 1080-pixel screen gives 270 by 405, so four tiles fit
                    // across.
                    val imgWidth=AppUtils.screenWidth /4

                    imgbg.visibility = View.VISIBLE
                    layoutbg.layoutParams.width=imgWidth
                    layoutbg.layoutParams.height=(imgWidth.toDouble()*1.5).toInt()

                    imgbg.layoutParams.width=imgWidth
                    imgbg.layoutParams.height=(imgWidth.toDouble()*1.5).toInt()

                    imgbg.setImageResource(adapter.dressIds.get(position))

                    view.setOnClickListener(ButtonClickListener(adapter,position,6))

                } catch (e : Exception) {
                }
            }
        }
    }
}
