/*
 * Lists on-sale products (OnSaleViewModel) in item_sales_product rows showing name, quantity with
 * unit, description, rate and discount, plus an image addressed by Constant.itembaseurl and the
 * item's picture name. Rows come straight from the list passed in, which is held by reference. A
 * tap on a row opens ProductDetailActivity with the item's ID under "productid", the same key
 * MainProductAdapter sends.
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
import com.soltabex.models.ViewModel.OnSaleViewModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SalesProductAdapter extends RecyclerView.Adapter<SalesProductAdapter.ViewHolder> {
    private ArrayList<OnSaleViewModel> productlist;
    Context context;

    public SalesProductAdapter(Context context, ArrayList<OnSaleViewModel> productlist) {
        this.context = context;
        this.productlist = productlist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sales_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SalesProductAdapter.ViewHolder holder, final int position) {

        // The item is final so the click listener below can capture it.
        final OnSaleViewModel item = productlist.get(position);
        holder.txt_item_name.setText(item.Name);
        // Quantity and unit go in parentheses, e.g. Qty 500 and Masurement "g" give "(500 g)".
        holder.txt_qty_unit.setText("("+item.Qty+" "+item.Masurement +")");
        holder.txt_desc.setText(item.Description);
        // Rate 99 shows as "Rs : 99" and, on the next line, Discount 5 as "Rs: 5".
        holder.txt_price.setText("Rs : " + item.Rate);
        holder.txt_discount.setText("Rs: " + item.Discount);

        //Main product selected
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // Each rebind sets a new listener, so the Intent always carries the ID of the product
            // at this position.
            @Override
            public void onClick(View view) {
                //Take detail of Main Item
                Intent i = new Intent(context, ProductDetailActivity.class);
                i.putExtra("productid", item.ItemID);
                context.startActivity(i);
            }
        });

        // The picture name is appended to the base URL; noimage shows while loading and on
        // failure.
        Picasso.get()
                .load(Constant.itembaseurl + item.ItmPic)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.noimage)
                .error(R.drawable.noimage)
                .into(holder.item_img);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_img, nearbyimg2;
        TextView txt_price;
        ProgressBar progressBar;
        TextView txt_item_name, txt_qty_unit, txt_desc, txt_discount;
        RatingBar ratingBar;

        /**
         * Only item_img, progressBar and the text views are looked up; ratingBar and nearbyimg2
         * remain null, so sale rows show no rating.
         */
        public ViewHolder(View view) {
            super(view);
            item_img = view.findViewById(R.id.item_img);
            progressBar = view.findViewById(R.id.homeprogress);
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
