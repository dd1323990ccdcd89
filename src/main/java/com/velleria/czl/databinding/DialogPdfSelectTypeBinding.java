/*
 * Inflates or wraps the dialog_pdf_select_type layout and exposes its nine required child views,
 * one ImageView and eight TextViews, as typed fields beside the FrameLayout root. Both inflate
 * overloads end in bind, so both paths share the same lookup and failure behaviour. bind returns a
 * binding only when every view is present and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class DialogPdfSelectTypeBinding implements ViewBinding {
  /**
   * bind casts the view it is given to FrameLayout, so this binding only fits a layout whose
   * top-level element is a FrameLayout or a subclass.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as a TextView to match how bind looks it up, so the element with id title_iv must be
   * a TextView.
   */
  @NonNull
  public final TextView titleIv;

  @NonNull
  public final TextView tvPdfExcel;

  @NonNull
  public final TextView tvPdfPic;

  @NonNull
  public final TextView tvPdfPpt;

  @NonNull
  public final TextView tvPdfWord;

  @NonNull
  public final TextView tvPptPdf;

  @NonNull
  public final TextView tvPptPic;

  @NonNull
  public final TextView tvWordPdf;

  private DialogPdfSelectTypeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView titleIv, @NonNull TextView tvPdfExcel, @NonNull TextView tvPdfPic,
      @NonNull TextView tvPdfPpt, @NonNull TextView tvPdfWord, @NonNull TextView tvPptPdf,
      @NonNull TextView tvPptPic, @NonNull TextView tvWordPdf) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.titleIv = titleIv;
    this.tvPdfExcel = tvPdfExcel;
    this.tvPdfPic = tvPdfPic;
    this.tvPdfPpt = tvPdfPpt;
    this.tvPdfWord = tvPdfWord;
    this.tvPptPdf = tvPptPdf;
    this.tvPptPic = tvPptPic;
    this.tvWordPdf = tvWordPdf;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPdfSelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; in this form the root's own layout_ attributes are not applied
    // as layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPdfSelectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate hands back the layout root, which bind then casts;
    // passing true here would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_pdf_select_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPdfSelectTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The nine lookups run in this order; with iv_close present but title_iv and tv_word_pdf
      // both absent, the message names title_iv.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.title_iv;
      TextView titleIv = rootView.findViewById(id);
      if (titleIv == null) {
        break missingId;
      }

      id = R.id.tv_pdf_excel;
      TextView tvPdfExcel = rootView.findViewById(id);
      if (tvPdfExcel == null) {
        break missingId;
      }

      id = R.id.tv_pdf_pic;
      TextView tvPdfPic = rootView.findViewById(id);
      if (tvPdfPic == null) {
        break missingId;
      }

      id = R.id.tv_pdf_ppt;
      TextView tvPdfPpt = rootView.findViewById(id);
      if (tvPdfPpt == null) {
        break missingId;
      }

      id = R.id.tv_pdf_word;
      TextView tvPdfWord = rootView.findViewById(id);
      if (tvPdfWord == null) {
        break missingId;
      }

      id = R.id.tv_ppt_pdf;
      TextView tvPptPdf = rootView.findViewById(id);
      if (tvPptPdf == null) {
        break missingId;
      }

      id = R.id.tv_ppt_pic;
      TextView tvPptPic = rootView.findViewById(id);
      if (tvPptPic == null) {
        break missingId;
      }

      id = R.id.tv_word_pdf;
      TextView tvWordPdf = rootView.findViewById(id);
      if (tvWordPdf == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new DialogPdfSelectTypeBinding((FrameLayout) rootView, ivClose, titleIv, tvPdfExcel,
          tvPdfPic, tvPdfPpt, tvPdfWord, tvPptPdf, tvPptPic, tvWordPdf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
