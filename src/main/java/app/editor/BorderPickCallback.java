package app.editor;

import com.ixritro.babygirlphotomontage.girldresses.BorderActivity;

/**
 * Holds a reference to BorderActivity, whose border view a border tap sets.
 */
public final class BorderPickCallback {

    public final BorderActivity activity;

    public BorderPickCallback(BorderActivity borderActivity) {
        this.activity = borderActivity;
    }
}
