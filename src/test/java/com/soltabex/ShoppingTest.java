/*
 * Drives the shopping screens under Robolectric by clicking their views, then checks what they
 * show and which Intent each click starts. Before each test, Host is set up, the local database is
 * cleared and Host.logIn returns the home MainActivity that most tests start from. The private
 * helpers cover the repeated steps. rows and row wait for a list's adapter and rows. open launches
 * a screen with one int extra. assertStarted reads back the next started Intent. serverCart asks
 * the server for the cart under the stored token. Seven of the twelve tests also pass
 * Host.awaitSorryWhileGatewayFails an endpoint path together with the action that calls it.
 */
package com.soltabex;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.soltabex.Pref.PrefsManager;
import com.soltabex.RetroNetWorks.RetrofitInstance;
import com.soltabex.activities.AboutUsActivity;
import com.soltabex.activities.CardAddressAct;
import com.soltabex.activities.CartActivity;
import com.soltabex.activities.CatagoriesActivity;
import com.soltabex.activities.DealsActivity;
import com.soltabex.activities.DealsDetailActivity;
import com.soltabex.activities.FavouriteActivity;
import com.soltabex.activities.LoginActivity;
import com.soltabex.activities.MainActivity;
import com.soltabex.activities.MyOrdersActivity;
import com.soltabex.activities.NotificationActivity;
import com.soltabex.activities.PolicyActivity;
import com.soltabex.activities.ProductDetailActivity;
import com.soltabex.activities.ProfileActivity;
import com.soltabex.activities.SalesActivity;
import com.soltabex.activities.SubCatageoryProductActivity;
import com.soltabex.activities.TermsAndConditions;
import com.soltabex.activities.WalletActivity;
import com.soltabex.common.Utilss;
import com.soltabex.models.ViewModel.CartItemModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.soltabex.Host.await;
import static com.soltabex.Host.awaitDialog;
import static com.soltabex.Host.dialog;
import static com.soltabex.Host.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home, categories, subcategory items, product detail, on sale, deals, deal detail, cart and checkout address. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingTest {
    /**
     * Set anew by setUp for each test; tests that open other screens click this activity's views
     * and read its started Intents through shadowOf.
     */
    private MainActivity home;

    @Before
    public void setUp() {
        Host.setUp();
        // Runs before Host.logIn, so whatever Utilss.ClearAllDB resets is already reset when the
        // home screen is built.
        Utilss.ClearAllDB();
        home = Host.logIn();
    }

    /** The row at the position once the list has laid it out. */
    private static View row(Activity screen, int listId, int position) {
        return Host.row((RecyclerView) screen.findViewById(listId), position);
    }


    /**
     * Waits for the list to get an adapter, because a null adapter would make getItemCount throw.
     * The count is the adapter's item count, so it includes rows that are not laid out.
     */
    private static int rows(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        await(() -> list.getAdapter() != null);
        return list.getAdapter().getItemCount();
    }

    /**
     * findViewById searches only the given view's subtree, so an id is looked up inside that one
     * row. The cast throws if the id names a view that is not a TextView.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Builds and sets up the screen with a launch Intent that carries one int extra. For example,
     * open(ProductDetailActivity.class, "productid", 101) opens the product that the Orange card
     * starts.
     */
    private static <T extends Activity> T open(Class<T> type, String extra, int value) {
        return Robolectric.buildActivity(type, new Intent().putExtra(extra, value)).setup().get();
    }

    /**
     * getNextStartedActivity consumes the Intent it returns, so each call checks the following
     * start. The -1 default makes a missing extra fail unless -1 was expected.
     */
    private static void assertStarted(Activity from, Class<?> type, String extra, int value) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getIntExtra(extra, -1));
    }

    /**
     * Reads the cart from the server through the Gson Retrofit client with the stored token, so
     * tests check what the server holds and not what a screen shows. execute runs the call
     * synchronously on the test thread.
     */
    private static List<CartItemModel> serverCart() throws Exception {
        return RetrofitInstance.GsonInstance().getCart(PrefsManager.read(PrefsManager.token, "")).execute().body();
    }

    @Test
    public void homeShowsTheBannersThenOneCardPerHotItem() {
        // Expects three hot-item cards and two banner pages, with one indicator child per page.
        assertEquals(3, rows(home, R.id.recyclerview));
        assertEquals(2, ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.indicator)).getChildCount());
        View card = row(home, R.id.recyclerview, 0);
        assertEquals("Orange", text(card, R.id.txt_item_name));
        assertEquals("(Best seller)", text(card, R.id.txt_qty_unit));
        assertEquals("Sweet juicy oranges", text(card, R.id.txt_desc));
        // The price label has a space before the colon ("Rs : ") and the discount label has none
        // ("Rs: "), so the strings are compared exactly.
        assertEquals("Rs : 120", text(card, R.id.txt_price));
        assertEquals("Rs: 10", text(card, R.id.txt_discount));
        // The 0f delta demands a rating of exactly 4.
        assertEquals(4f, ((RatingBar) card.findViewById(R.id.averageratings)).getRating(), 0f);
        card.performClick();
        assertStarted(home, ProductDetailActivity.class, "productid", 101);

        // Each call builds a fresh MainActivity so the screen calls the failing path again. The
        // banner case passes Host.GATEWAY_PAGE; the hot-items case passes an empty string.
        Host.awaitSorryWhileGatewayFails("/api/banner", Host.GATEWAY_PAGE,
                () -> Robolectric.buildActivity(MainActivity.class).setup());
        Host.awaitSorryWhileGatewayFails("/api/hotitems", "",
                () -> Robolectric.buildActivity(MainActivity.class).setup());
    }

    @Test
    public void homeTogglesTheDrawerAndItsLinksAndEntriesOpenTheirScreens() {
        // The left button is clicked twice: the first click must open the drawer at the start edge
        // and the second must close it. Host.animate runs between clicks because isDrawerOpen
        // reports the settled state.
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.left).performClick();
        Host.animate(home);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        home.findViewById(R.id.left).performClick();
        Host.animate(home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // Each pair maps a clickable view id on the home screen to the activity its click must
        // start. performClick runs the listener even though the drawer is closed at this point.
        Object[][] links = {
                {R.id.main, CatagoriesActivity.class}, {R.id.sales, SalesActivity.class},
                {R.id.deals, DealsActivity.class}, {R.id.cart, CartActivity.class},
                {R.id.nav_profile, ProfileActivity.class}, {R.id.nav_orders, MyOrdersActivity.class},
                {R.id.nav_wallets, WalletActivity.class}, {R.id.nav_fvrt, FavouriteActivity.class},
                {R.id.nav_notifications, NotificationActivity.class}, {R.id.nav_aboutus, AboutUsActivity.class},
                {R.id.nav_terms, TermsAndConditions.class}, {R.id.nav_policy, PolicyActivity.class},
        };
        for (Object[] link : links) {
            home.findViewById((Integer) link[0]).performClick();
            // Each Intent is read right after its click, so it belongs to this link; no extras are
            // checked here.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) link[1]).getName(), intent.getComponent().getClassName());
        }
    }

    @Test
    public void categoriesUnfoldTheirSubcategoriesAndOpenTheirItems() {
        home.findViewById(R.id.main).performClick();
        CatagoriesActivity categories = next(home, CatagoriesActivity.class);
        assertEquals(3, rows(categories, R.id.recyclerview));
        View fruits = row(categories, R.id.recyclerview, 0);
        assertEquals("Fruits", text(fruits, R.id.cat_title));
        // Clicking the row unfolds it. Its nested list must get an adapter holding the two Fruits
        // subcategories, and the arrow must switch to the up icon. getCreatedFromResId tells which
        // drawable resource the ImageView holds.
        fruits.performClick();
        RecyclerView subcategories = fruits.findViewById(R.id.recycler_view);
        await(() -> subcategories.getAdapter() != null);
        assertEquals(2, subcategories.getAdapter().getItemCount());
        ImageView arrow = fruits.findViewById(R.id.expand_icon);
        assertEquals(R.drawable.ic_keyboard_arrow_up_black_24dp, shadowOf(arrow.getDrawable()).getCreatedFromResId());

        // expand_button toggles the row: the first click hides the nested list and shows the down
        // arrow, and the second click shows the list again.
        fruits.findViewById(R.id.expand_button).performClick();
        assertEquals(View.GONE, subcategories.getVisibility());
        assertEquals(R.drawable.ic_keyboard_arrow_down_black_24dp, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        fruits.findViewById(R.id.expand_button).performClick();
        assertEquals(View.VISIBLE, subcategories.getVisibility());

        View citrus = Host.row(subcategories, 0);
        assertEquals("Citrus", text(citrus, R.id.catname));
        citrus.performClick();
        // The subcategory id 11 travels as extra "itemId", the same value the next test opens
        // SubCatageoryProductActivity with.
        assertStarted(categories, SubCatageoryProductActivity.class, "itemId", 11);

        // The third category row is expected to hide its expand_button after being clicked; await
        // polls because that change comes after the row's data call.
        View meat = row(categories, R.id.recyclerview, 2);
        meat.performClick();
        await(() -> meat.findViewById(R.id.expand_button).getVisibility() == View.GONE);

        // the unfolded Fruits row recycled for the second category shows none of Fruits' subcategories
        RecyclerView list = categories.findViewById(R.id.recyclerview);
        // bindViewHolder runs the adapter's bind on the exact holder that showed Fruits, so any
        // state left on its views would still show. The click afterwards checks that toggling does
        // not bring the old list back.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(fruits), 1);
        assertEquals(View.GONE, subcategories.getVisibility());
        assertEquals(R.drawable.ic_keyboard_arrow_down_black_24dp, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        fruits.findViewById(R.id.expand_button).performClick();
        assertEquals(View.GONE, subcategories.getVisibility());
    }

    @Test
    public void aSubcategoryShowsItsItemsAndTheirImagesOpenTheProduct() {
        SubCatageoryProductActivity items = open(SubCatageoryProductActivity.class, "itemId", 11);
        assertEquals(2, rows(items, R.id.recyclerview));
        // The second card is Lemon, product 102; only its nearbyimg1 image is clicked, not the
        // whole card.
        View card = row(items, R.id.recyclerview, 1);
        assertEquals("Lemon", text(card, R.id.txt_item_name));
        card.findViewById(R.id.nearbyimg1).performClick();
        assertStarted(items, ProductDetailActivity.class, "productid", 102);
    }

    @Test
    public void productDetailKeepsTheQuantityInRangeAndAddsItToTheCart() throws Exception {
        ProductDetailActivity product = open(ProductDetailActivity.class, "productid", 101);
        View screen = product.getWindow().getDecorView();
        // Waits on the name because the details arrive after setup. The price here is the bare
        // rate "120", while the home card shows "Rs : 120".
        await(() -> "Orange".equals(text(screen, R.id.productname)));
        assertEquals("120", text(screen, R.id.productprice));
        assertEquals("Sweet juicy oranges", text(screen, R.id.productdescription));
        assertEquals("1 kg", text(screen, R.id.txt_qty));
        assertEquals(4f, ((RatingBar) product.findViewById(R.id.averageratings)).getRating(), 0f);
        // Twelve clicks in each direction go past both ends. The quantity must stop at 10 going up
        // and at 1 going down.
        for (int i = 0; i < 12; i++) {
            product.findViewById(R.id.incrementQuantity).performClick();
        }
        assertEquals("10", text(screen, R.id.quantityProductPage));
        for (int i = 0; i < 12; i++) {
            product.findViewById(R.id.decrementQuantity).performClick();
        }
        assertEquals("1", text(screen, R.id.quantityProductPage));
        // Two clicks from 1 leave a quantity of 3. The server line must then hold Qty 3 and Amount
        // 3 × 120 = 360, with itmtype "i" for a single item.
        product.findViewById(R.id.incrementQuantity).performClick();
        product.findViewById(R.id.incrementQuantity).performClick();

        product.findViewById(R.id.btnaddtocart).performClick();
        // Waiting for the dialog first means the add call has finished before the server cart is
        // read.
        awaitDialog("Orange added to cart.");
        CartItemModel line = serverCart().get(0);
        assertEquals("i", line.itmtype);
        assertEquals(3, line.Qty);
        assertEquals(360, line.Amount);
        // Clicks add again, this time while the addtocart path fails.
        Host.awaitSorryWhileGatewayFails("/api/speedcart/addtocart", Host.GATEWAY_PAGE,
                () -> product.findViewById(R.id.btnaddtocart).performClick());
    }

    @Test
    public void anUnknownProductShowsSomethingWentWrong() {
        // No product has id 999, so the screen must show its generic error dialog.
        open(ProductDetailActivity.class, "productid", 999);
        awaitDialog("Something Went Wrong..");
    }

    @Test
    public void onSaleShowsOneCardPerEntryThatOpensItsProduct() {
        home.findViewById(R.id.sales).performClick();
        SalesActivity sales = next(home, SalesActivity.class);
        assertEquals(2, rows(sales, R.id.recyclerview));
        View card = row(sales, R.id.recyclerview, 0);
        assertEquals("Orange", text(card, R.id.txt_item_name));
        // The on-sale card shows the measurement "(1 kg)" where the home card shows "(Best
        // seller)". Its discount is 15, not the hot-item 10.
        assertEquals("(1 kg)", text(card, R.id.txt_qty_unit));
        assertEquals("Rs: 15", text(card, R.id.txt_discount));
        card.performClick();
        assertStarted(sales, ProductDetailActivity.class, "productid", 101);
        Host.awaitSorryWhileGatewayFails("/api/onsale", Host.GATEWAY_PAGE,
                () -> Robolectric.buildActivity(SalesActivity.class).setup());
    }

    @Test
    public void dealsListThePackagesInRowsAndInThePager() {
        home.findViewById(R.id.deals).performClick();
        DealsActivity deals = next(home, DealsActivity.class);
        assertEquals(2, rows(deals, R.id.recyclerview));
        View deal = row(deals, R.id.recyclerview, 0);
        assertEquals("Breakfast box", text(deal, R.id.txt_name));
        assertEquals("Oranges and strawberries for the week", text(deal, R.id.txt_des));
        assertEquals("Rs: 450", text(deal, R.id.txt_price));
        assertEquals(2, ((ViewPager) deals.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(2, ((ViewGroup) deals.findViewById(R.id.indicator)).getChildCount());
        deal.findViewById(R.id.nearbyimg1).performClick();
        // Deals pass extra "id" rather than "productid"; value 1 is the Breakfast box package that
        // the next test opens.
        assertStarted(deals, DealsDetailActivity.class, "id", 1);
        Host.awaitSorryWhileGatewayFails("/api/packages/getall", Host.GATEWAY_PAGE,
                () -> Robolectric.buildActivity(DealsActivity.class).setup());
    }

    @Test
    public void aDealShowsItsItemsAndAddsThePackageToTheCart() throws Exception {
        DealsDetailActivity deal = open(DealsDetailActivity.class, "id", 1);
        assertEquals(2, rows(deal, R.id.recyclerview));
        View item = row(deal, R.id.recyclerview, 0);
        assertEquals("Orange", text(item, R.id.txt_name));
        // txt_unit shows how much of this item the package holds, with its unit.
        assertEquals("2 kg", text(item, R.id.txt_unit));
        deal.findViewById(R.id.btnaddtocart).performClick();
        awaitDialog("Breakfast box added to cart.");
        CartItemModel line = serverCart().get(0);
        // A package goes into the cart as itmtype "pkg", and its Amount of 450 matches the "Rs:
        // 450" on the deals list.
        assertEquals("pkg", line.itmtype);
        assertEquals(450, line.Amount);
        Host.awaitSorryWhileGatewayFails("/api/speedcart/addtocart", Host.GATEWAY_PAGE,
                () -> deal.findViewById(R.id.btnaddtocart).performClick());
        // Opens the detail screen again while the package-items path fails.
        Host.awaitSorryWhileGatewayFails("/api/packages/getitemsofpkg", Host.GATEWAY_PAGE,
                () -> open(DealsDetailActivity.class, "id", 1));
    }

    @Test
    public void theCartChangesQuantitiesRemovesLinesAndChecksOut() throws Exception {
        String token = PrefsManager.read(PrefsManager.token, "");
        // Fills the server cart before the screen opens: two of item 101 at 120 each, plus one of
        // package 2. The awaited total of 390 means the package line adds 150 (390 − 240).
        RetrofitInstance.ScalarInstance().AddToCart(token, 101, 2, "i").execute();
        RetrofitInstance.ScalarInstance().AddToCart(token, 2, 1, "pkg").execute();
        home.findViewById(R.id.cart).performClick();
        CartActivity cart = next(home, CartActivity.class);
        View screen = cart.getWindow().getDecorView();
        await(() -> "390".equals(text(screen, R.id.txt_total)));
        assertEquals(2, rows(cart, R.id.rvcart));

        // Adding one to the first line gives 3 × 120 + 150 = 510, and minus returns it to 390.
        // Removing the second line, the package, leaves 2 × 120 = 240.
        row(cart, R.id.rvcart, 0).findViewById(R.id.add).performClick();
        await(() -> "510".equals(text(screen, R.id.txt_total)));
        // Each row is fetched again rather than reused, since the list may bind new views after
        // its data changes.
        assertEquals("3", text(row(cart, R.id.rvcart, 0), R.id.qty));
        row(cart, R.id.rvcart, 0).findViewById(R.id.minus).performClick();
        await(() -> "390".equals(text(screen, R.id.txt_total)));
        row(cart, R.id.rvcart, 1).findViewById(R.id.remove_itemfromcart).performClick();
        await(() -> "240".equals(text(screen, R.id.txt_total)));
        assertEquals(1, rows(cart, R.id.rvcart));
        // The removal must also reach the server, leaving one line there.
        assertEquals(1, serverCart().size());
        // Three failing paths are covered: itemtocart for the add button, "/api/speedcart?" for
        // removal, and /api/speedcart for loading a new CartActivity. The total on this screen
        // must still read 240 afterwards.
        Host.awaitSorryWhileGatewayFails("/api/speedcart/itemtocart", Host.GATEWAY_PAGE,
                () -> row(cart, R.id.rvcart, 0).findViewById(R.id.add).performClick());
        Host.awaitSorryWhileGatewayFails("/api/speedcart?", Host.GATEWAY_PAGE,
                () -> row(cart, R.id.rvcart, 0).findViewById(R.id.remove_itemfromcart).performClick());
        Host.awaitSorryWhileGatewayFails("/api/speedcart", Host.GATEWAY_PAGE,
                () -> Robolectric.buildActivity(CartActivity.class).setup());
        assertEquals("240", text(screen, R.id.txt_total));

        cart.findViewById(R.id.btncheckout).performClick();
        // Checkout first shows an "Are you sure?" AlertDialog. Idling the main looper after the
        // positive click runs what the click posted, so CardAddressAct has been started before
        // next checks it.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure?", ((TextView) confirm.findViewById(R.id.alertTitle)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next(cart, CardAddressAct.class);
    }

    @Test
    public void theCartWithAnUnknownTokenEndsTheSession() {
        // With a token the server rejects, the cart screen must finish, clear the stored token and
        // start LoginActivity.
        PrefsManager.write(PrefsManager.token, "bearer unknown");
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        await(cart::isFinishing);
        assertEquals("", PrefsManager.read(PrefsManager.token, ""));
        next(cart, LoginActivity.class);
    }

    @Test
    public void checkoutAddressIsFilledFromTheProfileAndBothFieldsAreRequired() {
        CardAddressAct address = Robolectric.buildActivity(CardAddressAct.class).setup().get();
        View screen = address.getWindow().getDecorView();
        // The address and number come from the profile, so the test waits for the address before
        // editing either field.
        await(() -> "12 Mall Road".equals(text(screen, R.id.edt_add)));
        assertEquals("0300111222", text(screen, R.id.edt_num));
        ((TextView) address.findViewById(R.id.edt_add)).setText("");
        address.findViewById(R.id.btncheckout).performClick();
        assertEquals("Delivery address required", dialog());
        ((TextView) address.findViewById(R.id.edt_add)).setText("4 Canal View");
        ((TextView) address.findViewById(R.id.edt_num)).setText("");
        address.findViewById(R.id.btncheckout).performClick();
        assertEquals("Delivery Number required", dialog());
        // Builds a new CardAddressAct while the profile path fails.
        Host.awaitSorryWhileGatewayFails("/api/members/getprofile", Host.GATEWAY_PAGE,
                () -> Robolectric.buildActivity(CardAddressAct.class).setup());
    }
}
