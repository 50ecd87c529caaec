/*
 * Holds two fixed arrays of integer resource ids, shared through static fields.
 */
package app.editor;

/**
 * Resource id arrays.
 */
public abstract class ResourceIds {
    public static final int[] thumbIds = {2130903097, 2130903773, 2130903949};
    public static final int[] iconIds = {2130903160, 2130903161, 2130903184, 2130904014, 2130904017};
}
