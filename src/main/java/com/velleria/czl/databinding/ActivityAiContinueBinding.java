/*
 * Gives typed, direct access to the views of the activity_ai_continue layout: seven LinearLayouts,
 * five TextViews, two RecyclerViews, an ImageView, a plain EditText and a ChineseNumberEditText,
 * all under a LinearLayout root. inflate creates the layout and hands its root to bind, and bind
 * can also be called alone on an existing root. bind looks up all seventeen views by ID, in the
 * order of the fields, before building the binding. The first missing view stops it with a
 * NullPointerException naming its ID, so a returned binding never holds a null field.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.ChineseNumberEditText;

public final class ActivityAiContinueBinding implements ViewBinding {
  /**
   * The View passed to bind, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  /**
   * The field name drops the underscore of its resource ID, ll_1, so search by that ID when
   * tracing it in the layout.
   */
  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView mCreateTv;

  @NonNull
  public final LinearLayout mDeleteLl;

  @NonNull
  public final RecyclerView mExampleRv;

  /**
   * Typed as the app's ChineseNumberEditText, so the lookup in bind succeeds only when the view
   * with this ID is that class or a subclass; a plain EditText there throws ClassCastException.
   */
  @NonNull
  public final ChineseNumberEditText mInputEt;

  @NonNull
  public final LinearLayout mMarkLl;

  @NonNull
  public final TextView mMarkTv;

  @NonNull
  public final LinearLayout mNumberLl;

  @NonNull
  public final TextView mNumberTv;

  @NonNull
  public final ImageView mPlatIv;

  @NonNull
  public final LinearLayout mPlatLl;

  @NonNull
  public final RecyclerView mPlatRv;

  @NonNull
  public final TextView mSizeTv;

  /**
   * A plain EditText, unlike mInputEt, so it has none of ChineseNumberEditText's own behaviour.
   */
  @NonNull
  public final EditText mThemeEt;

  @NonNull
  public final LinearLayout photoFetchLl;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances exist only after bind has checked all seventeen views against null.
   */
  private ActivityAiContinueBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottom,
      @NonNull LinearLayout ll1, @NonNull TextView mCreateTv, @NonNull LinearLayout mDeleteLl,
      @NonNull RecyclerView mExampleRv, @NonNull ChineseNumberEditText mInputEt,
      @NonNull LinearLayout mMarkLl, @NonNull TextView mMarkTv, @NonNull LinearLayout mNumberLl,
      @NonNull TextView mNumberTv, @NonNull ImageView mPlatIv, @NonNull LinearLayout mPlatLl,
      @NonNull RecyclerView mPlatRv, @NonNull TextView mSizeTv, @NonNull EditText mThemeEt,
      @NonNull LinearLayout photoFetchLl, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.ll1 = ll1;
    this.mCreateTv = mCreateTv;
    this.mDeleteLl = mDeleteLl;
    this.mExampleRv = mExampleRv;
    this.mInputEt = mInputEt;
    this.mMarkLl = mMarkLl;
    this.mMarkTv = mMarkTv;
    this.mNumberLl = mNumberLl;
    this.mNumberTv = mNumberTv;
    this.mPlatIv = mPlatIv;
    this.mPlatLl = mPlatLl;
    this.mPlatRv = mPlatRv;
    this.mSizeTv = mSizeTv;
    this.mThemeEt = mThemeEt;
    this.photoFetchLl = photoFetchLl;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiContinueBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout parameters are not resolved against a container;
    // use the three-argument overload when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns this layout's root, which bind needs;
    // attaching is handled separately below.
    View root = inflater.inflate(R.layout.activity_ai_continue, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before any
      // lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiContinueBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      // The cast in each assignment means a view with the right ID but the wrong class throws
      // ClassCastException instead of reaching the missing-view report.
      id = R.id.ll_1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.m_create_tv;
      TextView mCreateTv = rootView.findViewById(id);
      if (mCreateTv == null) {
        break missingId;
      }

      id = R.id.m_delete_ll;
      LinearLayout mDeleteLl = rootView.findViewById(id);
      if (mDeleteLl == null) {
        break missingId;
      }

      id = R.id.m_example_rv;
      RecyclerView mExampleRv = rootView.findViewById(id);
      if (mExampleRv == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      // findViewById searches the root and every descendant, so this ID must be unique enough that
      // the first match is the ChineseNumberEditText.
      ChineseNumberEditText mInputEt = rootView.findViewById(id);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.m_mark_ll;
      LinearLayout mMarkLl = rootView.findViewById(id);
      if (mMarkLl == null) {
        break missingId;
      }

      id = R.id.m_mark_tv;
      TextView mMarkTv = rootView.findViewById(id);
      if (mMarkTv == null) {
        break missingId;
      }

      id = R.id.m_number_ll;
      LinearLayout mNumberLl = rootView.findViewById(id);
      if (mNumberLl == null) {
        break missingId;
      }

      id = R.id.m_number_tv;
      TextView mNumberTv = rootView.findViewById(id);
      if (mNumberTv == null) {
        break missingId;
      }

      id = R.id.m_plat_iv;
      ImageView mPlatIv = rootView.findViewById(id);
      if (mPlatIv == null) {
        break missingId;
      }

      id = R.id.m_plat_ll;
      LinearLayout mPlatLl = rootView.findViewById(id);
      if (mPlatLl == null) {
        break missingId;
      }

      id = R.id.m_plat_rv;
      RecyclerView mPlatRv = rootView.findViewById(id);
      if (mPlatRv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView mSizeTv = rootView.findViewById(id);
      if (mSizeTv == null) {
        break missingId;
      }

      id = R.id.m_theme_et;
      EditText mThemeEt = rootView.findViewById(id);
      if (mThemeEt == null) {
        break missingId;
      }

      id = R.id.photo_fetch_ll;
      LinearLayout photoFetchLl = rootView.findViewById(id);
      if (photoFetchLl == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after all
      // seventeen lookups succeed.
      return new ActivityAiContinueBinding((LinearLayout) rootView, bottom, ll1, mCreateTv,
          mDeleteLl, mExampleRv, mInputEt, mMarkLl, mMarkTv, mNumberLl, mNumberTv, mPlatIv,
          mPlatLl, mPlatRv, mSizeTv, mThemeEt, photoFetchLl, title);
    }
    // Reached only through a break, with id holding the first failed lookup. For example, if
    // m_plat_rv and title are both missing, m_plat_rv is checked earlier and alone is reported.
    // getResourceName gives the full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
