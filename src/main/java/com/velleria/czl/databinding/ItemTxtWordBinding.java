/*
 * Wraps the item_txt_word view tree, a LinearLayout root holding two ImageViews and two TextViews,
 * as typed fields. inflate creates the tree and passes it to bind, which looks up m_choice_iv,
 * m_name_tv, m_size_tv and pic in that order. The private constructor runs only after all four are
 * found.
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
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ItemTxtWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mChoiceIv;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final TextView mSizeTv;

  @NonNull
  public final ImageView pic;

  /**
   * The argument order must match the order bind passes: mChoiceIv, mNameTv, mSizeTv, pic. The two
   * TextViews share a type, so swapping them would still compile.
   */
  private ItemTxtWordBinding(@NonNull LinearLayout rootView, @NonNull ImageView mChoiceIv,
      @NonNull TextView mNameTv, @NonNull TextView mSizeTv, @NonNull ImageView pic) {
    this.rootView = rootView;
    this.mChoiceIv = mChoiceIv;
    this.mNameTv = mNameTv;
    this.mSizeTv = mSizeTv;
    this.pic = pic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTxtWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation, and is written to only when attachToParent
   * is true.
   */
  @NonNull
  public static ItemTxtWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_txt_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTxtWordBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.m_choice_iv;
      ImageView mChoiceIv = rootView.findViewById(id);
      if (mChoiceIv == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView mNameTv = rootView.findViewById(id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView mSizeTv = rootView.findViewById(id);
      if (mSizeTv == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = rootView.findViewById(id);
      if (pic == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; a root other than a LinearLayout throws
      // ClassCastException on the cast.
      return new ItemTxtWordBinding((LinearLayout) rootView, mChoiceIv, mNameTv, mSizeTv, pic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
