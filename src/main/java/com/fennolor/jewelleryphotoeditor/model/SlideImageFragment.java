/*
 * A pager page that shows one file's bitmap; the path travels in the fragment's arguments, set in
 * newInstance and read in onCreateView.
 */
package com.fennolor.jewelleryphotoeditor.model;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One page of the slider: the picture of one image file.
 */
public class SlideImageFragment extends Fragment {
    private static final String ARG_PATH = "pathImage";

    /**
     * Arguments, unlike fields, are restored when the system recreates the fragment, so the page
     * keeps its path.
     */
    static SlideImageFragment newInstance(String pathImage) {
        SlideImageFragment fragment = new SlideImageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, pathImage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        // Decoded without sampling; a file that fails to decode leaves the page empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(getArguments().getString(ARG_PATH)));
        return imageView;
    }
}
