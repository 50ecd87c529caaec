package app.editor;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds its PhotoItemAdapter.
 */
public final class DressViewHolder2 extends RecyclerView.ViewHolder {

   public final PhotoItemAdapter adapter;

   public DressViewHolder2(PhotoItemAdapter adapter, View itemView) {
      super(itemView);
      this.adapter = adapter;
   }
}
