/*
 * Shows deal packages from a list of PkgViewModel as RecyclerView rows built from item_deals,
 * filling in name, description, price and an image loaded with Picasso. The list given to the
 * constructor is kept by reference, so the row count and row contents follow whatever that list
 * holds at bind time. Tapping a row's image opens DealsDetailActivity with the package's ID under
 * the "id" extra.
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
import com.soltabex.activities.DealsDetailActivity;
import com.soltabex.models.ViewModel.PkgViewModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DealsAdapter extends RecyclerView.Adapter<DealsAdapter.ViewHolder> {
    /**
     * Backing list, read by index in onBindViewHolder and by size in getItemCount; a null list
     * makes both throw.
     */
    private ArrayList<PkgViewModel> productlist;
    Context context;
    public DealsAdapter(Context context,ArrayList<PkgViewModel> productlist) {
        this.context = context;
        this.productlist = productlist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deals, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final PkgViewModel obj = productlist.get(position);

        holder.txt_des.setText(obj.Description);
        holder.txt_name.setText(obj.Name);
        // The amount gets a rupee prefix, so an Amount of 250 shows as "Rs: 250".
        holder.txt_price.setText("Rs: "+obj.Amount);
        // The image address is used as-is from the model with no base URL prefix; noimage shows
        // while loading and again on failure.
        Picasso.get()
                .load(obj.Image)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.noimage)
                .error(R.drawable.noimage)
                .into(holder.nearbyimg1);

        //Set detail
        holder.nearbyimg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Take detail of Main Package Item
                Intent i=new Intent(context, DealsDetailActivity.class);
                // The listener captures obj, so it opens the package bound at this position;
                // rebinding a recycled holder sets a new listener that replaces this one.
                i.putExtra("id",obj.ID);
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
        TextView txt_price;
        ProgressBar progressBar;
        TextView txt_name,txt_des;
        TextView nearbytext1,nearbytext2;
        TextView shoptype,totalreviews;
        RatingBar ratingBar;
        /**
         * Only nearbyimg1, txt_price, progressBar, txt_name and txt_des are looked up, so the
         * other view fields stay null.
         */
        public ViewHolder(View view){
            super(view);
            nearbyimg1=view.findViewById(R.id.nearbyimg1);
            txt_price=view.findViewById(R.id.txt_price);
            progressBar=view.findViewById(R.id.homeprogress);
            txt_name = view.findViewById(R.id.txt_name);
            txt_des=view.findViewById(R.id.txt_des);
        }
    }
}
