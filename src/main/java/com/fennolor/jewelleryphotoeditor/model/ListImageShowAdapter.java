/*
 * Feeds the grid: counts and items come from the list given at construction, and each bound cell
 * decodes a reduced bitmap of its item's file synchronously, reusing a recycled view when one is
 * offered.
 */
package com.fennolor.jewelleryphotoeditor.model;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * The grid's adapter: one thumbnail of an image file a cell. A null list, the folder not yet
 * made, is an empty grid.
 */
public class ListImageShowAdapter extends BaseAdapter {
    private static final int THUMBNAIL_SIZE = 240;
    private Context context;
    private List<ImageShow> listImage;

    public ListImageShowAdapter(Context context, List<ImageShow> listImage) {
        this.context = context;
        this.listImage = listImage;
    }

    @Override
    public int getCount() {
        return listImage == null ? 0 : listImage.size();
    }

    @Override
    public ImageShow getItem(int position) {
        return listImage.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its size and crop; only its bitmap is replaced.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // A fixed 240-pixel square, filled by cropping the longer side.
            imageView.setLayoutParams(new AbsListView.LayoutParams(THUMBNAIL_SIZE, THUMBNAIL_SIZE));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Decodes the file scaled down to about the cell's size, not the whole photo.
        String path = getItem(position).getPathImage();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A 4000×3000 photo gives 3000 / 240 = 12, which BitmapFactory rounds down to 8, decoding
        // 500×375; smaller files, and unreadable ones whose size reads as -1, give 0 and are held
        // at 1.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / THUMBNAIL_SIZE);
        options.inJustDecodeBounds = false;
        // A file that does not decode gives null and an empty cell.
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
        return imageView;
    }
}
