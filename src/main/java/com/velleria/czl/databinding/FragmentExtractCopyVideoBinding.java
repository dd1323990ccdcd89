/*
 * Binds the fourteen named views of the fragment_extract_copy_video layout to public final fields
 * so callers get them already typed. The inflate overloads turn the layout into a view tree and
 * pass its root to bind. bind looks up each child by id in a fixed order, then gives them to the
 * private constructor along with the LinearLayout root returned by getRoot. bind can also wrap a
 * root inflated elsewhere, and it throws a NullPointerException naming the first missing id when
 * the tree lacks any required view.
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

public final class FragmentExtractCopyVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once from a view bind already found, so a returned binding never
   * holds a null field.
   */
  @NonNull
  public final LinearLayout mAddLl;

  @NonNull
  public final LinearLayout mBottomLl;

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
  public final LinearLayout mResultLl;

  /**
   * mSureTv is the only GradientView here; the other text views use the plain TextView class.
   */
  @NonNull
  public final GradientView mSureTv;

  @NonNull
  public final TextView mTimeTv;

  @NonNull
  public final TextView mTipTv;

  @NonNull
  public final LinearLayout mVipLl;

  @NonNull
  public final TextView supportTv;

  /**
   * Private, so bind is the only way in. Adjacent parameters share types such as LinearLayout and
   * TextView, and a wrong argument order in bind's call would compile yet bind views to the wrong
   * fields.
   */
  private FragmentExtractCopyVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mAddLl, @NonNull LinearLayout mBottomLl, @NonNull ImageView mChoiceIv,
      @NonNull LinearLayout mChoiceLl, @NonNull LinearLayout mClearTxtLl, @NonNull TextView mNameTv,
      @NonNull EditText mResultEt, @NonNull LinearLayout mResultLl, @NonNull GradientView mSureTv,
      @NonNull TextView mTimeTv, @NonNull TextView mTipTv, @NonNull LinearLayout mVipLl,
      @NonNull TextView supportTv) {
    this.rootView = rootView;
    this.mAddLl = mAddLl;
    this.mBottomLl = mBottomLl;
    this.mChoiceIv = mChoiceIv;
    this.mChoiceLl = mChoiceLl;
    this.mClearTxtLl = mClearTxtLl;
    this.mNameTv = mNameTv;
    this.mResultEt = mResultEt;
    this.mResultLl = mResultLl;
    this.mSureTv = mSureTv;
    this.mTimeTv = mTimeTv;
    this.mTipTv = mTipTv;
    this.mVipLl = mVipLl;
    this.supportTv = supportTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received, typed as LinearLayout by the cast in bind.
    return rootView;
  }

  @NonNull
  public static FragmentExtractCopyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the returned root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtractCopyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so attaching happens only through addView below; a true
    // attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_extract_copy_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtractCopyVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup jumps past the return to the error path with id unchanged, so the message
    // names exactly the first view not found and later ids go unchecked.
    missingId: {
      id = R.id.m_add_ll;
      // findViewById checks rootView and its whole subtree; its generic result is cast to
      // LinearLayout on assignment, so a same-id view of another class throws ClassCastException.
      LinearLayout mAddLl = rootView.findViewById(id);
      if (mAddLl == null) {
        break missingId;
      }

      id = R.id.m_bottom_ll;
      LinearLayout mBottomLl = rootView.findViewById(id);
      if (mBottomLl == null) {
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
      EditText mResultEt = rootView.findViewById(id);
      if (mResultEt == null) {
        break missingId;
      }

      id = R.id.m_result_ll;
      LinearLayout mResultLl = rootView.findViewById(id);
      if (mResultLl == null) {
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

      id = R.id.m_tip_tv;
      TextView mTipTv = rootView.findViewById(id);
      if (mTipTv == null) {
        break missingId;
      }

      id = R.id.m_vip_ll;
      LinearLayout mVipLl = rootView.findViewById(id);
      if (mVipLl == null) {
        break missingId;
      }

      id = R.id.support_tv;
      // Final lookup of fourteen; passing it means the layout supplied every required view.
      TextView supportTv = rootView.findViewById(id);
      if (supportTv == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, otherwise the cast throws
      // ClassCastException.
      return new FragmentExtractCopyVideoBinding((LinearLayout) rootView, mAddLl, mBottomLl,
          mChoiceIv, mChoiceLl, mClearTxtLl, mNameTv, mResultEt, mResultLl, mSureTv, mTimeTv,
          mTipTv, mVipLl, supportTv);
    }
    // With only support_tv missing, id is R.id.support_tv and getResourceName gives a name of the
    // form package:id/support_tv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
