/*
 * Renders HotItemViewModel products as item_main_product rows with name, quantity text,
 * description, rate, discount, star rating and an image whose file name is appended to
 * Constant.itembaseurl. The list from the constructor is kept by reference: its size drives
 * getItemCount and each bind reads the entry at the given position. Tapping anywhere on a row
 * opens ProductDetailActivity with the item's ID in the "productid" extra.
 */
package com.soltabex.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.soltabex.R;
import com.soltabex.activities.ProductDetailActivity;
import com.soltabex.common.Constant;
import com.soltabex.models.ViewModel.HotItemViewModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MainProductAdapter extends RecyclerView.Adapter<MainProductAdapter.ViewHolder> {
    private ArrayList<HotItemViewModel> productlist;
    Context context;

    public MainProductAdapter(Context context, ArrayList<HotItemViewModel> productlist) {
        this.context = context;
        this.productlist = productlist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainProductAdapter.ViewHolder holder, final int position) {

        final HotItemViewModel item = productlist.get(position);
        holder.txt_item_name.setText(item.Name);
        // The quantity text is wrapped in parentheses, e.g. "1 kg" becomes "(1 kg)".
        holder.txt_qty_unit.setText("(" + item.ItemText + ")");
        holder.txt_desc.setText(item.Description);
        // Rate 120 shows as "Rs : 120", while the next line shows Discount 10 as "Rs: 10".
        holder.txt_price.setText("Rs : " + item.Rate);
        holder.txt_discount.setText("Rs: " + item.Discount);
        // Stars is passed straight to the rating bar as its rating.
        holder.ratingBar.setRating(item.Stars);

        // The listener sits on itemView so the whole row is clickable; each rebind replaces it, so
        // it always carries the item now bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Take detail of Main Item
                Intent i = new Intent(context, ProductDetailActivity.class);
                i.putExtra("productid", item.ItemID);
                context.startActivity(i);
            }
        });

        // The stored picture name is appended to the base URL; blur is shown while loading and on
        // error.
        Picasso.get()
                .load(Constant.itembaseurl + item.ItmPic)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.blur)
                .error(R.drawable.blur)
                .into(holder.itemImage);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView itemImage;
        TextView txt_price;
        ProgressBar progressBar;
        TextView txt_item_name, txt_qty_unit, txt_desc, txt_discount;
        RatingBar ratingBar;

        /**
         * Every id looked up here must exist in item_main_product; the product image uses the id
         * nearbyimg1.
         */
        public ViewHolder(View view) {
            super(view);
            itemImage = view.findViewById(R.id.nearbyimg1);
            progressBar = view.findViewById(R.id.homeprogress);
            ratingBar = view.findViewById(R.id.averageratings);
            txt_item_name = view.findViewById(R.id.txt_item_name);
            txt_qty_unit = view.findViewById(R.id.txt_qty_unit);
            txt_desc = view.findViewById(R.id.txt_desc);
            txt_price = view.findViewById(R.id.txt_price);
            txt_discount = view.findViewById(R.id.txt_discount);

        }
    }

    @Override
    public int getItemCount() {
        return productlist.size();
    }

}
