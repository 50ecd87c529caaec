/*
 * Handles a tap on one row of a picker list, with the type code choosing what happens to the item
 * at position. Each branch casts the adapter to the kind it expects: PickerAdapter for types 0 to
 * 4, BackgroundAdapter for 5 and 6, and PhotoItemAdapter for 7 and above. It then reads the
 * resource id at position and reaches the owning activity through the adapter's callback or
 * navigator. Types 3, 4, 6, 7 and the default apply the id to a view on the current screen, and
 * type 0 decodes, blurs and applies it. Types 1, 2 and 5 pass ids forward as Intent extras and
 * close the current screen, so the dress and mask ids chosen in DressActivity travel through
 * BgActivity to PhotoSuitActivity. The casts and most array reads sit outside the try blocks, so a
 * wrong adapter kind or an out-of-range position throws out of onClick.
 */
package app.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.ixritro.babygirlphotomontage.girldresses.BgActivity;
import com.ixritro.babygirlphotomontage.girldresses.BgActivity2;
import com.ixritro.babygirlphotomontage.girldresses.DressActivity;
import com.ixritro.babygirlphotomontage.girldresses.EffectActivity;
import com.ixritro.babygirlphotomontage.girldresses.PhotoSuitActivity;
import com.ixritro.babygirlphotomontage.girldresses.R;
import com.ixritro.babygirlphotomontage.girldresses.SinglePhotoMixActivity;
import com.ixritro.framedesign.MaskableFrameLayout;
import com.ixritro.stickerview.StickerView;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import stickers.DrawableSticker;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 7 have their own cases and any other value falls to the
     * sticker branch.
     */
    public final int type;
    /**
     * Row index into the adapter's arrays; it is not range-checked here.
     */
    public final int position;
    /**
     * Stored as a plain Adapter and cast per branch, so the type code and the adapter kind must
     * match.
     */
    public final RecyclerView.Adapter adapter;

    @Override
    public final void onClick(View view) {
        // Transparent default used by the border and photo-item branches when position is 0; the
        // other branches ignore it.
        int resourceId = R.drawable.transparent_300x450;
        switch (this.type) {
            case 0:
                PickerAdapter pickerAdapter = (PickerAdapter) adapter;
                OpacityLayoutHelper opacityLayoutHelper = (OpacityLayoutHelper) pickerAdapter.callback;
                int imageId = pickerAdapter.getBackgroundIds()[position];
                SinglePhotoMixActivity singlePhotoMixActivity = opacityLayoutHelper.activity;
                try {
                    // The decoded frame is stored on the activity first, then read back from that
                    // field for blurring, so frameBitmap holds the unblurred image.
                    Bitmap decoded = BitmapFactory.decodeResource(singlePhotoMixActivity.getResources(), imageId);
                    // decodeResource returns null when it cannot decode; this check then throws
                    // into the catch before frameBitmap is assigned.
                    Intrinsics.checkNotNullExpressionValue(decoded, "decodeResource(resources,id)");
                    singlePhotoMixActivity.frameBitmap = decoded;
                    View frameView = singlePhotoMixActivity.frame;
                    // Each null check like this marks an uninitialised Kotlin lateinit view and
                    // throws, and the catch below turns that into a silent return.
                    if (frameView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("frame");
                        throw null;
                    }
                    Bitmap bitmap = singlePhotoMixActivity.frameBitmap;
                    if (bitmap == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("frameBitmap");
                        throw null;
                    }
                    // Blurs with 5.0f, and the seekbar is set to 5 next so its position matches
                    // the strength just applied.
                    frameView.setBackground(new BitmapDrawable(AppUtils.blurBitmap(singlePhotoMixActivity, bitmap, 5.0f)));
                    ProgressBar progressBar = singlePhotoMixActivity.blurSeekbar;
                    if (progressBar != null) {
                        progressBar.setProgress(5);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("blurSeekbar");
                        throw null;
                    }
                } catch (Exception e) {
                    // Any failure in this branch ends the tap with no message, possibly after
                    // frameBitmap or the frame background has already changed.
                    return;
                }
            case 1:
                PickerAdapter bgPickerAdapter = (PickerAdapter) adapter;
                BgActivityHolder bgActivityHolder = (BgActivityHolder) bgPickerAdapter.callback;
                int backgroundId = bgPickerAdapter.getBackgroundIds()[position];
                BgActivity bgActivity = bgActivityHolder.activity;
                try {
                    // PhotoSuitActivity receives the chosen background plus the dress and mask ids
                    // that BgActivity itself was opened with.
                    Intent intent = new Intent(bgActivity, PhotoSuitActivity.class);
                    intent.putExtra("bg_id", backgroundId);
                    // These defaults apply only when BgActivity's Intent lacks the extra, as when
                    // it was not opened by the dress branch below.
                    intent.putExtra("dress_id", bgActivity.getIntent().getIntExtra("dress_id", R.drawable.girldress_01));
                    intent.putExtra("mask_id", bgActivity.getIntent().getIntExtra("mask_id", R.drawable.mask_01));
                    bgActivity.startActivity(intent);
                    // Closing BgActivity after starting the next screen leaves it out of the back
                    // stack.
                    bgActivity.finish();
                    return;
                } catch (Exception e) {
                    return;
                }
            case 2:
                PickerAdapter bg2PickerAdapter = (PickerAdapter) adapter;
                BgActivity2Holder bgActivity2Holder = (BgActivity2Holder) bg2PickerAdapter.callback;
                int selectedBackgroundId = bg2PickerAdapter.getBackgroundIds()[position];
                BgActivity2 bgActivity2 = bgActivity2Holder.activity;
                try {
                    // With an ad loaded, showAdThenOpen shows it before SinglePhotoMixActivity opens.
                    // Otherwise a new SinglePhotoMixActivity gets the id and this one closes.
                    if (bgActivity2.interstitialAd != null) {
                        BgActivity2.showAdThenOpen(bgActivity2, selectedBackgroundId);
                    } else {
                        Intent mixIntent = new Intent(bgActivity2, SinglePhotoMixActivity.class);
                        mixIntent.putExtra("bg_id", selectedBackgroundId);
                        bgActivity2.startActivity(mixIntent);
                        bgActivity2.finish();
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            case 3:
                PickerAdapter photoBgAdapter = (PickerAdapter) adapter;
                Photo2VisibilityUpdater backgroundHolder = (Photo2VisibilityUpdater) photoBgAdapter.callback;
                int bgResourceId = photoBgAdapter.getBackgroundIds()[position];
                try {
                    View bgView = backgroundHolder.activity.bgImage;
                    if (bgView != null) {
                        // The id is applied directly as a background resource, with no decoding or
                        // blurring as in type 0.
                        bgView.setBackgroundResource(bgResourceId);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bg");
                        throw null;
                    }
                } catch (Exception e) {
                    return;
                }
            case 4:
                PickerAdapter borderAdapter = (PickerAdapter) adapter;
                BorderPickCallback borderPickCallback = (BorderPickCallback) borderAdapter.callback;
                // Row 0 keeps the transparent default, so the first entry in items is never read.
                if (position != 0) {
                    // items must really be an Integer array, or the cast throws outside the try.
                    resourceId = ((Integer[]) borderAdapter.items)[position].intValue();
                }
                try {
                    View borderView = borderPickCallback.activity.borderView;
                    if (borderView != null) {
                        borderView.setBackgroundResource(resourceId);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("border");
                        throw null;
                    }
                } catch (Exception e) {
                    return;
                }
            case 5:
                BackgroundAdapter dressAdapter = (BackgroundAdapter) adapter;
                DressHolder dressHolder = (DressHolder) dressAdapter.navigator;
                // dressIds and maskIds are parallel arrays read at the same position, so entry n
                // of each must belong together.
                int dressId = dressAdapter.dressIds[position];
                int maskId = dressAdapter.maskIds[position];
                DressActivity dressActivity = dressHolder.activity;
                try {
                    Intent bgIntent = new Intent(dressActivity, BgActivity.class);
                    bgIntent.putExtra("dress_id", dressId);
                    bgIntent.putExtra("mask_id", maskId);
                    // Both ids go forward as extras, where BgActivity's tap branch reads them back
                    // and forwards them again.
                    dressActivity.startActivity(bgIntent);
                    dressActivity.finish();
                    return;
                } catch (Exception e) {
                    return;
                }
            case 6:
                BackgroundAdapter suitAdapter = (BackgroundAdapter) adapter;
                Photo2VisibilityUpdater suitHolder = (Photo2VisibilityUpdater) suitAdapter.navigator;
                int suitDressId = suitAdapter.dressIds[position];
                int suitMaskId = suitAdapter.maskIds[position];
                PhotoSuitActivity photoSuitActivity = suitHolder.activity;
                try {
                    // Unlike type 5, this applies the pair in place on the current screen.
                    View dressView = photoSuitActivity.dressImage;
                    if (dressView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dress");
                        throw null;
                    }
                    // The dress is set before the mask view is checked, so a missing mask view
                    // leaves the new dress shown with the old mask.
                    dressView.setBackgroundResource(suitDressId);
                    MaskableFrameLayout maskableFrameLayout = photoSuitActivity.maskLayout;
                    if (maskableFrameLayout != null) {
                        maskableFrameLayout.setMask(suitMaskId);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mask");
                        throw null;
                    }
                } catch (Exception e) {
                    return;
                }
            case 7:
                PhotoItemAdapter itemAdapter = (PhotoItemAdapter) adapter;
                // As with borders, row 0 applies the transparent drawable. This branch has no try,
                // so an exception from applyBackground reaches the caller.
                if (position != 0) {
                    resourceId = itemAdapter.resourceIds[position].intValue();
                }
                itemAdapter.navigator.applyBackground(resourceId);
                return;
            default:
                PhotoItemAdapter stickerAdapter = (PhotoItemAdapter) adapter;
                // Unlike type 7, there is no row-0 special case here: every row, including the
                // first, reads resourceIds.
                int stickerId = stickerAdapter.resourceIds[position].intValue();
                EffectActivity effectActivity = stickerAdapter.navigator.activity;
                try {
                    StickerView stickerView = effectActivity.stickerView;
                    if (stickerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stickerView");
                        throw null;
                    }
                    Drawable drawable = ContextCompat.getDrawable(effectActivity, stickerId);
                    // Each tap adds a new sticker and does not replace an earlier one.
                    stickerView.addSticker(new DrawableSticker(drawable));
                    View stickerLayout = effectActivity.stickerLayout;
                    if (stickerLayout != null) {
                        // The sticker list is hidden only after the sticker has been added.
                        stickerLayout.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                        throw null;
                    }
                } catch (Exception e) {
                    return;
                }
        }
    }

    /**
     * Parameter order (adapter, position, type) differs from the field order, so callers pass the
     * type last.
     */
    public ButtonClickListener(RecyclerView.Adapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }
}
