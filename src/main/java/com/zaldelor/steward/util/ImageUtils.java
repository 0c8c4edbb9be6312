package com.zaldelor.steward.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.zaldelor.steward.R;

/**
 * 图片加载工具
 */

public class ImageUtils {
    public static final String ANDROID_RESOURCE = "android.resource://";
    public static final String FOREWARD_SLASH = "/";

    public static Uri resourceIdToUri(Context mContext, int resourceId) {
        return Uri.parse(ANDROID_RESOURCE + mContext.getPackageName() + FOREWARD_SLASH + resourceId);
    }

    /**
     * 加载资源图片
     *
     * @param resId
     * @param imageView
     */
    public static void loadResImage(Context mContext, int resId, ImageView imageView) {
        Glide.with(mContext).load(resourceIdToUri(mContext, resId)).crossFade().into(imageView);
    }

    /**
     * 加载头像
     *
     * @param imageurl
     * @param imageView
     */
    public static void loadHeadImage(Context mContext, String imageurl, ImageView imageView) {
        if (!CheckUtils.isEmpty(imageurl)) {
            // The placeholder shows while loading and the error image shows if the load fails,
            // both as default_img.
            Glide.with(mContext).load(imageurl).crossFade().placeholder(R.drawable.default_img).error(R.drawable.default_img).into(imageView);
        } else {
            Glide.with(mContext).load(resourceIdToUri(mContext, R.drawable.default_img)).crossFade().into(imageView);
        }
    }

    public static void loadImage(Context mContext, String path, ImageView imageView) {

        path = (CheckUtils.isEmpty(path) || path.length() <= 4 || path.substring(0, 4).equals("http")) ? path : "file://" + path;
        if (!CheckUtils.isEmpty(path)) {
            Glide.with(mContext).load(path).crossFade().placeholder(R.drawable.default_img).error(R.drawable.default_img).into(imageView);
        } else {
            Glide.with(mContext).load(resourceIdToUri(mContext, R.drawable.default_img)).placeholder(R.drawable.default_img).error(R.drawable.default_img).crossFade().into(imageView);
        }
    }

    public static void loadImage(Context mContext, String path, ImageView imageView,int defaultImage) {
        path = (CheckUtils.isEmpty(path) || path.length() <= 4 || path.substring(0, 4).equals("http")) ? path : "file://" + path;
        if (!CheckUtils.isEmpty(path)) {
            Glide.with(mContext).load(path).crossFade().placeholder(defaultImage).error(defaultImage).into(imageView);
        } else {
            // With an empty path, the caller's drawable is loaded by resource URI.
            Glide.with(mContext).load(resourceIdToUri(mContext, defaultImage)).crossFade().into(imageView);
        }
    }
    /**
     * 加载图片并回调监听
     *
     * @param mContext
     * @param path
     * @param imageView
     */
    public static void loadImage(Context mContext, String path, ImageView imageView, RequestListener mRequestListener) {

        path = (CheckUtils.isEmpty(path) || path.length() <= 4 || path.substring(0, 4).equals("http")) ? path : "file://" + path;
        // No empty-path fallback here, and the whole load is cached on disk. The caller's listener
        // receives Glide's success and failure callbacks.
        Glide.with(mContext)
                .load(path).diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(mRequestListener).crossFade().into(imageView);
    }

    public static String getRealFilePath(final Context context, final Uri uri ) {

        if ( null == uri ) return null;

        final String scheme = uri.getScheme();

        String data = null;

        // A Uri without a scheme is treated as a plain path.
        if ( scheme == null ) data = uri.getPath();

        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {

            data = uri.getPath();

        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {

            // Asks only for the media DATA column and uses the first row. No row or no such column
            // leaves the result null.
            Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null );

            if ( null != cursor ) {

                if ( cursor.moveToFirst() ) {

                    int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );

                    if ( index > -1 ) {

                        data = cursor.getString( index );

                    }

                }

                cursor.close();

            }

        }

        // Returns null for a null Uri, for any other scheme, or when the query returns nothing.
        return data;

}

}
