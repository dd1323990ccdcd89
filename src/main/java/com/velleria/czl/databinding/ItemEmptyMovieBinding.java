/*
 * Gives typed access to the views of R.layout.item_empty_movie. Both inflate overloads create the
 * view tree and pass its root to bind. bind looks up the single required ImageView and pairs it
 * with the ConstraintLayout root, and it can also be called directly on a view that was inflated
 * elsewhere.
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

public final class ItemEmptyMovieBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;
	@NonNull
	public final ImageView icEmptyAdvancedOriginal;

	private ItemEmptyMovieBinding(@NonNull ConstraintLayout rootView
			, @NonNull ImageView icEmptyAdvancedOriginal
	) {
		this.rootView = rootView;
		this.icEmptyAdvancedOriginal = icEmptyAdvancedOriginal;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return this.rootView;
	}

	@NonNull
	public static ItemEmptyMovieBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * The inflater is never told to attach. The root is added afterwards only when attachToParent
	 * is true, and in that case parent must not be null.
	 */
	@NonNull
	public static ItemEmptyMovieBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.item_empty_movie, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemEmptyMovieBinding bind(@NonNull View rootView) {
		// Each id is set before its lookup so a missing view can be reported by name.
		int id;
		// Breaking out of this block skips the return and falls through to the exception below.
		missingId:
		{
			id = R.id.ic_empty_advanced_original;
			ImageView icEmptyAdvancedOriginal = rootView.findViewById(id);
			if (icEmptyAdvancedOriginal == null) {
				break missingId;
			}

			// The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
			return new ItemEmptyMovieBinding((ConstraintLayout) rootView
					, icEmptyAdvancedOriginal

			);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
