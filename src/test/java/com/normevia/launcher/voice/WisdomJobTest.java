package com.normevia.launcher.voice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.normevia.launcher.app.WisdomSettings;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.ui.WisdomToolsboxActivity;
import com.normevia.withu.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job: the daily wisdom from the user's own URL. The URL points at a small HTTP server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class WisdomJobTest {
    /**
     * Only created by the cases that serve HTTP, so it stays null elsewhere and tearDown checks
     * it.
     */
    private HttpServer server;

    @Before
    public void setUp() {
        // The settings live in singletons that outlast one test's application.
        WisdomSettings.getInstance().setUsePersonalMotto(false);
        // Without this, a last wisdom left by an earlier case would show where the default or
        // fallback text is expected.
        WisdomSettings.getInstance().getWisdomConfig().setLastWisdom(null);
    }

    @After
    public void tearDown() {
        if (server != null) {
            // A delay of 0 stops at once without waiting for exchanges still open.
            server.stop(0);
        }
        // With the host cleared, later connections in the same JVM no longer go through this
        // test's server as a proxy.
        System.clearProperty("http.proxyHost");
    }

    @Test
    public void theWisdomScreenShowsWhatTheCustomUrlServes() throws Exception {
        // getAddress().getPort() below reads back the port that was actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/wisdom", exchange -> {
            // The body joins content and signer with a single dash; the screen must show the
            // content alone in tvContent and "——荀子" in tvWho, while the raw body is kept as the
            // last wisdom.
            byte[] body = "不积跬步，无以至千里—荀子".getBytes(StandardCharsets.UTF_8);
            // The length is the byte count: each of the 13 characters takes three bytes in UTF-8,
            // so 39 rather than 13.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        WisdomSettings.getInstance().getWisdomConfig().setUrls(new ArrayList<>(Collections.singletonList(
                "http://127.0.0.1:" + server.getAddress().getPort() + "/wisdom")));

        WisdomToolsboxActivity screen = Robolectric.buildActivity(WisdomToolsboxActivity.class).setup().get();
        waitFor(screen, "不积跬步，无以至千里");

        assertEquals("——荀子", text(screen, R.id.tvWho));
        assertEquals("不积跬步，无以至千里—荀子", WisdomSettings.getInstance().getWisdomConfig().getLastWisdom());
    }

    @Test
    public void afterThePresetICiBaUrlTheCustomUrlIsShown() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A proxied HTTP request line carries the absolute URL, so a request with host
            // open.iciba.com came through the proxy and gets a JSON note; any other request gets
            // plain text.
            boolean iciba = "open.iciba.com".equals(exchange.getRequestURI().getHost());
            byte[] body = (iciba ? "{\"note\":\"天道酬勤\"}" : "千里之行，始于足下——老子").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The iCiBa address is fixed in the code: it goes to this server as its HTTP proxy (127.* goes direct).
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The proxy port is the server's own port, so the fixed preset request lands in the
        // handler above.
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // With no URL list, the first load uses the preset source, so the note field of the JSON
        // is shown.
        WisdomSettings.getInstance().getWisdomConfig().setUrls(null);
        WisdomToolsboxActivity screen = Robolectric.buildActivity(WisdomToolsboxActivity.class).setup().get();
        waitFor(screen, "天道酬勤");

        WisdomSettings.getInstance().getWisdomConfig().setUrls(new ArrayList<>(Collections.singletonList(
                "http://127.0.0.1:" + server.getAddress().getPort() + "/wisdom")));
        // Clicking viewWisdom fetches again, now from the custom URL added after the first load.
        screen.findViewById(R.id.viewWisdom).performClick();
        waitFor(screen, "千里之行，始于足下");
        assertEquals("千里之行，始于足下——老子", WisdomSettings.getInstance().getWisdomConfig().getLastWisdom());
    }

    @Test
    public void aUrlThatFailsLeavesTheDefaultText() throws Exception {
        // A port on this machine that nothing listens on.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int port = closed.getLocalPort();
        closed.close();
        WisdomSettings.getInstance().getWisdomConfig().setUrls(new ArrayList<>(Collections.singletonList(
                "http://127.0.0.1:" + port + "/wisdom")));

        WisdomToolsboxActivity screen = Robolectric.buildActivity(WisdomToolsboxActivity.class).setup().get();
        // The default content 每天进步一点点 and the signer 陪你 must stay when the fetch fails.
        waitFor(screen, "每天进步一点点");

        assertEquals("陪你", text(screen, R.id.tvWho));
    }

    @Test
    public void anErrorStatusIsNoWisdomAndAnEmptyAnswerShowsTheLastOne() throws Exception {
        // A one-element array lets the lambda count requests, since captured locals must be
        // effectively final.
        final int[] requests = {0};
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/wisdom", exchange -> {
            // The first request gets status 500 with a body, which must not count as wisdom; every
            // later one gets 204 with length -1, meaning no body.
            if (requests[0]++ == 0) {
                byte[] body = "服务器错误".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(500, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
            }
        });
        server.start();
        WisdomSettings.getInstance().getWisdomConfig().setUrls(new ArrayList<>(Collections.singletonList(
                "http://127.0.0.1:" + server.getAddress().getPort() + "/wisdom")));
        // The seeded wisdom shows first; the first click meets the 500 and falls back to the
        // default text; the second click meets the empty 204 and shows the seeded wisdom again,
        // which stays saved unchanged.
        WisdomSettings.getInstance().getWisdomConfig().setLastWisdom("知行合一—王阳明");
        WisdomToolsboxActivity screen = Robolectric.buildActivity(WisdomToolsboxActivity.class).setup().get();
        waitFor(screen, "知行合一");

        screen.findViewById(R.id.viewWisdom).performClick();
        waitFor(screen, "每天进步一点点");
        screen.findViewById(R.id.viewWisdom).performClick();
        waitFor(screen, "知行合一");
        assertEquals("知行合一—王阳明", WisdomSettings.getInstance().getWisdomConfig().getLastWisdom());
    }

    @Test
    public void theTextSplitsIntoContentAndSignUnlessTheMottoIsOn() {
        WisdomProvider provider = WisdomProvider.getInstance();

        // A double dash splits the content from the signer, and the signer keeps its dashes; text
        // without a dash gets a null signer, and empty text gives null.
        assertArrayEquals(new String[]{"知行合一", "——王阳明"}, provider.splitWisdomText("知行合一——王阳明"));
        assertArrayEquals(new String[]{"Stay hungry", null}, provider.splitWisdomText("Stay hungry"));
        assertNull(provider.splitWisdomText(""));

        LauncherCache.getInstance().setMotto("日日是好日—云门");
        WisdomSettings.getInstance().setUsePersonalMotto(true);
        // With the motto on, the argument is ignored and the motto from LauncherCache is split
        // instead; its single dash comes out as "——云门".
        assertArrayEquals(new String[]{"日日是好日", "——云门"}, provider.splitWisdomText("知行合一——王阳明"));
        // The personal motto is not kept as the last wisdom.
        assertEquals("Stay hungry", WisdomSettings.getInstance().getWisdomConfig().getLastWisdom());
    }

    @Test
    public void anInvalidUrlAddedInTheListIsRefused() {
        WisdomSettings.getInstance().getWisdomConfig().setUrls(null);
        WisdomSettings.getInstance().getWisdomConfig().setLastWisdom("知行合一—王阳明");
        WisdomToolsboxActivity screen = Robolectric.buildActivity(WisdomToolsboxActivity.class).setup().get();
        // One idle lets the screen's posted setup work run before the list is used.
        ShadowLooper.idleMainLooper();
        // the list's last row (the header view type) holds the add button
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // createViewHolder with view type 1 builds the add row directly, without a laid-out list;
        // its button opens the input dialog read back through ShadowDialog.
        list.getAdapter().createViewHolder(list, 1).itemView.findViewById(R.id.imageButton).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();

        // An address with no scheme is refused with a toast, and the dialog stays open for another
        // try.
        dialog.getInputEditText().setText("www.example.com/wisdom");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("网址无效", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The single entry present before the dialog is still the only one, so nothing was added.
        assertEquals(1, WisdomSettings.getInstance().getWisdomConfig().getUrls().size());

        dialog.getInputEditText().setText("https://example.com/wisdom");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // A full https address is accepted and appended after the existing entry, at index 1.
        assertEquals("https://example.com/wisdom", WisdomSettings.getInstance().getWisdomConfig().getUrls().get(1));
    }

    /**
     * Up to 100 rounds of 50 ms real sleep for the network thread plus 100 ms of main looper time,
     * then a final assert that reports the last text seen.
     */
    private static void waitFor(WisdomToolsboxActivity screen, String content) throws InterruptedException {
        for (int i = 0; i < 100 && !content.equals(text(screen, R.id.tvContent)); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(content, text(screen, R.id.tvContent));
    }

    /**
     * The cast assumes the view with that id is a TextView.
     */
    private static String text(WisdomToolsboxActivity screen, int id) {
        View view = screen.findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
