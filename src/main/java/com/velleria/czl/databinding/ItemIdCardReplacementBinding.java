/*
 * Maps R.layout.item_id_card_replacement to typed fields under a LinearLayout root. inflate
 * creates the tree, and bind looks up m_pic_fl, m_pic_iv and m_title_tv in order. On the first
 * miss bind throws a NullPointerException with that id's resource name, so a returned binding
 * always has all three views.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.GradientView;
import com.quarolin.baseutils.widget.RoundImageView;

/**
 * Binding for R.layout.item_id_card_replacement. mPicIv and mTitleTv use RoundImageView and
 * GradientView from com.quarolin.baseutils.widget.
 */
public final class ItemIdCardReplacementBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final FrameLayout mPicFl;
	@NonNull
	public final RoundImageView mPicIv;
	@NonNull
	public final GradientView mTitleTv;

	private ItemIdCardReplacementBinding(@NonNull LinearLayout rootView
			, @NonNull FrameLayout mPicFl
			, @NonNull RoundImageView mPicIv
			, @NonNull GradientView mTitleTv
	) {
		this.rootView = rootView;
		this.mPicFl = mPicFl;
		this.mPicIv = mPicIv;
		this.mTitleTv = mTitleTv;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return this.rootView;
	}

	@NonNull
	public static ItemIdCardReplacementBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * The inflater is always called with attachToParent false, and adding to the parent happens
	 * here instead. Because that step precedes bind, a failed bind leaves the root already in the
	 * parent.
	 */
	@NonNull
	public static ItemIdCardReplacementBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.item_id_card_replacement, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemIdCardReplacementBinding bind(@NonNull View rootView) {
		// Each id is set before its lookup so a missing view can be reported by name.
		int id;
		missingId:
		{
			id = R.id.m_pic_fl;
			FrameLayout mPicFl = rootView.findViewById(id);
			if (mPicFl == null) {
				break missingId;
			}

			id = R.id.m_pic_iv;
			RoundImageView mPicIv = rootView.findViewById(id);
			if (mPicIv == null) {
				break missingId;
			}

			// findViewById returns the view as the declared type through a generic cast. A view
			// with this id that is not a GradientView therefore fails here with
			// ClassCastException.
			id = R.id.m_title_tv;
			GradientView mTitleTv = rootView.findViewById(id);
			if (mTitleTv == null) {
				break missingId;
			}

			return new ItemIdCardReplacementBinding((LinearLayout) rootView
					, mPicFl
					, mPicIv
					, mTitleTv

			);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
