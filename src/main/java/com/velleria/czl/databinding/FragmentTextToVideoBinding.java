/*
 * Holds typed references to the views of the fragment_text_to_video layout, so callers can reach
 * them without their own id lookups. A caller can inflate the layout through either inflate
 * method, which both end in bind, or pass an already inflated root straight to bind. bind looks up
 * all eleven child views by id inside that root and only then calls the private constructor, so a
 * binding never exists with one of them absent. The root and every field are final, so a binding
 * stays tied to the one view tree it was made from.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;

/**
 * View Binding for com.velleria.czl.databinding.FragmentTextToVideoBinding
 */
public final class FragmentTextToVideoBinding implements ViewBinding {
    /**
     * The view passed to bind, after a cast to LinearLayout; getRoot returns it unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is set once from bind's lookup of its id under the root, and is non-null
     * because bind throws before construction when any lookup fails.
     */
    @NonNull
    public final LinearLayout mRootLl;
    @NonNull
    public final NestedScrollView mScrollView;
    @NonNull
    public final LinearLayout mTweetErchuangAll;
    @NonNull
    public final ImageView mTweetErchuangMore;
    @NonNull
    public final LinearLayout mTweetHunjianAll;
    @NonNull
    public final ImageView mTweetHunjianMore;
    @NonNull
    public final LinearLayout mTweetManhuaAll;
    @NonNull
    public final ImageView mTweetManhuaMore;
    @NonNull
    public final LinearLayout mTweetTuwenAll;
    @NonNull
    public final ImageView mTweetTuwenMore;
    @NonNull
    public final ViewPager viewpager;

    /**
     * Private, so the only path to an instance is bind. There are five LinearLayout and four
     * ImageView arguments, so a swapped pair would still compile; the order of the call inside
     * bind is what ties each field to its id.
     */
    private FragmentTextToVideoBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout mRootLl, @NonNull NestedScrollView mScrollView,
            @NonNull LinearLayout mTweetErchuangAll, @NonNull ImageView mTweetErchuangMore,
            @NonNull LinearLayout mTweetHunjianAll, @NonNull ImageView mTweetHunjianMore,
            @NonNull LinearLayout mTweetManhuaAll, @NonNull ImageView mTweetManhuaMore,
            @NonNull LinearLayout mTweetTuwenAll, @NonNull ImageView mTweetTuwenMore,
            @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.mRootLl = mRootLl;
        this.mScrollView = mScrollView;
        this.mTweetErchuangAll = mTweetErchuangAll;
        this.mTweetErchuangMore = mTweetErchuangMore;
        this.mTweetHunjianAll = mTweetHunjianAll;
        this.mTweetHunjianMore = mTweetHunjianMore;
        this.mTweetManhuaAll = mTweetManhuaAll;
        this.mTweetManhuaMore = mTweetManhuaMore;
        this.mTweetTuwenAll = mTweetTuwenAll;
        this.mTweetTuwenMore = mTweetTuwenMore;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTextToVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to resolve the root's layout parameters
        // against, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTextToVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the call returns the layout's own root rather than
        // parent, and bind needs that root. Attaching is done afterwards by addView, and parent
        // must then be non-null or addView throws NullPointerException.
        @NonNull View root = inflater.inflate(R.layout.fragment_text_to_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the eleven ids in alphabetical order, from m_root_ll to viewpager, and stops at the
     * first one findViewById does not find under rootView. Found views stay in locals that reach
     * the constructor only when all of them are present.
     */
    @NonNull
    public static FragmentTextToVideoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.m_root_ll;
            LinearLayout mRootLl = rootView.findViewById(id);
            if (mRootLl == null) {
                break missingId;
            }

            id = R.id.m_scrollView;
            NestedScrollView mScrollView = rootView.findViewById(id);
            if (mScrollView == null) {
                break missingId;
            }

            id = R.id.m_tweet_erchuang_all;
            LinearLayout mTweetErchuangAll = rootView.findViewById(id);
            if (mTweetErchuangAll == null) {
                break missingId;
            }

            id = R.id.m_tweet_erchuang_more;
            ImageView mTweetErchuangMore = rootView.findViewById(id);
            if (mTweetErchuangMore == null) {
                break missingId;
            }

            id = R.id.m_tweet_hunjian_all;
            LinearLayout mTweetHunjianAll = rootView.findViewById(id);
            if (mTweetHunjianAll == null) {
                break missingId;
            }

            id = R.id.m_tweet_hunjian_more;
            ImageView mTweetHunjianMore = rootView.findViewById(id);
            if (mTweetHunjianMore == null) {
                break missingId;
            }

            id = R.id.m_tweet_manhua_all;
            LinearLayout mTweetManhuaAll = rootView.findViewById(id);
            if (mTweetManhuaAll == null) {
                break missingId;
            }

            id = R.id.m_tweet_manhua_more;
            ImageView mTweetManhuaMore = rootView.findViewById(id);
            if (mTweetManhuaMore == null) {
                break missingId;
            }

            id = R.id.m_tweet_tuwen_all;
            LinearLayout mTweetTuwenAll = rootView.findViewById(id);
            if (mTweetTuwenAll == null) {
                break missingId;
            }

            id = R.id.m_tweet_tuwen_more;
            ImageView mTweetTuwenMore = rootView.findViewById(id);
            if (mTweetTuwenMore == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout, even when every child
            // id was found.
            return new FragmentTextToVideoBinding((LinearLayout) rootView, mRootLl, mScrollView,
                    mTweetErchuangAll, mTweetErchuangMore, mTweetHunjianAll, mTweetHunjianMore,
                    mTweetManhuaAll, mTweetManhuaMore, mTweetTuwenAll, mTweetTuwenMore, viewpager);
        }
        // For example, if both m_tweet_hunjian_all and viewpager are absent, id still holds
        // R.id.m_tweet_hunjian_all here, so the message names only that id, as a package:id/entry
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
