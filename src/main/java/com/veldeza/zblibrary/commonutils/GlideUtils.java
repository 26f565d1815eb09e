/*
 * Static helpers that load an image path into an ImageView with Glide, using center crop, a
 * cross-fade and the loading drawable as the error image. The sized variants rewrite the path by
 * replacing the NOMAL constant's name with the requested size's name. The circle and round
 * variants also add a transform. When the context is null, every method does nothing. The sized
 * variants also skip null or empty paths.
 */
package com.veldeza.zblibrary.commonutils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.veldeza.zblibrary.R;

public class GlideUtils {
    //加载图片
    public static void loadImage(Context context, String sPath, ImageView imageView) {
        // Only the context is checked here, so sPath is handed to Glide as it is, and no
        // placeholder is set.
        if (context != null) {
            Glide.with(context).load(sPath).centerCrop().crossFade().error(R.drawable.ic_image_loading).into(imageView);
        }
    }

    /**
     * 加载图片
     */
    public static void loadImage240(Context context, String sPath, ImageView imageView) {
        loadImageBySize(context, sPath, imageView, ImageSize.X_240);
    }

    public static void loadImage430(Context context, String sPath, ImageView imageView) {
        loadImageBySize(context, sPath, imageView, ImageSize.X_430);
    }

    public static void loadImage285(Context context, String sPath, ImageView imageView) {
        loadImageBySize(context, sPath, imageView, ImageSize.X_285);
    }

    public static void loadImageBySize(Context context, String sPath, ImageView imageView, ImageSize size) {
        // Null or empty paths are skipped so that the replace call below is never made on null.
        if (context != null && !TextUtils.isEmpty(sPath) && !sPath.equals("")) {
            // The replace uses enum constant names, not the constructor strings: with X_240, a
            // path ending in pic_NOMAL.jpg becomes pic_X_240.jpg. A path without NOMAL loads
            // unchanged.
            Glide.with(context)
                    .load(sPath.replace(ImageSize.NOMAL.name(), size.name()))
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.drawable.ic_image_loading)
                    .error(R.drawable.ic_image_loading)
                    .into(imageView);
        }
    }

    /**
     * 加载圆形图片
     *
     * @param context
     * @param sPath
     * @param imageView
     */

    public static void loadCircleImage(Context context, String sPath, ImageView imageView) {
        if (context != null) {
            // A new GlideCircleTransform is built from this context on every call.
            Glide.with(context).load(sPath).centerCrop().bitmapTransform(new GlideCircleTransform(context)).crossFade().placeholder(R.drawable.ic_image_loading).error(R.drawable.ic_image_loading).into(imageView);
        }
    }

    public static void loadCircleImageWithSize(Context context, String sPath, ImageView imageView, ImageSize size) {
        if (context != null && !TextUtils.isEmpty(sPath) && !sPath.equals("")) {
            // This uses the same size rewrite of the path as loadImageBySize, together with the
            // circle transform.
            Glide.with(context).load(sPath.replace(ImageSize.NOMAL.name(), size.name())).placeholder(R.drawable.ic_image_loading).centerCrop().bitmapTransform(new GlideCircleTransform(context)).crossFade().error(R.drawable.ic_image_loading).into(imageView);
        }
    }

    /**
     * 加载圆角图片
     *
     * @param context
     * @param sPath
     * @param imageView
     * @param roundDp
     */
    public static void loadRoundImage(Context context, String sPath, ImageView imageView, int roundDp) {
        if (context != null) {
            // roundDp goes to GlideRoundTransform as the corner size, and a new transform is
            // created per call.
            Glide.with(context).load(sPath).centerCrop().bitmapTransform(new GlideRoundTransform(context, roundDp)).crossFade().placeholder(R.drawable.ic_image_loading).error(R.drawable.ic_image_loading).into(imageView);
        }
    }

    public static void loadRoundImageWithSize(Context context, String sPath, ImageView imageView, int roundDp, ImageSize size) {
        if (context != null && !TextUtils.isEmpty(sPath) && !sPath.equals("")) {
            // This uses the same size rewrite of the path as loadImageBySize, together with the
            // rounded-corner transform.
            Glide.with(context).load(sPath.replace(ImageSize.NOMAL.name(), size.name())).centerCrop().bitmapTransform(new GlideRoundTransform(context, roundDp)).crossFade().placeholder(R.drawable.ic_image_loading).error(R.drawable.ic_image_loading).into(imageView);
        }
    }
}
