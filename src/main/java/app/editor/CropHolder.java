/*
 * Keeps a CropActivity in a final field, set once when constructed.
 */
package app.editor;

import com.ixritro.babygirlphotomontage.girldresses.CropActivity;

public final class CropHolder {

    public final CropActivity activity;

    public CropHolder(CropActivity cropActivity) {
        this.activity = cropActivity;
    }
}
