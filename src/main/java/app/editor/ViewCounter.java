/*
 * Increments a stored view counter on each run and reports the new total to a server.
 * invokeSuspend assigns a private SharedPreferences instance to the static AppUtils.prefs and
 * increments its "view" integer. It then POSTs a form with the app name and version, the package
 * name and the count. Like the other coroutine bodies, it runs start to finish without suspending
 * and returns true only if every step succeeds.
 */
package app.editor;

import android.content.Context;

import com.ixritro.babygirlphotomontage.girldresses.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ViewCounter extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;

    public ViewCounter(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ViewCounter(context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean sent = false;
        ResultKt.throwOnFailure(result);
        try {
            // Assigns the shared static field, so other AppUtils code sees this instance
            // afterwards.
            AppUtils.prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

            int views = AppUtils.prefs.getInt("view", 0);
            // Pre-increment stores the new value; e.g. a stored 4 becomes 5. The count is saved
            // before the network call, so a failed send still counts.
            AppUtils.prefs.edit().putInt("view", ++views).apply();
            String url = "https://publisher.example/data/view.php";
            String data = URLEncoder.encode("AppName", "UTF-8") + "=" + URLEncoder.encode(context.getResources().getString(R.string.app_name) + " (" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + ")",
                    "UTF-8");
            data += "&" + URLEncoder.encode("PackageName", "UTF-8") + "=" + URLEncoder.encode(context.getPackageName(), "UTF-8");
            // Read back from prefs; apply updates the in-memory value at once, so this sends the
            // incremented count.
            data += "&" + URLEncoder.encode("View", "UTF-8") + "=" + URLEncoder.encode("" + AppUtils.prefs.getInt("view", 0), "UTF-8");
            URLConnection conn = new URL(url).openConnection();
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(data);
            wr.flush();
            wr.close();
            // Opening the response completes the request; its body is ignored.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            reader.close();

            sent = true;
        } catch (Exception ignored) {
        }
        return sent;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((ViewCounter) create(receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
