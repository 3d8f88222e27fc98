/*
 * Shows the signed-in member's cart in a RecyclerView and the sum of the item amounts below it.
 * getMycart fetches the cart through the Gson client, and showAdapter recomputes the total and
 * attaches a new CartAdapter. delItem and updateQty are public and take a CartItemModel; the
 * adapter is given this activity, and each of these methods reloads the whole cart with getMycart
 * after a 200 reply. Every reply is handled the same way: 200 succeeds, 401 goes to
 * sessionExpired, and other codes show the Message from the error body. Checkout asks for
 * confirmation and then opens CardAddressAct.
 */
package com.soltabex.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.soltabex.BaseActivity;
import com.soltabex.Pref.PrefsManager;
import com.soltabex.R;
import com.soltabex.RetroNetWorks.RetrofitInstance;
import com.soltabex.adapters.CartAdapter;
import com.soltabex.common.Utilss;
import com.soltabex.models.MyError;
import com.soltabex.models.ViewModel.CartItemModel;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartActivity extends BaseActivity {
    //we are gg to add reference of all the views in acitvty ok
    ImageView backbtn;
    private RecyclerView recyclerview;
    RecyclerView.LayoutManager layoutManager;
    ImageView toolbarlogo;
    TextView toolbattxt;
    TextView txt_total;
    Button btncheckout;
    ArrayList<CartItemModel> list;
    CartAdapter cartAdapter;
    /**
     * Sum of Amount over the last loaded cart; showAdapter resets and recomputes it.
     */
    int total = 0;

    @Override
    //save intance of application previos stste of application if app clise or droped
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        initViews();
    }

    private void initViews() {
        backbtn = findViewById(R.id.back);
        recyclerview = findViewById(R.id.rvcart);
        //create list layout in recycler view
         layoutManager=new LinearLayoutManager(this);
         recyclerview.setLayoutManager(layoutManager);
        //is used for animation like from side to side
        recyclerview.setItemAnimator(new DefaultItemAnimator());



        toolbarlogo = findViewById(R.id.toolbarlogo);
        toolbattxt = findViewById(R.id.toolbartxt);
        toolbarlogo.setVisibility(View.VISIBLE);
        toolbattxt.setVisibility(View.GONE);
        txt_total = findViewById(R.id.txt_total);
        btncheckout = findViewById(R.id.btncheckout);
        btncheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because of setCancelable(false), the dialog closes only through YES or No, not
                // by back or by tapping outside it.
                new AlertDialog.Builder(CartActivity.this)
                        .setTitle("Are you sure?")
                        .setCancelable(false)
                        .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // Opens the delivery address screen; this step sends no request
                                // about the cart.
                                PlaceOrder();
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        list = new ArrayList<>();
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Runs last, after the views and listeners are set up, because the reply fills the
        // RecyclerView and txt_total.
        getMycart();
    }

    private void PlaceOrder() {
       startActivity(new Intent(CartActivity.this,CardAddressAct.class));
    }


    /**
     * Fetches the current cart from the server and redraws it. delItem and updateQty call it again
     * after a successful change, so the screen shows the server's state rather than a local edit.
     */
    public void getMycart() {
        pd.show();
        RetrofitInstance.GsonInstance().getCart(PrefsManager.read(PrefsManager.token, ""))
                .enqueue(new Callback<ArrayList<CartItemModel>>() {
                    @Override
                    public void onResponse(Call<ArrayList<CartItemModel>> call, Response<ArrayList<CartItemModel>> response) {
                        pd.dismiss();
                        // This local list shadows the field and is the one passed to showAdapter.
                        ArrayList<CartItemModel> list = response.body();
                        if (response.code() == 200) {
                            showAdapter(list);
                        } else if (response.code() == 401) {
                            sessionExpired();
                        } else {
                            JsonParser jsonParser = new JsonParser();
                            try {
                                JsonElement jsonElement = jsonParser.parse(response.errorBody().string());
                                MyError error = new Gson().fromJson(jsonElement, MyError.class);
                                // Shows the error body's Message, or sorry_error when the body
                                // parses to JSON null.
                                Utilss.showDialog(CartActivity.this, error == null ? getString(R.string.sorry_error) : error.Message);
                            } catch (IOException | JsonParseException e) {
                                e.printStackTrace();
                                showsorryError();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<CartItemModel>> call, Throwable t) {
                        pd.dismiss();
                        showsorryError();
                    }
                });
    }

    /**
     * A new CartAdapter replaces the old one on each reload, instead of the old adapter being
     * updated.
     */
    private void showAdapter(ArrayList<CartItemModel> list) {
        // the cart is reloaded after every change, so start the sum afresh
        total = 0;
        for (int i = 0; i < list.size(); i++) {
            // Example: two items with Amount 150 and 200 give total 0 + 150 + 200 = 350.
            total = total + list.get(i).Amount;
        }
        // Prefixing "" turns the int into text; setText with a bare int would be taken as a string
        // resource id.
        txt_total.setText("" + total);
        //data pass karenge so its creating adapters
         cartAdapter=new CartAdapter(list, CartActivity.this);
        //we are not creating anythig but show data that is to show adapter bcz adaper helppw us to  showing data ,RECAYCLEVIVEW ACTIVITY
        recyclerview.setAdapter(cartAdapter);
    }

    /**
     * Deletes the item by its ID. It goes through ScalarInstance because the reply is a String,
     * and ScalarInstance also drops the cached Gson Retrofit, so the next getMycart call builds a
     * new one.
     */
    public void delItem(final CartItemModel cartItemModel) {
        pd.show();
        RetrofitInstance.ScalarInstance().DeleteCartItem(PrefsManager.read(PrefsManager.token, ""), cartItemModel.ID)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        pd.dismiss();
                        if (response.code() == 200) {
                            // Reloads the cart so that the removed row and the new total come from
                            // the server.
                            getMycart();
                        } else if (response.code() == 401) {
                            sessionExpired();
                        } else {
                            JsonParser jsonParser = new JsonParser();
                            try {
                                JsonElement jsonElement = jsonParser.parse(response.errorBody().string());
                                MyError error = new Gson().fromJson(jsonElement, MyError.class);
                                Utilss.showDialog(CartActivity.this, error == null ? getString(R.string.sorry_error) : error.Message);
                            } catch (IOException | JsonParseException e) {
                                e.printStackTrace();
                                showsorryError();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        pd.dismiss();
                        showsorryError();
                    }
                });
    }

    /**
     * increase true adds one and false removes one. The resulting count is sent, not the change.
     * Example: Qty 1 with increase false sends 0.
     */
    public void updateQty(CartItemModel cartItemModel, boolean increase) {
        // Starts from the quantity in the last loaded cart, not from any change still waiting for
        // a reply.
        int qty = cartItemModel.Qty;

        if (increase) {
            qty++;
        } else {

            qty--;
        }
        pd.show();
        // The new quantity comes before the item ID, matching the parameter order of UpdateQty.
        RetrofitInstance.ScalarInstance().UpdateQty(PrefsManager.read(PrefsManager.token, ""), qty, cartItemModel.ID)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        pd.dismiss();
                        if (response.code() == 200) {
                            // The reload brings in the server's quantities and recomputes the
                            // total.
                            getMycart();
                        } else if (response.code() == 401) {
                            sessionExpired();
                        } else {
                            JsonParser jsonParser = new JsonParser();
                            try {
                                JsonElement jsonElement = jsonParser.parse(response.errorBody().string());
                                MyError error = new Gson().fromJson(jsonElement, MyError.class);
                                Utilss.showDialog(CartActivity.this, error == null ? getString(R.string.sorry_error) : error.Message);
                            } catch (IOException | JsonParseException e) {
                                e.printStackTrace();
                                showsorryError();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        pd.dismiss();
                        // A network failure leaves the displayed cart as it was, because no reload
                        // happens.
                        showsorryError();
                    }
                });
    }
}
