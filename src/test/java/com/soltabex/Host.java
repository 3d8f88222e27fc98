package com.soltabex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.soltabex.RetroNetWorks.RetrofitInstance;
import com.soltabex.activities.LoginActivity;
import com.soltabex.activities.MainActivity;
import com.soltabex.common.Constant;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Response;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of every run, which a device and the real shop server would play: the shop server
 * replacement, started once behind a gateway, with Constant's URLs pointed at the gateway before any
 * screen starts (RetrofitInstance keeps the first client it builds), and Picasso's provider, which
 * Robolectric does not install.
 */
public final class Host {
    public static final String PASSWORD = "secret123";
    /** What a gateway in front of a server shows when that server fails it. */
    public static final String GATEWAY_PAGE = "<html><body><h1>502 Bad Gateway</h1></body></html>";
    /** The path and query of every request that has reached the gateway. */
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    private static final OkHttpClient client = new OkHttpClient();
    private static ShopServer server;
    private static HttpServer gateway;
    private static volatile String failingPath;
    private static volatile String failingPage = "";

    private Host() {
    }

    public static void setUp() {
        if (server == null) {
            try {
                server = ShopServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            gateway = startGateway(0);
            String url = "http://127.0.0.1:" + gateway.getAddress().getPort() + "/";
            Constant.HomeUrl = url;
            Constant.bannerbaseurl = url + "Bnrs/";
            Constant.catimgbaseurl = url + "dcats/";
            Constant.subcatimgbaseurl = url + "dsubcats/";
            Constant.itembaseurl = url + "ditms/";
        }
        Robolectric.setupContentProvider(PicassoProvider.class, "com.soltabex.com.squareup.picasso");
    }

    private static HttpServer startGateway(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            http.createContext("/", Host::pass);
            http.start();
            return http;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Passes a request on to the shop server, or answers it with the failing page where its path is failing. */
    private static void pass(HttpExchange exchange) throws IOException {
        String target = exchange.getRequestURI().toString();
        requests.add(target);
        byte[] sent = exchange.getRequestBody().readAllBytes();
        String failing = failingPath;
        int code = 502;
        byte[] body = failingPage.getBytes(StandardCharsets.UTF_8);
        String type = "text/html";
        if (failing == null || !target.toLowerCase(Locale.ROOT).startsWith(failing)) {
            String method = exchange.getRequestMethod();
            String sentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Request.Builder request = new Request.Builder().url(server.url() + target.substring(1)).method(method,
                    "GET".equals(method) ? null : RequestBody.create(sentType == null ? null : MediaType.parse(sentType), sent));
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (authorization != null) {
                request.header("Authorization", authorization);
            }
            try (okhttp3.Response reply = client.newCall(request.build()).execute()) {
                code = reply.code();
                body = reply.body().bytes();
                type = reply.header("Content-Type");
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** Runs the job with no server to answer, then starts the gateway again at the same address. */
    public static void withServerDown(Runnable job) {
        int port = gateway.getAddress().getPort();
        gateway.stop(0);
        try {
            job.run();
        } finally {
            gateway = startGateway(port);
        }
    }

    /**
     * Runs the job while the gateway answers each request whose path starts with the given one with a
     * 502 and the page, and waits for the generic error dialog that the screen should show for it.
     */
    public static void awaitSorryWhileGatewayFails(String path, String page, Runnable job) {
        failingPath = path.toLowerCase(Locale.ROOT);
        failingPage = page;
        ShadowDialog.reset();
        try {
            job.run();
            awaitDialog(RuntimeEnvironment.getApplication().getString(R.string.sorry_error));
        } finally {
            failingPath = null;
        }
    }

    /** Registers a new member through the app's own client and returns its email; its password is PASSWORD. */
    public static String newMember() {
        String uid = "member" + System.nanoTime();
        try {
            Response<String> reply = RetrofitInstance.ScalarInstance()
                    .Signup(uid, "Asha Khan", uid + "@mail.test", "female", "0300111222", "1990/01/02", "12 Mall Road", PASSWORD)
                    .execute();
            assertEquals(200, reply.code());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return uid + "@mail.test";
    }

    /** Logs a new member in on the launcher, as a user does, and returns the home screen it opens. */
    public static MainActivity logIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.etemail)).setText(newMember());
        ((TextView) login.findViewById(R.id.etpass)).setText(PASSWORD);
        login.findViewById(R.id.btnlogin).performClick();
        await(login::isFinishing);
        return next(login, MainActivity.class);
    }

    /** Runs the main looper, while the app's requests come back, until done holds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // the fake clock moves on a frame, so that views laid out anew are drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The row at the position, scrolled to and laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets the screen's animations run to their end and draws it once: the drawer settles open or shut as it is drawn. */
    public static void animate(Activity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the newest dialog shown, or null where none has been. */
    public static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    public static void awaitDialog(String message) {
        await(() -> message.equals(dialog()));
    }

    /** Opens the screen that the given one started last, as the system would, once its first requests are answered. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        settle(screen);
        return screen;
    }

    /** Waits until the screen's requests are answered: a BaseActivity shows pd while one runs. */
    public static void settle(Activity screen) {
        if (screen instanceof BaseActivity) {
            await(() -> !((BaseActivity) screen).pd.isShowing());
        }
    }
}
