/*
 * Binds the fragment_video_second_creation layout, a ConstraintLayout root with 27 required child
 * views. Among them are text views, RecyclerViews, image views, nested ConstraintLayouts and a
 * ChineseNumberEditText. inflate inflates the layout and passes the root to bind, and bind can
 * also be called on a root inflated elsewhere. bind resolves all 27 ids before calling the private
 * constructor, so either every field refers to a view in the tree or no binding is made and a
 * NullPointerException names the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.ChineseNumberEditText;

/**
 * View Binding for com.velleria.czl.databinding.FragmentVideoSecondCreationBinding
 */
public final class FragmentVideoSecondCreationBinding implements ViewBinding {
    /**
     * The view given to bind, held after a cast to ConstraintLayout and returned as is by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView copyTv;
    @NonNull
    public final TextView delTv;
    /**
     * Found by the id et. The result of findViewById is cast to the declared type on assignment,
     * so a view with that id but of another class makes bind throw ClassCastException instead of
     * reporting a missing view.
     */
    @NonNull
    public final ChineseNumberEditText et;
    @NonNull
    public final LinearLayout inputMenuLl;
    @NonNull
    public final LinearLayout llMenu;
    @NonNull
    public final TextView tvApply;
    @NonNull
    public final TextView uploadVideoTv;
    @NonNull
    public final TextView vfxInstructionsTv;
    @NonNull
    public final ConstraintLayout vfxSelectCl;
    @NonNull
    public final RecyclerView vfxSelectRv;
    @NonNull
    public final TextView vfxSelectTv;
    @NonNull
    public final ConstraintLayout videoEndCl;
    @NonNull
    public final ImageView videoEndIv;
    @NonNull
    public final RecyclerView videoEndRv;
    @NonNull
    public final TextView videoEndTv;
    @NonNull
    public final RecyclerView videoEndTypeRv;
    @NonNull
    public final LinearLayout videoLinkLl;
    @NonNull
    public final TextView videoLinkTv;
    @NonNull
    public final LinearLayout videoLocalLl;
    @NonNull
    public final TextView videoLocalTv;
    @NonNull
    public final RecyclerView videoRegulateRv;
    @NonNull
    public final TextView videoRegulateTv;
    @NonNull
    public final ConstraintLayout videoStartCl;
    @NonNull
    public final ImageView videoStartIv;
    @NonNull
    public final RecyclerView videoStartRv;
    @NonNull
    public final TextView videoStartTv;
    @NonNull
    public final RecyclerView videoStartTypeRv;

    /**
     * Takes the 27 views in the same order bind looks them up. Eleven are TextView and six are
     * RecyclerView, so a swapped pair still compiles; the order of the call inside bind is the
     * only thing tying each field to its id.
     */
    private FragmentVideoSecondCreationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView copyTv, @NonNull TextView delTv, @NonNull ChineseNumberEditText et,
            @NonNull LinearLayout inputMenuLl, @NonNull LinearLayout llMenu,
            @NonNull TextView tvApply, @NonNull TextView uploadVideoTv,
            @NonNull TextView vfxInstructionsTv, @NonNull ConstraintLayout vfxSelectCl,
            @NonNull RecyclerView vfxSelectRv, @NonNull TextView vfxSelectTv,
            @NonNull ConstraintLayout videoEndCl, @NonNull ImageView videoEndIv,
            @NonNull RecyclerView videoEndRv, @NonNull TextView videoEndTv,
            @NonNull RecyclerView videoEndTypeRv, @NonNull LinearLayout videoLinkLl,
            @NonNull TextView videoLinkTv, @NonNull LinearLayout videoLocalLl,
            @NonNull TextView videoLocalTv, @NonNull RecyclerView videoRegulateRv,
            @NonNull TextView videoRegulateTv, @NonNull ConstraintLayout videoStartCl,
            @NonNull ImageView videoStartIv, @NonNull RecyclerView videoStartRv,
            @NonNull TextView videoStartTv, @NonNull RecyclerView videoStartTypeRv) {
        this.rootView = rootView;
        this.copyTv = copyTv;
        this.delTv = delTv;
        this.et = et;
        this.inputMenuLl = inputMenuLl;
        this.llMenu = llMenu;
        this.tvApply = tvApply;
        this.uploadVideoTv = uploadVideoTv;
        this.vfxInstructionsTv = vfxInstructionsTv;
        this.vfxSelectCl = vfxSelectCl;
        this.vfxSelectRv = vfxSelectRv;
        this.vfxSelectTv = vfxSelectTv;
        this.videoEndCl = videoEndCl;
        this.videoEndIv = videoEndIv;
        this.videoEndRv = videoEndRv;
        this.videoEndTv = videoEndTv;
        this.videoEndTypeRv = videoEndTypeRv;
        this.videoLinkLl = videoLinkLl;
        this.videoLinkTv = videoLinkTv;
        this.videoLocalLl = videoLocalLl;
        this.videoLocalTv = videoLocalTv;
        this.videoRegulateRv = videoRegulateRv;
        this.videoRegulateTv = videoRegulateTv;
        this.videoStartCl = videoStartCl;
        this.videoStartIv = videoStartIv;
        this.videoStartRv = videoStartRv;
        this.videoStartTv = videoStartTv;
        this.videoStartTypeRv = videoStartTypeRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoSecondCreationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's XML layout parameters are not applied against
        // any container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoSecondCreationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the call returns the layout root itself, which is what
        // bind casts. When attachToParent is true, the root is then added as the parent's last
        // child, and a null parent makes addView throw NullPointerException.
        @NonNull View root = inflater.inflate(R.layout.fragment_video_second_creation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the 27 ids in alphabetical order, with copy_tv first and video_start_type_rv last.
     * Each findViewById searches rootView and its descendants, so a view may sit at any depth, and
     * the first absent id ends the labelled block.
     */
    @NonNull
    public static FragmentVideoSecondCreationBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // id must be set before each findViewById, not after it, or a failure would report the
        // previous view's id.
        missingId: {
            id = R.id.copy_tv;
            TextView copyTv = rootView.findViewById(id);
            if (copyTv == null) {
                break missingId;
            }

            id = R.id.del_tv;
            TextView delTv = rootView.findViewById(id);
            if (delTv == null) {
                break missingId;
            }

            id = R.id.et;
            ChineseNumberEditText et = rootView.findViewById(id);
            if (et == null) {
                break missingId;
            }

            id = R.id.input_menu_ll;
            LinearLayout inputMenuLl = rootView.findViewById(id);
            if (inputMenuLl == null) {
                break missingId;
            }

            id = R.id.ll_menu;
            LinearLayout llMenu = rootView.findViewById(id);
            if (llMenu == null) {
                break missingId;
            }

            id = R.id.tv_apply;
            TextView tvApply = rootView.findViewById(id);
            if (tvApply == null) {
                break missingId;
            }

            id = R.id.upload_video_tv;
            TextView uploadVideoTv = rootView.findViewById(id);
            if (uploadVideoTv == null) {
                break missingId;
            }

            id = R.id.vfx_instructions_tv;
            TextView vfxInstructionsTv = rootView.findViewById(id);
            if (vfxInstructionsTv == null) {
                break missingId;
            }

            id = R.id.vfx_select_cl;
            ConstraintLayout vfxSelectCl = rootView.findViewById(id);
            if (vfxSelectCl == null) {
                break missingId;
            }

            id = R.id.vfx_select_rv;
            RecyclerView vfxSelectRv = rootView.findViewById(id);
            if (vfxSelectRv == null) {
                break missingId;
            }

            id = R.id.vfx_select_tv;
            TextView vfxSelectTv = rootView.findViewById(id);
            if (vfxSelectTv == null) {
                break missingId;
            }

            id = R.id.video_end_cl;
            ConstraintLayout videoEndCl = rootView.findViewById(id);
            if (videoEndCl == null) {
                break missingId;
            }

            id = R.id.video_end_iv;
            ImageView videoEndIv = rootView.findViewById(id);
            if (videoEndIv == null) {
                break missingId;
            }

            id = R.id.video_end_rv;
            RecyclerView videoEndRv = rootView.findViewById(id);
            if (videoEndRv == null) {
                break missingId;
            }

            id = R.id.video_end_tv;
            TextView videoEndTv = rootView.findViewById(id);
            if (videoEndTv == null) {
                break missingId;
            }

            id = R.id.video_end_type_rv;
            RecyclerView videoEndTypeRv = rootView.findViewById(id);
            if (videoEndTypeRv == null) {
                break missingId;
            }

            id = R.id.video_link_ll;
            LinearLayout videoLinkLl = rootView.findViewById(id);
            if (videoLinkLl == null) {
                break missingId;
            }

            id = R.id.video_link_tv;
            TextView videoLinkTv = rootView.findViewById(id);
            if (videoLinkTv == null) {
                break missingId;
            }

            id = R.id.video_local_ll;
            LinearLayout videoLocalLl = rootView.findViewById(id);
            if (videoLocalLl == null) {
                break missingId;
            }

            id = R.id.video_local_tv;
            TextView videoLocalTv = rootView.findViewById(id);
            if (videoLocalTv == null) {
                break missingId;
            }

            id = R.id.video_regulate_rv;
            RecyclerView videoRegulateRv = rootView.findViewById(id);
            if (videoRegulateRv == null) {
                break missingId;
            }

            id = R.id.video_regulate_tv;
            TextView videoRegulateTv = rootView.findViewById(id);
            if (videoRegulateTv == null) {
                break missingId;
            }

            id = R.id.video_start_cl;
            ConstraintLayout videoStartCl = rootView.findViewById(id);
            if (videoStartCl == null) {
                break missingId;
            }

            id = R.id.video_start_iv;
            ImageView videoStartIv = rootView.findViewById(id);
            if (videoStartIv == null) {
                break missingId;
            }

            id = R.id.video_start_rv;
            RecyclerView videoStartRv = rootView.findViewById(id);
            if (videoStartRv == null) {
                break missingId;
            }

            id = R.id.video_start_tv;
            TextView videoStartTv = rootView.findViewById(id);
            if (videoStartTv == null) {
                break missingId;
            }

            id = R.id.video_start_type_rv;
            RecyclerView videoStartTypeRv = rootView.findViewById(id);
            if (videoStartTypeRv == null) {
                break missingId;
            }

            // Reached only when all 27 locals are non-null; the cast of rootView to
            // ConstraintLayout can still fail here with ClassCastException.
            return new FragmentVideoSecondCreationBinding((ConstraintLayout) rootView, copyTv, delTv,
                    et, inputMenuLl, llMenu, tvApply, uploadVideoTv, vfxInstructionsTv,
                    vfxSelectCl, vfxSelectRv, vfxSelectTv, videoEndCl, videoEndIv, videoEndRv,
                    videoEndTv, videoEndTypeRv, videoLinkLl, videoLinkTv, videoLocalLl, videoLocalTv,
                    videoRegulateRv, videoRegulateTv, videoStartCl, videoStartIv, videoStartRv,
                    videoStartTv, videoStartTypeRv);
        }
        // For instance, if tv_apply is absent, the five ids before it were found and the rest are
        // skipped, so the message ends with the resource name of tv_apply.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
