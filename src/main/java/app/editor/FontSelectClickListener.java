package app.editor;

import android.graphics.Typeface;
import android.view.View;

import com.ixritro.babygirlphotomontage.girldresses.TextActivity;

public final class FontSelectClickListener implements View.OnClickListener {

    public final PickerAdapter fontState;
    public final Typeface typeface;
    public final FontViewHolder holder;

    public FontSelectClickListener(PickerAdapter adapter, Typeface typeface, FontViewHolder holder) {
        this.fontState = adapter;
        this.typeface = typeface;
        this.holder = holder;
    }

    /**
     * Indexes the font names by the holder's current position. items must be a TextActivity and
     * callback a String array, or the casts throw.
     */
    @Override
    public void onClick(View view) {
        ((TextActivity) fontState.items).inputText.setTypeface(this.typeface);
        ((TextActivity) fontState.items).selectedFontFile = ((String[]) fontState.callback)[holder.getAdapterPosition()];
    }

}
