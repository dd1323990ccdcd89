/*
 * Wraps R.layout.item_image, a LinearLayout root holding one ImageView, in a binding. inflate
 * creates the tree, and bind looks up iv. bind returns the binding when iv exists and otherwise
 * throws a NullPointerException naming R.id.iv's resource.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ItemImageBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final ImageView iv;

	private ItemImageBinding(@NonNull LinearLayout rootView
			, @NonNull ImageView iv
	) {
		this.rootView = rootView;
		this.iv = iv;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return this.rootView;
	}

	@NonNull
	public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * If attachToParent is true, the root is added to parent before bind runs, and parent must not
	 * be null.
	 */
	@NonNull
	public static ItemImageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.item_image, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemImageBinding bind(@NonNull View rootView) {
		// Each id is set before its lookup so a missing view can be reported by name.
		int id;
		missingId:
		{
			id = R.id.iv;
			ImageView iv = rootView.findViewById(id);
			if (iv == null) {
				break missingId;
			}

			// The root view is cast to LinearLayout, so a layout whose root is another type throws
			// ClassCastException.
			return new ItemImageBinding((LinearLayout) rootView
					, iv

			);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
