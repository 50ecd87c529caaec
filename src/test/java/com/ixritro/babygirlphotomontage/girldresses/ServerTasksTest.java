/*
 * Checks the start screen's server calls and the error report against the stub server, which
 * records each request as a string beginning with its path and a space. The start must load the
 * two promoted apps and post a view count no more than once per minute. An error report posts the
 * screen, message and device fields, and returns false when the server is stopped.
 */
package com.ixritro.babygirlphotomontage.girldresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.editor.AppUtils;
import app.editor.ErrorReportTask;
import server.StubServer;

/** The start's calls to the app's servers, and error reports. */
@RunWith(RobolectricTestRunner.class)
public class ServerTasksTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        StubServer.posts.clear();
        AppUtils.apps = new ArrayList<>();
    }

    /**
     * Filters a copy of the recorded posts by path, so posts arriving while it runs cannot disturb
     * the loop.
     */
    static List<String> posts(String path) {
        List<String> found = new ArrayList<>();
        for (String post : new ArrayList<>(StubServer.posts)) if (post.startsWith(path + " ")) found.add(post);
        return found;
    }

    @Test
    public void startLoadsTheAppsAndCountsOneViewAMinute() throws Exception {
        // Both starts must fall in the same minute.
        while (Calendar.getInstance().get(Calendar.SECOND) > 50) Thread.sleep(500);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        TestSupport.idleUntil(() -> AppUtils.apps.size() == 2 && posts("/data/view.php").size() == 1);
        assertEquals("Frame Maker", AppUtils.apps.get(0).label);
        assertEquals("com.example.stickerpack", AppUtils.apps.get(1).packageName);
        String view = posts("/data/view.php").get(0);
        assertTrue(view, view.contains("AppName=Dress+Photo+Editor") && view.endsWith("&View=1"));

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        TestSupport.idleFor(500);
        // The second start in the same minute adds no new view post.
        assertEquals(1, posts("/data/view.php").size());
    }

    @Test
    public void errorReportPostsTheDeviceAndFailsWithTheServerDown() throws Exception {
        ErrorReportTask task = new ErrorReportTask(RuntimeEnvironment.getApplication(), "Screen-onCreate()", "boom", null);
        // invoke returns TRUE when the post succeeds.
        assertEquals(Boolean.TRUE, task.invoke(null, null));
        String report = posts("/error.php").get(0);
        // Fields are form-encoded, so the parentheses arrive as %28%29.
        assertTrue(report, report.contains("&ClassName=Screen-onCreate%28%29&Error=boom&Brand=")
                && report.contains("&Model=") && report.endsWith("&ApiLevel=" + Build.VERSION.SDK_INT));
        StubServer.stop();
        try {
            assertEquals(Boolean.FALSE, task.invoke(null, null));
        } finally {
            TestSupport.startServer();
        }
    }
}
