/*
 * Gives typed access to the three TextViews of R.layout.item_history_records_aigc under a
 * LinearLayout root. inflate builds the tree and hands it to bind. bind resolves
 * item_history_content, item_history_delete and item_history_time in order and stops at the first
 * missing one. It uses the same view ids as ItemHistoryRecordsBinding but inflates a different
 * layout.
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

public final class ItemHistoryRecordsAigcBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final TextView itemHistoryContent;
	@NonNull
	public final TextView itemHistoryDelete;
	@NonNull
	public final TextView itemHistoryTime;

	private ItemHistoryRecordsAigcBinding(@NonNull LinearLayout rootView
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

	@NonNull
	public static ItemHistoryRecordsAigcBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * The root is inflated with attachToParent false and added by hand only afterwards, so a
	 * non-null parent is required when attachToParent is true.
	 */
	@NonNull
	public static ItemHistoryRecordsAigcBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.item_history_records_aigc, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemHistoryRecordsAigcBinding bind(@NonNull View rootView) {
		// Each id is set before its lookup so a missing view can be reported by name.
		int id;
		missingId:
		{
			id = R.id.item_history_content;
			TextView itemHistoryContent = rootView.findViewById(id);
			if (itemHistoryContent == null) {
				break missingId;
			}

			// If item_history_content was found but this lookup fails, id now names
			// item_history_delete, and that is the id reported.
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

			return new ItemHistoryRecordsAigcBinding((LinearLayout) rootView
					, itemHistoryContent
					, itemHistoryDelete
					, itemHistoryTime

			);
		}
		// getResourceName gives the package:type/entry form, so the message names the layout id
		// rather than a raw integer.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
