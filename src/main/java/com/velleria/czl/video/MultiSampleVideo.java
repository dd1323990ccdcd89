package com.velleria.czl.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.velleria.czl.R;

/**
 * Player used where several players sit on one screen (the effect examples of
 * VfxInstructionsDialog). Each one is told apart by its play tag and position (getKey), and shows
 * a cover frame of its video until it plays.
 */
public class MultiSampleVideo extends StandardGSYVideoPlayer {

    private ImageView mCoverImage;

    /**
     * Used by startWindowFullscreen for the full-screen copy.
     */
    public MultiSampleVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MultiSampleVideo(Context context) {
        super(context);
    }

    public MultiSampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Runs from the super constructor, before this class's field initializers.
        mCoverImage = findViewById(R.id.thumbImage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    /**
     * Shows the frame at 1 s of the video at url as the cover, with res while loading and on
     * failure.
     */
    public void loadCoverImage(String url, int res) {
        if (mCoverImage == null) {
            return;
        }
        Glide.with(getContext().getApplicationContext())
                .setDefaultRequestOptions(new RequestOptions().frame(1000000).centerCrop().error(res).placeholder(res))
                .load(url)
                .into(mCoverImage);
    }
}
