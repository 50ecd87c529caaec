/*
 * Reads android:theme from a view's attributes and default style, and wraps the context in that
 * theme when one is set.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

/**
 * Applies the theme overlay a view names with android:theme, so the view's attributes are read
 * against it.
 */
public final class ThemeWrappers {
    private ThemeWrappers() {
    }

    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.theme}, defStyleAttr, defStyleRes);
        // A value of 0 means no theme resource was found, and the given context is returned
        // unchanged.
        int themeId = a.getResourceId(0, 0);
        // The TypedArray is recycled before returning, since only the id is needed from it.
        a.recycle();
        return themeId == 0 ? context : new ContextThemeWrapper(context, themeId);
    }
}
