/*
 * Backs a ViewPager of banner images: each BannerImagViewModel becomes one slidingimages_layout
 * page whose picture is loaded from Constant.bannerbaseurl plus the model's Bnrpic. Pages are
 * created in instantiateItem, identified by their own View and removed in destroyItem; the adapter
 * saves no state.
 */
package com.soltabex.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.soltabex.R;
import com.soltabex.common.Constant;
import com.soltabex.models.ViewModel.BannerImagViewModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<BannerImagViewModel> photlist;
    private LayoutInflater inflater;

    public ViewPagerAdapter(Context context,List<BannerImagViewModel> photlist) {
        this.context = context;
        this.photlist=photlist;
        // The inflater comes from the constructor's context and is reused for every page.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return photlist.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.slidingimages_layout, container, false);
        ImageView imageView = view.findViewById(R.id.pictures);
        ProgressBar progressBar = view.findViewById(R.id.homeprogress);
        // The progress bar is hidden right away; the blur placeholder covers the loading period
        // instead.
        progressBar.setVisibility(View.GONE);

        BannerImagViewModel model=photlist.get(position);
        // Logs each page's picture name at error level under the tag "size".
        Log.e("size","" + model.Bnrpic);
        // For Bnrpic "a.jpg" the request address is bannerbaseurl followed by "a.jpg"; blur shows
        // while loading and on error.
        Picasso.get()
                .load(Constant.bannerbaseurl+model.Bnrpic)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.blur)
                .error(R.drawable.blur)
                .into(imageView);

        // The returned View is also the key object that isViewFromObject and destroyItem rely on.
        container.addView(view, 0);
        return view;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same View that instantiateItem added and returned.
        container.removeView((View) object);
    }
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }
}
