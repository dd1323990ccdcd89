/*
 * Exposes the adapter_tuiwen_example layout, a ConstraintLayout root with a RoundImageView and two
 * text views, through final fields. inflate builds the tree and hands it to bind, which finds the
 * three children by id and throws on the first one missing, so a returned binding has all fields
 * set.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.RoundImageView;

public final class AdapterTuiwenExampleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView iv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView typeTv;

  private AdapterTuiwenExampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView iv, @NonNull TextView tv, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.iv = iv;
    this.tv = tv;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTuiwenExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTuiwenExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView below throw NullPointerException.
    View root = inflater.inflate(R.layout.adapter_tuiwen_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTuiwenExampleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv;
      // The declared type is RoundImageView, so the view with this id must be that class or a
      // subclass, or the assignment from findViewById fails with ClassCastException.
      RoundImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = rootView.findViewById(id);
      if (typeTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new AdapterTuiwenExampleBinding((ConstraintLayout) rootView, iv, tv, typeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
