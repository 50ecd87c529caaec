/*
 * Downloads an apps list as JSON and hands it to AppUtils.saveApps for caching. It is a hand-built
 * coroutine body: invoke calls create to get a fresh instance bound to the continuation, then runs
 * invokeSuspend, which never suspends and returns a boxed Boolean. A failure outside the download
 * step is reported through ErrorReportTask. That task is started asynchronously on the IO
 * dispatcher, and its Deferred is passed to delayedBool on the main dispatcher.
 */
package app.editor;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import kotlin.io.TextStreamsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * coroutine to load apps from server
 */
public final class AppsLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Passed unchanged to saveApps; context is used only for the error report.
     */
    public final AppUtils cache;
    public final Context context;

    public AppsLoader(AppUtils cache, Context context, Continuation continuation) {
        super(2, continuation);
        this.cache = cache;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AppsLoader(cache, context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        boolean loaded = false;
        // Rethrows if the coroutine was resumed with a failure, so no work starts in that case.
        ResultKt.throwOnFailure(result);

        try {
            String jsonString = "";
            try {
                // readBytes pulls the whole response into memory; a failed request leaves the
                // string empty because the IOException is dropped here.
                jsonString = new String(TextStreamsKt.readBytes(new URL("https://publisher.example/data/AppsData/AppsList/apps3.json")), StandardCharsets.UTF_8);
            } catch (IOException ignored) {
            }
            // An empty body skips saving, so a failed download leaves the cache as it was, yet the
            // method still returns true.
            if (!TextUtils.isEmpty(jsonString)) {
                AppUtils.saveApps(cache, jsonString);
            }
            loaded = true;
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null", so the report always has a
            // value.
            String error = String.valueOf(e.getMessage());
            try {
                Deferred task = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ErrorReportTask(context, "AppConstant-loadApps()", error, null));
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, DelayedBoolCoroutineKt.delayedBool(task));
            } catch (Exception ignored) {
            }
        }

        return loaded;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((AppsLoader) create(receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
