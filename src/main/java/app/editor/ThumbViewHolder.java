package app.editor;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds its PickerAdapter, and the static viewType is always 0.
 */
public final class ThumbViewHolder extends RecyclerView.ViewHolder {

   public final PickerAdapter adapter;
   public static final int viewType;

   public ThumbViewHolder(PickerAdapter adapter, View itemView) {
      super(itemView);
      this.adapter = adapter;
   }

   static {
      viewType = 0;
   }
}
