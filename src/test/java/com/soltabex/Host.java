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
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import retrofit2.Response;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of every run, which a device and the real shop server would play: the shop server
 * replacement, started once, with Constant's URLs pointed at it before any screen starts (RetrofitInstance
 * keeps the first client it builds), and Picasso's provider, which Robolectric does not install.
 */
public final class Host {
    public static final String PASSWORD = "secret123";
    private static ShopServer server;

    private Host() {
    }

    public static void setUp() {
        if (server == null) {
            server = start(0);
            String url = server.url();
            Constant.HomeUrl = url;
            Constant.bannerbaseurl = url + "Bnrs/";
            Constant.catimgbaseurl = url + "dcats/";
            Constant.subcatimgbaseurl = url + "dsubcats/";
            Constant.itembaseurl = url + "ditms/";
        }
        Robolectric.setupContentProvider(PicassoProvider.class, "com.soltabex.com.squareup.picasso");
    }

    private static ShopServer start(int port) {
        try {
            return ShopServer.start(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the job with no server to answer, then starts a fresh one at the same address. */
    public static void withServerDown(Runnable job) {
        int port = URI.create(server.url()).getPort();
        server.stop();
        try {
            job.run();
        } finally {
            server = start(port);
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
