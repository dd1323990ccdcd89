/*
 * Binds the eight named views of the fragment_extract_copy_txt layout to public final fields.
 * inflate builds the tree from the layout and passes the root to bind. bind finds each view by id
 * in a fixed order and hands them to the private constructor, which keeps the LinearLayout root
 * for getRoot. A missing view makes bind throw a NullPointerException naming the first id it could
 * not find.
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
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.GradientView;

public final class FragmentExtractCopyTxtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mAddLl;

  @NonNull
  public final ImageView mChoiceIv;

  @NonNull
  public final LinearLayout mChoiceLl;

  @NonNull
  public final LinearLayout mClearTxtLl;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final EditText mResultEt;

  @NonNull
  public final GradientView mSureTv;

  @NonNull
  public final TextView mTimeTv;

  /**
   * Only bind calls this, after every lookup has returned non-null, so the fields are never null;
   * keep the argument order in bind's call the same as this list.
   */
  private FragmentExtractCopyTxtBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mAddLl,
      @NonNull ImageView mChoiceIv, @NonNull LinearLayout mChoiceLl,
      @NonNull LinearLayout mClearTxtLl, @NonNull TextView mNameTv, @NonNull EditText mResultEt,
      @NonNull GradientView mSureTv, @NonNull TextView mTimeTv) {
    this.rootView = rootView;
    this.mAddLl = mAddLl;
    this.mChoiceIv = mChoiceIv;
    this.mChoiceLl = mChoiceLl;
    this.mClearTxtLl = mClearTxtLl;
    this.mNameTv = mNameTv;
    this.mResultEt = mResultEt;
    this.mSureTv = mSureTv;
    this.mTimeTv = mTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtractCopyTxtBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtractCopyTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView does it instead, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_extract_copy_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtractCopyTxtBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Breaking out skips the return and leaves id on the first view not found; views after it in
    // the list are not looked up.
    missingId: {
      id = R.id.m_add_ll;
      LinearLayout mAddLl = rootView.findViewById(id);
      if (mAddLl == null) {
        break missingId;
      }

      id = R.id.m_choice_iv;
      ImageView mChoiceIv = rootView.findViewById(id);
      if (mChoiceIv == null) {
        break missingId;
      }

      id = R.id.m_choice_ll;
      LinearLayout mChoiceLl = rootView.findViewById(id);
      if (mChoiceLl == null) {
        break missingId;
      }

      id = R.id.m_clear_txt_ll;
      LinearLayout mClearTxtLl = rootView.findViewById(id);
      if (mClearTxtLl == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView mNameTv = rootView.findViewById(id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_result_et;
      // m_result_et must be an EditText; findViewById's generic result is cast on assignment, so a
      // view of another class with this id throws ClassCastException.
      EditText mResultEt = rootView.findViewById(id);
      if (mResultEt == null) {
        break missingId;
      }

      id = R.id.m_sure_tv;
      GradientView mSureTv = rootView.findViewById(id);
      if (mSureTv == null) {
        break missingId;
      }

      id = R.id.m_time_tv;
      TextView mTimeTv = rootView.findViewById(id);
      if (mTimeTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with any other root class throws
      // ClassCastException here.
      return new FragmentExtractCopyTxtBinding((LinearLayout) rootView, mAddLl, mChoiceIv,
          mChoiceLl, mClearTxtLl, mNameTv, mResultEt, mSureTv, mTimeTv);
    }
    // E.g. with m_time_tv missing, id is R.id.m_time_tv and getResourceName yields a name of the
    // form package:id/m_time_tv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
