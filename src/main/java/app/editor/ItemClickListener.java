/*
 * Routes a tap on a MenuAdapter row to the next screen, using the type, adapter and item fixed at
 * construction. The adapter's navigator is cast to the holder that type expects, and the activity
 * inside that holder starts the new screen. That screen is PhotoActivity with the image path, the
 * app's link, or a greeting category, possibly after an interstitial.
 */
package app.editor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixritro.babygirlphotomontage.girldresses.GreetingActivity;
import com.ixritro.babygirlphotomontage.girldresses.GreetingCategoryActivity;
import com.ixritro.babygirlphotomontage.girldresses.PhotoActivity;

import androidx.recyclerview.widget.RecyclerView;

// type 0: album photo, 1: promoted app, other: greeting category
public final class ItemClickListener implements View.OnClickListener {

    public final int type;

    /**
     * Stored as a general Adapter but cast back to MenuAdapter in every branch; the constructor
     * accepts only a MenuAdapter, so that cast holds.
     */
    public final RecyclerView.Adapter adapter;

    public final Object item;

    /**
     * Type must match the adapter callback and item. A String with AlbumHolder, an AppItem with
     * AppNavigator, otherwise a CategoryItem; a mismatch throws ClassCastException on
     * click.
     */
    public ItemClickListener(MenuAdapter menuAdapter, Object item, int type) {
        this.type = type;
        this.adapter = menuAdapter;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MenuAdapter albumAdapter = (MenuAdapter) this.adapter;
                String path = (String) this.item;
                Context albumContext = ((AlbumHolder) albumAdapter.navigator).activity;
                // A failure to start PhotoActivity is swallowed, so the tap does nothing.
                try {
                    Intent intent = new Intent(albumContext, PhotoActivity.class);
                    intent.putExtra("path", path);
                    albumContext.startActivity(intent);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 1:
                MenuAdapter appsAdapter = (MenuAdapter) this.adapter;
                AppItem app = (AppItem) this.item;
                Context appContext = ((AppNavigator) appsAdapter.navigator).activity;
                String link = app.url;
                Intent fallback;
                try {
                    // track runs inside the try, so an exception from it, or from Uri.parse, other
                    // than ActivityNotFoundException opens the generic fallback page instead.
                    AppUtils.track(app.packageName);
                    Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                    storeIntent.setData(Uri.parse(link));
                    // setPackage limits the VIEW intent to one store app; if it is not installed,
                    // startActivity throws ActivityNotFoundException and the same link opens in
                    // any handler.
                    storeIntent.setPackage("com.android.vending");
                    appContext.startActivity(storeIntent);
                    return;
                } catch (ActivityNotFoundException ignored) {
                    fallback = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                } catch (Exception ignored) {
                    fallback = new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example"));
                }
                // Started outside the try, so if nothing handles the fallback either, its
                // exception leaves onClick.
                appContext.startActivity(fallback);
                return;
            default:
                MenuAdapter categoryAdapter = (MenuAdapter) this.adapter;
                CategoryItem category = (CategoryItem) this.item;
                GreetingCategoryActivity greetingCategoryActivity = ((GreetingCategoryActivityHolder) categoryAdapter.navigator).activity;
                try {
                    // With a loaded interstitial, showAdThenOpen takes over the navigation;
                    // otherwise GreetingActivity opens at once with the name, category and count
                    // extras.
                    if (greetingCategoryActivity.interstitialAd != null) {
                        GreetingCategoryActivity.showAdThenOpen(greetingCategoryActivity, category);
                    } else {
                        Intent greetingIntent = new Intent(greetingCategoryActivity, GreetingActivity.class);
                        greetingIntent.putExtra("name", category.name);
                        greetingIntent.putExtra("category", category.category);
                        greetingIntent.putExtra("count", category.count);
                        greetingCategoryActivity.startActivity(greetingIntent);
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}
