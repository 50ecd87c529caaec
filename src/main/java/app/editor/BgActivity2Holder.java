/*
 * Keeps one BgActivity2 reference in a final field set once at construction.
 */
package app.editor;

import com.ixritro.babygirlphotomontage.girldresses.BgActivity2;

public final class BgActivity2Holder {

   public final BgActivity2 activity;

    public BgActivity2Holder(BgActivity2 activity) {
        this.activity = activity;
    }

}
