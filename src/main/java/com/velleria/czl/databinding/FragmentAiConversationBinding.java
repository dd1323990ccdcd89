/*
 * Binds the fragment_ai_conversation layout under a ConstraintLayout root: a MagicIndicator from
 * the magicindicator library, a LinearLayout with ID magic_indicator_ll, two ImageViews and a
 * ViewPager. Callers get these as public final fields after bind has found all five by ID. The
 * binding only locates views; pairing the indicator with the pager, and setting adapters and
 * listeners, is left to whoever uses it.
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

public final class FragmentAiConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final LinearLayout magicIndicatorLl;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final ImageView setIv;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Stores the views exactly as bind found them; nothing here checks that they are distinct or
   * arranged in any particular hierarchy.
   */
  private FragmentAiConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull LinearLayout magicIndicatorLl,
      @NonNull ImageView searchIv, @NonNull ImageView setIv, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.magicIndicatorLl = magicIndicatorLl;
    this.searchIv = searchIv;
    this.setIv = setIv;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent without attaching gives the root layout params suited to that parent; when
    // attachToParent is true, addView attaches it and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_ai_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiConversationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The five lookups run in order, and the first null result breaks out with id still set to
      // it, so a layout lacking only set_iv reports set_iv.
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.magic_indicator_ll;
      LinearLayout magicIndicatorLl = rootView.findViewById(id);
      if (magicIndicatorLl == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = rootView.findViewById(id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.set_iv;
      ImageView setIv = rootView.findViewById(id);
      if (setIv == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after all five views were found; rootView must itself be a ConstraintLayout
      // for this cast to succeed.
      return new FragmentAiConversationBinding((ConstraintLayout) rootView, magicIndicator,
          magicIndicatorLl, searchIv, setIv, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
