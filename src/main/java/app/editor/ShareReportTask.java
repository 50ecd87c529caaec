/*
 * Sends a share event as a URL-encoded form and yields Boolean.TRUE on success or Boolean.FALSE on
 * any exception. It follows the same suspend-lambda pattern as ErrorReportTask: create copies the
 * three fields into an instance for the continuation, and invoke runs invokeSuspend immediately.
 * It uses lowercase keys, sends only app name, share and category, and the send itself is blocking
 * URLConnection I/O.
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

public final class ShareReportTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String share;
    public final String category;

    public ShareReportTask(Context context, String share, String category, Continuation completion) {
        // Arity 2 matches the Function2 interface.
        super(2, completion);
        this.context = context;
        this.share = share;
        this.category = category;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((ShareReportTask) create(receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShareReportTask(context, share, category, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before anything is sent.
        ResultKt.throwOnFailure(result);
        try {
            String appName = URLEncoder.encode("appname", "UTF-8") + '=' + URLEncoder.encode(context.getResources().getString(R.string.app_name) + " (" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + ")", "UTF-8");
            String withShare = appName + '&' + URLEncoder.encode("share", "UTF-8") + '=' + URLEncoder.encode(this.share, "UTF-8");
            // With share "a b" and category "x&y", the body ends "&share=a+b&category=x%26y".
            String data = withShare + '&' + URLEncoder.encode("category", "UTF-8") + '=' + URLEncoder.encode(this.category, "UTF-8");
            URLConnection conn = new URL("https://reports.example/sharing.php").openConnection();
            // Output enabled makes the HTTP request a POST carrying the form.
            conn.setDoOutput(true);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(conn.getOutputStream());
            outputStreamWriter.write(data);
            outputStreamWriter.flush();
            outputStreamWriter.close();
            // Opening the input stream finishes the request without reading the reply; an HTTP
            // error status throws here, giving FALSE.
            new BufferedReader(new InputStreamReader(conn.getInputStream())).close();
            return Boolean.TRUE;
        } catch (Exception ignored) {
            return Boolean.FALSE;
        }
    }
}
