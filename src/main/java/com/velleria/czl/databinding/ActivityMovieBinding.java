/*
 * Binds the activity_movie layout and exposes its LinearLayout root plus thirteen child views.
 * These include two RecyclerViews, a SmartRefreshLayout, a search input with its text view, and
 * two ConstraintLayout containers. Both inflate methods end in bind. bind resolves each view by ID
 * in a fixed sequence; the first absent one stops the sequence and is reported by resource name. A
 * successful bind always yields non-null fields, because only bind reaches the private
 * constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * All fields are final and assigned once, so a binding never changes which views it points to.
 */
public final class ActivityMovieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final TextView historicalRecord;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final ConstraintLayout moreCl;

  @NonNull
  public final LinearLayout moreLl;

  /**
   * Looked up under the ID recycler_view. It is separate from typeRv, which has its own ID.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ConstraintLayout titleLl;

  @NonNull
  public final RecyclerView typeRv;

  @NonNull
  public final TextView typeTv;

  @NonNull
  public final TextView yearsTv;

  private ActivityMovieBinding(@NonNull LinearLayout rootView, @NonNull TextView areaTv,
      @NonNull TextView historicalRecord, @NonNull ImageView mBackIv,
      @NonNull ConstraintLayout moreCl, @NonNull LinearLayout moreLl,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchEt, @NonNull TextView searchTv,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull ConstraintLayout titleLl,
      @NonNull RecyclerView typeRv, @NonNull TextView typeTv, @NonNull TextView yearsTv) {
    this.rootView = rootView;
    this.areaTv = areaTv;
    this.historicalRecord = historicalRecord;
    this.mBackIv = mBackIv;
    this.moreCl = moreCl;
    this.moreLl = moreLl;
    this.recyclerView = recyclerView;
    this.searchEt = searchEt;
    this.searchTv = searchTv;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleLl = titleLl;
    this.typeRv = typeRv;
    this.typeTv = typeTv;
    this.yearsTv = yearsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovieBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to become layout parameters
    // for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept false so the returned view is the layout root that bind expects.
    // Attachment, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_movie, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovieBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Every lookup stores its ID in id first. A break therefore leaves the ID of the first missing
    // view for the message below.
    missingId: {
      id = R.id.area_tv;
      TextView areaTv = rootView.findViewById(id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.historical_record;
      TextView historicalRecord = rootView.findViewById(id);
      if (historicalRecord == null) {
        break missingId;
      }

      id = R.id.m_back_iv;
      ImageView mBackIv = rootView.findViewById(id);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.more_cl;
      ConstraintLayout moreCl = rootView.findViewById(id);
      if (moreCl == null) {
        break missingId;
      }

      id = R.id.more_ll;
      LinearLayout moreLl = rootView.findViewById(id);
      if (moreLl == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = rootView.findViewById(id);
      if (searchTv == null) {
        break missingId;
      }

      // The ID smartRefreshLayout is written in camel case, unlike the other IDs. The lookup must
      // use that exact name from the layout.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_ll;
      ConstraintLayout titleLl = rootView.findViewById(id);
      if (titleLl == null) {
        break missingId;
      }

      id = R.id.type_rv;
      RecyclerView typeRv = rootView.findViewById(id);
      if (typeRv == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = rootView.findViewById(id);
      if (typeTv == null) {
        break missingId;
      }

      id = R.id.years_tv;
      TextView yearsTv = rootView.findViewById(id);
      if (yearsTv == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ActivityMovieBinding((LinearLayout) rootView, areaTv, historicalRecord, mBackIv,
          moreCl, moreLl, recyclerView, searchEt, searchTv, smartRefreshLayout, titleLl, typeRv,
          typeTv, yearsTv);
    }
    // getResourceName turns the integer into a name of the form package:id/entry, for example
    // ending in id/years_tv when years_tv is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view at bind time as NullPointerException, instead of leaving a null field
    // to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
