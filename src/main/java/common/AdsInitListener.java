/*
 * Receives the ads SDK's initialization-complete callback and ignores the status, so completion
 * starts no further work.
 */
package common;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Called back once the ads SDK has started; the screens load their ads on their own.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
