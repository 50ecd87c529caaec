/*
 * RecyclerView row holder that keeps the given BackgroundAdapter next to the row view passed to
 * the superclass.
 */
package app.editor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AppViewHolder extends RecyclerView.ViewHolder {

    public final BackgroundAdapter adapter;

    public AppViewHolder(BackgroundAdapter backgroundAdapter, View itemView) {
        super(itemView);
        this.adapter = backgroundAdapter;
    }
}
