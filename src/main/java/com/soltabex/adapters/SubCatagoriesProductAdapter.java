/*
 * Shows sub-category products (SubCatagoriesItemModel) in item_main_product rows, setting only the
 * name text and an image loaded from Constant.itembaseurl plus itmPic. The list is held by
 * reference and read by position on each bind. Tapping the image, not the whole row, opens
 * ProductDetailActivity with the item's iD under "productid".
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
import com.soltabex.models.SubCatagoriesItemModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SubCatagoriesProductAdapter extends RecyclerView.Adapter<SubCatagoriesProductAdapter.ViewHolder> {
    private ArrayList<SubCatagoriesItemModel> productlist;
    Context context;

    public SubCatagoriesProductAdapter(Context context, ArrayList<SubCatagoriesItemModel> productlist) {
        this.context = context;
        this.productlist = productlist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the main product layout, so its price, rating and other views keep whatever the
        // layout defines.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_product, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The model is final so the click listener below can capture it.
        final SubCatagoriesItemModel subCatagoriesItemModel =productlist.get(position);
        holder.productname.setText(subCatagoriesItemModel.name);


        // e.g. itmPic "x.png" loads itembaseurl followed by "x.png"; noimage shows while loading
        // and on failure.
        Picasso.get()
                .load(Constant.itembaseurl+subCatagoriesItemModel.itmPic)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.noimage)
                .error(R.drawable.noimage)
                .into(holder.nearbyimg1);
        //intent
        holder.nearbyimg1.setOnClickListener(new View.OnClickListener() {
            // Each rebind replaces this listener, so the Intent carries the iD of the product
            // currently at this position.
            @Override
            public void onClick(View view) {
                //Take detail of Main Item
                Intent i=new Intent(context, ProductDetailActivity.class);
                i.putExtra("productid",subCatagoriesItemModel.iD);
                context.startActivity(i);

            }
        });

    }

    @Override
    public int getItemCount() {
        return productlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView nearbyimg1,nearbyimg2;
        ProgressBar progressBar;
        TextView productname;
        TextView nearbytext2;
        TextView shoprank;
        TextView shoptype,totalreviews;
        RatingBar ratingBar;

        /**
         * Only the image and name views are looked up; the other fields stay null.
         */
        public ViewHolder(View view){
            super(view);
            nearbyimg1=view.findViewById(R.id.nearbyimg1);
            productname=view.findViewById(R.id.txt_item_name);
        }

    }


}
