package app.editor;

import android.content.Context;

import com.ixritro.babygirlphotomontage.girldresses.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * Posts one share event: app name with version, share and category. Yields TRUE once the response
 * stream opens and FALSE on any exception.
 */
public final class ShareReportTask extends l7.f_2 implements q7.p_2 {
    public final Context $context;
    public final String $share;
    public final String $category;

    public ShareReportTask(Context context, String share, String category, j7.e_2 completion) {
        super(completion);
        this.$context = context;
        this.$share = share;
        this.$category = category;
    }

    @Override
    public final Object c(Object receiver, Object continuation) {
        y7.r_2 scope = (y7.r_2) receiver;
        return ((ShareReportTask) e((j7.e_2) continuation)).g(h7.e_2.a);
    }

    @Override
    public final j7.e_2 e(j7.e_2 completion) {
        Context context = this.$context;
        String share = this.$share;
        String category = this.$category;
        return new ShareReportTask(context, share, category, completion);
    }

    @Override
    public final Object g(Object result) {
        Context context = this.$context;
        g6.b_2.c0(result);
        try {
            // Uses the same encoding as the error report, with lower-case keys. For example, share
            // "mail" and category "frames" end the body with &share=mail&category=frames.
            String appName = URLEncoder.encode("appname", "UTF-8") + '=' + URLEncoder.encode(context.getResources().getString(R.string.app_name) + " (" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + ")", "UTF-8");
            String withShare = appName + '&' + URLEncoder.encode("share", "UTF-8") + '=' + URLEncoder.encode(this.$share, "UTF-8");
            String data = withShare + '&' + URLEncoder.encode("category", "UTF-8") + '=' + URLEncoder.encode(this.$category, "UTF-8");
            URLConnection urlConnectionOpenConnection = new URL("https://reports.example/sharing.php").openConnection();
            urlConnectionOpenConnection.setDoOutput(true);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(urlConnectionOpenConnection.getOutputStream());
            outputStreamWriter.write(data);
            outputStreamWriter.flush();
            // An HTTP error status throws here, which yields FALSE.
            new BufferedReader(new InputStreamReader(urlConnectionOpenConnection.getInputStream()));
            return Boolean.TRUE;
        } catch (Exception unused) {
            return Boolean.FALSE;
        }
    }
}
