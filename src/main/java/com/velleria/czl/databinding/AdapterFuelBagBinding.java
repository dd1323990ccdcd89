/*
 * Holds a view tree from R.layout.adapter_fuel_bag whose ConstraintLayout root contains an
 * ImageView, bgIv, and five TextViews, all exposed as final fields. inflate builds the tree and
 * hands the root to bind, and bind also accepts a tree inflated elsewhere. bind resolves bg_iv,
 * hot_tv, original_price_tv, price_tv, tip_tv and title_tv in that order. It stops at the first
 * absent one with a NullPointerException carrying its resource name. The private constructor is
 * called only after all six checks pass, so no field of a binding is null.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class AdapterFuelBagBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bgIv;

    @NonNull
    public final TextView hotTv;

    @NonNull
    public final TextView originalPriceTv;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final TextView tipTv;

    @NonNull
    public final TextView titleTv;

    private AdapterFuelBagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
            @NonNull TextView hotTv, @NonNull TextView originalPriceTv, @NonNull TextView priceTv,
            @NonNull TextView tipTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.bgIv = bgIv;
        this.hotTv = hotTv;
        this.originalPriceTv = originalPriceTv;
        this.priceTv = priceTv;
        this.tipTv = tipTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterFuelBagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterFuelBagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the ConstraintLayout root rather than the parent. parent is used
        // here only for layout parameters, and it must be non-null when attachToParent asks for
        // addView.
        View root = inflater.inflate(R.layout.adapter_fuel_bag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterFuelBagBinding bind(@NonNull View rootView) {
        // id is reassigned before each of the six lookups. For example, if the first four succeed
        // and tip_tv is absent, the break leaves id at R.id.tip_tv and title_tv is never looked
        // up.
        int id;
        missingId: {
            id = R.id.bg_iv;
            ImageView bgIv = (ImageView) rootView.findViewById(id);
            if (bgIv == null) {
                break missingId;
            }

            id = R.id.hot_tv;
            TextView hotTv = (TextView) rootView.findViewById(id);
            if (hotTv == null) {
                break missingId;
            }

            id = R.id.original_price_tv;
            TextView originalPriceTv = (TextView) rootView.findViewById(id);
            if (originalPriceTv == null) {
                break missingId;
            }

            id = R.id.price_tv;
            TextView priceTv = (TextView) rootView.findViewById(id);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.tip_tv;
            TextView tipTv = (TextView) rootView.findViewById(id);
            if (tipTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = (TextView) rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so binding a tree whose root is another class
            // throws ClassCastException here.
            return new AdapterFuelBagBinding((ConstraintLayout) rootView, bgIv, hotTv,
                    originalPriceTv, priceTv, tipTv, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
