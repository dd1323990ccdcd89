/*
 * Maps R.layout.item_font_list onto typed fields: an ImageView and a RelativeLayout inside a
 * LinearLayout root. Inflation and lookup are split, so bind can also be used on a view inflated
 * by other code. The inflate overloads simply create the tree and delegate to bind.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ItemFontListBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final ImageView iv;
	@NonNull
	public final RelativeLayout rl;

	private ItemFontListBinding(@NonNull LinearLayout rootView
			, @NonNull ImageView iv
			, @NonNull RelativeLayout rl
	) {
		this.rootView = rootView;
		this.iv = iv;
		this.rl = rl;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return this.rootView;
	}

	/**
	 * Inflates with no parent and no attach, so the returned root is detached and has no layout
	 * params from the inflater.
	 */
	@NonNull
	public static ItemFontListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemFontListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.item_font_list, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemFontListBinding bind(@NonNull View rootView) {
		// Each id is set before its lookup so a missing view can be reported by name.
		int id;
		// A labeled block lets every failed lookup share one error path instead of repeating the
		// throw.
		missingId:
		{
			id = R.id.iv;
			ImageView iv = rootView.findViewById(id);
			if (iv == null) {
				break missingId;
			}

			id = R.id.rl;
			RelativeLayout rl = rootView.findViewById(id);
			if (rl == null) {
				break missingId;
			}

			return new ItemFontListBinding((LinearLayout) rootView
					, iv
					, rl

			);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
