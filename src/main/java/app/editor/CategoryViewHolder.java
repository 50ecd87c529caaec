/*
 * Row holder for RecyclerView that keeps the MenuAdapter it was built with beside its row view.
 */
package app.editor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final MenuAdapter adapter;

    public CategoryViewHolder(MenuAdapter menuAdapter, View itemView) {
        super(itemView);
        this.adapter = menuAdapter;
    }
}
