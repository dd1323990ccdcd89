/*
 * Wraps the fragment_montage_tweet layout, rooted at a ConstraintLayout, in an object with one
 * public final field for each of its nineteen required child views. inflate builds the tree from
 * R.layout.fragment_montage_tweet and passes its root to bind. bind resolves every id in a fixed
 * order, from anchor_ll to video_tv, and throws at the first that finds nothing. The private
 * constructor runs only after all lookups succeed, so no field of a built instance is null, and
 * the object keeps no state beyond these references.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.ChineseNumberEditText;

public final class FragmentMontageTweetBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout anchorLl;

  @NonNull
  public final LinearLayout audioLl;

  @NonNull
  public final TextView audioTv;

  @NonNull
  public final TextView delTv;

  @NonNull
  public final LinearLayout dubbingPaceLl;

  @NonNull
  public final TextView dubbingTv;

  /**
   * One of three RecyclerView fields with separate ids (example_rv, material_rv and
   * material_tab_rv). Nothing here sets an adapter or layout manager on any of them.
   */
  @NonNull
  public final RecyclerView exampleRv;

  @NonNull
  public final TextView exampleTv;

  /**
   * A second ConstraintLayout, held apart from rootView and found by the input_cl id like the
   * other children.
   */
  @NonNull
  public final ConstraintLayout inputCl;

  /**
   * Declared as the app's ChineseNumberEditText, so the view under input_et must be that widget or
   * a subclass.
   */
  @NonNull
  public final ChineseNumberEditText inputEt;

  @NonNull
  public final RecyclerView materialRv;

  @NonNull
  public final RecyclerView materialTabRv;

  @NonNull
  public final TextView paceTv;

  @NonNull
  public final LinearLayout selectDubbingLl;

  @NonNull
  public final TextView textNumTv;

  @NonNull
  public final TextView titleStyleTv;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final LinearLayout videoLl;

  @NonNull
  public final TextView videoTv;

  /**
   * Private, and reached only from bind after all nineteen null checks, so each argument stored
   * here is non-null.
   */
  private FragmentMontageTweetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout anchorLl, @NonNull LinearLayout audioLl, @NonNull TextView audioTv,
      @NonNull TextView delTv, @NonNull LinearLayout dubbingPaceLl, @NonNull TextView dubbingTv,
      @NonNull RecyclerView exampleRv, @NonNull TextView exampleTv,
      @NonNull ConstraintLayout inputCl, @NonNull ChineseNumberEditText inputEt,
      @NonNull RecyclerView materialRv, @NonNull RecyclerView materialTabRv,
      @NonNull TextView paceTv, @NonNull LinearLayout selectDubbingLl,
      @NonNull TextView textNumTv, @NonNull TextView titleStyleTv, @NonNull TextView tvApply,
      @NonNull LinearLayout videoLl, @NonNull TextView videoTv) {
    this.rootView = rootView;
    this.anchorLl = anchorLl;
    this.audioLl = audioLl;
    this.audioTv = audioTv;
    this.delTv = delTv;
    this.dubbingPaceLl = dubbingPaceLl;
    this.dubbingTv = dubbingTv;
    this.exampleRv = exampleRv;
    this.exampleTv = exampleTv;
    this.inputCl = inputCl;
    this.inputEt = inputEt;
    this.materialRv = materialRv;
    this.materialTabRv = materialTabRv;
    this.paceTv = paceTv;
    this.selectDubbingLl = selectDubbingLl;
    this.textNumTv = textNumTv;
    this.titleStyleTv = titleStyleTv;
    this.tvApply = tvApply;
    this.videoLl = videoLl;
    this.videoTv = videoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMontageTweetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMontageTweetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by hand below, and attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_montage_tweet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMontageTweetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // With several views missing, only the first in this order is named: a layout lacking both
      // del_tv and video_tv reports del_tv.
      id = R.id.anchor_ll;
      // findViewById checks rootView and every descendant, so the id may sit at any depth.
      LinearLayout anchorLl = rootView.findViewById(id);
      if (anchorLl == null) {
        break missingId;
      }

      id = R.id.audio_ll;
      LinearLayout audioLl = rootView.findViewById(id);
      if (audioLl == null) {
        break missingId;
      }

      id = R.id.audio_tv;
      TextView audioTv = rootView.findViewById(id);
      if (audioTv == null) {
        break missingId;
      }

      id = R.id.del_tv;
      TextView delTv = rootView.findViewById(id);
      if (delTv == null) {
        break missingId;
      }

      id = R.id.dubbing_pace_ll;
      LinearLayout dubbingPaceLl = rootView.findViewById(id);
      if (dubbingPaceLl == null) {
        break missingId;
      }

      id = R.id.dubbing_tv;
      TextView dubbingTv = rootView.findViewById(id);
      if (dubbingTv == null) {
        break missingId;
      }

      id = R.id.example_rv;
      RecyclerView exampleRv = rootView.findViewById(id);
      if (exampleRv == null) {
        break missingId;
      }

      id = R.id.example_tv;
      TextView exampleTv = rootView.findViewById(id);
      if (exampleTv == null) {
        break missingId;
      }

      id = R.id.input_cl;
      ConstraintLayout inputCl = rootView.findViewById(id);
      if (inputCl == null) {
        break missingId;
      }

      id = R.id.input_et;
      // A view under input_et of another class fails with ClassCastException at this assignment
      // rather than with the missing-view message.
      ChineseNumberEditText inputEt = rootView.findViewById(id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.material_rv;
      RecyclerView materialRv = rootView.findViewById(id);
      if (materialRv == null) {
        break missingId;
      }

      id = R.id.material_tab_rv;
      RecyclerView materialTabRv = rootView.findViewById(id);
      if (materialTabRv == null) {
        break missingId;
      }

      id = R.id.pace_tv;
      TextView paceTv = rootView.findViewById(id);
      if (paceTv == null) {
        break missingId;
      }

      id = R.id.select_dubbing_ll;
      LinearLayout selectDubbingLl = rootView.findViewById(id);
      if (selectDubbingLl == null) {
        break missingId;
      }

      id = R.id.text_num_tv;
      TextView textNumTv = rootView.findViewById(id);
      if (textNumTv == null) {
        break missingId;
      }

      id = R.id.title_style_tv;
      TextView titleStyleTv = rootView.findViewById(id);
      if (titleStyleTv == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.video_ll;
      LinearLayout videoLl = rootView.findViewById(id);
      if (videoLl == null) {
        break missingId;
      }

      id = R.id.video_tv;
      TextView videoTv = rootView.findViewById(id);
      if (videoTv == null) {
        break missingId;
      }

      // Needs the layout's top element to be a ConstraintLayout; bind on a view of another type
      // fails at this cast.
      return new FragmentMontageTweetBinding((ConstraintLayout) rootView, anchorLl, audioLl,
          audioTv, delTv, dubbingPaceLl, dubbingTv, exampleRv, exampleTv, inputCl, inputEt,
          materialRv, materialTabRv, paceTv, selectDubbingLl, textNumTv, titleStyleTv, tvApply,
          videoLl, videoTv);
    }
    // Example: if tv_apply is missing, the sixteen lookups before it pass and id still holds
    // R.id.tv_apply, so the message ends with id/tv_apply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
