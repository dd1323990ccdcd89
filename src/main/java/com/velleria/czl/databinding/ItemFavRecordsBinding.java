/*
 * Holds the views of R.layout.item_fav_records: a LinearLayout root with a TextView and an
 * ImageView. inflate produces the tree, and bind resolves content_tv and then head_iv. bind
 * returns a binding only when both exist; otherwise it throws a NullPointerException carrying the
 * resource name of the missing id.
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

public final class ItemFavRecordsBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final TextView contentTv;
	@NonNull
	public final ImageView headIv;

	private ItemFavRecordsBinding(@NonNull LinearLayout rootView
			, @NonNull TextView contentTv
			, @NonNull ImageView headIv
	) {
		this.rootView = rootView;
		this.contentTv = contentTv;
		this.headIv = headIv;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return this.rootView;
	}

	@NonNull
	public static ItemFavRecordsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * When attachToParent is true and parent is null, parent.addView throws NullPointerException
	 * before bind runs.
	 */
	@NonNull
	public static ItemFavRecordsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.item_fav_records, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemFavRecordsBinding bind(@NonNull View rootView) {
		// Each id is set before its lookup so a missing view can be reported by name.
		int id;
		missingId:
		{
			id = R.id.content_tv;
			TextView contentTv = rootView.findViewById(id);
			if (contentTv == null) {
				break missingId;
			}

			id = R.id.head_iv;
			ImageView headIv = rootView.findViewById(id);
			if (headIv == null) {
				break missingId;
			}

			// rootView must really be a LinearLayout; any other root type makes this cast throw
			// ClassCastException.
			return new ItemFavRecordsBinding((LinearLayout) rootView
					, contentTv
					, headIv

			);
		}
		// Only a break reaches here, and id still holds the failed lookup. For example, it is
		// R.id.head_iv if content_tv was found but head_iv was not.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
