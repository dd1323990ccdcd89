/*
 * Binds the activity_ai_idcards_create layout: a ConstraintLayout root with an included title, a
 * RoundImageView and a TextView. Both inflate overloads hand the tree to bind. bind builds the
 * nested CommonTitleBinding from the include, then checks the two direct children. It returns the
 * binding only when all three are present.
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

public final class ActivityAiIdcardsCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included title, built by CommonTitleBinding.bind from the view with id
   * include_title.
   */
  @NonNull
  public final CommonTitleBinding includeTitle;

  @NonNull
  public final RoundImageView mCardIv;

  @NonNull
  public final TextView mSubmitTv;

  private ActivityAiIdcardsCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding includeTitle, @NonNull RoundImageView mCardIv,
      @NonNull TextView mSubmitTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.mCardIv = mCardIv;
    this.mSubmitTv = mSubmitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiIdcardsCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiIdcardsCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only affects layout parameters here. Attaching is done by the following addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ai_idcards_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiIdcardsCreateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is include_title, m_card_iv, m_submit_tv. A missing include stops bind before the
      // nested binding or either child lookup is attempted.
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(R.id.include_title);
      if (includeTitle == null) {
        break missingId;
      }
      // Built before the other lookups, so the title binding exists even when a later check fails
      // and the whole call throws.
      CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

      id = R.id.m_card_iv;
      RoundImageView mCardIv = rootView.findViewById(R.id.m_card_iv);
      if (mCardIv == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView mSubmitTv = rootView.findViewById(R.id.m_submit_tv);
      if (mSubmitTv == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a ConstraintLayout.
      return new ActivityAiIdcardsCreateBinding((ConstraintLayout) rootView, binding_includeTitle,
          mCardIv, mSubmitTv);
    }
    // Resolves the recorded id to its resource name. If only m_submit_tv is missing, that name
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
