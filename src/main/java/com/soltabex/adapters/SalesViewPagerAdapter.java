/*
 * Backs a banner slider with one item_salesbanner page per PkgViewModel, loading each page's image
 * from the model's Image address with Picasso. The pager calls instantiateItem to create a page
 * and destroyItem to drop it; the page View itself is the key object that isViewFromObject
 * compares by identity. saveState returns null, so the adapter contributes no state for the pager
 * to restore.
 */
package com.soltabex.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.soltabex.R;
import com.soltabex.models.ViewModel.PkgViewModel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SalesViewPagerAdapter extends PagerAdapter {
    Context ctx;
    List<PkgViewModel> advertislist;
    private LayoutInflater inflater;

    public SalesViewPagerAdapter(Context ctx, List<PkgViewModel> advertislist) {
        this.ctx = ctx;
        this.advertislist=advertislist;
        //intialize inflater
        inflater = (LayoutInflater) this.ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return advertislist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity comparison works because instantiateItem returns the inflated View itself as
        // the key.
        return view==o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view =inflater.inflate(R.layout.item_salesbanner,container,false);
        final ImageView imageView = view.findViewById(R.id.image);

        final PkgViewModel model=advertislist.get(position);
        // Picasso's own fade is turned off with noFade and a manual fade is run in onSuccess
        // instead; temp shows while loading.
        Picasso.get()
                .load(model.Image)
                .fit()
                .noFade()
                .fit()
                .placeholder(R.drawable.temp)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Alpha is set to 0 and animated to 1 over 200 ms, giving a short fade-in
                        // once the image arrives.
                        imageView.setAlpha(0f);
                        imageView.animate().setDuration(200).alpha(1f).start();
                    }

                    @Override
                    public void onError(Exception e) {
                        // No error drawable is set on the request, so on failure temp is applied
                        // here by hand.
                        imageView.setImageDrawable(ctx.getResources().getDrawable(R.drawable.temp));
                    }
                });

        // Index 0 puts the page first among the container's children; the pager itself lays pages
        // out by position.
        container.addView(view,0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the View returned from instantiateItem, so the cast holds.
        container.removeView((View)object);
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

}
