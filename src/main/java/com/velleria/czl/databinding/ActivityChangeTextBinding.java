/*
 * Binds the ten named views of the text-change screen layout to final fields under a LinearLayout
 * root. Inflating always passes through bind, which searches the whole tree below the root for
 * each id in a fixed order. A binding is either complete, with all ten fields set, or bind throws
 * a NullPointerException naming the missing view, so callers never see a partly filled holder.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ActivityChangeTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mChangeLl;

  @NonNull
  public final TextView mChangeTv;

  @NonNull
  public final TextView mComplicatedTv;

  @NonNull
  public final TextView mCopyTv;

  @NonNull
  public final LinearLayout mDeleteLl;

  @NonNull
  public final EditText mInputEt;

  @NonNull
  public final TextView mSimpleTv;

  @NonNull
  public final TextView mSizeTv;

  @NonNull
  public final LinearLayout photoFetchLl;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the arguments is null.
   */
  private ActivityChangeTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mChangeLl,
      @NonNull TextView mChangeTv, @NonNull TextView mComplicatedTv, @NonNull TextView mCopyTv,
      @NonNull LinearLayout mDeleteLl, @NonNull EditText mInputEt, @NonNull TextView mSimpleTv,
      @NonNull TextView mSizeTv, @NonNull LinearLayout photoFetchLl, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.mChangeLl = mChangeLl;
    this.mChangeTv = mChangeTv;
    this.mComplicatedTv = mComplicatedTv;
    this.mCopyTv = mCopyTv;
    this.mDeleteLl = mDeleteLl;
    this.mInputEt = mInputEt;
    this.mSimpleTv = mSimpleTv;
    this.mSizeTv = mSizeTv;
    this.photoFetchLl = photoFetchLl;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's own layout_*
    // attributes do not get layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build the root's layout
    // params from the parent without adding it; inflate then returns the new root itself.
    View root = inflater.inflate(R.layout.activity_change_text, parent, false);
    if (attachToParent) {
      // Attaching is done here rather than by the inflater; with attachToParent true a null parent
      // fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeTextBinding bind(@NonNull View rootView) {
    // On the first view that is not found, break out with its id to report it.
    int id;
    missingId: {
      // findViewById also matches the root itself and any depth of descendants, so these views may
      // sit anywhere in the layout; a view whose class differs from the declared type throws
      // ClassCastException on assignment rather than reaching the missing-id path.
      id = R.id.m_change_ll;
      LinearLayout mChangeLl = rootView.findViewById(id);
      if (mChangeLl == null) {
        break missingId;
      }

      id = R.id.m_change_tv;
      TextView mChangeTv = rootView.findViewById(id);
      if (mChangeTv == null) {
        break missingId;
      }

      id = R.id.m_complicated_tv;
      TextView mComplicatedTv = rootView.findViewById(id);
      if (mComplicatedTv == null) {
        break missingId;
      }

      id = R.id.m_copy_tv;
      TextView mCopyTv = rootView.findViewById(id);
      if (mCopyTv == null) {
        break missingId;
      }

      id = R.id.m_delete_ll;
      LinearLayout mDeleteLl = rootView.findViewById(id);
      if (mDeleteLl == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      EditText mInputEt = rootView.findViewById(id);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.m_simple_tv;
      TextView mSimpleTv = rootView.findViewById(id);
      if (mSimpleTv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView mSizeTv = rootView.findViewById(id);
      if (mSizeTv == null) {
        break missingId;
      }

      id = R.id.photo_fetch_ll;
      LinearLayout photoFetchLl = rootView.findViewById(id);
      if (photoFetchLl == null) {
        break missingId;
      }

      // The last check; if scroll_view and m_change_ll were both absent, the first check would
      // already have left the block, so only m_change_ll is named.
      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Casting assumes the root of the layout is a LinearLayout; bind called on any other view
      // type throws ClassCastException after all ten lookups succeed.
      return new ActivityChangeTextBinding((LinearLayout) rootView, mChangeLl, mChangeTv,
          mComplicatedTv, mCopyTv, mDeleteLl, mInputEt, mSimpleTv, mSizeTv, photoFetchLl,
          scrollView);
    }
    // id is left at the value of the failing lookup, which is the only way this line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
