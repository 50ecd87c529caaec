/*
 * Holds two constant attribute-id arrays. A TypedArray read with either array keeps this order, so
 * an attribute's position in the array is its index in the TypedArray.
 */
package styleable;

import com.ixritro.babygirlphotomontage.girldresses.R;

/**
 * Attribute sets that LineHeightTextView reads, in ascending id order as obtainStyledAttributes
 * needs; indices 1 and 2 are the framework's and the app's line height.
 */
public final class LineHeightStyleables {
    public static final int[] VIEW_ATTRS = {android.R.attr.textAppearance, android.R.attr.lineHeight, R.attr.lineHeight};
    /**
     * Only index 0 differs between the two arrays: here it is the text size, while in VIEW_ATTRS
     * it is the text appearance reference.
     */
    public static final int[] TEXT_APPEARANCE_ATTRS = {android.R.attr.textSize, android.R.attr.lineHeight, R.attr.lineHeight};

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private LineHeightStyleables() {
    }
}
