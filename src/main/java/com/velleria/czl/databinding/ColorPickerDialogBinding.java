/*
 * Binds the color_picker_dialog layout: a RelativeLayout root holding thirteen required children,
 * including a ColorPlateView and a GradientView. The inflate methods create the tree and delegate
 * to bind. bind finds each child by id in a fixed order and stops at the first one that is absent,
 * throwing with its name. Otherwise it passes the root and all thirteen children to the private
 * constructor. The object only holds view references; it keeps no color values of its own.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.colorpicker.ColorPlateView;
import com.quarolin.baseutils.widget.GradientView;

/**
 * A view binding class for the XML layout file named `color_picker_dialog`.
 */
public final class ColorPickerDialogBinding implements ViewBinding {
  /**
   * The root given to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with ID {@code alpha_Cursor}.
   */
  @NonNull
  public final ImageView alphaCursor;

  /**
   * The view with ID {@code bottom}.
   */
  @NonNull
  public final RelativeLayout bottom;

  /**
   * The view with ID {@code color_plate}.
   */
  @NonNull
  public final ColorPlateView colorPlate;

  /**
   * The view with ID {@code container}.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * The view with ID {@code hue_cursor}.
   */
  @NonNull
  public final ImageView hueCursor;

  /**
   * The view with ID {@code img_alpha_bottom}.
   */
  @NonNull
  public final ImageView imgAlphaBottom;

  /**
   * The view with ID {@code img_hue}.
   */
  @NonNull
  public final ImageView imgHue;

  /**
   * The view with ID {@code m_close_iv}.
   */
  @NonNull
  public final ImageView mCloseIv;

  /**
   * The view with ID {@code m_sure_tv}.
   */
  @NonNull
  public final GradientView mSureTv;

  /**
   * The view with ID {@code m_title_tv}.
   */
  @NonNull
  public final TextView mTitleTv;

  /**
   * The view with ID {@code plate_cursor}.
   */
  @NonNull
  public final ImageView plateCursor;

  /**
   * The view with ID {@code view_new_color}.
   */
  @NonNull
  public final View viewNewColor;

  /**
   * The view with ID {@code view_overlay}.
   */
  @NonNull
  public final View viewOverlay;

  /**
   * Private: bind is the only caller, and it passes views already checked for null, in the same
   * order as the fields.
   */
  private ColorPickerDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alphaCursor, @NonNull RelativeLayout bottom,
      @NonNull ColorPlateView colorPlate, @NonNull RelativeLayout container,
      @NonNull ImageView hueCursor, @NonNull ImageView imgAlphaBottom, @NonNull ImageView imgHue,
      @NonNull ImageView mCloseIv, @NonNull GradientView mSureTv, @NonNull TextView mTitleTv,
      @NonNull ImageView plateCursor, @NonNull View viewNewColor, @NonNull View viewOverlay) {
    this.rootView = rootView;
    this.alphaCursor = alphaCursor;
    this.bottom = bottom;
    this.colorPlate = colorPlate;
    this.container = container;
    this.hueCursor = hueCursor;
    this.imgAlphaBottom = imgAlphaBottom;
    this.imgHue = imgHue;
    this.mCloseIv = mCloseIv;
    this.mSureTv = mSureTv;
    this.mTitleTv = mTitleTv;
    this.plateCursor = plateCursor;
    this.viewNewColor = viewNewColor;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate. With no parent, the root gets no parent-derived layout params until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. Passing false defers attaching to the explicit
    // addView call below.
    View root = inflater.inflate(R.layout.color_picker_dialog, parent, false);
    // Requires a non-null parent when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Checks run from alpha_Cursor through view_overlay. If two views are missing, the one earlier
    // in this sequence is reported. For example, if both hue_cursor and img_hue are absent, the
    // message names hue_cursor.
    missingId: {
      id = R.id.alpha_Cursor;
      ImageView alphaCursor = rootView.findViewById(id);
      if (alphaCursor == null) {
        break missingId;
      }

      id = R.id.bottom;
      RelativeLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.color_plate;
      // The view with this id must be a ColorPlateView or a subclass. Any other type fails the
      // implicit cast at this assignment rather than reaching the missing-view path.
      ColorPlateView colorPlate = rootView.findViewById(id);
      if (colorPlate == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.hue_cursor;
      ImageView hueCursor = rootView.findViewById(id);
      if (hueCursor == null) {
        break missingId;
      }

      id = R.id.img_alpha_bottom;
      ImageView imgAlphaBottom = rootView.findViewById(id);
      if (imgAlphaBottom == null) {
        break missingId;
      }

      id = R.id.img_hue;
      ImageView imgHue = rootView.findViewById(id);
      if (imgHue == null) {
        break missingId;
      }

      id = R.id.m_close_iv;
      ImageView mCloseIv = rootView.findViewById(id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_sure_tv;
      // The view with this id must be a GradientView. A different view type throws
      // ClassCastException here, not the missing-view exception.
      GradientView mSureTv = rootView.findViewById(id);
      if (mSureTv == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView mTitleTv = rootView.findViewById(id);
      if (mTitleTv == null) {
        break missingId;
      }

      id = R.id.plate_cursor;
      ImageView plateCursor = rootView.findViewById(id);
      if (plateCursor == null) {
        break missingId;
      }

      id = R.id.view_new_color;
      // This lookup and the next one are typed as plain View, so only the absence of the id can
      // fail them.
      View viewNewColor = rootView.findViewById(id);
      if (viewNewColor == null) {
        break missingId;
      }

      id = R.id.view_overlay;
      View viewOverlay = rootView.findViewById(id);
      if (viewOverlay == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the root is another type, even
      // after all thirteen children were found.
      return new ColorPickerDialogBinding((RelativeLayout) rootView, alphaCursor, bottom, colorPlate,
          container, hueCursor, imgAlphaBottom, imgHue, mCloseIv, mSureTv, mTitleTv, plateCursor,
          viewNewColor, viewOverlay);
    }
    // id holds the constant of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
