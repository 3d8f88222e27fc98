/*
 * Shows a fixed number of item_notifications rows with no data behind them; binding sets nothing,
 * so each row shows the layout exactly as inflated.
 */
package com.soltabex.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltabex.R;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {
    Context context;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notifications, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
    }

    @Override
    public int getItemCount() {
        // The count is the constant 3, whatever notifications exist.
        return 3;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title,body;
        CardView cardView;

        /**
         * No child views are looked up, so title, body and cardView stay null.
         */
        public MyViewHolder(View view) {
            super(view);
        }
    }
}
