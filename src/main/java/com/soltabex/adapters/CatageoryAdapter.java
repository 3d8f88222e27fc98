/*
 * Shows top-level categories and fetches a category's subcategories only when its row is tapped,
 * then opens them as a horizontal child list inside the same row. Each bind resets the row to
 * folded with no child adapter. A tap shows the shared progress dialog and queues the request, and
 * the response opens the row and wires the expand button to fold and unfold it. The subcatlist and
 * childAdapter fields are overwritten by whichever response arrives last, while each row's open
 * state lives in ViewHolder.expanded.
 */
package com.soltabex.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltabex.R;
import com.soltabex.ResponseModels.CatagoriesResponse;
import com.soltabex.ResponseModels.SubCatagoriesResponse;
import com.soltabex.RetroNetWorks.RetrofitInstance;
import com.soltabex.common.Constant;
import com.soltabex.common.Utilss;
import com.soltabex.interfaces.AdapterToMainInterface;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CatageoryAdapter extends RecyclerView.Adapter<CatageoryAdapter.ViewHolder> {
    Context context;
    CatageoryChildAdapter childAdapter;
    ProgressDialog pd;
    ArrayList<SubCatagoriesResponse> subcatlist;
    AdapterToMainInterface adapterToMainInterface;

    private ArrayList<CatagoriesResponse> list;

    public CatageoryAdapter(Context c, ArrayList<CatagoriesResponse> list,
                            AdapterToMainInterface adapterToMainInterface) {
        context = c;
        this.list = list;
        this.adapterToMainInterface = adapterToMainInterface;
        // One progress dialog serves every row. It cannot be cancelled by the user and is closed
        // in both callbacks.
        pd = new ProgressDialog(context, R.style.MyTheme2);
        pd.setCancelable(false);
        pd.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
    }


    @Override
    public CatageoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catageories, parent, false);
        return new CatageoryAdapter.ViewHolder(view);    }

    @Override
    public void onBindViewHolder(final CatageoryAdapter.ViewHolder holder, final int position) {

        final CatagoriesResponse obj = list.get(position);

        holder.cat_title.setText(obj.name);

        // The URL is Constant.catimgbaseurl followed by catPic. blur shows while loading and
        // noimage on failure.
        Picasso.get().load(Constant.catimgbaseurl + obj.catPic).fit().centerCrop().placeholder(R.drawable.blur).error(R.drawable.noimage).into(holder.cat_mainimg);
        // A recycled holder starts folded, as inflated, so it shows no other category's list.
        holder.expanded = false;
        holder.expandIcon.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
        holder.expandButton.setVisibility(View.VISIBLE);
        // Clearing the listener and clickability stops a recycled row's button from toggling a
        // list loaded for another category. The button works again only after this row's own
        // response sets a new listener.
        holder.expandButton.setOnClickListener(null);
        holder.expandButton.setClickable(false);
        holder.recyclerView.setVisibility(View.GONE);
        holder.recyclerView.setAdapter(null);
        // Every tap starts a new request, even on a row that is already open, and the response
        // rebuilds the child adapter.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("subcat",""+obj.iD);
                getCatagoriesSubCat(holder ,position,obj.iD);
            }
        });

    }

    /**
     * holder and position are the ones captured at bind time, and the response is applied to that
     * holder when it arrives, unless it has been recycled for another row by then.
     */
    private void getCatagoriesSubCat(final CatageoryAdapter.ViewHolder holder, final int position,Integer id) {

        pd.show();

        Log.e("je","hh");
        Call<List<SubCatagoriesResponse>> call = RetrofitInstance.GsonInstance().SubCategories(id);
        Log.e("je1","hh");
        call.enqueue(new Callback<List<SubCatagoriesResponse>>() {
            @Override
            public void onResponse(Call<List<SubCatagoriesResponse>> call, Response<List<SubCatagoriesResponse>> response) {
                pd.cancel();
                Log.e("je2","hh2");
               // The null check in the log is needed because body() is null for non-2xx statuses.
               // The cast relies on Gson's default ArrayList for a List type.
               ArrayList<SubCatagoriesResponse> list = (ArrayList<SubCatagoriesResponse>) response.body();
                Log.e("listsize",""+(list == null ? 0 : list.size()));
                if (response.code() == 200) {
                    // Example: row 3 is tapped, then the user scrolls and the holder is rebound to
                    // row 9. getAdapterPosition now returns 9, not 3, so the result is dropped.
                    // The same happens when the holder has no position, which is reported as
                    // NO_POSITION (-1).
                    if (holder.getAdapterPosition() != position) {
                        return;
                    }
                    subcatlist = list;

                    // An empty result hides the expand button, so the row stays folded and has no
                    // control to open it.
                    if (subcatlist.isEmpty()) {
                        holder.expandButton.setVisibility(View.GONE);
                    } else {

                        holder.expandButton.setVisibility(View.VISIBLE);
                        // The final local keeps this toggle bound to this response's list, even
                        // after a later response overwrites subcatlist.
                        final ArrayList<SubCatagoriesResponse> finalSubcatlist = subcatlist;
                        holder.expandIcon.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                        holder.expanded = true;
                        holder.recyclerView.setVisibility(View.VISIBLE);
                        // The parent row's position goes to the child adapter as its parentIndex.
                        childAdapter = new CatageoryChildAdapter(finalSubcatlist, context, adapterToMainInterface, position);
                        holder.recyclerView.setAdapter(childAdapter);
                        holder.expandButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Folding only hides the child list. Unfolding builds a fresh
                                // child adapter from the same list, so the child cells are rebound
                                // each time.
                                if (holder.expanded) {
                                    holder.expandIcon.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                                    holder.expanded = false;
                                    holder.recyclerView.setVisibility(View.GONE);

                                } else {
                                    holder.expandIcon.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                                    holder.expanded = true;
                                    holder.recyclerView.setVisibility(View.VISIBLE);
                                    childAdapter = new CatageoryChildAdapter(finalSubcatlist, context, adapterToMainInterface, position);
                                    holder.recyclerView.setAdapter(childAdapter);
                                }
                            }
                        });

                    }
                }

                else {
                    // Non-200 statuses show a fixed message, and onFailure logs the exception
                    // and shows the generic error.
                    Utilss.showDialog(context,"Something Went Wrong..");
                }
            }

            @Override
            public void onFailure(Call<List< SubCatagoriesResponse>> call, Throwable t) {
                pd.cancel();
                Log.e("exception", "" + t.getMessage());
                // Unlike the non-200 branch, a failed call shows the sorry_error string resource.
                Utilss.showDialog(context, context.getString(R.string.sorry_error));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * expanded records whether the child list is showing; every bind resets it to false.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView cat_title, cat_description;
        ImageView cat_mainimg;
        LinearLayout expandButton;
        ImageView expandIcon;
        RecyclerView recyclerView;
        boolean expanded;

        public ViewHolder(View itemView) {
            super(itemView);

            cat_description = itemView.findViewById(R.id.cat_description);
            cat_title = itemView.findViewById(R.id.cat_title);
            cat_mainimg = itemView.findViewById(R.id.cat_img);
            expanded = false;
            expandIcon = itemView.findViewById(R.id.expand_icon);
            expandButton = itemView.findViewById(R.id.expand_button);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            // The horizontal layout manager is created once per holder and kept across rebinds;
            // only the child adapter is swapped.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
