/*
 * Holds an ImageView and a TextView from R.layout.item_home_set together with its LinearLayout
 * root. inflate builds the tree, and bind looks up m_iv before m_tv. bind returns the binding or
 * throws with the name of the first id not found.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ItemHomeSetBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final ImageView mIv;
	@NonNull
	public final TextView mTv;

	private ItemHomeSetBinding(@NonNull LinearLayout rootView
			, @NonNull ImageView mIv
			, @NonNull TextView mTv
	) {
		this.rootView = rootView;
		this.mIv = mIv;
		this.mTv = mTv;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return this.rootView;
	}

	/**
	 * Shortcut for inflating without a parent: the root comes back detached, with no layout params
	 * set by the inflater.
	 */
	@NonNull
	public static ItemHomeSetBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemHomeSetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.item_home_set, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemHomeSetBinding bind(@NonNull View rootView) {
		// Each id is set before its lookup so a missing view can be reported by name.
		int id;
		missingId:
		{
			id = R.id.m_iv;
			ImageView mIv = rootView.findViewById(id);
			if (mIv == null) {
				break missingId;
			}

			// This line is reached only after m_iv was found, so a failure here reports m_tv.
			id = R.id.m_tv;
			TextView mTv = rootView.findViewById(id);
			if (mTv == null) {
				break missingId;
			}

			return new ItemHomeSetBinding((LinearLayout) rootView
					, mIv
					, mTv

			);
		}
		// Only the break statements lead here; on a normal path the return above exits first.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
