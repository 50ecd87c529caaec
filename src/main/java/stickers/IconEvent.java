/*
 * Wraps one of three int action codes, fixed at construction.
 */
package stickers;

/**
 * What a sticker icon does: DELETE removes the sticker, ZOOM scales and rotates it as the icon is
 * dragged, FLIP (the default) mirrors it.
 */
public class IconEvent {
    public static final int DELETE = 0;
    public static final int FLIP = 1;
    public static final int ZOOM = 2;

    public final int type;

    public IconEvent(int type) {
        this.type = type;
    }

    /**
     * The no-argument form is the one StickerIcon uses for each new icon.
     */
    public IconEvent() {
        this(FLIP);
    }
}
