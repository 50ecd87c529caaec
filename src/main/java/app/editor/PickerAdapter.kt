/*
 * Serves several picker lists from one RecyclerView adapter whose mode, fixed by the constructor,
 * decides the item data, row layout, holder type and click handling. getItemCount,
 * onCreateViewHolder and onBindViewHolder each switch on the same mode, so a new mode needs a case
 * in all three and a matching cast of items. Modes 0–4 show drawable thumbnails in ThumbViewHolder
 * rows sized from AppUtils.screenWidth and pass the tapped position and mode to
 * ButtonClickListener. Mode 5 shows colour swatches that recolour the TextActivity's text, and any
 * other mode shows font samples loaded from assets.
 */
package app.editor

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixritro.babygirlphotomontage.girldresses.R
import com.ixritro.babygirlphotomontage.girldresses.TextActivity
import android.view.ViewGroup

/**
 * One adapter for seven pickers. The constructor used fixes mode: modes 0–4 keep drawable ids in
 * items, and the TextActivity constructor keeps the list of data in items and the activity in
 * callback.
 */
class PickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Chooses the item set, item layout and click handling used by this adapter
    val mode: Int
    /** The click target: a screen's holder in modes 0–4, the TextActivity in the others. */
    @JvmField val callback: Any
    /**
     * In modes 0–4 the drawable ids. From the TextActivity constructor it is the data: an
     * ArrayList of colour ints in mode 5, or an Array<String> of font file names in any other
     * mode.
     */
    @JvmField val items: Any
    /**
     * Used for inflating colour and font rows; modes 0–4 inflate from the parent RecyclerView's
     * context instead.
     */
    val context: Context

    /**
     * Mode 0 offers the first ten backgrounds, bg_01 to bg_10.
     */
    constructor(context: Context, callback: OpacityLayoutHelper) : super() {
        this.mode = 0
        this.context = context
        this.callback = callback
        this.items = arrayOf(
            R.drawable.bg_01, R.drawable.bg_02, R.drawable.bg_03, R.drawable.bg_04, R.drawable.bg_05,
            R.drawable.bg_06, R.drawable.bg_07, R.drawable.bg_08, R.drawable.bg_09, R.drawable.bg_10
        )
    }

    /**
     * Mode 1 offers all twenty-five backgrounds, bg_01 to bg_25, bound in cells about half the
     * screen wide.
     */
    constructor(context: Context, callback: BgActivityHolder) : super() {
        this.mode = 1
        this.context = context
        this.callback = callback
        this.items = arrayOf(
            R.drawable.bg_01, R.drawable.bg_02, R.drawable.bg_03, R.drawable.bg_04, R.drawable.bg_05,
            R.drawable.bg_06, R.drawable.bg_07, R.drawable.bg_08, R.drawable.bg_09, R.drawable.bg_10,
            R.drawable.bg_11, R.drawable.bg_12, R.drawable.bg_13, R.drawable.bg_14, R.drawable.bg_15,
            R.drawable.bg_16, R.drawable.bg_17, R.drawable.bg_18, R.drawable.bg_19, R.drawable.bg_20,
            R.drawable.bg_21, R.drawable.bg_22, R.drawable.bg_23, R.drawable.bg_24, R.drawable.bg_25
        )
    }

    /**
     * Mode 2 uses the same ten backgrounds as mode 0 but binds them at the wider mode 1 cell size.
     */
    constructor(context: Context, callback: BgActivity2Holder) : super() {
        this.mode = 2
        this.context = context
        this.callback = callback
        this.items = arrayOf(
            R.drawable.bg_01, R.drawable.bg_02, R.drawable.bg_03, R.drawable.bg_04, R.drawable.bg_05,
            R.drawable.bg_06, R.drawable.bg_07, R.drawable.bg_08, R.drawable.bg_09, R.drawable.bg_10
        )
    }

    /**
     * Mode 3 uses the twenty-five backgrounds of mode 1 but at the narrower quarter-width cell of
     * mode 0.
     */
    constructor(context: Context, callback: Photo2VisibilityUpdater) : super() {
        this.mode = 3
        this.context = context
        this.callback = callback
        this.items = arrayOf(
            R.drawable.bg_01, R.drawable.bg_02, R.drawable.bg_03, R.drawable.bg_04, R.drawable.bg_05,
            R.drawable.bg_06, R.drawable.bg_07, R.drawable.bg_08, R.drawable.bg_09, R.drawable.bg_10,
            R.drawable.bg_11, R.drawable.bg_12, R.drawable.bg_13, R.drawable.bg_14, R.drawable.bg_15,
            R.drawable.bg_16, R.drawable.bg_17, R.drawable.bg_18, R.drawable.bg_19, R.drawable.bg_20,
            R.drawable.bg_21, R.drawable.bg_22, R.drawable.bg_23, R.drawable.bg_24, R.drawable.bg_25
        )
    }

    /**
     * Mode 4 holds twenty-six border drawables with border_no at position 0, so border_NN sits at
     * position NN.
     */
    constructor(context: Context, callback: BorderPickCallback) : super() {
        this.mode = 4
        this.context = context
        this.callback = callback
        this.items = arrayOf(
            R.drawable.border_no, R.drawable.border_01, R.drawable.border_02, R.drawable.border_03, R.drawable.border_04,
            R.drawable.border_05, R.drawable.border_06, R.drawable.border_07, R.drawable.border_08, R.drawable.border_09,
            R.drawable.border_10, R.drawable.border_11, R.drawable.border_12, R.drawable.border_13, R.drawable.border_14,
            R.drawable.border_15, R.drawable.border_16, R.drawable.border_17, R.drawable.border_18, R.drawable.border_19,
            R.drawable.border_20, R.drawable.border_21, R.drawable.border_22, R.drawable.border_23, R.drawable.border_24,
            R.drawable.border_25
        )
    }

    /**
     * mode should be 5 or above. Modes 0–4 cast items to Array<Int>, which the data is not, so
     * getItemCount() would throw.
     */
    constructor(activity: TextActivity, context: Context, items: Any, mode: Int) : super() {
        this.mode = mode
        this.context = context
        this.callback = activity
        // items is kept as passed, so getItemCount reads its size at the time of each call.
        this.items = items
    }


    /**
     * This is an unchecked cast that only holds in modes 0–4.
     */
    fun getBackgroundIds(): Array<Int> = items as Array<Int>

    /**
     * The count comes from the drawable array in modes 0–4 and from the data list otherwise.
     * Every bind index must be below it.
     */
    override fun getItemCount(): Int = when (mode) {
        // In mode 4, for example, the count is 26, one per border drawable including border_no.
        0, 1, 2, 3, 4 -> (items as Array<Int>).size
        // The star cast checks only that items is an ArrayList, not what it holds; the Int cast
        // comes at bind time.
        5 -> (items as ArrayList<*>).size
        else -> (items as Array<String>).size
    }

    /**
     * viewType is not consulted: every row of one adapter gets the same holder type, picked by
     * mode.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            // attachToRoot is false because RecyclerView adds the row itself; each ThumbViewHolder
            // keeps this adapter so the bind code can read its items.
            0 -> ThumbViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.bg_item, parent, false))
            1 -> ThumbViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.bg_item, parent, false))
            2 -> ThumbViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.bg_item, parent, false))
            3 -> ThumbViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.bg_item, parent, false))
            // Borders use their own border_item layout, whose ids borderitem and border are looked
            // up at bind time.
            4 -> ThumbViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.border_item, parent, false))
            5 -> ColorItemViewHolder(LayoutInflater.from(context).inflate(R.layout.textcolor_adapter_item, parent, false))
            else -> FontViewHolder(LayoutInflater.from(context).inflate(R.layout.fonts_adapter_item, parent, false))
        }
    }

    /**
     * Each branch casts holder to the type onCreateViewHolder built for the same mode; mode is a
     * val, so the two calls always agree.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                // h.adapter is the adapter passed in onCreateViewHolder, that is, this one.
                val h = holder as ThumbViewHolder
                val adapter = h.adapter
                val itemView = h.itemView
                // Any exception in this block, such as a missing view id, is swallowed and leaves
                // the row as it was before binding.
                try {
                    val bgItem = itemView.findViewById<RelativeLayout>(R.id.bgitem)
                    val imageView = itemView.findViewById<ImageView>(R.id.bg)
                    // Integer division: a 1080 px wide screen gives 270 px wide cells, and the 1.5
                    // ratio below makes them 405 px tall.
                    val dimension = AppUtils.screenWidth / 4
                    imageView.visibility = View.VISIBLE
                    bgItem.layoutParams.width = dimension
                    val valueH = (dimension * 1.5).toInt()
                    bgItem.layoutParams.height = valueH
                    imageView.layoutParams.width = dimension
                    imageView.layoutParams.height = valueH
                    imageView.setImageResource(adapter.getBackgroundIds()[position])
                    // The listener is set again on each bind because a recycled row can show a
                    // different position.
                    itemView.setOnClickListener(ButtonClickListener(adapter, position, 0))
                } catch (_: Exception) { }
            }
            1 -> {
                val h = holder as ThumbViewHolder
                val adapter = h.adapter
                val itemView = h.itemView
                try {
                    val bgItem = itemView.findViewById<RelativeLayout>(R.id.bgitem)
                    val imageView = itemView.findViewById<ImageView>(R.id.bg)
                    // Division by 2.1 is in Double: 1080 / 2.1 is about 514.3, truncated to 514,
                    // giving a 771 px height.
                    val dimension = (AppUtils.screenWidth / 2.1).toInt()
                    imageView.visibility = View.VISIBLE
                    bgItem.layoutParams.width = dimension
                    val valueH = (dimension * 1.5).toInt()
                    bgItem.layoutParams.height = valueH
                    imageView.layoutParams.width = dimension
                    imageView.layoutParams.height = valueH
                    imageView.setImageResource(adapter.getBackgroundIds()[position])
                    itemView.setOnClickListener(ButtonClickListener(adapter, position, 1))
                } catch (_: Exception) { }
            }
            2 -> {
                val h = holder as ThumbViewHolder
                val adapter = h.adapter
                val itemView = h.itemView
                try {
                    val bgItem = itemView.findViewById<RelativeLayout>(R.id.bgitem)
                    val imageView = itemView.findViewById<ImageView>(R.id.bg)
                    val dimension = (AppUtils.screenWidth / 2.1).toInt()
                    imageView.visibility = View.VISIBLE
                    bgItem.layoutParams.width = dimension
                    val valueH = (dimension * 1.5).toInt()
                    bgItem.layoutParams.height = valueH
                    imageView.layoutParams.width = dimension
                    imageView.layoutParams.height = valueH
                    imageView.setImageResource(adapter.getBackgroundIds()[position])
                    itemView.setOnClickListener(ButtonClickListener(adapter, position, 2))
                } catch (_: Exception) { }
            }
            3 -> {
                val h = holder as ThumbViewHolder
                val adapter = h.adapter
                val itemView = h.itemView
                try {
                    val bgItem = itemView.findViewById<RelativeLayout>(R.id.bgitem)
                    val imageView = itemView.findViewById<ImageView>(R.id.bg)
                    val dimension = AppUtils.screenWidth / 4
                    imageView.visibility = View.VISIBLE
                    bgItem.layoutParams.width = dimension
                    val valueH = (dimension * 1.5).toInt()
                    bgItem.layoutParams.height = valueH
                    imageView.layoutParams.width = dimension
                    imageView.layoutParams.height = valueH
                    imageView.setImageResource(adapter.getBackgroundIds()[position])
                    itemView.setOnClickListener(ButtonClickListener(adapter, position, 3))
                } catch (_: Exception) { }
            }
            4 -> {
                val h = holder as ThumbViewHolder
                val adapter = h.adapter
                val itemView = h.itemView
                try {
                    val borderItem = itemView.findViewById<RelativeLayout>(R.id.borderitem)
                    val imageView = itemView.findViewById<ImageView>(R.id.border)
                    // A fifth of the width: 1080 px gives 216 by 324 px cells; unlike the
                    // background modes, the image's visibility is left untouched.
                    val dimension = AppUtils.screenWidth / 5
                    borderItem.layoutParams.width = dimension
                    val valueH = (dimension * 1.5).toInt()
                    borderItem.layoutParams.height = valueH
                    imageView.layoutParams.width = dimension
                    imageView.layoutParams.height = valueH
                    // Borders are set as the view's background rather than its image, and items is
                    // cast here directly instead of through getBackgroundIds.
                    imageView.setBackgroundResource((adapter.items as Array<Int>)[position])
                    itemView.setOnClickListener(ButtonClickListener(adapter, position, 4))
                } catch (_: Exception) { }
            }
            5 -> {
                val h = holder as ColorItemViewHolder
                val list = items as ArrayList<Int>
                // The colour is read once per bind and captured by the click lambda, so a tap
                // applies the colour shown in this row.
                val colorValue = list[position]
                h.colorImage.setBackgroundColor(colorValue)
                println("CCCCCCCCCCCCCCCC   " + list[position])
                h.itemView.setOnClickListener {
                    // The tapped colour becomes the text's colour and the one returned on done.
                    (callback as TextActivity).defaultColor = colorValue
                    (callback as TextActivity).inputText.setTextColor(colorValue)
                }
            }
            else -> {
                val h = holder as FontViewHolder
                // Each bind loads the typeface afresh from assets under fonts/, so a name "a.ttf"
                // is read from fonts/a.ttf; a missing file throws, and with no try here the error
                // is not caught.
                val typeface = Typeface.createFromAsset((callback as TextActivity).assets, "fonts/" + (items as Array<String>)[position])
                h.textView.typeface = typeface
                // The same Typeface used for the sample text goes to FontSelectClickListener
                // together with the holder.
                h.itemView.setOnClickListener(FontSelectClickListener(this, typeface, h))
            }
        }
    }
}
