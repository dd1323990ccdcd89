/*
 * Builds one Glide request in steps. applyDefault turns a placeholder, an error image and a shape
 * into RequestOptions kept in mOptions, load keeps the model in mModel, and into hands both to
 * Glide for the target view. Each instance holds the state of a single request, so init makes a
 * new one for each load.
 */
package com.quarolin.baseutils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quarolin.baseutils.widget.GlideRoundTransform;

/**
 * Glide 加载图片：GlideLoader.init(context).applyDefault(...).load(model).into(imageView).
 * applyDefault and load may come in either order; nothing is loaded before into().
 */
public class GlideLoader {

    /**
     * 圆形
     */
    public static final String CIRCLE = "circle";
    /**
     * 圆角（默认 5dp）
     */
    public static final String ROUND = "round";

    private static final int DEFAULT_ROUND_DP = 5;

    private final Context mContext;
    /**
     * Starts as empty options, so calling into without any applyDefault call loads with no
     * placeholder, error image or transform.
     */
    private RequestOptions mOptions = new RequestOptions();
    private Object mModel;

    private GlideLoader(Context context) {
        mContext = context;
    }

    public static GlideLoader init(Context context) {
        return new GlideLoader(context);
    }

    /**
     * 无占位图、无变形
     */
    public GlideLoader applyDefault() {
        return applyDefault(0, 0, "", DEFAULT_ROUND_DP);
    }

    /**
     * @param shape "circle"、"round" 或 ""
     */
    public GlideLoader applyDefault(String shape) {
        return applyDefault(0, 0, shape, DEFAULT_ROUND_DP);
    }

    /**
     * @param placeholderId 加载中及加载失败时显示的图
     */
    public GlideLoader applyDefault(int placeholderId) {
        // The one id serves as both the loading image and the failure image.
        return applyDefault(placeholderId, placeholderId, "", DEFAULT_ROUND_DP);
    }

    public GlideLoader applyDefault(int placeholderId, int errorId, String shape) {
        return applyDefault(placeholderId, errorId, shape, DEFAULT_ROUND_DP);
    }

    /**
     * @param placeholderId 加载中显示的图，0 为不显示
     * @param errorId       加载失败显示的图，0 为不显示
     * @param shape         "circle"、"round" 或 ""
     * @param roundDp       "round" 时的圆角（dp）
     */
    public GlideLoader applyDefault(int placeholderId, int errorId, String shape, int roundDp) {
        RequestOptions options = new RequestOptions();
        // Zero means none, so the option is left unset rather than given resource id 0.
        if (placeholderId != 0) {
            options = options.placeholder(placeholderId);
        }
        if (errorId != 0) {
            options = options.error(errorId);
        }
        // Calling equals on the constant lets a null shape fall through to no transform, the same
        // as an empty string.
        if (CIRCLE.equals(shape)) {
            options = options.circleCrop();
        } else if (ROUND.equals(shape)) {
            options = options.transform(new GlideRoundTransform(roundDp));
        }
        // Replaces the whole option set, so a second applyDefault call drops the placeholder or
        // shape set by the first.
        mOptions = options;
        return this;
    }

    /**
     * @param model 图片地址、本地路径、资源 id 等 Glide 可加载的对象
     */
    public GlideLoader load(Object model) {
        mModel = model;
        return this;
    }

    public void into(ImageView imageView) {
        Glide.with(mContext).load(mModel).apply(mOptions).into(imageView);
    }
}
