/*
 * Binds the fragment_role_chat layout. inflate builds the view tree, bind looks up four
 * descendants by id and reuses the root as a fifth reference, and the private constructor stores
 * them. The root is reachable both through getRoot and through the public field mRootLl.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class FragmentRoleChatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView addRoleIv;

    @NonNull
    public final LinearLayout contentLl;

    /**
     * Refers to the same object as the private rootView. bind takes it from the root itself, not
     * by id.
     */
    @NonNull
    public final LinearLayout mRootLl;

    @NonNull
    public final RecyclerView rightRv;

    @NonNull
    public final RecyclerView searchSortRv;

    private FragmentRoleChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView addRoleIv,
            @NonNull LinearLayout contentLl, @NonNull LinearLayout mRootLl,
            @NonNull RecyclerView rightRv, @NonNull RecyclerView searchSortRv) {
        this.rootView = rootView;
        this.addRoleIv = addRoleIv;
        this.contentLl = contentLl;
        this.mRootLl = mRootLl;
        this.rightRv = rightRv;
        this.searchSortRv = searchSortRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRoleChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRoleChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind always gets the layout root. When attachToParent
        // is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_role_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRoleChatBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the resource that was not found.
        int id;
        // Lookups run in field order, and the first missing id is the one reported.
        missingId: {
            id = R.id.add_role_iv;
            ImageView addRoleIv = rootView.findViewById(id);
            if (addRoleIv == null) {
                break missingId;
            }

            id = R.id.content_ll;
            LinearLayout contentLl = rootView.findViewById(id);
            if (contentLl == null) {
                break missingId;
            }

            // No lookup happens here, so id still holds content_ll. If the root is not a
            // LinearLayout, this cast throws a ClassCastException before right_rv and
            // search_sort_rv are ever checked.
            LinearLayout mRootLl = (LinearLayout) rootView;

            id = R.id.right_rv;
            RecyclerView rightRv = rootView.findViewById(id);
            if (rightRv == null) {
                break missingId;
            }

            id = R.id.search_sort_rv;
            RecyclerView searchSortRv = rootView.findViewById(id);
            if (searchSortRv == null) {
                break missingId;
            }

            // Passes the root twice, once as rootView and once as mRootLl, so both fields always
            // point to one view.
            return new FragmentRoleChatBinding((LinearLayout) rootView, addRoleIv, contentLl,
                    mRootLl, rightRv, searchSortRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
