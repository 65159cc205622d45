/*
 * Wraps Glide so that one static call loads an image model into an ImageView. The model can be a
 * URL, a file, a resource id or any other model Glide accepts. Each method builds its own
 * RequestOptions, mixing a loading drawable, an error or fallback drawable, a crop shape and a
 * disk caching strategy. It then starts the request and targets the given view. A null view makes
 * every method return without loading anything. loadGifWithCallback also plays a GIF once. It
 * reads each frame's delay from Glide's internal decoder state and schedules OnGifFinishListener
 * for when playback ends.
 */
package com.elnoren.common.image;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.module.base.R;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Description: 图片加载
 **/
public class ImageLoader {

    /**
     * Caches both the original data and the decoded result on disk, and sets no loading or error
     * drawable.
     */
    public static void loadImage(@NonNull Object object, @NonNull ImageView view) {
        if (view == null) {
            return;
        }

        Glide.with(view.getContext()).load(object).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }

    /**
     * Shows the shared default drawable while loading. errorRes covers both a null model
     * (fallback) and a failed load (error).
     */
    public static void loadImagePlaceholder(@NonNull Object object, @NonNull ImageView view, @DrawableRes int errorRes) {
        if (view == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.main_icon_img_default)
                .centerCrop()
                .fallback(errorRes)
                .error(errorRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(view.getContext()).load(object).apply(options).into(view);
    }

    /**
     * Works like loadImagePlaceholder, except the caller also chooses the loading drawable.
     */
    public static void loadImagePlaceholderError(@NonNull Object object, @NonNull ImageView view, @DrawableRes int placeHolderRes, @DrawableRes int errorRes) {
        if (view == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeHolderRes)
                .fallback(errorRes)
                .error(errorRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(view.getContext()).load(object).apply(options).into(view);
    }

    /**
     * Crops the image to a circle and sets no loading or error drawables.
     */
    public static void loadCircleImage(@NonNull Object object, @NonNull ImageView view) {
        if (view == null) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop();
        Glide.with(view.getContext()).load(object).apply(options).into(view);
    }

    public static void loadCircleImageError(@NonNull Object object, @NonNull ImageView view, @DrawableRes int errorRes) {
        if (view == null) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .fallback(errorRes)
                .error(errorRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop();
        Glide.with(view.getContext()).load(object).apply(options).into(view);
    }

    /**
     * Unlike the other circle loaders, this sets no disk cache strategy, so Glide's default
     * caching applies.
     */
    public static void loadCircleImagePlaceholder(@NonNull Object object, @NonNull ImageView view, @DrawableRes int placeHolderRes, @DrawableRes int errorRes) {
        if (view == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(placeHolderRes)
                .fallback(errorRes)
                .error(errorRes)
                .circleCrop();
        Glide.with(view.getContext()).load(object).apply(options).into(view);
    }

    /**
     * The corner radius is given in dp and converted to pixels for the current screen. For
     * example, dp 8 on a density of 2 gives a 16 px radius. Disk caching stays at Glide's default.
     */
    public static void loadRoundedImage(@NonNull Object object, @NonNull ImageView view, int dp, @DrawableRes int errorRes) {
        if (view == null) {
            return;
        }
        //圆角图片
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new RoundedCorners(SizeUtils.dp2px(dp)))
                .placeholder(R.drawable.main_icon_img_default)
                .fallback(errorRes)
                .error(errorRes);

        Glide.with(view.getContext()).load(object).apply(options).into(view);
    }

    public static void loadRoundedImagePlaceholder(@NonNull Object object, @NonNull ImageView view, int dp, @DrawableRes int placeHolderRes, @DrawableRes int errorRes) {
        if (view == null) {
            return;
        }
        //圆角图片
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new RoundedCorners(SizeUtils.dp2px(dp)))
                .placeholder(placeHolderRes)
                .fallback(errorRes)
                .error(errorRes);

        Glide.with(view.getContext()).load(object).apply(options).into(view);
    }

    /**
     * Decodes the model as an animated GIF, and errorRes also serves as the loading drawable. The
     * request is bound to the application context from Utils.getApp(), not the view's context, so
     * its lifecycle follows the app.
     */
    public static void loadGif(@NonNull Object object, int errorRes, @NonNull ImageView view) {
        if (view == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(errorRes)
                .fallback(errorRes)
                .error(errorRes);
        Glide.with(Utils.getApp())
                .asGif()
                .load(object)
                .apply(options)
                .into(view);
    }

    /**
     * Plays the GIF once and calls listener.onFinish after the summed frame delays. If any
     * reflective lookup fails, the exception is only printed and the listener is never called. The
     * listener is also never called when the load fails.
     */
    public static void loadGifWithCallback(Object object, ImageView view, OnGifFinishListener listener) {
        if (view == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop();

        Glide.with(view.getContext()).asGif()
                .apply(options)
                .load(object)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its usual failure handling,
                        // such as leaving the view without the GIF.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The decoder that holds the per-frame delays is reached through private
                        // fields, following the chain GifDrawable.state, then
                        // GifState.frameLoader, then GifFrameLoader.gifDecoder.
                        try {
                            //获取到状态类
                            Field stateFiled = GifDrawable.class.getDeclaredField("state");
                            //打开私有权限
                            stateFiled.setAccessible(true);
                            //获取state
                            Object object = stateFiled.get(resource);

                            Class<?> GifState = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");
                            //获取GifFrameLoader
                            Field frameLoaderField = GifState.getDeclaredField("frameLoader");
                            frameLoaderField.setAccessible(true);
                            Object frameLoader = frameLoaderField.get(object);

                            Class<?> GifFrameLoader = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
                            //获取 gifDecoder
                            Field gifDecoderField = GifFrameLoader.getDeclaredField("gifDecoder");
                            gifDecoderField.setAccessible(true);
                            Object gifDecoder = gifDecoderField.get(frameLoader);

                            Class<?> GifDecoder = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                            //遍历gif所有帧，设置不循环播放gif
                            int duration = 0;
                            Method getDelay = GifDecoder.getDeclaredMethod("getDelay", int.class);
                            getDelay.setAccessible(true);
                            // Limits playback to one loop, so the summed duration matches the
                            // moment the animation stops.
                            resource.setLoopCount(1);
                            // Delays are summed in milliseconds, which is the unit postDelayed
                            // expects. For example, frames of 100, 100 and 200 ms total 400, so
                            // onFinish runs 400 ms after the resource is ready.
                            for (int i = 0; i < resource.getFrameCount(); i++) {
                                int delay = (int) getDelay.invoke(gifDecoder, i);
                                duration += delay;
                            }

                            // Posting on the view runs the callback on the UI thread.
                            view.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onFinish();
                                    }
                                }
                            }, duration);

                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                        // Returning false lets Glide still put the drawable into the view and
                        // start it.
                        return false;
                    }
                })
                .into(view);

    }

    /**
     * gif播放完毕回调
     */
    public interface OnGifFinishListener {
        /**
         * Called once for each successful load, after the computed playback time.
         */
        void onFinish();
    }
}
