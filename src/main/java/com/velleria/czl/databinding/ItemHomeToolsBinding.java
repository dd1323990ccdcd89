/*
 * Gives typed access to R.layout.item_home_tools, a ConstraintLayout root with two ImageViews and
 * a TextView. The inflate overloads create the tree and pass it to bind. bind resolves iv,
 * m_new_iv and tv in that order and stops at the first missing view, so a partially filled binding
 * is never built.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ItemHomeToolsBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;
	@NonNull
	public final ImageView iv;
	@NonNull
	public final ImageView mNewIv;
	@NonNull
	public final TextView tv;

	private ItemHomeToolsBinding(@NonNull ConstraintLayout rootView
			, @NonNull ImageView iv
			, @NonNull ImageView mNewIv
			, @NonNull TextView tv
	) {
		this.rootView = rootView;
		this.iv = iv;
		this.mNewIv = mNewIv;
		this.tv = tv;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return this.rootView;
	}

	@NonNull
	public static ItemHomeToolsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * parent is passed to the inflater only for layout params. When attachToParent is true it must
	 * be non-null, because addView is then called on it.
	 */
	@NonNull
	public static ItemHomeToolsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.item_home_tools, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * findViewById searches the root and its descendants, so each id may sit anywhere in the
	 * layout's tree.
	 */
	@NonNull
	public static ItemHomeToolsBinding bind(@NonNull View rootView) {
		// Each id is set before its lookup so a missing view can be reported by name.
		int id;
		missingId:
		{
			id = R.id.iv;
			ImageView iv = rootView.findViewById(id);
			if (iv == null) {
				break missingId;
			}

			id = R.id.m_new_iv;
			ImageView mNewIv = rootView.findViewById(id);
			if (mNewIv == null) {
				break missingId;
			}

			id = R.id.tv;
			TextView tv = rootView.findViewById(id);
			if (tv == null) {
				break missingId;
			}

			return new ItemHomeToolsBinding((ConstraintLayout) rootView
					, iv
					, mNewIv
					, tv

			);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
