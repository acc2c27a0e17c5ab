/*
 * Robolectric tests for the Bi library against a local stub server: the README-style flow that
 * tracks events and sends signed reports, the refusal of key events before a local id exists, and
 * the fixed rules for de-duplication, signing and argument checks. Each test starts a new server
 * and sets up Bi's preferences afresh; reports go out through BiExecutor, so the tests poll the
 * server for the last expected request.
 */
package com.renritra.iidentifier.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.dataeye.android.DataEyeAnalyticsSDK;

import com.renritra.iidentifier.ui.track.BiKeyEventModel;
import com.renritra.iidentifier.util.BiExecutor;
import com.renritra.iidentifier.util.BiPrefs;
import com.renritra.iidentifier.util.UrlSigner;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import localserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // Bi is a library: a plain host application
public class BiTest {

    /**
     * Records the paths of the requests it receives; it is stopped after each test.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/jokes.json"));
        app = RuntimeEnvironment.getApplication();
        BiPrefs.init(app); // Bi's preferences: fresh in each test
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 200 times, 50 ms apart, which is about 10 seconds. On timeout it returns
     * silently, so the assertions that follow are the ones that fail.
     */
    private void waitForRequest(String part) throws InterruptedException {
        for (int i = 0; i < 200 && server.requests().stream().noneMatch(r -> r.contains(part)); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void readmeExample_tracksAndSendsSignedReports() throws Exception {
        new Bi.Builder(app).setURL(server.url() + "/bi").setDataEye("app1", server.url() + "/de")
                .setChannel("test").build();
        DataEyeAnalyticsSDK sdk = Bi.getThinkingAnalyticsSDK();
        // The first tracked event must carry firstCheckId equal to the install id from AppInfo via
        // Bi.getId.
        assertEquals(Bi.getId(app), sdk.events.get(0).getString("firstCheckId"));
        Bi.track(new JSONObject().put("level", 3));
        Bi.track(new BiEventModel("open", new JSONObject().put("n", 1)));
        // The last event must combine the properties from both track calls: level 3 from the
        // earlier plain-JSON call and n 1 from the model.
        JSONObject last = sdk.events.get(sdk.events.size() - 1);
        assertEquals("open", last.getString("name"));
        assertEquals(3, last.getJSONObject("properties").getInt("level"));
        assertEquals(1, last.getJSONObject("properties").getInt("n"));

        Bi.h5Report(app);
        Bi.impressionReport(app, 1.5);
        Bi.keyEventReport(11, "banner", 2.5);
        Bi.keyEventReport(11, "banner", 2.5); // limited: not sent again
        Bi.keyEventReportNotLimit(app, 12);
        Bi.wzReport(app, "w", "deep1");
        // Reports are sent in order on a single thread, so once the last one ("deep1") has
        // arrived, the earlier ones have already been sent.
        waitForRequest("deep1");
        List<String> requests = server.requests();
        // Five requests are expected: h5, impression, a single key event (its repeat is dropped),
        // the unlimited key event and wz.
        assertEquals(5, requests.size());
        for (String request : requests) {
            assertTrue(request, request.startsWith("/bi"));
            // Removes a trailing sign of 32 hex characters, so the remaining URL can be signed
            // again for comparison.
            String unsigned = request.replaceFirst("[?&]sign=[0-9a-f]{32}$", "");
            // Each request must have been signed over its complete URL, including the server
            // address and any earlier parameters.
            assertEquals(server.url() + request, UrlSigner.sign(server.url() + unsigned));
        }
    }

    @Test
    public void keyEventReport_refusedWithoutLocalId() throws Exception {
        // Blocks the single executor thread until countDown, so anything queued in the meantime
        // can only run afterwards.
        CountDownLatch hold = new CountDownLatch(1);
        BiExecutor.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException ignored) {
            }
        });
        Bi.keyEventReport(3); // nothing stored yet: refused, nothing queued
        new Bi.Builder(app).setURL(server.url() + "/r").build();
        Bi.keyEventReportNotLimit(app, 4);
        hold.countDown();
        // Waits for the unlimited key event 4, which is the only report that should have been
        // queued.
        waitForRequest("/r4");
        // Only one request arrives, showing that keyEventReport(3) queued nothing even though it
        // came before build.
        assertEquals(1, server.requests().size());
    }

    @Test
    public void rules() {
        // The first report of a key, ad type and local id combination is allowed and the repeat is
        // refused. Changing any one of the three gives a new combination that is allowed again.
        assertTrue(BiKeyEventModel.isReport(1, "a", "x"));
        assertFalse(BiKeyEventModel.isReport(1, "a", "x"));
        assertTrue(BiKeyEventModel.isReport(1, "b", "x"));
        assertTrue(BiKeyEventModel.isReport(1, "a", "y"));
        assertTrue(BiKeyEventModel.isReport(2, "a", "x"));

        // A fixed expected signature for a URL without a query, so "?sign=" is used as the
        // separator.
        assertEquals("http://h/p?sign=48148c8a610106cad34265b77cac2479", UrlSigner.sign("http://h/p"));
        assertTrue(UrlSigner.sign("http://h/p?x=1").startsWith("http://h/p?x=1&sign="));

        // initBI must throw on a null first argument, an empty second argument and a null fourth
        // argument.
        assertThrows(RuntimeException.class, () -> Bi.initBI(null, "id", "u", "c"));
        assertThrows(RuntimeException.class, () -> Bi.initBI(app, "", "u", "c"));
        assertThrows(RuntimeException.class, () -> Bi.initBI(app, "id", "u", null));
    }
}
