/*
 * Dispatches clicks on TextActivity's controls by action code. 0 closes the screen, and 1 returns
 * the entered text with its font and colour. 2 toggles the colour list, and any other value
 * toggles the font list.
 */
package app.editor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ixritro.babygirlphotomontage.girldresses.TextActivity;

public final class TextEditorClickListener implements View.OnClickListener {

    public final int action;
    public final TextActivity activity;

    public TextEditorClickListener(TextActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Handle text editor actions
     */
    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // Finishing without setResult leaves the calling activity with RESULT_CANCELED.
                activity.finish();
                break;
            case 1:
                // Empty text shows a short toast and keeps the screen open.
                if (!activity.inputText.getText().toString().isEmpty()) {
                    Intent result = new Intent();
                    result.putExtra("TYPEFACE_NAME", activity.selectedFontFile);
                    result.putExtra("COLOR_CODE", activity.defaultColor);
                    // The text is read again here and sent untrimmed; a string of spaces passes
                    // the isEmpty check above and is returned as is.
                    result.putExtra("TEXT", activity.inputText.getText().toString());
                    // The font file, colour and text go back under these three keys.
                    activity.setResult(Activity.RESULT_OK, result);
                    activity.finish();

                } else {
                    Toast.makeText(activity, "Please enter text", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                // The other list is hidden first, so after a click at most one list shows.
                if (activity.fontsRecyclerView.getVisibility() == View.VISIBLE) {
                    activity.fontsRecyclerView.setVisibility(View.GONE);
                }
                // The colour list is shown only from GONE. An INVISIBLE list is set to GONE
                // instead, so it takes a second click to appear.
                if (activity.colorsRecyclerView.getVisibility() == View.GONE) {
                    activity.colorsRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    activity.colorsRecyclerView.setVisibility(View.GONE);
                }
                break;
            default:
                // Covers action 3 and any other unmatched code: close the colours, then flip the
                // font list.
                if (activity.colorsRecyclerView.getVisibility() == View.VISIBLE) {
                    activity.colorsRecyclerView.setVisibility(View.GONE);
                }
                if (activity.fontsRecyclerView.getVisibility() == View.VISIBLE) {
                    activity.fontsRecyclerView.setVisibility(View.GONE);
                } else {
                    activity.fontsRecyclerView.setVisibility(View.VISIBLE);
                }
                break;
        }

    }
}
