/*
 * Lists one category's subcategories as cells with a name and a picture. Tapping a cell opens
 * SubCatageoryProductActivity with the subcategory's iD in the "itemId" extra, which that activity
 * reads to fetch its items. CatageoryAdapter builds a new instance each time a row unfolds,
 * passing that row's subcategory list and its position as parentIndex.
 */
package com.soltabex.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltabex.R;
import com.soltabex.ResponseModels.SubCatagoriesResponse;
import com.soltabex.activities.SubCatageoryProductActivity;
import com.soltabex.common.Constant;
import com.soltabex.interfaces.AdapterToMainInterface;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CatageoryChildAdapter extends RecyclerView.Adapter<CatageoryChildAdapter.ViewHolder> {
    ArrayList<SubCatagoriesResponse> list;
    Context c;
    AdapterToMainInterface adapterToMainInterface;
    int parentIndex;


    public CatageoryChildAdapter(ArrayList<SubCatagoriesResponse> list, Context c,
                                 AdapterToMainInterface adapterToMainInterface, int parentIndex) {
        this.list = list;
        this.c = c;
        this.adapterToMainInterface = adapterToMainInterface;
        this.parentIndex = parentIndex;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subcatageory, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final SubCatagoriesResponse obj = list.get(position);
        holder.itemname.setText(obj.name);
        // The URL is Constant.subcatimgbaseurl followed by catPic. noimage is used both while
        // loading and on failure.
        Picasso.get().load(Constant.subcatimgbaseurl+obj.catPic).fit().centerCrop().placeholder(R.drawable.noimage).error(R.drawable.noimage).into(holder.cat_img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

              // obj.iD goes under "itemId", the key SubCatageoryProductActivity reads with a
              // default of 0. The activity starts from the context CatageoryAdapter passed in.
              Intent intent = new Intent(c,SubCatageoryProductActivity.class);
              intent.putExtra("itemId",obj.iD);
              c.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // list is the same list reference CatageoryAdapter passed for the tapped row, so its size
        // is the number of subcategories in that response.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemname;
        ImageView cat_img;

        public ViewHolder(View itemView) {
            super(itemView);

            cat_img = itemView.findViewById(R.id.itemimage);
            itemname = itemView.findViewById(R.id.catname);
        }
    }
}
