/*
 * Gives typed, direct access to the views of the activity_advanced_setup layout: five
 * RecyclerViews, four ImageViews and three TextViews under a LinearLayout root. inflate builds the
 * layout and passes its root to bind, which looks up all twelve views by ID before any binding
 * object exists. A layout lacking one of them makes bind throw a NullPointerException naming that
 * ID, so the fields never hold null. Nothing here sets adapters, listeners or content; the binding
 * only stores references.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ActivityAdvancedSetupBinding implements ViewBinding {
  /**
   * The same View passed to bind, cast to LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The RecyclerViews are handed over exactly as inflated, with no adapter or layout manager set
   * by this class, so the caller must set both before any items can appear.
   */
  @NonNull
  public final RecyclerView articleTypeRv;

  @NonNull
  public final RecyclerView articleTypeRv2;

  @NonNull
  public final ImageView bgIv1;

  @NonNull
  public final ImageView bgIv2;

  @NonNull
  public final ImageView bgIv3;

  @NonNull
  public final ImageView bgIv4;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final RecyclerView modificationRangeRv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final RecyclerView readerRv;

  @NonNull
  public final RecyclerView styleRv;

  @NonNull
  public final TextView tipTv;

  /**
   * Private, so instances are created only by bind after all twelve lookups have returned non-null
   * views.
   */
  private ActivityAdvancedSetupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView articleTypeRv, @NonNull RecyclerView articleTypeRv2,
      @NonNull ImageView bgIv1, @NonNull ImageView bgIv2, @NonNull ImageView bgIv3,
      @NonNull ImageView bgIv4, @NonNull TextView cancelTv,
      @NonNull RecyclerView modificationRangeRv, @NonNull TextView okTv,
      @NonNull RecyclerView readerRv, @NonNull RecyclerView styleRv, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.articleTypeRv = articleTypeRv;
    this.articleTypeRv2 = articleTypeRv2;
    this.bgIv1 = bgIv1;
    this.bgIv2 = bgIv2;
    this.bgIv3 = bgIv3;
    this.bgIv4 = bgIv4;
    this.cancelTv = cancelTv;
    this.modificationRangeRv = modificationRangeRv;
    this.okTv = okTv;
    this.readerRv = readerRv;
    this.styleRv = styleRv;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvancedSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's XML layout parameters are not resolved against a container;
    // pass a parent through the other overload when one is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvancedSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root. Attaching,
    // if asked for, is done by the next step so the return type stays this binding.
    View root = inflater.inflate(R.layout.activity_advanced_setup, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvancedSetupBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.article_type_rv;
      // The assignment casts to RecyclerView, so a view with this ID but of another class throws
      // ClassCastException rather than taking the missing-view path.
      RecyclerView articleTypeRv = rootView.findViewById(id);
      if (articleTypeRv == null) {
        break missingId;
      }

      id = R.id.article_type_rv2;
      RecyclerView articleTypeRv2 = rootView.findViewById(id);
      if (articleTypeRv2 == null) {
        break missingId;
      }

      id = R.id.bg_iv1;
      ImageView bgIv1 = rootView.findViewById(id);
      if (bgIv1 == null) {
        break missingId;
      }

      id = R.id.bg_iv2;
      ImageView bgIv2 = rootView.findViewById(id);
      if (bgIv2 == null) {
        break missingId;
      }

      id = R.id.bg_iv3;
      ImageView bgIv3 = rootView.findViewById(id);
      if (bgIv3 == null) {
        break missingId;
      }

      id = R.id.bg_iv4;
      ImageView bgIv4 = rootView.findViewById(id);
      if (bgIv4 == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.modification_range_rv;
      RecyclerView modificationRangeRv = rootView.findViewById(id);
      if (modificationRangeRv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = rootView.findViewById(id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.reader_rv;
      RecyclerView readerRv = rootView.findViewById(id);
      if (readerRv == null) {
        break missingId;
      }

      id = R.id.style_rv;
      RecyclerView styleRv = rootView.findViewById(id);
      if (styleRv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = rootView.findViewById(id);
      if (tipTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root handed to bind is not a LinearLayout,
      // even when every lookup succeeded.
      return new ActivityAdvancedSetupBinding((LinearLayout) rootView, articleTypeRv,
          articleTypeRv2, bgIv1, bgIv2, bgIv3, bgIv4, cancelTv, modificationRangeRv, okTv, readerRv,
          styleRv, tipTv);
    }
    // id holds the ID of the first failed lookup in the order above, so when bg_iv2 and tip_tv are
    // both absent only bg_iv2 is reported. getResourceName gives the full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
