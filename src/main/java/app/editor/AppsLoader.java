package app.editor;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import r7.f_2;

/**
 * coroutine to load apps from server
 */
public final class AppsLoader extends l7.f_2 implements q7.p_2 {

    public final AppUtils cache;
    public final Context context;

    public AppsLoader(AppUtils cache, Context context, j7.e_2 continuation) {
        super(continuation);
        this.cache = cache;
        this.context = context;
    }

    @Override
    public final j7.e_2 e(j7.e_2 continuation) {
        return new AppsLoader(cache, context, continuation);
    }

    /**
     * Downloads the app list as UTF-8 text and stores it only when it is non-empty. An I/O failure
     * leaves the string empty, so the stored list stays as it was. Returns true unless a later
     * step throws.
     */
    @Override
    public final Object g(Object obj) {

        AppUtils objs = cache;
        boolean flag = false;
        g6.b_2.c0(obj);

        try {
            String jsonString = "";
            try {
                jsonString = new String(p7.a_2.z(new URL("https://publisher.example/data/AppsData/AppsList/apps3.json")), StandardCharsets.UTF_8);
            } catch (IOException ignored) {
            }
            objs.getClass();
            if (!TextUtils.isEmpty(jsonString)) {
                AppUtils.saveApps(objs, jsonString);
            }
            flag = true;
        } catch (Exception e) {
            // Other failures are reported in the background under this loader's label before false
            // is returned.
            String error = String.valueOf(e.getMessage());
            Context context = this.context;
            f_2.i(context, "context");
            try {
                y7.w_2 task = r7.f_2.c(y7.i0_2.s, new ErrorReportTask(context, "AppConstant-loadApps()", error, null));
                r7.f_2.v(a8.o.a, new DeferredLoggerTask(task, null));
            } catch (Exception ignored) {
            }
        }

        return flag;
    }

    @Override
    public final Object c(Object obj, Object obj1) {
        y7.r_2 scope = (y7.r_2) obj;
        // Builds a fresh copy bound to the given continuation and runs it at once.
        return ((AppsLoader) e((j7.e_2) obj1)).g(h7.e_2.a);
    }
}
