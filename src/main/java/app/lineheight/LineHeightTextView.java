/*
 * Extends the AppCompat text view so that a line height given in view attributes or in a text
 * appearance style is applied through setLineHeight. The constructor and the setTextAppearance
 * override both check the textAppearanceLineHeightEnabled attribute, which defaults to enabled,
 * before doing this work. Both paths end in resolveDimensionPixelSize, which reads a pixel size
 * either directly or through a theme attribute reference.
 */
package app.lineheight;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixritro.babygirlphotomontage.girldresses.R;

import styleable.LineHeightStyleables;
import theme.ThemeWrappers;
import util.Helpers;

/** A {@link android.widget.TextView} with support for line height attributes. */
public final class LineHeightTextView extends AppCompatTextView {

  public LineHeightTextView(Context context, AttributeSet attrs) {
    // The context is wrapped before super runs, so the theme read below through getContext comes
    // from the wrapper rather than from the caller's context.
    super(
        ThemeWrappers.wrap(context, attrs, android.R.attr.textViewStyle, /*defStyleRes*/ 0),
        attrs,
        android.R.attr.textViewStyle);

    Context wrappedContext = getContext();
    int lineHeight;
    if (Helpers.isFeatureEnabled(
        wrappedContext, R.attr.textAppearanceLineHeightEnabled, /*defaultValue*/ true)) {
      Resources.Theme theme = wrappedContext.getTheme();

      TypedArray a =
          theme.obtainStyledAttributes(
              attrs, LineHeightStyleables.VIEW_ATTRS, android.R.attr.textViewStyle, /*defStyleRes*/ 0);
      lineHeight = resolveDimensionPixelSize(wrappedContext, a, 1, 2);
      a.recycle();

      // A line height set on the view itself wins. The text appearance resource at index 0 is
      // consulted only when indices 1 and 2 both yield -1.
      if (lineHeight == -1) {
        a =
            theme.obtainStyledAttributes(
                attrs, LineHeightStyleables.VIEW_ATTRS, android.R.attr.textViewStyle, /*defStyleRes*/ 0);
        int textAppearanceResId = a.getResourceId(0, -1);
        a.recycle();

        if (textAppearanceResId != -1) {
          applyLineHeightFromStyle(textAppearanceResId, theme);
        }
      }
    }
  }

  public static int resolveDimensionPixelSize(
      Context context, TypedArray typedArray, int... resourceIds) {
    int value = -1;
    // Indices are tried in order and the loop stops at the first non-negative size. With index 1
    // unset (-1) and index 2 at 24px the result is 24; when none is found it returns -1.
    for (int i = 0; i < resourceIds.length && value < 0; i++) {
      int resId = resourceIds[i];

      TypedValue typedValue = new TypedValue();
      if (!typedArray.getValue(resId, typedValue) || typedValue.type != TypedValue.TYPE_ATTRIBUTE) {
        value = typedArray.getDimensionPixelSize(resId, -1);
      } else {
        // The value is a theme attribute: resolve it against the current theme
        TypedArray refArray = context.getTheme().obtainStyledAttributes(new int[] {typedValue.data});
        value = refArray.getDimensionPixelSize(0, -1);
        refArray.recycle();
      }
    }
    return value;
  }

  @Override
  public final void setTextAppearance(Context context, int resId) {
    super.setTextAppearance(context, resId);
    if (Helpers.isFeatureEnabled(
        context, R.attr.textAppearanceLineHeightEnabled, /*defaultValue*/ true)) {
      applyLineHeightFromStyle(resId, context.getTheme());
    }
  }

  public final void applyLineHeightFromStyle(int textAppearanceResId, Resources.Theme theme) {
    TypedArray ta =
        theme.obtainStyledAttributes(textAppearanceResId, LineHeightStyleables.TEXT_APPEARANCE_ATTRS);
    int textAppearanceLineHeight = resolveDimensionPixelSize(getContext(), ta, 1, 2);
    ta.recycle();

    // A negative result means the style gives no line height, so the current one is left
    // unchanged.
    if (textAppearanceLineHeight >= 0) {
      setLineHeight(textAppearanceLineHeight);
    }
  }
}
