/*
 * Wraps R.layout.item_expend_records, a ConstraintLayout root with three TextViews, so its public
 * fields reach those TextViews directly. The inflate overloads build the tree and pass it to bind.
 * bind looks up des_tv, time_tv and title_tv in that order and throws as soon as one is missing,
 * so a binding exists only when all three were found.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ItemExpendRecordsBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;
	@NonNull
	public final TextView desTv;
	@NonNull
	public final TextView timeTv;
	@NonNull
	public final TextView titleTv;

	private ItemExpendRecordsBinding(@NonNull ConstraintLayout rootView
			, @NonNull TextView desTv
			, @NonNull TextView timeTv
			, @NonNull TextView titleTv
	) {
		this.rootView = rootView;
		this.desTv = desTv;
		this.timeTv = timeTv;
		this.titleTv = titleTv;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return this.rootView;
	}

	@NonNull
	public static ItemExpendRecordsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Passing a parent with attachToParent false lets the inflater generate layout params of the
	 * parent's type for the root without adding it.
	 */
	@NonNull
	public static ItemExpendRecordsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.item_expend_records, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * findViewById searches the root and its descendants; if an id occurs twice, the first match
	 * in that search is the one bound.
	 */
	@NonNull
	public static ItemExpendRecordsBinding bind(@NonNull View rootView) {
		// Each id is set before its lookup so a missing view can be reported by name.
		int id;
		missingId:
		{
			id = R.id.des_tv;
			TextView desTv = rootView.findViewById(id);
			if (desTv == null) {
				break missingId;
			}

			id = R.id.time_tv;
			TextView timeTv = rootView.findViewById(id);
			if (timeTv == null) {
				break missingId;
			}

			id = R.id.title_tv;
			TextView titleTv = rootView.findViewById(id);
			if (titleTv == null) {
				break missingId;
			}

			return new ItemExpendRecordsBinding((ConstraintLayout) rootView
					, desTv
					, timeTv
					, titleTv

			);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
