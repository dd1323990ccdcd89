/*
 * Binds R.layout.item_empty_work to typed fields: a nested ConstraintLayout and an ImageView under
 * a ConstraintLayout root. inflate creates the tree, optionally adds it to a parent, and then
 * calls bind. bind resolves each id in turn and either builds the binding or throws, naming the
 * first id it did not find.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ItemEmptyWorkBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;
	@NonNull
	public final ConstraintLayout emptyCl;
	@NonNull
	public final ImageView icEmptyAdvancedOriginal;

	private ItemEmptyWorkBinding(@NonNull ConstraintLayout rootView
			, @NonNull ConstraintLayout emptyCl
			, @NonNull ImageView icEmptyAdvancedOriginal
	) {
		this.rootView = rootView;
		this.emptyCl = emptyCl;
		this.icEmptyAdvancedOriginal = icEmptyAdvancedOriginal;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return this.rootView;
	}

	/**
	 * Without a parent, the inflater creates no layout params for the root from its layout
	 * attributes.
	 */
	@NonNull
	public static ItemEmptyWorkBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * addView runs before bind, so a root that fails to bind is already attached to the parent
	 * when the exception is thrown.
	 */
	@NonNull
	public static ItemEmptyWorkBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.item_empty_work, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemEmptyWorkBinding bind(@NonNull View rootView) {
		// Each id is set before its lookup so a missing view can be reported by name.
		int id;
		missingId:
		{
			id = R.id.empty_cl;
			ConstraintLayout emptyCl = rootView.findViewById(id);
			if (emptyCl == null) {
				break missingId;
			}

			// Lookups run in field order, so when both views are absent only empty_cl is reported.
			id = R.id.ic_empty_advanced_original;
			ImageView icEmptyAdvancedOriginal = rootView.findViewById(id);
			if (icEmptyAdvancedOriginal == null) {
				break missingId;
			}

			return new ItemEmptyWorkBinding((ConstraintLayout) rootView
					, emptyCl
					, icEmptyAdvancedOriginal

			);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
