package app.editor;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ixritro.babygirlphotomontage.girldresses.TextActivity;

/**
 * action picks the button: 0 closes, 1 returns the text, 2 toggles the colour list, and any other
 * value toggles the font list.
 */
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
                activity.finish();
                break;
            case 1:
                // Empty text shows a short toast (0 is LENGTH_SHORT) and keeps the screen open.
                if (!activity.inputText.getText().toString().isEmpty()) {
                    Intent result = new Intent();
                    result.putExtra("TYPEFACE_NAME", activity.selectedFontFile);
                    result.putExtra("COLOR_CODE", activity.defaultColor);
                    result.putExtra("TEXT", activity.inputText.getText().toString());
                    // -1 is RESULT_OK. The font file, colour and text go back under these three
                    // keys.
                    activity.setResult(-1, result);
                    activity.finish();

                } else {
                    Toast.makeText(activity, "Please enter text", 0).show();
                }
                break;
            case 2:
                // 0 is VISIBLE and 8 is GONE. The other list is hidden first, so after a click at
                // most one list shows.
                if (activity.fontsRecyclerView.getVisibility() == 0) {
                    activity.fontsRecyclerView.setVisibility(8);
                }
                if (activity.colorsRecyclerView.getVisibility() == 8) {
                    activity.colorsRecyclerView.setVisibility(0);
                } else {
                    activity.colorsRecyclerView.setVisibility(8);
                }
                break;
            default:
                if (activity.colorsRecyclerView.getVisibility() == 0) {
                    activity.colorsRecyclerView.setVisibility(8);
                }
                if (activity.fontsRecyclerView.getVisibility() == 0) {
                    activity.fontsRecyclerView.setVisibility(8);
                } else {
                    activity.fontsRecyclerView.setVisibility(0);
                }
                break;
        }

    }
}
