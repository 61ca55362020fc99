/*
 * Builds one SlideImageFragment per page from the static ScreenSlideImageActivity.listImage,
 * reading the list on every call rather than holding a copy.
 */
package com.fennolor.jewelleryphotoeditor.model;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fennolor.jewelleryphotoeditor.ScreenSlideImageActivity;

/**
 * The slider's pages, one a picture of ScreenSlideImageActivity.listImage. Pages are not kept
 * past their adapter, so a new adapter shows the list as it is now.
 */
public class FragmentSlideImageAdapter extends FragmentStatePagerAdapter {

    public FragmentSlideImageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position must be below listImage.size(); the fragment receives only the path.
        return SlideImageFragment.newInstance(
                ScreenSlideImageActivity.listImage.get(position).getPathImage());
    }

    @Override
    public int getCount() {
        // The pager learns of a changed list only through notifyDataSetChanged or a new adapter.
        return ScreenSlideImageActivity.listImage.size();
    }
}
