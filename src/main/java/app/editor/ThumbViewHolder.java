/*
 * Pairs a row's item view with a PickerAdapter reference kept in a final field set at
 * construction.
 */
package app.editor;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds its PickerAdapter.
 */
public final class ThumbViewHolder extends RecyclerView.ViewHolder {

   public final PickerAdapter adapter;

   public ThumbViewHolder(PickerAdapter adapter, View itemView) {
      super(itemView);
      this.adapter = adapter;
   }
}
