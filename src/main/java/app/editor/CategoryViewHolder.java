package app.editor;

import android.view.View;

import e1.e1_2;

/**
 * Item view holder that keeps a reference to its MenuAdapter.
 */
public final class CategoryViewHolder extends e1_2 {

    public static final int DEFAULT_STATE = 0;

    public final MenuAdapter adapter;

    public CategoryViewHolder(MenuAdapter menuAdapter, View itemView) {
        super(itemView);
        this.adapter = menuAdapter;
    }
}
