/*
 * Holds a FrameLayout and a RoundImageView from R.layout.item_id_cards_list with their
 * LinearLayout root. Both inflate overloads produce the tree and defer to bind. bind checks fl and
 * then m_cover_iv, and returns a binding only when both are present.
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
import com.quarolin.baseutils.widget.RoundImageView;

public final class ItemIdCardsListBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final FrameLayout fl;
	@NonNull
	public final RoundImageView mCoverIv;

	private ItemIdCardsListBinding(@NonNull LinearLayout rootView
			, @NonNull FrameLayout fl
			, @NonNull RoundImageView mCoverIv
	) {
		this.rootView = rootView;
		this.fl = fl;
		this.mCoverIv = mCoverIv;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return this.rootView;
	}

	/**
	 * Calls the three-argument overload with no parent and no attach, leaving the root detached.
	 */
	@NonNull
	public static ItemIdCardsListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemIdCardsListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.item_id_cards_list, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemIdCardsListBinding bind(@NonNull View rootView) {
		// Each id is set before its lookup so a missing view can be reported by name.
		int id;
		missingId:
		{
			id = R.id.fl;
			FrameLayout fl = rootView.findViewById(id);
			if (fl == null) {
				break missingId;
			}

			// If fl was absent this line is never reached, so only the first missing id is ever
			// reported.
			id = R.id.m_cover_iv;
			RoundImageView mCoverIv = rootView.findViewById(id);
			if (mCoverIv == null) {
				break missingId;
			}

			return new ItemIdCardsListBinding((LinearLayout) rootView
					, fl
					, mCoverIv

			);
		}
		// id here is always one of the R.id values set above, so getResourceName receives a
		// resource id from this layout's lookups.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
