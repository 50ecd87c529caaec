/*
 * Drives one RecyclerView adapter over three different lists, album photos, apps and greeting
 * categories, chosen by which constructor ran. Each constructor stores a mode number in kind
 * together with the context and the passed holder. getItemCount, onCreateViewHolder and
 * onBindViewHolder all switch on that number and read the matching shared list in AppUtils by
 * position. Every mode uses CategoryViewHolder with its own layout; binding sizes views from
 * AppUtils.screenWidth, loads an image with Glide and sets an ItemClickListener carrying the item
 * and the mode number.
 */
package app.editor

import android.content.Context
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixritro.babygirlphotomontage.girldresses.R
import android.view.ViewGroup

class MenuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Nullable, but binding dereferences it with !!, so a null context makes every row's bind stop
     * inside its try block before the click listener is set.
     */
    val context: Context?
    @JvmField val navigator: Any
    /**
     * 0 for albums, 1 for apps, 2 for categories; the constructors are not declared in that order.
     */
    val kind: Int

    constructor(context: Context?, navigator: AlbumHolder) {
        this.kind = 0
        this.context = context
        this.navigator = navigator
    }

    constructor(context: Context?, navigator: GreetingCategoryActivityHolder) {
        this.kind = 2
        this.context = context
        this.navigator = navigator
    }

    constructor(context: Context?, navigator: AppNavigator) {
        this.kind = 1
        this.context = context
        this.navigator = navigator
    }

    /**
     * Counts are read live from AppUtils, so those lists must not change size without notifying
     * the adapter, or the position lookup in onBindViewHolder, which sits outside the try blocks,
     * could index past the end.
     */
    override fun getItemCount(): Int {
        return when (kind) {
            0 -> AppUtils.albums.size
            1 -> AppUtils.apps.size
            else -> AppUtils.categories.size
        }
    }

    /**
     * All modes share CategoryViewHolder; only the inflated layout differs, so each bind branch
     * must look up the view ids of its own layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var layoutInflater = LayoutInflater.from(parent.context)
        when (this.kind) {
            0 -> {
                return CategoryViewHolder(
                    this,
                    layoutInflater.inflate(R.layout.album_item, parent, false)
                )
            }
            1 -> {
                return CategoryViewHolder(
                    this,
                    layoutInflater.inflate(R.layout.app_item, parent, false)
                )
            }
            else -> {
                return CategoryViewHolder(
                    this,
                    layoutInflater.inflate(R.layout.category_item, parent, false)
                )
            }
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                var albumViewHolder = holder as CategoryViewHolder
                var path = AppUtils.albums[position]
                var adapter = albumViewHolder.adapter
                var view = albumViewHolder.itemView
                try {
                    // With a 1080-pixel screen: 1080 / 2.05 = 526.8, truncated to 526; height 526
                    // × 1.675 = 881.05, truncated to 881, giving tall two-column tiles.
                    val width = (AppUtils.screenWidth / 2.05).toInt()
                    val albumItem = view.findViewById<RelativeLayout>(R.id.albumitem)
                    val imageView = view.findViewById<ImageView>(R.id.photo)
                    albumItem.layoutParams.width = width
                    albumItem.layoutParams.height = (width.toDouble() * 1.675).toInt()
                    imageView.layoutParams.width = width
                    imageView.layoutParams.height = (width.toDouble() * 1.675).toInt()
                    // Glide gets the application context, so the load is tied to the application
                    // rather than to an activity's lifecycle.
                    Glide.with(adapter.context!!.applicationContext).load(path).into(imageView)
                    // Passes the path with code 0; the app and category branches pass their
                    // objects with 1 and 2, matching kind.
                    view.setOnClickListener(ItemClickListener(adapter,path,0))
                } catch (e: Exception) {
                }
            }
            1 -> {
                var appViewHolder = holder as CategoryViewHolder
                var app = AppUtils.apps[position]
                var adapter = appViewHolder.adapter
                var view = appViewHolder.itemView
                try {
                    // Integer division: 1080 gives a 360-pixel square icon.
                    val iconSize = AppUtils.screenWidth / 3
                    val iconView = view.findViewById<ImageView>(R.id.icon)
                    val nameView = view.findViewById<TextView>(R.id.name)
                    lateinit var anim: Animation
                    try {
                        // Even positions swing from +8° to -8° and odd ones the other way,
                        // pivoting on the icon's centre, so neighbouring icons rock in opposite
                        // directions.
                        if (position % 2 == 0) {
                            anim = RotateAnimation(8f, -8f, RotateAnimation.RELATIVE_TO_SELF,
                                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        } else {
                            anim = RotateAnimation(-8f, 8f, RotateAnimation.RELATIVE_TO_SELF,
                                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);

                        }

                        // 800 ms per swing at constant speed, repeating forever and reversing each
                        // time, so the icon rocks back and forth.
                        anim.setDuration(800);
                        anim.setInterpolator (LinearInterpolator());
                        anim.setRepeatCount(Animation.INFINITE);
                        anim.setRepeatMode(Animation.REVERSE);
                    } catch (ignored: Exception) {
                    }
                    // setAnimation attaches the animation instead of starting it at once; it runs
                    // when the view is next drawn.
                    iconView.setAnimation(anim);
                    iconView.getLayoutParams().width = iconSize;
                    iconView.getLayoutParams().height = iconSize;

                    Glide.with(adapter.context!!.applicationContext).load(app.iconPath).into(
                        iconView
                    );

                    nameView.text = app.label

                    view.setOnClickListener(ItemClickListener(adapter,app,1))

                } catch (e: Exception) {
                }
            }
            else -> {
                var categoryViewHolder = holder as CategoryViewHolder
                var category = AppUtils.categories[position]
                var adapter = categoryViewHolder.adapter
                var view = categoryViewHolder.itemView
                try {
                    val categoryItem = view.findViewById<RelativeLayout>(R.id.categoryitem)
                    val iconView = view.findViewById<ImageView>(R.id.cat_icon)
                    val nameView = view.findViewById<TextView>(R.id.cat_name)

                    // Same two-column width as albums: 1080 gives 526 wide, a 420-pixel tile and a
                    // 315-pixel icon (0.8 and 0.6 of the width), leaving about 105 pixels for the
                    // name.
                    val width = (AppUtils.screenWidth / 2.05).toInt()
                    categoryItem.layoutParams.width = width
                    categoryItem.layoutParams.height = (width.toDouble() * 0.8).toInt()

                    iconView.layoutParams.width = width
                    iconView.layoutParams.height = (width.toDouble() * 0.6).toInt()

                    Glide.with(adapter.context!!.applicationContext).load(category.iconPath).into(iconView)

                    nameView.text = category.name
                    view.setOnClickListener(ItemClickListener(adapter, category, 2))
                } catch (e: Exception) {
                }
            }
        }
    }

}
