/*
 * Gives typed, non-null access to the views of the activity_idcards_replacement layout. Either
 * inflate overload builds the view tree and passes it to bind. bind looks up each required id
 * under the root and wraps the included title in its own binding. It creates the instance only
 * once all eight lookups succeed. The fields are final and set once in the private constructor, so
 * the binding holds nothing but fixed view references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Typed references to the views of R.layout.activity_idcards_replacement.
 * The included title is exposed as its own CommonTitleBinding, not as a bare View.
 */
public final class ActivityIdcardsReplacementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBinding includeTitle;

  @NonNull
  public final LinearLayout mAddImageLl;

  @NonNull
  public final TextView mAgainTv;

  @NonNull
  public final ImageView mCardIv;

  @NonNull
  public final LinearLayout mCardLl;

  @NonNull
  public final MagicIndicator mMagicIndicator;

  @NonNull
  public final RecyclerView mReplacementRv;

  @NonNull
  public final TextView mSubmitTv;

  /**
   * Private, so the only path to an instance is bind, which has already rejected any missing view.
   */
  private ActivityIdcardsReplacementBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding includeTitle, @NonNull LinearLayout mAddImageLl,
      @NonNull TextView mAgainTv, @NonNull ImageView mCardIv, @NonNull LinearLayout mCardLl,
      @NonNull MagicIndicator mMagicIndicator, @NonNull RecyclerView mReplacementRv,
      @NonNull TextView mSubmitTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.mAddImageLl = mAddImageLl;
    this.mAgainTv = mAgainTv;
    this.mCardIv = mCardIv;
    this.mCardLl = mCardLl;
    this.mMagicIndicator = mMagicIndicator;
    this.mReplacementRv = mReplacementRv;
    this.mSubmitTv = mSubmitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the layout's top-level ConstraintLayout, the view to install as content; the other
    // fields are descendants of it.
    return rootView;
  }

  @NonNull
  public static ActivityIdcardsReplacementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdcardsReplacementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so inflate returns the layout root and not the parent, while a
    // given parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_idcards_replacement, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; attachToParent true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in a fixed order and throws for the first one absent.
   */
  @NonNull
  public static ActivityIdcardsReplacementBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; id keeps the last id
    // tried, so the error names the first missing view in this order.
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include's own children are resolved by CommonTitleBinding from the included root
      // before the remaining lookups run.
      CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

      id = R.id.m_add_image_ll;
      LinearLayout mAddImageLl = rootView.findViewById(id);
      if (mAddImageLl == null) {
        break missingId;
      }

      id = R.id.m_again_tv;
      TextView mAgainTv = rootView.findViewById(id);
      if (mAgainTv == null) {
        break missingId;
      }

      id = R.id.m_card_iv;
      ImageView mCardIv = rootView.findViewById(id);
      if (mCardIv == null) {
        break missingId;
      }

      id = R.id.m_card_ll;
      LinearLayout mCardLl = rootView.findViewById(id);
      if (mCardLl == null) {
        break missingId;
      }

      id = R.id.m_magic_indicator;
      MagicIndicator mMagicIndicator = rootView.findViewById(id);
      if (mMagicIndicator == null) {
        break missingId;
      }

      id = R.id.m_replacement_rv;
      RecyclerView mReplacementRv = rootView.findViewById(id);
      if (mReplacementRv == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView mSubmitTv = rootView.findViewById(id);
      if (mSubmitTv == null) {
        break missingId;
      }

      // The cast assumes the passed root is a ConstraintLayout; any other type fails here even
      // when every id was found.
      return new ActivityIdcardsReplacementBinding((ConstraintLayout) rootView,
          binding_includeTitle, mAddImageLl, mAgainTv, mCardIv, mCardLl, mMagicIndicator,
          mReplacementRv, mSubmitTv);
    }
    // Example: if m_card_iv is absent, id still equals R.id.m_card_iv and the message ends with
    // its full resource name, of the form package:id/m_card_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
