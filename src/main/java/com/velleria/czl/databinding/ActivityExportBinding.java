/*
 * Exposes the fourteen required children of the activity_export layout, under a RelativeLayout
 * root, as typed final fields. Either inflate overload creates the view tree and passes it to
 * bind, which finds each id in a fixed order, stores the results through the private constructor,
 * and stops at the first id that resolves to nothing. A binding therefore exists only when every
 * listed view was found. Fields are assigned once, so a binding always refers to the same view
 * objects as the tree it was built from.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

/**
 * The fields are fixed at construction and never change, so a binding stays tied to one inflated
 * tree. A new tree needs a new bind call.
 */
public final class ActivityExportBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot with its exact RelativeLayout type, so callers can pass
     * it straight to setContentView.
     */
    private final RelativeLayout rootView;

    public final LinearLayout exitBtn;

    public final LinearLayout exportOther;

    public final LinearLayout exportPhone;

    public final LinearLayout exportQq;

    public final LinearLayout exportUStorage;

    public final LinearLayout exportWx;

    public final LinearLayout mExportAlbumLl;

    public final LinearLayout mExportLl;

    public final TextView mExportMp3Tv;

    public final TextView mExportMp4Tv;

    public final LinearLayout mExportPhoneLl;

    public final LinearLayout mExportVideoLl;

    public final TextView payhelpTextview;

    public final LinearLayout tabTitleLl;

    private ActivityExportBinding(RelativeLayout rootView, LinearLayout exitBtn,
                                  LinearLayout exportOther, LinearLayout exportPhone, LinearLayout exportQq,
                                  LinearLayout exportUStorage, LinearLayout exportWx, LinearLayout mExportAlbumLl,
                                  LinearLayout mExportLl, TextView mExportMp3Tv, TextView mExportMp4Tv,
                                  LinearLayout mExportPhoneLl, LinearLayout mExportVideoLl,
                                  TextView payhelpTextview, LinearLayout tabTitleLl) {
        this.rootView = rootView;
        this.exitBtn = exitBtn;
        this.exportOther = exportOther;
        this.exportPhone = exportPhone;
        this.exportQq = exportQq;
        this.exportUStorage = exportUStorage;
        this.exportWx = exportWx;
        this.mExportAlbumLl = mExportAlbumLl;
        this.mExportLl = mExportLl;
        this.mExportMp3Tv = mExportMp3Tv;
        this.mExportMp4Tv = mExportMp4Tv;
        this.mExportPhoneLl = mExportPhoneLl;
        this.mExportVideoLl = mExportVideoLl;
        this.payhelpTextview = payhelpTextview;
        this.tabTitleLl = tabTitleLl;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attach. The root keeps no layout
     * params from a container until it is added somewhere.
     */
    public static ActivityExportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityExportBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // Inflates without attaching even when asked to attach, so bind receives the layout root.
        // The parent, when given, still supplies layout params, and addView then attaches the same
        // root.
        View root = inflater.inflate(R.layout.activity_export, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityExportBinding bind(View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Checks run top to bottom. For example, if export_qq and payhelp_textview are both
        // absent, the first three lookups succeed, export_qq returns null, control leaves the
        // block, and the message names export_qq only. Each findViewById result is also cast to
        // its declared type, so a view whose XML type differs throws ClassCastException rather
        // than this exception.
        missingId: {
            id = R.id.exitBtn;
            LinearLayout exitBtn = rootView.findViewById(id);
            if (exitBtn == null) {
                break missingId;
            }

            id = R.id.export_other;
            LinearLayout exportOther = rootView.findViewById(id);
            if (exportOther == null) {
                break missingId;
            }

            id = R.id.export_phone;
            LinearLayout exportPhone = rootView.findViewById(id);
            if (exportPhone == null) {
                break missingId;
            }

            id = R.id.export_qq;
            LinearLayout exportQq = rootView.findViewById(id);
            if (exportQq == null) {
                break missingId;
            }

            id = R.id.export_u_storage;
            LinearLayout exportUStorage = rootView.findViewById(id);
            if (exportUStorage == null) {
                break missingId;
            }

            id = R.id.export_wx;
            LinearLayout exportWx = rootView.findViewById(id);
            if (exportWx == null) {
                break missingId;
            }

            id = R.id.m_export_album_ll;
            LinearLayout mExportAlbumLl = rootView.findViewById(id);
            if (mExportAlbumLl == null) {
                break missingId;
            }

            id = R.id.m_export_ll;
            LinearLayout mExportLl = rootView.findViewById(id);
            if (mExportLl == null) {
                break missingId;
            }

            id = R.id.m_export_mp3_tv;
            TextView mExportMp3Tv = rootView.findViewById(id);
            if (mExportMp3Tv == null) {
                break missingId;
            }

            id = R.id.m_export_mp4_tv;
            TextView mExportMp4Tv = rootView.findViewById(id);
            if (mExportMp4Tv == null) {
                break missingId;
            }

            id = R.id.m_export_phone_ll;
            LinearLayout mExportPhoneLl = rootView.findViewById(id);
            if (mExportPhoneLl == null) {
                break missingId;
            }

            id = R.id.m_export_video_ll;
            LinearLayout mExportVideoLl = rootView.findViewById(id);
            if (mExportVideoLl == null) {
                break missingId;
            }

            id = R.id.payhelp_textview;
            TextView payhelpTextview = rootView.findViewById(id);
            if (payhelpTextview == null) {
                break missingId;
            }

            id = R.id.tab_title_ll;
            LinearLayout tabTitleLl = rootView.findViewById(id);
            if (tabTitleLl == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups returned non-null. The root cast fails with
            // ClassCastException if the layout root is not a RelativeLayout.
            return new ActivityExportBinding((RelativeLayout) rootView, exitBtn, exportOther,
                    exportPhone, exportQq, exportUStorage, exportWx, mExportAlbumLl, mExportLl,
                    mExportMp3Tv, mExportMp4Tv, mExportPhoneLl, mExportVideoLl, payhelpTextview,
                    tabTitleLl);
        }
        // getResourceName gives the full package:id/entry form, so the message names the exact
        // missing id rather than its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
