/*
 * Home screen with a navigation drawer, a row of section links, a banner carousel and a two-column
 * grid of hot items. After wiring its views, creation starts a two-step load: banner images first,
 * then hot items, requested only after a 200 banner response. A failed banner load therefore
 * leaves the grid empty. The drawer header shows the name and email that LoginActivity stored in
 * PrefsManager. A single click-listener class routes every tappable view by id, and sign-out
 * clears stored data and restarts at the login screen.
 */
package com.soltabex.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.soltabex.BaseActivity;
import com.soltabex.Pref.PrefsManager;
import com.soltabex.R;
import com.soltabex.RetroNetWorks.RetrofitInstance;
import com.soltabex.adapters.MainProductAdapter;
import com.soltabex.adapters.ViewPagerAdapter;
import com.soltabex.common.Utilss;
import com.soltabex.models.MyError;
import com.soltabex.models.ShopPhoto;
import com.soltabex.models.ViewModel.BannerImagViewModel;
import com.soltabex.models.ViewModel.HotItemViewModel;

import java.io.IOException;
import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    TextView main, sales, deals;
    ImageView carticon, menuLeft;
    DrawerLayout drawer;
    LinearLayout profile, nav_Orders, nav_signout, nav_wallet, nav_privacy, nav_terms, nav_favrt, nav_notifications, nav_aboutus;
    NavigationView navigationView;
    RecyclerView.LayoutManager layoutManager;
    Boolean IsDataOpen;
    ProgressDialog pdd;
    ArrayList<ShopPhoto> list;
    private RecyclerView recyclerview;
    MainProductAdapter mainProductAdapter;
    TextView LeftNavName, LeftNavEmail;
    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    private CircleIndicator indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();

        // Must run after initViews, because its callbacks fill viewPager, indicator and
        // recyclerview, which are assigned there.
        getBannerImages();
    }

    private void initViews() {
        drawer = findViewById(R.id.drawer_layout);
        menuLeft = findViewById(R.id.left);
        pdd = new ProgressDialog(this, R.style.MyTheme2);
        // Non-cancelable, so the Back key cannot dismiss this dialog.
        pdd.setCancelable(false);
        pdd.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        recyclerview = findViewById(R.id.recyclerview);
        // Two items per row; for example, 5 hot items fill 3 rows, with one item in the last row.
        layoutManager = new GridLayoutManager(this, 2);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        list = new ArrayList<ShopPhoto>();
        navigationView = findViewById(R.id.nav_view);
        nav_signout = findViewById(R.id.nav_signout);
        main = findViewById(R.id.main);
        sales = findViewById(R.id.sales);
        deals = findViewById(R.id.deals);
        carticon = findViewById(R.id.cart);
        profile = findViewById(R.id.nav_profile);
        nav_Orders = findViewById(R.id.nav_orders);
        nav_wallet = findViewById(R.id.nav_wallets);
        nav_terms = findViewById(R.id.nav_terms);
        nav_privacy = findViewById(R.id.nav_policy);
        nav_favrt = findViewById(R.id.nav_fvrt);
        nav_notifications = findViewById(R.id.nav_notifications);
        nav_aboutus = findViewById(R.id.nav_aboutus);
        // Each view gets its own listener instance, but the class holds no state and dispatches
        // only on the clicked view's id, so all instances behave the same.
        menuLeft.setOnClickListener(new MyClickListner());
        profile.setOnClickListener(new MyClickListner());
        carticon.setOnClickListener(new MyClickListner());
        main.setOnClickListener(new MyClickListner());
        deals.setOnClickListener(new MyClickListner());
        sales.setOnClickListener(new MyClickListner());
        nav_Orders.setOnClickListener(new MyClickListner());
        nav_signout.setOnClickListener(new MyClickListner());
        nav_wallet.setOnClickListener(new MyClickListner());
        nav_terms.setOnClickListener(new MyClickListner());
        nav_privacy.setOnClickListener(new MyClickListner());
        nav_favrt.setOnClickListener(new MyClickListner());
        nav_notifications.setOnClickListener(new MyClickListner());
        nav_aboutus.setOnClickListener(new MyClickListner());

        LeftNavEmail = findViewById(R.id.left_nav_email);
        LeftNavName = findViewById(R.id.left_nav_name);
        // "Not Set" is shown when no value is stored for the key, for example when the profile
        // step never saved one.
        LeftNavName.setText(PrefsManager.read(PrefsManager.firstName, "Not Set"));
        LeftNavEmail.setText(PrefsManager.read(PrefsManager.email, "Not Set"));
        viewPager = findViewById(R.id.viewpager);
        indicator = findViewById(R.id.indicator);

    }


    /**
     * Routes clicks by view id. Section links and the cart open their screens directly, drawer
     * entries toggle the drawer before opening theirs, and an id with no matching case does
     * nothing.
     */
    private class MyClickListner implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.main:
                    startActivity(new Intent(MainActivity.this, CatagoriesActivity.class));
                    break;
                case R.id.sales:
                    startActivity(new Intent(MainActivity.this, SalesActivity.class));
                    break;
                case R.id.deals:
                    startActivity(new Intent(MainActivity.this, DealsActivity.class));
                    break;
                case
                        R.id.cart:
                    startActivity(new Intent(MainActivity.this, CartActivity.class));
                    break;
                // The menu icon toggles the drawer: it closes it when open and opens it otherwise.
                case R.id.left:
                    if (drawer.isDrawerOpen(GravityCompat.START)) {
                        drawer.closeDrawer(GravityCompat.START);
                    } else {
                        drawer.openDrawer(GravityCompat.START);
                    }
                    break;
                case R.id.nav_profile:
                    // Drawer entries toggle the drawer the same way as the menu icon, then start
                    // their screen without finishing this one, so Back returns to the home screen.
                    if (drawer.isDrawerOpen(GravityCompat.START)) {
                        drawer.closeDrawer(GravityCompat.START);
                    } else {
                        drawer.openDrawer(GravityCompat.START);
                    }
                    startActivity(new Intent(MainActivity.this, ProfileActivity.class));
                    break;
                case R.id.nav_orders:
                    if (drawer.isDrawerOpen(GravityCompat.START)) {
                        drawer.closeDrawer(GravityCompat.START);
                    } else {
                        drawer.openDrawer(GravityCompat.START);
                    }
                    startActivity(new Intent(MainActivity.this, MyOrdersActivity.class));
                    break;
                case R.id.nav_wallets:
                    if (drawer.isDrawerOpen(GravityCompat.START)) {
                        drawer.closeDrawer(GravityCompat.START);
                    } else {
                        drawer.openDrawer(GravityCompat.START);
                    }
                    startActivity(new Intent(MainActivity.this, WalletActivity.class));
                    break;

                case R.id.nav_fvrt:
                    if (drawer.isDrawerOpen(GravityCompat.START)) {
                        drawer.closeDrawer(GravityCompat.START);
                    } else {
                        drawer.openDrawer(GravityCompat.START);
                    }
                    startActivity(new Intent(MainActivity.this, FavouriteActivity.class));
                    break;
                case R.id.nav_notifications:
                    if (drawer.isDrawerOpen(GravityCompat.START)) {
                        drawer.closeDrawer(GravityCompat.START);
                    } else {
                        drawer.openDrawer(GravityCompat.START);
                    }
                    startActivity(new Intent(MainActivity.this, NotificationActivity.class));
                    break;
                case R.id.nav_aboutus:
                    if (drawer.isDrawerOpen(GravityCompat.START)) {
                        drawer.closeDrawer(GravityCompat.START);
                    } else {
                        drawer.openDrawer(GravityCompat.START);
                    }
                    startActivity(new Intent(MainActivity.this, AboutUsActivity.class));
                    break;
                case R.id.nav_terms:
                    if (drawer.isDrawerOpen(GravityCompat.START)) {
                        drawer.closeDrawer(GravityCompat.START);
                    } else {
                        drawer.openDrawer(GravityCompat.START);
                    }
                    startActivity(new Intent(MainActivity.this, TermsAndConditions.class));
                    break;
                case R.id.nav_policy:
                    if (drawer.isDrawerOpen(GravityCompat.START)) {
                        drawer.closeDrawer(GravityCompat.START);
                    } else {
                        drawer.openDrawer(GravityCompat.START);
                    }
                    startActivity(new Intent(MainActivity.this, PolicyActivity.class));
                    break;
                case
                        R.id.nav_signout:
                    Utilss.ClearAllDB();
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    finishAffinity();
                    break;
            }
        }
    }

    /**
     * First step of the home-screen load. On 200 it fills the carousel and then calls getHotItems.
     * On any other code it shows MyError.Message, and on failure the generic error.
     */
    public void getBannerImages(){
        pd.show();
        Call<ArrayList<BannerImagViewModel>> getBanners = RetrofitInstance.GsonInstance().getBannerImages();
        getBanners.enqueue(new Callback<ArrayList<BannerImagViewModel>>() {
            @Override
            public void onResponse(Call<ArrayList<BannerImagViewModel>> call, Response<ArrayList<BannerImagViewModel>> response) {
                // Dismissed before getHotItems shows the same dialog again, so it hides briefly
                // between the two requests.
                pd.dismiss();
                ArrayList<BannerImagViewModel> banner = response.body();

                if(response.code() == 200){

                    MainActivity.this.SetBanner(banner);
                    getHotItems();
                }else {
                    JsonParser parser = new JsonParser();
                    // An error body that can't be read or parsed shows the generic error.
                    try {
                        JsonElement mJson =  parser.parse(response.errorBody().string());
                        Gson gson = new Gson();
                        MyError error = gson.fromJson(mJson,MyError.class);
                        // Unlike LoginActivity, this screen reads the Message field of MyError
                        // rather than error_description.
                        Utilss.showDialog(MainActivity.this, error == null ? getString(R.string.sorry_error) : error.Message);
                    } catch (IOException | JsonParseException e) {
                        // handle failure at error parse
                        e.printStackTrace();
                        showsorryError();
                    }
                }

            }

            @Override
            public void onFailure(Call<ArrayList<BannerImagViewModel>> call, Throwable t) {
                pd.dismiss();
                showsorryError();
            }
        });
    }


    /**
     * Second step of the load, called only from a successful banner response. Each call builds a
     * new adapter, replacing whatever the grid showed before.
     */
    private void getHotItems(){
        pd.show();
        Call<ArrayList<HotItemViewModel>> gethotItem = RetrofitInstance.GsonInstance().gethotItem();
        gethotItem.enqueue(new Callback<ArrayList<HotItemViewModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HotItemViewModel>> call, Response<ArrayList<HotItemViewModel>> response) {
                pd.dismiss();
                ArrayList<HotItemViewModel> hotList = response.body();

                if(response.code() == 200){

                    // The adapter receives the list straight from the response body.
                    mainProductAdapter = new MainProductAdapter(MainActivity.this, hotList);
                    recyclerview.setAdapter(mainProductAdapter);
                }else {
                    JsonParser parser = new JsonParser();
                    try {
                        JsonElement mJson =   parser.parse(response.errorBody().string());
                        Gson gson = new Gson();
                        MyError error = gson.fromJson(mJson,MyError.class);
                        Utilss.showDialog(MainActivity.this, error == null ? getString(R.string.sorry_error) : error.Message);
                    } catch (IOException | JsonParseException e) {
                        // handle failure at error parse
                        e.printStackTrace();
                        showsorryError();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HotItemViewModel>> call, Throwable t) {
                pd.dismiss();
                showsorryError();
            }
        });
    }

    /**
     * Binds the banner list to the pager and links the page-dot indicator.
     */
    private void SetBanner(ArrayList<BannerImagViewModel> list){
        viewPagerAdapter = new ViewPagerAdapter(MainActivity.this,list);
        // The adapter is set before the indicator is bound, so the indicator sees the pager's
        // pages when setViewPager runs.
        viewPager.setAdapter(viewPagerAdapter);
        indicator.setViewPager(viewPager);
        // Registering the indicator's observer makes its dots follow later data changes that the
        // adapter reports.
        viewPagerAdapter.registerDataSetObserver(indicator.getDataSetObserver());
    }
}
