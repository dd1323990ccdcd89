/*
 * Holds a view tree built from R.layout.adapter_conver_option, with direct references to its child
 * text view mNameTv and image view mPicIv. Instances come only through bind. Callers reach bind
 * either directly on an existing tree or through inflate, which builds the tree first. bind looks
 * up each child by id and throws a NullPointerException naming the first missing id, so every
 * returned binding has all fields set.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class AdapterConverOptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView mNameTv;

    @NonNull
    public final ImageView mPicIv;

    private AdapterConverOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView mNameTv,
            @NonNull ImageView mPicIv) {
        this.rootView = rootView;
        this.mNameTv = mNameTv;
        this.mPicIv = mPicIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterConverOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterConverOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so the inflater returns the row root rather than the
        // parent. The parent only lends layout parameters, and attaching is done by hand, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_conver_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterConverOptionBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so after a break it still holds the id that
        // failed, and the message names that child.
        int id;
        missingId: {
            id = R.id.m_name_tv;
            TextView mNameTv = (TextView) rootView.findViewById(id);
            if (mNameTv == null) {
                break missingId;
            }

            id = R.id.m_pic_iv;
            ImageView mPicIv = (ImageView) rootView.findViewById(id);
            if (mPicIv == null) {
                break missingId;
            }

            return new AdapterConverOptionBinding((LinearLayout) rootView, mNameTv, mPicIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
