/*
 * Keeps one BgActivity reference in a final field set at construction.
 */
package app.editor;

import com.ixritro.babygirlphotomontage.girldresses.BgActivity;

public final class BgActivityHolder {

   public final BgActivity activity;

   public BgActivityHolder(BgActivity activity) {
      this.activity = activity;
   }
}
