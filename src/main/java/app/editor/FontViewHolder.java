/*
 * Looks up the row's fontsItemTextv TextView once at creation and keeps it in a final field for
 * reuse on every bind.
 */
package app.editor;

import android.view.View;
import android.widget.TextView;

import com.ixritro.babygirlphotomontage.girldresses.R;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A simple ViewHolder for font items
 */
public final class FontViewHolder extends RecyclerView.ViewHolder {

    public final TextView textView;

    public FontViewHolder(View itemView) {
        super(itemView);
        // Null if the inflated row lacks this id.
        this.textView = itemView.findViewById(R.id.fontsItemTextv);
    }
}
