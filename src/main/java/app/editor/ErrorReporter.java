/*
 * Sends one error report as a URL-encoded form to a fixed server address, carrying the app name
 * with its version, a caller tag and the error text. Like the other coroutine bodies here, invoke
 * creates a copy bound to the continuation and runs invokeSuspend straight through without
 * suspending. It returns true only when the body was written and the response stream opened. Any
 * exception, including a missing package entry, yields false.
 */
package app.editor;

import android.content.Context;

import com.ixritro.babygirlphotomontage.girldresses.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

import static java.net.URLEncoder.encode;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ErrorReporter extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final String className;
    public final String error;

    public ErrorReporter(Context context, String className, String error, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.className = className;
        this.error = error;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ErrorReporter(context, className, error, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean sent = false;
        ResultKt.throwOnFailure(result);
        try {
            String url = "https://publisher.example/data/error.php";
            // Keys and values are encoded separately; e.g. an app named "Editor" at version 1.2 is
            // sent as Editor+%281.2%29.
            String data = encode("AppName", "UTF-8") + "=" + encode(context.getResources().getString(R.string.app_name) + " (" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + ")",
                    "UTF-8");
            data += "&" + encode("ClassName", "UTF-8") + "=" + encode(this.className, "UTF-8");
            data += "&" + encode("Error", "UTF-8") + "=" + encode(this.error, "UTF-8");
            URLConnection conn = new URL(url).openConnection();
            // Enabling output makes the HTTP connection send a POST with the form as its body.
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(data);
            wr.flush();
            wr.close();
            // Opening the input stream completes the exchange; the reply is closed without being
            // read.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            reader.close();
            sent = true;
        } catch (Exception ignored) {
        }
        return sent;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((ErrorReporter) create(receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
