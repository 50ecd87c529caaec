package app.editor;

import com.ixritro.babygirlphotomontage.girldresses.MainActivity;

/**
 * Carries the main activity, from which promoted-app taps open the store.
 */
public final class AppNavigator {

    public final MainActivity activity;

    public AppNavigator(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
