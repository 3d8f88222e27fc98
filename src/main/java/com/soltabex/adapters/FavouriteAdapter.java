/*
 * Builds a fixed set of favourite rows from the item_favrt layout without any data list, so every
 * row is bound the same way and only its image is set.
 */
package com.soltabex.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltabex.R;
import com.squareup.picasso.Picasso;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.MyViewHolder> {
    Context context;
    private Fragment fragment;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favrt, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {


        // With a null path Picasso makes no request and shows the noimage placeholder, so each row
        // displays that drawable.
        Picasso.get()
                .load((String) null)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.noimage)
                .error(R.drawable.noimage)
                .into(holder.itemimage);

    }

    @Override
    public int getItemCount() {
        // The row count is the constant 4, so four identical rows appear.
        return 4;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView itemimage;
        TextView item_name,item_price;
        LinearLayout removeitem;
        TextView itemqty;

        /**
         * Views are found with the cart_* and qty ids; findViewById returns null for any of these
         * ids that item_favrt lacks.
         */
        public MyViewHolder(View view) {
            super(view);
            item_name=view.findViewById(R.id.cart_item_name);
            item_price=view.findViewById(R.id.cart_item_price);
            itemimage=view.findViewById(R.id.item_cart_img);
            itemqty=view.findViewById(R.id.qty);

            removeitem=view.findViewById(R.id.remove_itemfromcart);
        }
    }
}
