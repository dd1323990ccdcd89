/*
 * Binds the views of the fragment_ai_manhuan layout to typed fields so callers avoid repeated id
 * lookups. The inflate overloads create the view tree from that layout and hand its root to bind.
 * bind finds twenty child views by id in a fixed order, casts each to its expected type and passes
 * them all to the private constructor. Once built, the object only holds references: getRoot
 * returns the top ConstraintLayout, and every public field points at a view inside that same tree.
 * A missing id stops bind at the first gap and raises a NullPointerException naming that id.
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

/**
 * Instances only hold references, and the constructor is private, so bind is the only way to get
 * one and every instance has passed its null checks.
 */
public final class FragmentAiManhuanBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the passed root to ConstraintLayout, so a root of
   * another type fails with ClassCastException, and only after every child lookup has succeeded.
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

  @NonNull
  public final RecyclerView exampleRv;

  @NonNull
  public final TextView exampleTv;

  @NonNull
  public final ConstraintLayout inputCl;

  /**
   * Typed as the app's ChineseNumberEditText, so the layout must declare that class for input_et
   * or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final ChineseNumberEditText inputEt;

  @NonNull
  public final TextView paceTv;

  @NonNull
  public final LinearLayout selectDubbingLl;

  @NonNull
  public final RecyclerView styleRv;

  @NonNull
  public final TextView textNumTv;

  @NonNull
  public final TextView titleStyleTv;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvDraw;

  @NonNull
  public final TextView tvDrawPro;

  @NonNull
  public final LinearLayout videoLl;

  @NonNull
  public final TextView videoTv;

  private FragmentAiManhuanBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout anchorLl, @NonNull LinearLayout audioLl, @NonNull TextView audioTv,
      @NonNull TextView delTv, @NonNull LinearLayout dubbingPaceLl, @NonNull TextView dubbingTv,
      @NonNull RecyclerView exampleRv, @NonNull TextView exampleTv,
      @NonNull ConstraintLayout inputCl, @NonNull ChineseNumberEditText inputEt,
      @NonNull TextView paceTv, @NonNull LinearLayout selectDubbingLl,
      @NonNull RecyclerView styleRv, @NonNull TextView textNumTv, @NonNull TextView titleStyleTv,
      @NonNull TextView tvApply, @NonNull TextView tvDraw, @NonNull TextView tvDrawPro,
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
    this.paceTv = paceTv;
    this.selectDubbingLl = selectDubbingLl;
    this.styleRv = styleRv;
    this.textNumTv = textNumTv;
    this.titleStyleTv = titleStyleTv;
    this.tvApply = tvApply;
    this.tvDraw = tvDraw;
    this.tvDrawPro = tvDrawPro;
    this.videoLl = videoLl;
    this.videoTv = videoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no parent-derived params and the
   * root stays detached.
   */
  @NonNull
  public static FragmentAiManhuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiManhuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false and any attach is done by hand below; passing parent
    // still lets it build layout params for the root from parent's type.
    View root = inflater.inflate(R.layout.fragment_ai_manhuan, parent, false);
    // With attachToParent true, parent must be non-null despite @Nullable, otherwise addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while root is already inside parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree; findViewById returns the first match among rootView and
   * its descendants, so a duplicated id binds whichever view the search meets first.
   */
  @NonNull
  public static FragmentAiManhuanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Leaving this labelled block with break skips the constructor call and falls through to the
    // error path, with id still holding the id that failed.
    missingId: {
      // Lookups run in field order; once one fails, later ids are never checked, so restoring one
      // missing view may expose the next.
      id = R.id.anchor_ll;
      LinearLayout anchorLl = (LinearLayout) rootView.findViewById(id);
      if (anchorLl == null) {
        break missingId;
      }

      id = R.id.audio_ll;
      LinearLayout audioLl = (LinearLayout) rootView.findViewById(id);
      if (audioLl == null) {
        break missingId;
      }

      id = R.id.audio_tv;
      TextView audioTv = (TextView) rootView.findViewById(id);
      if (audioTv == null) {
        break missingId;
      }

      id = R.id.del_tv;
      TextView delTv = (TextView) rootView.findViewById(id);
      if (delTv == null) {
        break missingId;
      }

      id = R.id.dubbing_pace_ll;
      LinearLayout dubbingPaceLl = (LinearLayout) rootView.findViewById(id);
      if (dubbingPaceLl == null) {
        break missingId;
      }

      id = R.id.dubbing_tv;
      TextView dubbingTv = (TextView) rootView.findViewById(id);
      if (dubbingTv == null) {
        break missingId;
      }

      id = R.id.example_rv;
      RecyclerView exampleRv = (RecyclerView) rootView.findViewById(id);
      if (exampleRv == null) {
        break missingId;
      }

      id = R.id.example_tv;
      TextView exampleTv = (TextView) rootView.findViewById(id);
      if (exampleTv == null) {
        break missingId;
      }

      id = R.id.input_cl;
      ConstraintLayout inputCl = (ConstraintLayout) rootView.findViewById(id);
      if (inputCl == null) {
        break missingId;
      }

      id = R.id.input_et;
      ChineseNumberEditText inputEt = (ChineseNumberEditText) rootView.findViewById(id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.pace_tv;
      TextView paceTv = (TextView) rootView.findViewById(id);
      if (paceTv == null) {
        break missingId;
      }

      id = R.id.select_dubbing_ll;
      LinearLayout selectDubbingLl = (LinearLayout) rootView.findViewById(id);
      if (selectDubbingLl == null) {
        break missingId;
      }

      id = R.id.style_rv;
      RecyclerView styleRv = (RecyclerView) rootView.findViewById(id);
      if (styleRv == null) {
        break missingId;
      }

      id = R.id.text_num_tv;
      TextView textNumTv = (TextView) rootView.findViewById(id);
      if (textNumTv == null) {
        break missingId;
      }

      id = R.id.title_style_tv;
      TextView titleStyleTv = (TextView) rootView.findViewById(id);
      if (titleStyleTv == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = (TextView) rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvDraw;
      TextView tvDraw = (TextView) rootView.findViewById(id);
      if (tvDraw == null) {
        break missingId;
      }

      id = R.id.tvDrawPro;
      TextView tvDrawPro = (TextView) rootView.findViewById(id);
      if (tvDrawPro == null) {
        break missingId;
      }

      id = R.id.video_ll;
      LinearLayout videoLl = (LinearLayout) rootView.findViewById(id);
      if (videoLl == null) {
        break missingId;
      }

      id = R.id.video_tv;
      TextView videoTv = (TextView) rootView.findViewById(id);
      if (videoTv == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the root itself is stored as
      // rootView and is not looked up by id.
      return new FragmentAiManhuanBinding((ConstraintLayout) rootView, anchorLl, audioLl, audioTv,
          delTv, dubbingPaceLl, dubbingTv, exampleRv, exampleTv, inputCl, inputEt, paceTv,
          selectDubbingLl, styleRv, textNumTv, titleStyleTv, tvApply, tvDraw, tvDrawPro, videoLl,
          videoTv);
    }
    // Turns the numeric id into its resource name, so a missing audio_ll yields a name of the form
    // package:id/audio_ll and the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch surfaces as NullPointerException from bind and from both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
