/*
 * Holds a view tree from R.layout.adapter_model along with its ImageView mModelIv, nested
 * LinearLayout mModelLl and TextView mModelTv. inflate builds the tree and passes its root to
 * bind, and bind also works on a tree built elsewhere. bind finds m_model_iv, m_model_ll and
 * m_model_tv in that order. It throws a NullPointerException with the first missing id's resource
 * name, so fields of a returned binding are never null.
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

public final class AdapterModelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView mModelIv;

    @NonNull
    public final LinearLayout mModelLl;

    @NonNull
    public final TextView mModelTv;

    private AdapterModelBinding(@NonNull LinearLayout rootView, @NonNull ImageView mModelIv,
            @NonNull LinearLayout mModelLl, @NonNull TextView mModelTv) {
        this.rootView = rootView;
        this.mModelIv = mModelIv;
        this.mModelLl = mModelLl;
        this.mModelTv = mModelTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterModelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes the inflater return the root for bind. Attaching happens through
        // addView only when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.adapter_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterModelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.m_model_iv;
            ImageView mModelIv = (ImageView) rootView.findViewById(id);
            if (mModelIv == null) {
                break missingId;
            }

            id = R.id.m_model_ll;
            // A child with this id that is not a LinearLayout fails the cast with
            // ClassCastException instead of taking the missing-id path.
            LinearLayout mModelLl = (LinearLayout) rootView.findViewById(id);
            if (mModelLl == null) {
                break missingId;
            }

            id = R.id.m_model_tv;
            TextView mModelTv = (TextView) rootView.findViewById(id);
            if (mModelTv == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout. Otherwise the cast throws
            // ClassCastException, even though every child was found.
            return new AdapterModelBinding((LinearLayout) rootView, mModelIv, mModelLl, mModelTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
