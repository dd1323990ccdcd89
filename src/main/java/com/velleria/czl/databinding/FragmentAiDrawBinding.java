/*
 * Binds the fragment_ai_draw layout: nine views under a ConstraintLayout root, namely two
 * LinearLayouts, five ImageViews, a MagicIndicator and a ViewPager. inflate creates the tree and
 * always ends in bind, which searches the root for each ID in a fixed order and passes the results
 * to the private constructor. The binding keeps only these references; it neither sets listeners
 * nor links the indicator to the pager, so that wiring belongs to whoever holds the instance.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentAiDrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final ImageView drawImgForHead;

  @NonNull
  public final ImageView drawImgForWall;

  @NonNull
  public final ImageView drawImgToImg;

  @NonNull
  public final ImageView drawTxtToImg;

  @NonNull
  public final LinearLayout mRootLl;

  @NonNull
  public final ImageView mToolTopIv;

  /**
   * Comes from the magicindicator library rather than the framework, so that class must be on the
   * classpath for inflation and this lookup to succeed.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Parameter order mirrors field order, and bind passes its arguments in the same sequence. Five
   * parameters share the ImageView type, so reordering one side without the other would compile
   * but put views in the wrong fields.
   */
  private FragmentAiDrawBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout contentLl,
      @NonNull ImageView drawImgForHead, @NonNull ImageView drawImgForWall,
      @NonNull ImageView drawImgToImg, @NonNull ImageView drawTxtToImg,
      @NonNull LinearLayout mRootLl, @NonNull ImageView mToolTopIv,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.drawImgForHead = drawImgForHead;
    this.drawImgForWall = drawImgForWall;
    this.drawImgToImg = drawImgToImg;
    this.drawTxtToImg = drawTxtToImg;
    this.mRootLl = mRootLl;
    this.mToolTopIv = mToolTopIv;
    this.magicIndicator = magicIndicator;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned View is this layout's root and parent only
    // shapes its layout params. addView attaches it when requested and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_ai_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiDrawBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first missing view: if content_ll through draw_img_to_img exist but
      // draw_txt_to_img does not, id stays at draw_txt_to_img and m_root_ll onward are never
      // searched.
      id = R.id.content_ll;
      LinearLayout contentLl = rootView.findViewById(id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.draw_img_for_head;
      ImageView drawImgForHead = rootView.findViewById(id);
      if (drawImgForHead == null) {
        break missingId;
      }

      id = R.id.draw_img_for_wall;
      ImageView drawImgForWall = rootView.findViewById(id);
      if (drawImgForWall == null) {
        break missingId;
      }

      id = R.id.draw_img_to_img;
      ImageView drawImgToImg = rootView.findViewById(id);
      if (drawImgToImg == null) {
        break missingId;
      }

      id = R.id.draw_txt_to_img;
      ImageView drawTxtToImg = rootView.findViewById(id);
      if (drawTxtToImg == null) {
        break missingId;
      }

      id = R.id.m_root_ll;
      LinearLayout mRootLl = rootView.findViewById(id);
      if (mRootLl == null) {
        break missingId;
      }

      id = R.id.m_tool_top_iv;
      ImageView mToolTopIv = rootView.findViewById(id);
      if (mToolTopIv == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentAiDrawBinding((ConstraintLayout) rootView, contentLl, drawImgForHead,
          drawImgForWall, drawImgToImg, drawTxtToImg, mRootLl, mToolTopIv, magicIndicator,
          viewpager);
    }
    // Reached only through a break; getResourceName converts the stored id into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
