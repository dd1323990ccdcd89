/*
 * Binds the activity_export_u_storage layout, whose LinearLayout root must contain a close
 * ImageButton, a scan Button and a step2 TextView. Both inflate paths end in bind, which builds
 * the binding only when all three are found.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ActivityExportUStorageBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageButton close;

    /**
     * Refers to the same object as rootView, because bind stores the root itself in this field.
     */
    public final LinearLayout mRootLl;

    public final Button scan;

    public final TextView step2;

    private ActivityExportUStorageBinding(LinearLayout rootView, ImageButton close,
                                          LinearLayout mRootLl, Button scan, TextView step2) {
        this.rootView = rootView;
        this.close = close;
        this.mRootLl = mRootLl;
        this.scan = scan;
        this.step2 = step2;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityExportUStorageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityExportUStorageBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflated unattached so that bind sees the layout root. Attachment, when requested,
        // happens through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_export_u_storage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityExportUStorageBinding bind(View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.close;
            ImageButton close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            // No lookup is made for this field because the root itself carries that id. The cast
            // runs before scan is checked, so a non-LinearLayout root throws ClassCastException
            // even when scan or step2 is also absent.
            LinearLayout mRootLl = (LinearLayout) rootView;

            // Checked after close, so when both close and scan are absent the message names close.
            id = R.id.scan;
            Button scan = rootView.findViewById(id);
            if (scan == null) {
                break missingId;
            }

            id = R.id.step2;
            TextView step2 = rootView.findViewById(id);
            if (step2 == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as mRootLl, both cast to
            // LinearLayout.
            return new ActivityExportUStorageBinding((LinearLayout) rootView, close, mRootLl, scan,
                    step2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
