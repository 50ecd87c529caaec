package app.editor;

import android.graphics.Typeface;
import android.view.View;

import com.ixritro.babygirlphotomontage.girldresses.TextActivity;

public final class FontSelectClickListener implements View.OnClickListener {

    public final PickerAdapter adapter;
    public final Typeface typeface;
    public final FontViewHolder holder;

    public FontSelectClickListener(PickerAdapter adapter, Typeface typeface, FontViewHolder holder) {
        this.adapter = adapter;
        this.typeface = typeface;
        this.holder = holder;
    }

    /**
     * Indexes the font names by the holder's current position. callback must be a TextActivity and
     * items a String array, or the casts throw.
     */
    @Override
    public void onClick(View view) {
        ((TextActivity) adapter.callback).inputText.setTypeface(this.typeface);
        ((TextActivity) adapter.callback).selectedFontFile = ((String[]) adapter.items)[holder.getAdapterPosition()];
    }

}
