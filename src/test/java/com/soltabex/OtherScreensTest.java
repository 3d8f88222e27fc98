/*
 * Robolectric tests for the drawer's other screens and for the notification helper. fromDrawer
 * builds home without logging in, waits for its progress dialog to close, clicks a drawer entry
 * and opens the started screen through Host.next. shows searches the view tree for visible text.
 * The lists are checked for fixed row counts and a placeholder image. NotificationUtils is checked
 * against Robolectric's notification manager and media player shadows.
 */
package com.soltabex;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltabex.activities.AboutUsActivity;
import com.soltabex.activities.EditProfileAct;
import com.soltabex.activities.FavouriteActivity;
import com.soltabex.activities.MainActivity;
import com.soltabex.activities.MyOrdersActivity;
import com.soltabex.activities.NotificationActivity;
import com.soltabex.activities.PolicyActivity;
import com.soltabex.activities.RegisterationActivity;
import com.soltabex.activities.TermsAndConditions;
import com.soltabex.activities.WalletActivity;
import com.soltabex.common.NotificationModel;
import com.soltabex.common.NotificationUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static com.soltabex.Host.await;
import static com.soltabex.Host.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About, terms, policy, edit profile, orders, wallet, favourites, notifications and NotificationUtils. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Before
    public void setUp() {
        Host.setUp();
    }

    /**
     * Builds home directly, without logging in. settle waits until its progress dialog closes
     * before the entry is clicked.
     */
    private static <T extends Activity> T fromDrawer(int entry, Class<T> type) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle(home);
        home.findViewById(entry).performClick();
        return next(home, type);
    }

    /**
     * A depth-first search. A text view with exactly this text counts only if isShown holds for it
     * and all its ancestors. A hidden match returns false for that branch, and sibling branches
     * are still searched.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The logo toolbar is shown and its back arrow closes the screen. */
    private static void assertLogoToolbarCloses(Activity screen) {
        // These screens use the logo form of the toolbar: the logo shows and the title text is
        // gone.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.toolbarlogo).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.toolbartxt).getVisibility());
        screen.findViewById(R.id.back).performClick();
        // The screen is finishing right after the click, which means the back arrow called finish.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aboutTermsAndPolicyShowTheirText() {
        // Each row holds the drawer entry, the screen it opens, and the string resource whose text
        // must be visible there.
        Object[][] screens = {
                {R.id.nav_aboutus, AboutUsActivity.class, R.string.about_us_text},
                {R.id.nav_terms, TermsAndConditions.class, R.string.terms_text},
                {R.id.nav_policy, PolicyActivity.class, R.string.policy_text},
        };
        for (Object[] s : screens) {
            Activity screen = fromDrawer((Integer) s[0], (Class<? extends Activity>) s[1]);
            assertTrue(shows(screen.getWindow().getDecorView(), screen.getString((Integer) s[2])));
            assertLogoToolbarCloses(screen);
        }
        // The terms link on the registration form must open the same terms screen.
        RegisterationActivity form = Robolectric.buildActivity(RegisterationActivity.class).setup().get();
        form.findViewById(R.id.terms).performClick();
        next(form, TermsAndConditions.class);
    }

    @Test
    public void editProfileOpensWithItsLayout() {
        EditProfileAct screen = Robolectric.buildActivity(EditProfileAct.class).setup().get();
        assertTrue(shows(screen.getWindow().getDecorView(), screen.getString(R.string.edit_profile)));
    }

    @Test
    public void ordersWalletNotificationsAndFavouritesShowTheirFixedRows() {
        // Each row holds the drawer entry, the screen, the list's id and the number of items its
        // adapter holds. For example, the orders list holds five.
        Object[][] screens = {
                {R.id.nav_orders, MyOrdersActivity.class, R.id.recyclerview, 5},
                {R.id.nav_wallets, WalletActivity.class, R.id.recyclerview, 5},
                {R.id.nav_notifications, NotificationActivity.class, R.id.rvnotifications, 3},
                {R.id.nav_fvrt, FavouriteActivity.class, R.id.rvfavrt, 4},
        };
        for (Object[] s : screens) {
            Activity screen = fromDrawer((Integer) s[0], (Class<? extends Activity>) s[1]);
            RecyclerView list = screen.findViewById((Integer) s[2]);
            // Both sides are boxed Integers, so equal counts compare as equal.
            assertEquals(s[3], list.getAdapter().getItemCount());
            // The adapter count alone does not prove that rows were laid out. Waiting for a child
            // view does.
            await(() -> list.getChildCount() > 0);
            assertLogoToolbarCloses(screen);
        }
    }

    @Test
    public void eachFavouriteRowShowsTheNoImagePlaceholder() {
        FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        RecyclerView list = favourites.findViewById(R.id.rvfavrt);
        for (int i = 0; i < 4; i++) {
            // Host.row scrolls each row into view first, because a RecyclerView only binds the
            // rows it lays out.
            ImageView image = Host.row(list, i).findViewById(R.id.item_cart_img);
            // getCreatedFromResId gives the resource the drawable was loaded from, so the
            // placeholder is matched by id.
            assertEquals(R.drawable.noimage, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void aNotificationCarriesTheTitleAndMessageAndOpensTheGivenScreen() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationModel model = new NotificationModel();
        model.setTitle("Order shipped");
        model.setMessage("Your order is on its way");
        // Only this intent's component is compared later, against the intent saved inside the
        // notification's pending intent.
        Intent open = new Intent(app, MyOrdersActivity.class);
        new NotificationUtils(app).displayNotification(model, open);

        NotificationManager system = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager manager = shadowOf(system);
        // Exactly one notification was posted.
        assertEquals(1, manager.size());
        Notification notification = manager.getAllNotifications().get(0);
        assertEquals("Order shipped", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your order is on its way", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(open.getComponent(), shadowOf(notification.contentIntent).getSavedIntent().getComponent());
        // Displaying must also have created the channel with id myChannel.
        assertNotNull(system.getNotificationChannel("myChannel"));
    }

    @Test
    public void theNotificationSoundPlaysTheAppsTone() {
        Context app = RuntimeEnvironment.getApplication();
        // The tone must be registered with the shadow as media 300 ms long with no preparation
        // delay before a shadow player can load it.
        DataSource tone = DataSource.toDataSource(app, Uri.parse("android.resource://com.soltabex/raw/notification"));
        ShadowMediaPlayer.addMediaInfo(tone, new ShadowMediaPlayer.MediaInfo(300, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects each shadow player created, so the test can show that the call creates exactly
        // one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // the ringer is on: a ringtone plays only at a volume above 0
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        new NotificationUtils(app).playNotificationSound();
        assertEquals(1, players.size());
        assertEquals(tone, players.get(0).getDataSource());
        // STARTED shows that the player was prepared and that start was called.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }
}
