/*
 * Binds cart line items to rows that show a name, quantity, amount and picture. Each row's remove,
 * plus and minus taps go back to the hosting CartActivity. The adapter keeps the list reference it
 * was given, so changes CartActivity makes to that list appear after a notify call on this
 * adapter. The context must be a CartActivity: any other context throws ClassCastException on the
 * first tap.
 */
package com.soltabex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltabex.R;
import com.soltabex.activities.CartActivity;
import com.soltabex.common.Constant;
import com.soltabex.models.ViewModel.CartItemModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.MyViewHolder> {

    Context context;
    ArrayList<CartItemModel> list;

    public CartAdapter(ArrayList<CartItemModel> list,
                       Context context) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cart, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final CartItemModel obj = list.get(position);

        holder.item_name.setText(obj.name);
        // String.valueOf matters here, because an int passed straight to setText would be read as
        // a string resource id.
        holder.itemqty.setText(String.valueOf(obj.Qty));
        holder.item_price.setText(String.valueOf(obj.Amount));
        // The URL is Constant.itembaseurl followed by obj.Pic. blur shows while loading and on
        // failure, and fit() delays the load until the image view has been measured.
        Picasso.get().load(Constant.itembaseurl + obj.Pic).fit().centerCrop().placeholder(R.drawable.blur).error(R.drawable.blur).into(holder.itemimage);
        // The listeners read list.get(position) when tapped, using the position captured at bind
        // time, so they act on whatever item is at that index then.
        holder.removeitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((CartActivity)context).delItem(list.get(position));
            }
        });
        // true asks CartActivity to raise the quantity; the minus button passes false.
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((CartActivity)context).updateQty(list.get(position),true);
            }
        });
        holder.minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((CartActivity)context).updateQty(list.get(position),false);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView item_name, item_price, itemqty,add;
        ImageView itemimage;
        LinearLayout removeitem;
        TextView minus;

        public MyViewHolder(View itemView) {
            super(itemView);

            item_name = itemView.findViewById(R.id.cart_item_name);
            item_price = itemView.findViewById(R.id.cart_item_price);
            itemimage = itemView.findViewById(R.id.item_cart_img);
            itemqty = itemView.findViewById(R.id.qty);
            removeitem = itemView.findViewById(R.id.remove_itemfromcart);
            add = itemView.findViewById(R.id.add);
            minus = itemView.findViewById(R.id.minus);
        }
    }


}
