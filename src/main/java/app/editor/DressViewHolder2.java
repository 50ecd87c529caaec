package app.editor;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds its PhotoItemAdapter, and the static viewType is always 0.
 */
public final class DressViewHolder2 extends RecyclerView.ViewHolder {

   public final PhotoItemAdapter adapter;
   public static final int viewType;

   public DressViewHolder2(PhotoItemAdapter adapter, View itemView) {
      super(itemView);
      this.adapter = adapter;
   }

   static {
      viewType = 0;
   }
}
