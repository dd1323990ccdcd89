/*
 * Wraps the dialog_home_set_up layout in a binding that holds twenty-one required child views
 * under a LinearLayout root. These are edit texts, recycler views, nested scroll views, linear
 * layouts, text views, an image view and a SwitchButton from an imported widget library. The
 * inflate overloads inflate the layout and route its root to bind. bind performs one id lookup per
 * field in a fixed order and either builds the binding from all of them or throws on the first
 * gap. Field reads after that do no further searching.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.suke.widget.SwitchButton;

public final class DialogHomeSetUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText mAudienceEt;

  @NonNull
  public final LinearLayout mAudienceLl;

  @NonNull
  public final RecyclerView mAudienceRv;

  @NonNull
  public final NestedScrollView mAudienceSv;

  @NonNull
  public final ImageView mCancelIv;

  /**
   * SwitchButton comes from the imported com.suke.widget package rather than android.widget, so
   * the layout must declare that exact class under this id for the typed lookup to pass.
   */
  @NonNull
  public final SwitchButton mInputWayBtn;

  @NonNull
  public final LinearLayout mInputWayLl;

  @NonNull
  public final LinearLayout mLanguageLl;

  @NonNull
  public final RecyclerView mLanguageRv;

  @NonNull
  public final LinearLayout mModelLl;

  @NonNull
  public final RecyclerView mModelRv;

  @NonNull
  public final EditText mReporterEt;

  @NonNull
  public final LinearLayout mReporterLl;

  @NonNull
  public final TextView mResetTv;

  @NonNull
  public final EditText mSceneEt;

  @NonNull
  public final LinearLayout mSceneLl;

  @NonNull
  public final RecyclerView mSceneRv;

  @NonNull
  public final NestedScrollView mSceneSv;

  @NonNull
  public final LinearLayout mSheepLl;

  @NonNull
  public final RecyclerView mSheepRv;

  @NonNull
  public final TextView mSureTv;

  /**
   * The parameter order must match the argument order in bind's return; many parameters share a
   * type, so swapping two of them would still compile yet bind the wrong views.
   */
  private DialogHomeSetUpBinding(@NonNull LinearLayout rootView, @NonNull EditText mAudienceEt,
      @NonNull LinearLayout mAudienceLl, @NonNull RecyclerView mAudienceRv,
      @NonNull NestedScrollView mAudienceSv, @NonNull ImageView mCancelIv,
      @NonNull SwitchButton mInputWayBtn, @NonNull LinearLayout mInputWayLl,
      @NonNull LinearLayout mLanguageLl, @NonNull RecyclerView mLanguageRv,
      @NonNull LinearLayout mModelLl, @NonNull RecyclerView mModelRv,
      @NonNull EditText mReporterEt, @NonNull LinearLayout mReporterLl,
      @NonNull TextView mResetTv, @NonNull EditText mSceneEt, @NonNull LinearLayout mSceneLl,
      @NonNull RecyclerView mSceneRv, @NonNull NestedScrollView mSceneSv,
      @NonNull LinearLayout mSheepLl, @NonNull RecyclerView mSheepRv, @NonNull TextView mSureTv) {
    this.rootView = rootView;
    this.mAudienceEt = mAudienceEt;
    this.mAudienceLl = mAudienceLl;
    this.mAudienceRv = mAudienceRv;
    this.mAudienceSv = mAudienceSv;
    this.mCancelIv = mCancelIv;
    this.mInputWayBtn = mInputWayBtn;
    this.mInputWayLl = mInputWayLl;
    this.mLanguageLl = mLanguageLl;
    this.mLanguageRv = mLanguageRv;
    this.mModelLl = mModelLl;
    this.mModelRv = mModelRv;
    this.mReporterEt = mReporterEt;
    this.mReporterLl = mReporterLl;
    this.mResetTv = mResetTv;
    this.mSceneEt = mSceneEt;
    this.mSceneLl = mSceneLl;
    this.mSceneRv = mSceneRv;
    this.mSceneSv = mSceneSv;
    this.mSheepLl = mSheepLl;
    this.mSheepRv = mSheepRv;
    this.mSureTv = mSureTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeSetUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false: the root is detached
    // and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root even when parent is given; inflate with attach
    // set to true would return parent instead, and bind would then look up ids in the wrong tree.
    View root = inflater.inflate(R.layout.dialog_home_set_up, parent, false);
    // Calling with true and a null parent throws NullPointerException on the addView below.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeSetUpBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when a break happens id is the one that returned null. If
    // m_reset_tv and m_sure_tv are both absent, for example, the break occurs at m_reset_tv and
    // only that name is reported.
    missingId: {
      id = R.id.m_audience_et;
      // findViewById returns the first view in the root's subtree carrying the id, so duplicate
      // ids bind whichever occurs first. Its generic return is cast at this assignment, and a view
      // of the wrong type throws ClassCastException rather than reaching the message below.
      EditText mAudienceEt = rootView.findViewById(id);
      if (mAudienceEt == null) {
        break missingId;
      }

      id = R.id.m_audience_ll;
      LinearLayout mAudienceLl = rootView.findViewById(id);
      if (mAudienceLl == null) {
        break missingId;
      }

      id = R.id.m_audience_rv;
      RecyclerView mAudienceRv = rootView.findViewById(id);
      if (mAudienceRv == null) {
        break missingId;
      }

      id = R.id.m_audience_sv;
      NestedScrollView mAudienceSv = rootView.findViewById(id);
      if (mAudienceSv == null) {
        break missingId;
      }

      id = R.id.m_cancel_iv;
      ImageView mCancelIv = rootView.findViewById(id);
      if (mCancelIv == null) {
        break missingId;
      }

      id = R.id.m_input_way_btn;
      // A null here means the id is absent from the tree; a view that has the id but is not a
      // SwitchButton fails the cast instead.
      SwitchButton mInputWayBtn = rootView.findViewById(id);
      if (mInputWayBtn == null) {
        break missingId;
      }

      id = R.id.m_input_way_ll;
      LinearLayout mInputWayLl = rootView.findViewById(id);
      if (mInputWayLl == null) {
        break missingId;
      }

      id = R.id.m_language_ll;
      LinearLayout mLanguageLl = rootView.findViewById(id);
      if (mLanguageLl == null) {
        break missingId;
      }

      id = R.id.m_language_rv;
      RecyclerView mLanguageRv = rootView.findViewById(id);
      if (mLanguageRv == null) {
        break missingId;
      }

      id = R.id.m_model_ll;
      LinearLayout mModelLl = rootView.findViewById(id);
      if (mModelLl == null) {
        break missingId;
      }

      id = R.id.m_model_rv;
      RecyclerView mModelRv = rootView.findViewById(id);
      if (mModelRv == null) {
        break missingId;
      }

      id = R.id.m_reporter_et;
      EditText mReporterEt = rootView.findViewById(id);
      if (mReporterEt == null) {
        break missingId;
      }

      id = R.id.m_reporter_ll;
      LinearLayout mReporterLl = rootView.findViewById(id);
      if (mReporterLl == null) {
        break missingId;
      }

      id = R.id.m_reset_tv;
      TextView mResetTv = rootView.findViewById(id);
      if (mResetTv == null) {
        break missingId;
      }

      id = R.id.m_scene_et;
      EditText mSceneEt = rootView.findViewById(id);
      if (mSceneEt == null) {
        break missingId;
      }

      id = R.id.m_scene_ll;
      LinearLayout mSceneLl = rootView.findViewById(id);
      if (mSceneLl == null) {
        break missingId;
      }

      id = R.id.m_scene_rv;
      RecyclerView mSceneRv = rootView.findViewById(id);
      if (mSceneRv == null) {
        break missingId;
      }

      id = R.id.m_scene_sv;
      NestedScrollView mSceneSv = rootView.findViewById(id);
      if (mSceneSv == null) {
        break missingId;
      }

      id = R.id.m_sheep_ll;
      LinearLayout mSheepLl = rootView.findViewById(id);
      if (mSheepLl == null) {
        break missingId;
      }

      id = R.id.m_sheep_rv;
      RecyclerView mSheepRv = rootView.findViewById(id);
      if (mSheepRv == null) {
        break missingId;
      }

      id = R.id.m_sure_tv;
      TextView mSureTv = rootView.findViewById(id);
      if (mSureTv == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top-level view
      // is another type, and only after all twenty-one lookups succeed.
      return new DialogHomeSetUpBinding((LinearLayout) rootView, mAudienceEt, mAudienceLl,
          mAudienceRv, mAudienceSv, mCancelIv, mInputWayBtn, mInputWayLl, mLanguageLl, mLanguageRv,
          mModelLl, mModelRv, mReporterEt, mReporterLl, mResetTv, mSceneEt, mSceneLl, mSceneRv,
          mSceneSv, mSheepLl, mSheepRv, mSureTv);
    }
    // getResourceName resolves the id to a name such as "com.velleria.czl:id/m_sure_tv". An id
    // unknown to these resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
