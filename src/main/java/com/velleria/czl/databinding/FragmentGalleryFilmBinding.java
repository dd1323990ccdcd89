/*
 * Wraps the fragment_gallery_film layout in an object whose public fields hold its twenty required
 * child views, each typed and checked for null. Callers either inflate the layout through one of
 * the two inflate methods, both of which end in bind, or call bind directly on a view tree they
 * already have. bind looks up every child by ID in a fixed order and passes them all to the
 * private constructor. As a result, a binding only exists when every view was found. The object
 * keeps no state beyond these final references, each set once.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.ChineseNumberEditText;

public final class FragmentGalleryFilmBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot; it is the same object that was handed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned exactly once in the constructor and read directly by callers;
   * none is ever null on a constructed binding.
   */
  @NonNull
  public final LinearLayout anchorLl;

  @NonNull
  public final LinearLayout audioLl;

  @NonNull
  public final TextView audioTv;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final TextView delTv;

  @NonNull
  public final LinearLayout dubbingPaceLl;

  @NonNull
  public final TextView dubbingTv;

  @NonNull
  public final LinearLayout editLl;

  @NonNull
  public final ChineseNumberEditText et;

  @NonNull
  public final RecyclerView materialRv;

  @NonNull
  public final RecyclerView materialTabRv;

  @NonNull
  public final TextView paceTv;

  @NonNull
  public final RelativeLayout rlIntputMenu;

  @NonNull
  public final RecyclerView rvAiTitle;

  @NonNull
  public final LinearLayout selectDubbingLl;

  @NonNull
  public final TextView titleStyleTv;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvTextNum;

  @NonNull
  public final LinearLayout videoLl;

  @NonNull
  public final TextView videoTv;

  /**
   * Private so that bind is the only way in, which guarantees every argument has already passed
   * its null check.
   */
  private FragmentGalleryFilmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout anchorLl, @NonNull LinearLayout audioLl, @NonNull TextView audioTv,
      @NonNull LinearLayout bottomLl, @NonNull TextView delTv, @NonNull LinearLayout dubbingPaceLl,
      @NonNull TextView dubbingTv, @NonNull LinearLayout editLl, @NonNull ChineseNumberEditText et,
      @NonNull RecyclerView materialRv, @NonNull RecyclerView materialTabRv,
      @NonNull TextView paceTv, @NonNull RelativeLayout rlIntputMenu,
      @NonNull RecyclerView rvAiTitle, @NonNull LinearLayout selectDubbingLl,
      @NonNull TextView titleStyleTv, @NonNull TextView tvApply, @NonNull TextView tvTextNum,
      @NonNull LinearLayout videoLl, @NonNull TextView videoTv) {
    this.rootView = rootView;
    this.anchorLl = anchorLl;
    this.audioLl = audioLl;
    this.audioTv = audioTv;
    this.bottomLl = bottomLl;
    this.delTv = delTv;
    this.dubbingPaceLl = dubbingPaceLl;
    this.dubbingTv = dubbingTv;
    this.editLl = editLl;
    this.et = et;
    this.materialRv = materialRv;
    this.materialTabRv = materialTabRv;
    this.paceTv = paceTv;
    this.rlIntputMenu = rlIntputMenu;
    this.rvAiTitle = rvAiTitle;
    this.selectDubbingLl = selectDubbingLl;
    this.titleStyleTv = titleStyleTv;
    this.tvApply = tvApply;
    this.tvTextNum = tvTextNum;
    this.videoLl = videoLl;
    this.videoTv = videoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Gives the root no parent, so it gets no layout params from one; the caller must attach it and
   * supply params later.
   */
  @NonNull
  public static FragmentGalleryFilmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout params that match the parent's
    // type, but attaching is done separately so that bind always sees the same root view in both
    // cases.
    View root = inflater.inflate(R.layout.fragment_gallery_film, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryFilmBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // The block only ends normally through the return at its end, so the code after it runs only
    // when some lookup failed.
    missingId: {
      // Each ID is stored before its lookup so that a break leaves it naming the failed view; if
      // audio_tv is absent, id still holds R.id.audio_tv when the break runs.
      id = R.id.anchor_ll;
      LinearLayout anchorLl = rootView.findViewById(R.id.anchor_ll);
      if (anchorLl == null) {
        break missingId;
      }

      id = R.id.audio_ll;
      LinearLayout audioLl = rootView.findViewById(R.id.audio_ll);
      if (audioLl == null) {
        break missingId;
      }

      id = R.id.audio_tv;
      TextView audioTv = rootView.findViewById(R.id.audio_tv);
      if (audioTv == null) {
        break missingId;
      }

      id = R.id.bottom_ll;
      LinearLayout bottomLl = rootView.findViewById(R.id.bottom_ll);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.del_tv;
      TextView delTv = rootView.findViewById(R.id.del_tv);
      if (delTv == null) {
        break missingId;
      }

      id = R.id.dubbing_pace_ll;
      LinearLayout dubbingPaceLl = rootView.findViewById(R.id.dubbing_pace_ll);
      if (dubbingPaceLl == null) {
        break missingId;
      }

      id = R.id.dubbing_tv;
      TextView dubbingTv = rootView.findViewById(R.id.dubbing_tv);
      if (dubbingTv == null) {
        break missingId;
      }

      id = R.id.edit_ll;
      LinearLayout editLl = rootView.findViewById(R.id.edit_ll);
      if (editLl == null) {
        break missingId;
      }

      id = R.id.et;
      // findViewById is generic, so the cast to ChineseNumberEditText happens at this assignment
      // and fails with a ClassCastException if the view under this ID is another class.
      ChineseNumberEditText et = rootView.findViewById(R.id.et);
      if (et == null) {
        break missingId;
      }

      id = R.id.material_rv;
      RecyclerView materialRv = rootView.findViewById(R.id.material_rv);
      if (materialRv == null) {
        break missingId;
      }

      id = R.id.material_tab_rv;
      RecyclerView materialTabRv = rootView.findViewById(R.id.material_tab_rv);
      if (materialTabRv == null) {
        break missingId;
      }

      id = R.id.pace_tv;
      TextView paceTv = rootView.findViewById(R.id.pace_tv);
      if (paceTv == null) {
        break missingId;
      }

      id = R.id.rl_intput_menu;
      RelativeLayout rlIntputMenu = rootView.findViewById(R.id.rl_intput_menu);
      if (rlIntputMenu == null) {
        break missingId;
      }

      id = R.id.rv_ai_title;
      RecyclerView rvAiTitle = rootView.findViewById(R.id.rv_ai_title);
      if (rvAiTitle == null) {
        break missingId;
      }

      id = R.id.select_dubbing_ll;
      LinearLayout selectDubbingLl = rootView.findViewById(R.id.select_dubbing_ll);
      if (selectDubbingLl == null) {
        break missingId;
      }

      id = R.id.title_style_tv;
      TextView titleStyleTv = rootView.findViewById(R.id.title_style_tv);
      if (titleStyleTv == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = rootView.findViewById(R.id.tv_apply);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_text_num;
      TextView tvTextNum = rootView.findViewById(R.id.tv_text_num);
      if (tvTextNum == null) {
        break missingId;
      }

      id = R.id.video_ll;
      LinearLayout videoLl = rootView.findViewById(R.id.video_ll);
      if (videoLl == null) {
        break missingId;
      }

      id = R.id.video_tv;
      TextView videoTv = rootView.findViewById(R.id.video_tv);
      if (videoTv == null) {
        break missingId;
      }

      // findViewById also matches the root itself, and this cast throws a ClassCastException if
      // bind was given a root that is not a ConstraintLayout.
      return new FragmentGalleryFilmBinding((ConstraintLayout) rootView, anchorLl, audioLl, audioTv,
          bottomLl, delTv, dubbingPaceLl, dubbingTv, editLl, et, materialRv, materialTabRv, paceTv,
          rlIntputMenu, rvAiTitle, selectDubbingLl, titleStyleTv, tvApply, tvTextNum, videoLl,
          videoTv);
    }
    // getResourceName gives a package:type/entry string, so a missing audio_tv produces a message
    // ending in id/audio_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
