/*
 * Inflates or binds the adapter_audio layout and exposes its LinearLayout root plus seven child
 * views as final fields: TextViews, an ImageView, a CircleImageView and two nested LinearLayouts.
 * Both inflate overloads lead into bind, which looks up every id in a fixed order and constructs
 * the object only when all are present. The first id not found ends the bind with a
 * NullPointerException naming that resource.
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
import com.quarolin.baseutils.widget.CircleImageView;

public final class AdapterAudioBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns this reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mArtistTv;

  @NonNull
  public final ImageView mChoiceIv;

  @NonNull
  public final LinearLayout mChoiceLl;

  @NonNull
  public final TextView mDurationTv;

  /**
   * Typed as CircleImageView; a view with id m_head_iv of another type makes bind throw
   * ClassCastException at the assignment.
   */
  @NonNull
  public final CircleImageView mHeadIv;

  /**
   * Found by id m_root_ll and stored apart from rootView. findViewById checks the root itself
   * first, so if the root carries that id, this field and rootView refer to the same view.
   */
  @NonNull
  public final LinearLayout mRootLl;

  @NonNull
  public final TextView mTitleTv;

  /**
   * Private, so only bind builds instances, after checking each view. Arguments of the same type,
   * such as the two LinearLayouts or the three TextViews, must follow bind's order, or fields get
   * the wrong views without a compile error.
   */
  private AdapterAudioBinding(@NonNull LinearLayout rootView, @NonNull TextView mArtistTv,
      @NonNull ImageView mChoiceIv, @NonNull LinearLayout mChoiceLl,
      @NonNull TextView mDurationTv, @NonNull CircleImageView mHeadIv,
      @NonNull LinearLayout mRootLl, @NonNull TextView mTitleTv) {
    this.rootView = rootView;
    this.mArtistTv = mArtistTv;
    this.mChoiceIv = mChoiceIv;
    this.mChoiceLl = mChoiceLl;
    this.mDurationTv = mDurationTv;
    this.mHeadIv = mHeadIv;
    this.mRootLl = mRootLl;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static AdapterAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false gives the root layout params from parent without attaching it,
    // so attachment follows the flag alone.
    View root = inflater.inflate(R.layout.adapter_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAudioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if the first four views exist but m_head_iv does not, the break leaves id as
    // R.id.m_head_iv, and the lookups for m_root_ll and m_title_tv do not run.
    missingId: {
      id = R.id.m_artist_tv;
      TextView mArtistTv = rootView.findViewById(R.id.m_artist_tv);
      if (mArtistTv == null) {
        break missingId;
      }

      id = R.id.m_choice_iv;
      ImageView mChoiceIv = rootView.findViewById(R.id.m_choice_iv);
      if (mChoiceIv == null) {
        break missingId;
      }

      id = R.id.m_choice_ll;
      LinearLayout mChoiceLl = rootView.findViewById(R.id.m_choice_ll);
      if (mChoiceLl == null) {
        break missingId;
      }

      id = R.id.m_duration_tv;
      TextView mDurationTv = rootView.findViewById(R.id.m_duration_tv);
      if (mDurationTv == null) {
        break missingId;
      }

      id = R.id.m_head_iv;
      CircleImageView mHeadIv = rootView.findViewById(R.id.m_head_iv);
      if (mHeadIv == null) {
        break missingId;
      }

      id = R.id.m_root_ll;
      LinearLayout mRootLl = rootView.findViewById(R.id.m_root_ll);
      if (mRootLl == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView mTitleTv = rootView.findViewById(R.id.m_title_tv);
      if (mTitleTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout and is checked only after every
      // lookup has succeeded.
      return new AdapterAudioBinding((LinearLayout) rootView, mArtistTv, mChoiceIv, mChoiceLl,
          mDurationTv, mHeadIv, mRootLl, mTitleTv);
    }
    // Maps the failed id to its name, of the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
