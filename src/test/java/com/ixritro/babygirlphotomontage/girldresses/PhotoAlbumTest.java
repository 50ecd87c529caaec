/*
 * Exercises the screen that shows one saved picture and the album that lists them. Every test
 * writes a small JPEG into the album folder under external storage with a chosen modified time. It
 * then opens the photo screen with that file's path as the "path" extra. The share, send,
 * wallpaper, delete and home buttons are checked through started intents, toasts, the clipboard,
 * the wallpaper shadow and the activity result. The album sorts files newest first by modified
 * time and opens a tapped one on the photo screen.
 */
package com.ixritro.babygirlphotomontage.girldresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.editor.AppUtils;

/** The saved-photo screen and the album. */
@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumTest {
    /**
     * Written fresh in setUp with modified time 1000, so a picture stamped 2000 counts as newer.
     */
    File saved;

    @Before
    public void setUp() throws Exception {
        AppUtils.screenWidth = 320;
        TestSupport.forgetFileProviderRoots();
        saved = savedPicture("1000.jpg", 1000);
    }

    static File savedPicture(String name, long modified) throws Exception {
        // The folder the album reads, created if absent.
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures/PicStudio/DressPhotoEditor");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 30×45 bitmap compressed at quality 90 gives a real, decodable JPEG.
            Bitmap.createBitmap(30, 45, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Set after the stream is closed, so the write itself cannot overwrite the chosen time.
        file.setLastModified(modified);
        return file;
    }

    PhotoActivity photo() {
        Intent intent = new Intent().putExtra("path", saved.getAbsolutePath());
        return Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
    }

    /**
     * Registers a bare package so the screen's installed-app checks succeed.
     */
    static void install(Activity activity, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void showsThePictureAndSharesItsContentUri() {
        PhotoActivity photo = photo();
        assertNotNull(photo.photo.getDrawable());
        photo.findViewById(R.id.shareBtn).performClick();
        Intent chooser = shadowOf(photo).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(photo.getString(R.string.file_provider_authorities), stream.getAuthority());
    }

    @Test
    public void whatsappAndFacebookNeedTheirApps() {
        PhotoActivity photo = photo();
        photo.findViewById(R.id.whatsappBtn).performClick();
        // Before either app is installed the tap only shows a toast and starts nothing.
        assertEquals("Whatsapp is not installed in your mobile.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(photo).getNextStartedActivity());

        install(photo, "com.whatsapp");
        install(photo, "com.facebook.katana");
        photo.findViewById(R.id.whatsappBtn).performClick();
        Intent send = shadowOf(photo).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        photo.findViewById(R.id.facebookBtn).performClick();
        assertEquals("com.facebook.katana", shadowOf(photo).getNextStartedActivity().getPackage());
        ClipboardManager clipboard = (ClipboardManager) photo.getSystemService(Context.CLIPBOARD_SERVICE);
        // The second send button also copies text naming the app's package to the clipboard.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(photo.getPackageName()));
        // Paste hints follow, one as each toast ends, up to four.
        TestSupport.idleFor(3500 * 5);
        // Idles five long-toast lengths of 3500 ms so every queued hint has run; the step counter
        // then stands at 5.
        assertEquals(5, photo.currentStep);
    }

    @Test
    public void setsTheWallpaper() {
        PhotoActivity photo = photo();
        photo.findViewById(R.id.wallpaperBtn).performClick();
        assertNotNull(shadowOf(WallpaperManager.getInstance(photo)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void deleteRemovesTheFileAndReturnsItsPath() {
        PhotoActivity photo = photo();
        photo.findViewById(R.id.deleteBtn).performClick();
        assertFalse(saved.exists());
        // The result carries the deleted file's path back under "path".
        assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
        assertEquals(saved.getAbsolutePath(), shadowOf(photo).getResultIntent().getStringExtra("path"));
        assertTrue(photo.isFinishing());
    }

    @Test
    public void homeShowsTheLoadedAdThenOpensMain() {
        PhotoActivity photo = photo();
        TestSupport.idleFor(10);
        assertNotNull(photo.interstitialAd);
        photo.findViewById(R.id.homeBtn).performClick();
        // The tap shows the loading dialog first and starts nothing yet.
        assertTrue(photo.loadingAdDialog.isShowing());
        assertNull(shadowOf(photo).getNextStartedActivity());
        TestSupport.idleFor(2500);
        // After the 2.5 s wait the ad is used up, the dialog is gone and main opens.
        assertNull(photo.interstitialAd);
        assertFalse(photo.loadingAdDialog.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(photo).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void albumListsNewestFirstAndOpensATappedPicture() throws Exception {
        File newer = savedPicture("2000.jpg", 2000);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        TestSupport.idleFor(10);
        // Both files are found, and 2000 sorts before 1000.
        assertEquals(2, AppUtils.albums.size());
        assertEquals(newer.getAbsolutePath(), AppUtils.albums.get(0));
        album.albumRecyclerView.getChildAt(0).performClick();
        Intent open = shadowOf(album).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), open.getStringExtra("path"));
    }
}
