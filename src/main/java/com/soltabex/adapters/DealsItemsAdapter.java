/*
 * Lists the items inside a deal package, one item_dealslist row per PkgItemViewModel, showing each
 * item's name, description and quantity with its unit. The rows only display text and have no
 * images or click handling.
 */
package com.soltabex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltabex.R;
import com.soltabex.models.ViewModel.PkgItemViewModel;

import java.util.ArrayList;

public class DealsItemsAdapter extends RecyclerView.Adapter<DealsItemsAdapter.ViewHolder> {
    ArrayList<PkgItemViewModel> list;
    Context context;
    int parentIndex;
    public  DealsItemsAdapter(ArrayList<PkgItemViewModel> list,Context context)
    {
        this.list=list;
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dealslist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The list is read by position, so it must not shrink between the count query and the bind
        // without the adapter being notified.
        final PkgItemViewModel model=list.get(position);
        holder.txt_name.setText(model.ItemName);
        holder.desc.setText(model.Discription);
        // Quantity and unit are joined with a space, e.g. Qty 2 and Masurement "kg" give "2 kg".
        holder.qty.setText(model.Qty+" "+model.Masurement);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_name,desc,qty;
        public ViewHolder(View view) {
            super(view);
            txt_name=view.findViewById(R.id.txt_name);
            // The quantity text goes into the view with id txt_unit.
            qty=view.findViewById(R.id.txt_unit);
            desc=view.findViewById(R.id.txt_des);
        }
    }

}
