/*
 * Sends an error report as a URL-encoded form and yields Boolean.TRUE on success or Boolean.FALSE
 * on any exception. It is a Kotlin suspend lambda: create copies context, location and error into
 * a fresh instance bound to the given continuation, and invoke builds one and runs invokeSuspend
 * with Unit. invokeSuspend never suspends and does its network work with a blocking URLConnection
 * on whatever thread the coroutine runs on.
 */
package app.editor;

import android.content.Context;
import android.os.Build;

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

public final class ErrorReportTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String location;
    public final String error;

    public ErrorReportTask(Context context, String location, String error, Continuation completion) {
        // Arity 2 matches the Function2 interface the coroutine machinery calls through.
        super(2, completion);
        this.context = context;
        this.location = location;
        this.error = error;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((ErrorReportTask) create(receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ErrorReportTask(context, location, error, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any work starts.
        ResultKt.throwOnFailure(result);
        try {
            // App name and version join as "Name (1.0)", which encodes to "Name+%281.0%29"; a
            // failed package lookup throws into the catch and gives FALSE.
            String appName = URLEncoder.encode("AppName", "UTF-8") + '=' + URLEncoder.encode(context.getResources().getString(R.string.app_name) + " (" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + ")", "UTF-8");
            // Keys and values are encoded separately, so an error text such as "a=b&c" becomes
            // "a%3Db%26c" and cannot split into extra fields.
            String withClass = appName + '&' + URLEncoder.encode("ClassName", "UTF-8") + '=' + URLEncoder.encode(this.location, "UTF-8");
            String withError = withClass + '&' + URLEncoder.encode("Error", "UTF-8") + '=' + URLEncoder.encode(this.error, "UTF-8");
            String withBrand = withError + '&' + URLEncoder.encode("Brand", "UTF-8") + '=' + URLEncoder.encode(Build.BRAND, "UTF-8");
            String withModel = withBrand + '&' + URLEncoder.encode("Model", "UTF-8") + '=' + URLEncoder.encode(Build.MODEL, "UTF-8");
            String data = withModel + '&' + URLEncoder.encode("ApiLevel", "UTF-8") + '=' + URLEncoder.encode(Build.VERSION.SDK_INT + "", "UTF-8");
            URLConnection conn = new URL("https://reports.example/error.php").openConnection();
            // A connection attempt longer than 25 seconds throws, and the catch returns FALSE.
            conn.setConnectTimeout(25000);
            // Enabling output makes the HTTP connection send the form as a POST body.
            conn.setDoOutput(true);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(conn.getOutputStream());
            outputStreamWriter.write(data);
            outputStreamWriter.flush();
            outputStreamWriter.close();
            // Opening the input stream completes the exchange, and the response body is never
            // read; an HTTP error status throws here, giving FALSE.
            new BufferedReader(new InputStreamReader(conn.getInputStream())).close();
            return Boolean.TRUE;
        } catch (Exception ignored) {
            return Boolean.FALSE;
        }
    }
}
