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
import kotlin.jvm.internal.Intrinsics;

// type 0: album photo, 1: promoted app, other: greeting category
public final class ItemClickListener implements View.OnClickListener {

    public final int type;

    public final RecyclerView.Adapter adapter;

    public final Object item;

    /**
     * Type must match the adapter callback and item. A String with AlbumHolder, an AppItem with
     * AppNavigator, otherwise a CategoryItem; a mismatch throws ClassCastException on
     * click.
     */
    public ItemClickListener(MenuAdapter menuAdapter, Object obj, int i) {
        this.type = i;
        this.adapter = menuAdapter;
        this.item = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.type) {
            case 0:
                MenuAdapter menuAdapter = (MenuAdapter) this.adapter;
                String path = (String) this.item;
                Intrinsics.checkNotNullParameter(menuAdapter, "this$0");
                Intrinsics.checkNotNullParameter(path, "$path");
                // The casts run outside the try, so a mismatch reaches the caller.
                Context albumContext = ((AlbumHolder) menuAdapter.navigator).activity;
                try {
                    Intent intent = new Intent(albumContext, PhotoActivity.class);
                    // The photo screen receives the image path in the "path" extra.
                    intent.putExtra("path", path);
                    albumContext.startActivity(intent);
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 1:
                MenuAdapter menuAdapter2 = (MenuAdapter) this.adapter;
                AppItem app = (AppItem) this.item;
                Intrinsics.checkNotNullParameter(menuAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(app, "$app");
                Context appContext = ((AppNavigator) menuAdapter2.navigator).activity;
                String link = app.url;
                Intent fallback;
                try {
                    // Tracking runs before the launch, so it is recorded even when the launch
                    // fails.
                    AppUtils.track(app.packageName);
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse(link));
                    // With the package pinned, a missing app raises ActivityNotFoundException,
                    // which falls back to an unrestricted view of the same link.
                    intent2.setPackage("com.android.vending");
                    appContext.startActivity(intent2);
                    return;
                } catch (ActivityNotFoundException unused2) {
                    fallback = new Intent("android.intent.action.VIEW", Uri.parse(link));
                } catch (Exception unused3) {
                    // Any other failure opens a fixed page instead of the item's link.
                    fallback = new Intent("android.intent.action.VIEW", Uri.parse("https://developer.example"));
                }
                // Outside the try: if nothing can handle the fallback, the exception reaches the
                // caller.
                appContext.startActivity(fallback);
                return;
            default:
                MenuAdapter menuAdapter3 = (MenuAdapter) this.adapter;
                CategoryItem category = (CategoryItem) this.item;
                Intrinsics.checkNotNullParameter(menuAdapter3, "this$0");
                Intrinsics.checkNotNullParameter(category, "$category");
                GreetingCategoryActivity greetingCategoryActivity = ((GreetingCategoryActivityHolder) menuAdapter3.navigator).activity;
                try {
                    // A loaded ad goes first. Otherwise GreetingActivity opens directly with name,
                    // category and count.
                    if (greetingCategoryActivity.interstitialAd != null) {
                        GreetingCategoryActivity.showAdThenOpen(greetingCategoryActivity, category);
                    } else {
                        Intent intent3 = new Intent(greetingCategoryActivity, GreetingActivity.class);
                        intent3.putExtra("name", category.name);
                        intent3.putExtra("category", category.category);
                        intent3.putExtra("count", category.count);
                        greetingCategoryActivity.startActivity(intent3);
                    }
                    return;
                } catch (Exception unused4) {
                    return;
                }
        }
    }
}
