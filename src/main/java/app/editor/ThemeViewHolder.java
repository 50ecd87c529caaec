package app.editor;

import android.view.View;

import e1.e1_2;

/**
 * Item view holder that keeps a reference to its BackgroundAdapter.
 */
public final class ThemeViewHolder extends e1_2 {

    public static final int DEFAULT_STATE = 0;

    public final BackgroundAdapter adapter;

    public ThemeViewHolder(BackgroundAdapter backgroundAdapter, View itemView) {
        super(itemView);
        this.adapter = backgroundAdapter;
    }
}
