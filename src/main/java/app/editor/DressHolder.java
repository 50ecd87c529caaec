/*
 * Keeps a DressActivity in a final field, set once when constructed.
 */
package app.editor;

import com.ixritro.babygirlphotomontage.girldresses.DressActivity;

public final class DressHolder {

    public final DressActivity activity;

    public DressHolder(DressActivity dressActivity) {
        this.activity = dressActivity;
    }
}
