/*
 * Row holder for a RecyclerView list that keeps the owning PhotoItemAdapter next to its item view.
 */
package app.editor;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public final class DressViewHolder extends RecyclerView.ViewHolder {

    public final PhotoItemAdapter adapter;

    public DressViewHolder(PhotoItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}
