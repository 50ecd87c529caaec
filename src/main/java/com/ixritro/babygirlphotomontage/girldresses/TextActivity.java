/*
 * Sets up a full-screen text editing screen: it inflates the layout, binds its views, colours the
 * input text, and fills two grids through PickerAdapter, one of generated colours and one of font
 * file names. The activity itself is passed to each adapter and to four TextEditorClickListener
 * instances, which are told apart by the codes 0 to 3. Its fields, including selectedFontFile and
 * defaultColor, are public, and selectedFontFile starts as the first font file name.
 */
package com.ixritro.babygirlphotomontage.girldresses;

import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.PickerAdapter;
import app.editor.TextEditorClickListener;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class TextActivity extends AppCompatActivity {

    public EditText inputText;
    public RecyclerView colorsRecyclerView;
    public RecyclerView fontsRecyclerView;
    public LinearLayout doneLayout;
    public LinearLayout colorsLayout;
    public LinearLayout fontsLayout;
    public ImageButton backButton;

    /**
     * Font file names in display order; the same array feeds the font grid and supplies the
     * initial selectedFontFile.
     */
    public final String[] fontFileNames = {
            "Courgette-Regular.ttf",
            "GreatVibes-Regular.ttf",
            "LilitaOne-Regular.ttf",
            "Margarine-Regular.ttf",
            "Monoton-Regular.ttf",
            "MontserratAlternates-Black.ttf",
            "Orbitron-Black.ttf",
            "Pacifico-Regular.ttf",
            "PermanentMarker-Regular.ttf",
            "Poppins-Black.ttf",
            "PressStart2P-Regular.ttf",
            "ShadowsIntoLight.ttf",
            "Srisakdi-Regular.ttf"
    };

    /**
     * Only element 0, R.color.red10, is kept, and onCreate turns it into its colour; the rest of
     * the array exists only during initialization.
     */
    public int defaultColor = new int[] {
            R.color.red10,
            R.color.red20,
            R.color.red30,
            R.color.red40,
            R.color.red50,
            R.color.red60,
            R.color.red70,
            R.color.red80,
            R.color.red90,

            // pink
            R.color.pink10,
            R.color.pink20,
            R.color.pink30,
            R.color.pink40,
            R.color.pink50,
            R.color.pink60,
            R.color.pink70,
            R.color.pink80,
            R.color.pink90,

            // purple
            R.color.purple10,
            R.color.purple20,
            R.color.purple30,
            R.color.purple40,
            R.color.purple50,
            R.color.purple60,
            R.color.purple70,
            R.color.purple80,
            R.color.purple90,

            // deep purple
            R.color.deepPurple10,
            R.color.deepPurple20,
            R.color.deepPurple30,
            R.color.deepPurple40,
            R.color.deepPurple50,
            R.color.deepPurple60,
            R.color.deepPurple70,
            R.color.deepPurple80,
            R.color.deepPurple90,

            // teal
            R.color.teal10,
            R.color.teal20,
            R.color.teal30,
            R.color.teal40,
            R.color.teal50,
            R.color.teal60,
            R.color.teal70,
            R.color.teal80,
            R.color.teal90,

            // green
            R.color.green10,
            R.color.green20,
            R.color.green30,
            R.color.green40,
            R.color.green50,
            R.color.green60,
            R.color.green70,
            R.color.green80,
            R.color.green90,

            // orange
            R.color.orange10,
            R.color.orange20,
            R.color.orange30,
            R.color.orange40,
            R.color.orange50,
            R.color.orange60,
            R.color.orange70,
            R.color.orange80,
            R.color.orange90
    }[0];

    public String selectedFontFile = fontFileNames[0];

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hide action bar
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar.isShowing()) {
                actionBar.hide();
            }
        }
        // hide notification bar
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        setContentView(R.layout.activity_text);

        // Every lookup must follow setContentView, since findViewById searches the inflated
        // activity_text hierarchy. An id missing from that layout yields null and fails at that
        // view's first use below.
        inputText = findViewById(R.id.edittextForText);
        colorsRecyclerView = findViewById(R.id.colorsRecyclerview);
        fontsRecyclerView = findViewById(R.id.fontsRecyclerview);
        doneLayout = findViewById(R.id.done);
        colorsLayout = findViewById(R.id.colors);
        fontsLayout = findViewById(R.id.fonts);
        backButton = findViewById(R.id.backButton);

        // defaultColor starts as the resource id of red10; resources exist from here on.
        defaultColor = getColor(defaultColor);
        inputText.setTextColor(defaultColor);

        // Colours are laid out nine per row. getColors is rebuilt on each onCreate, so a recreated
        // activity gets a fresh list.
        colorsRecyclerView.setLayoutManager(new GridLayoutManager(this, 9));
        colorsRecyclerView.setAdapter(new PickerAdapter(this, this, getColors(), 5));

        fontsRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        fontsRecyclerView.setAdapter(new PickerAdapter(this, this, fontFileNames, 6));

        // Each listener gets the activity and a code: 0 for the back button, 1 for done, 2 for the
        // colours layout and 3 for the fonts layout.
        backButton.setOnClickListener(new TextEditorClickListener(this, 0));
        doneLayout.setOnClickListener(new TextEditorClickListener(this, 1));
        colorsLayout.setOnClickListener(new TextEditorClickListener(this, 2));
        fontsLayout.setOnClickListener(new TextEditorClickListener(this, 3));
    }

//    ---------------------------- Colors array ---------------------------------------
    private ArrayList<Integer> getColors() {
        // Builds the colour palette as opaque ARGB ints in four bands. Each hue loop runs angle 0,
        // 20, ... 360, which is 19 hues, so the bands before the greys hold 19 full colours, 57
        // tints and 38 shades, 114 entries in all.
        ArrayList<Integer> colorList = new ArrayList<>();

        // ROYGBIV
        for (int angle = 0; angle <= 360; angle += 20) {
            colorList.add(toHsvColor(angle, 1, 1));
        }

        // lighter tints of each hue
        for (int angle = 0; angle <= 360; angle += 20) {
            // Tints lower the saturation at full brightness and are appended as a triple per hue:
            // 0.25, then 0.5, then 0.75. So hue 20 contributes its three entries right after hue
            // 0's three.
            colorList.add(toHsvColor(angle, 0.25f, 1));
            colorList.add(toHsvColor(angle, 0.5f, 1));
            colorList.add(toHsvColor(angle, 0.75f, 1));
        }

        // darker shades of each hue
        for (int angle = 0; angle <= 360; angle += 20) {
            // Shades keep full saturation and lower the brightness, 0.5 then 0.75, giving two
            // entries per hue.
            colorList.add(toHsvColor(angle, 1, 0.5f));
            colorList.add(toHsvColor(angle, 1, 0.75f));
        }

        // Black to white
        for (float val = 0; val <= 1; val += 0.1f) {
            // Saturation 0 drops the hue, so these are greys whose lightness follows val upward
            // from 0 (black) in steps of 0.1f.
            colorList.add(toHsvColor(0, 0, val));
        }

        return colorList;
    }

//    change hsv to rgb with values
    public static int toHsvColor(float hue, float sat, float value) {
        // Color.HSVToColor takes hue in degrees and saturation and value in 0 to 1, and returns an
        // opaque colour; for example, 120, 1, 1 gives pure green 0xFF00FF00.
        float[] hsvColor = {hue, sat, value};
        return Color.HSVToColor(hsvColor);
    }
}
