/*
 * Looks up the color_item_imgv ImageView once, when the row holder is created, and keeps it so
 * later binds reuse it instead of searching again.
 */
package app.editor;

import android.view.View;
import android.widget.ImageView;

import com.ixritro.babygirlphotomontage.girldresses.R;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder for color items in the color picker
 */
public final class ColorItemViewHolder extends RecyclerView.ViewHolder {

   public final ImageView colorImage;
   public ColorItemViewHolder(View itemView) {
      super(itemView);
      // If the row layout has no view with this id, colorImage stays null.
      this.colorImage = itemView.findViewById(R.id.color_item_imgv);
   }
}
