/*
 * Gives typed, direct access to the views of the activity_aggregate_search layout: an EditText, a
 * GradientView, four RecyclerViews with four TextViews, a back ImageView, a ConstraintLayout and a
 * NestedScrollView, all under a LinearLayout root. inflate builds the layout and passes the root
 * to bind, which looks up all thirteen views by ID in a fixed order. The first one missing makes
 * bind throw a NullPointerException naming it, so no field of a returned binding is null. The
 * class stores view references only and sets no content or listeners.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.GradientView;

public final class ActivityAggregateSearchBinding implements ViewBinding {
  /**
   * The outer LinearLayout handed to bind; getRoot returns this object, which is a different view
   * from mRootLl.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView aiCreationRv;

  @NonNull
  public final TextView aiCreationTv;

  @NonNull
  public final RecyclerView aiToolsRv;

  @NonNull
  public final TextView aiToolsTv;

  @NonNull
  public final ImageView mBackIv;

  /**
   * Although named like a LinearLayout, this is a ConstraintLayout found below the root. If the
   * root itself carried this ID, the cast in bind would throw ClassCastException, so after a
   * successful bind this is never the same object as getRoot.
   */
  @NonNull
  public final ConstraintLayout mRootLl;

  @NonNull
  public final RecyclerView privateAssistantRv;

  @NonNull
  public final TextView privateAssistantTv;

  @NonNull
  public final EditText searchEt;

  /**
   * A NestedScrollView, so a caller that adds or hides result content goes through that scroll
   * container.
   */
  @NonNull
  public final NestedScrollView searchResultLl;

  /**
   * Typed as GradientView, not TextView, so only the methods of that class are available through
   * this field.
   */
  @NonNull
  public final GradientView searchTv;

  @NonNull
  public final RecyclerView trendingSearchRv;

  @NonNull
  public final TextView trendingSearchTv;

  /**
   * Private, so every instance comes from bind with all thirteen views already checked against
   * null.
   */
  private ActivityAggregateSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView aiCreationRv, @NonNull TextView aiCreationTv,
      @NonNull RecyclerView aiToolsRv, @NonNull TextView aiToolsTv, @NonNull ImageView mBackIv,
      @NonNull ConstraintLayout mRootLl, @NonNull RecyclerView privateAssistantRv,
      @NonNull TextView privateAssistantTv, @NonNull EditText searchEt,
      @NonNull NestedScrollView searchResultLl, @NonNull GradientView searchTv,
      @NonNull RecyclerView trendingSearchRv, @NonNull TextView trendingSearchTv) {
    this.rootView = rootView;
    this.aiCreationRv = aiCreationRv;
    this.aiCreationTv = aiCreationTv;
    this.aiToolsRv = aiToolsRv;
    this.aiToolsTv = aiToolsTv;
    this.mBackIv = mBackIv;
    this.mRootLl = mRootLl;
    this.privateAssistantRv = privateAssistantRv;
    this.privateAssistantTv = privateAssistantTv;
    this.searchEt = searchEt;
    this.searchResultLl = searchResultLl;
    this.searchTv = searchTv;
    this.trendingSearchRv = trendingSearchRv;
    this.trendingSearchTv = trendingSearchTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAggregateSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAggregateSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is this layout's own root and never
    // the parent.
    View root = inflater.inflate(R.layout.activity_aggregate_search, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; otherwise addView throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAggregateSearchBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.ai_creation_rv;
      RecyclerView aiCreationRv = rootView.findViewById(id);
      if (aiCreationRv == null) {
        break missingId;
      }

      id = R.id.ai_creation_tv;
      TextView aiCreationTv = rootView.findViewById(id);
      if (aiCreationTv == null) {
        break missingId;
      }

      id = R.id.ai_tools_rv;
      RecyclerView aiToolsRv = rootView.findViewById(id);
      if (aiToolsRv == null) {
        break missingId;
      }

      id = R.id.ai_tools_tv;
      TextView aiToolsTv = rootView.findViewById(id);
      if (aiToolsTv == null) {
        break missingId;
      }

      id = R.id.m_back_iv;
      ImageView mBackIv = rootView.findViewById(id);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.m_root_ll;
      // findViewById can match rootView itself, but then the cast to ConstraintLayout throws
      // ClassCastException instead of taking the missing-view path.
      ConstraintLayout mRootLl = rootView.findViewById(id);
      if (mRootLl == null) {
        break missingId;
      }

      id = R.id.private_assistant_rv;
      RecyclerView privateAssistantRv = rootView.findViewById(id);
      if (privateAssistantRv == null) {
        break missingId;
      }

      id = R.id.private_assistant_tv;
      TextView privateAssistantTv = rootView.findViewById(id);
      if (privateAssistantTv == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_result_ll;
      // The cast here and in the other lookups means a view with the right ID but the wrong class
      // fails with ClassCastException, not the missing-view error.
      NestedScrollView searchResultLl = rootView.findViewById(id);
      if (searchResultLl == null) {
        break missingId;
      }

      id = R.id.search_tv;
      GradientView searchTv = rootView.findViewById(id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.trending_search_rv;
      RecyclerView trendingSearchRv = rootView.findViewById(id);
      if (trendingSearchRv == null) {
        break missingId;
      }

      id = R.id.trending_search_tv;
      TextView trendingSearchTv = rootView.findViewById(id);
      if (trendingSearchTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException after all thirteen
      // lookups have passed.
      return new ActivityAggregateSearchBinding((LinearLayout) rootView, aiCreationRv, aiCreationTv,
          aiToolsRv, aiToolsTv, mBackIv, mRootLl, privateAssistantRv, privateAssistantTv, searchEt,
          searchResultLl, searchTv, trendingSearchRv, trendingSearchTv);
    }
    // id still holds the ID that broke out first. For example, if m_back_iv and search_et are both
    // missing, m_back_iv is checked earlier and is the only one named. getResourceName returns the
    // full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
