/*
 * Holds an AlbumActivity; ItemClickListener reaches it through MenuAdapter's navigator to start
 * PhotoActivity.
 */
package app.editor;

import com.ixritro.babygirlphotomontage.girldresses.AlbumActivity;

public final class AlbumHolder {

    public final AlbumActivity activity;

    public AlbumHolder(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }
}
