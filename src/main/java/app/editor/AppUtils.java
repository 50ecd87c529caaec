package app.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * State shared by the screens (preferences, screen width, the loaded lists) and the bitmap and
 * stream helpers they use.
 */
public final class AppUtils {
    /** The app's private preferences, set by WelcomeActivity. */
    public static SharedPreferences prefs;
    /** Screen width in pixels, set by WelcomeActivity. */
    public static int screenWidth;
    /** Screen width in dp, the banner width. */
    public static int adWidth;

    /** Paths of the saved pictures, newest first (AlbumActivity fills it). */
    public static ArrayList<String> albums = new ArrayList<>();
    /** Promoted apps from the publisher's list. */
    public static ArrayList<AppItem> apps = new ArrayList<>();
    /** Greeting categories from the server. */
    public static ArrayList<CategoryItem> categories = new ArrayList<>();
    /** Image urls of the shown greeting category. */
    public static ArrayList<String> greetings = new ArrayList<>();

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Parses the promoted-apps list, {"apps":[{label, packageName, iconPath, url}]}, into apps and
     * keeps its text in prefs. A list that fails to parse leaves apps as it was.
     */
    public static void saveApps(AppUtils utils, String json) throws JSONException {
        JSONArray array = new JSONObject(json).getJSONArray("apps");
        ArrayList<AppItem> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject app = array.getJSONObject(i);
            list.add(new AppItem(app.getString("url"), app.getString("packageName"), app.getString("iconPath"), app.getString("label")));
        }
        apps = list;
        prefs.edit().putString("apps", json).apply();
    }

    /** Counts a tap on a promoted app. */
    public static void track(String packageName) {
        String key = "track_" + packageName;
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    /**
     * A box blur of the given radius, rounded to whole pixels: each pixel becomes the mean of the
     * square around it, clipped at the edges. A radius under 0.5 gives an unblurred copy.
     */
    public static Bitmap blurBitmap(Context context, Bitmap source, float radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int r = Math.round(radius);
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        if (r > 0) {
            blurLines(pixels, w, h, 1, w, r);
            blurLines(pixels, h, w, w, 1, r);
        }
        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, w, 0, 0, w, h);
        return blurred;
    }

    /** Averages along `lines` lines of `length` pixels, `step` apart within a line, `lineStep` between lines. */
    private static void blurLines(int[] pixels, int length, int lines, int step, int lineStep, int r) {
        long[][] sums = new long[4][length + 1];
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int color = pixels[line * lineStep + i * step];
                for (int ch = 0; ch < 4; ch++) {
                    sums[ch][i + 1] = sums[ch][i] + ((color >>> (8 * ch)) & 0xFF);
                }
            }
            for (int i = 0; i < length; i++) {
                int lo = Math.max(0, i - r);
                int hi = Math.min(length, i + r + 1);
                int color = 0;
                for (int ch = 0; ch < 4; ch++) {
                    color |= (int) ((sums[ch][hi] - sums[ch][lo]) / (hi - lo)) << (8 * ch);
                }
                pixels[line * lineStep + i * step] = color;
            }
        }
    }

    /** A copy lightened a fifth of the way to white; alpha is kept. */
    public static Bitmap applyTint(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            for (int ch = 0; ch < 3; ch++) {
                int value = (color >>> (8 * ch)) & 0xFF;
                color = color & ~(0xFF << (8 * ch)) | (value + (255 - value) / 5) << (8 * ch);
            }
            pixels[i] = color;
        }
        Bitmap tinted = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        tinted.setPixels(pixels, 0, w, 0, 0, w, h);
        return tinted;
    }

    /** The centre of the photo cut to 2:3, the shape of the tile it is scaled to. */
    public static Bitmap prepare(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int cropW = Math.min(w, h * 2 / 3);
        int cropH = Math.min(h, w * 3 / 2);
        return Bitmap.createBitmap(source, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
    }
}
