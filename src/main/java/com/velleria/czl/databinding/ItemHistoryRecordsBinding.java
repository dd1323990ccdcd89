/*
 * Binds R.layout.item_history_records, a LinearLayout root holding three TextViews, to public
 * final fields. inflate creates the view tree, optionally attaches it, and calls bind. bind checks
 * item_history_content, item_history_delete and item_history_time one after another. A binding is
 * returned only when all three resolve; otherwise a NullPointerException reports the first id that
 * did not.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ItemHistoryRecordsBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final TextView itemHistoryContent;
	@NonNull
	public final TextView itemHistoryDelete;
	@NonNull
	public final TextView itemHistoryTime;

	private ItemHistoryRecordsBinding(@NonNull LinearLayout rootView
			, @NonNull TextView itemHistoryContent
			, @NonNull TextView itemHistoryDelete
			, @NonNull TextView itemHistoryTime
	) {
		this.rootView = rootView;
		this.itemHistoryContent = itemHistoryContent;
		this.itemHistoryDelete = itemHistoryDelete;
		this.itemHistoryTime = itemHistoryTime;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return this.rootView;
	}

	/**
	 * A null parent means the inflater produces no layout params for the root from its layout
	 * attributes.
	 */
	@NonNull
	public static ItemHistoryRecordsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Even when attaching, the inflater is called with false and addView is done here. This adds
	 * the root under the parent before bind has checked its views.
	 */
	@NonNull
	public static ItemHistoryRecordsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.item_history_records, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemHistoryRecordsBinding bind(@NonNull View rootView) {
		// Each id is set before its lookup so a missing view can be reported by name.
		int id;
		missingId:
		{
			id = R.id.item_history_content;
			TextView itemHistoryContent = rootView.findViewById(id);
			if (itemHistoryContent == null) {
				break missingId;
			}

			id = R.id.item_history_delete;
			TextView itemHistoryDelete = rootView.findViewById(id);
			if (itemHistoryDelete == null) {
				break missingId;
			}

			id = R.id.item_history_time;
			TextView itemHistoryTime = rootView.findViewById(id);
			if (itemHistoryTime == null) {
				break missingId;
			}

			// The cast assumes the layout's root element is a LinearLayout; otherwise it throws
			// ClassCastException.
			return new ItemHistoryRecordsBinding((LinearLayout) rootView
					, itemHistoryContent
					, itemHistoryDelete
					, itemHistoryTime

			);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
