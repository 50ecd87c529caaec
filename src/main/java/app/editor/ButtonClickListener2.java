package app.editor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.ixritro.babygirlphotomontage.girldresses.GreetingActivity;

import java.io.File;
import java.io.FileOutputStream;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * The greeting screen's buttons: 0 previous, 1 next, 2 share, 3 WhatsApp, any other Facebook.
 */
public final class ButtonClickListener2 implements View.OnClickListener {

    public final GreetingActivity activity;
    public final int type;

    public ButtonClickListener2(GreetingActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                new GreetingSwipeListener(activity).showPrevious();
                break;
            case 1:
                new GreetingSwipeListener(activity).showNext();
                break;
            case 2:
                share(null, "Share");
                break;
            case 3:
                share("com.whatsapp", "Whatsapp");
                break;
            default:
                share("com.facebook.katana", "Facebook");
                break;
        }
    }

    /**
     * Writes the shown card to cache temp.jpg and sends it, to the given app or through a chooser,
     * then reports the share to the server.
     */
    private void share(String packageName, String target) {
        if (packageName != null) {
            try {
                activity.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                Toast.makeText(activity, target + " is not installed in your mobile.", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        try {
            Drawable card = activity.greetingImage.getDrawable();
            Bitmap bitmap = Bitmap.createBitmap(card.getIntrinsicWidth(), card.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            card.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            card.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "temp.jpg"))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            String message = "\n Shared by using \nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\n";
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpg");
            share.putExtra(Intent.EXTRA_STREAM, activity.createShareUri());
            share.putExtra(Intent.EXTRA_TEXT, message);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (packageName == null) {
                activity.startActivity(Intent.createChooser(share, "Send to..."));
            } else {
                share.setPackage(packageName);
                if (type != 3) {
                    // Facebook drops the text, so it goes to the clipboard with paste hints.
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("label", message));
                    activity.showPasteHint();
                }
                activity.startActivity(share);
            }
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, DelayedBoolCoroutineKt.delayedBool(BuildersKt.async(
                    GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ShareReportTask(activity, target, activity.getCategory(), null))));
        } catch (Exception ignored) {
        }
    }
}
