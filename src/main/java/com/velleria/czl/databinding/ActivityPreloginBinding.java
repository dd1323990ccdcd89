/*
 * Binds activity_prelogin, whose LinearLayout root must contain six views found by ID. inflate
 * produces the tree and bind looks the views up one by one, stopping at the first missing ID with
 * a NullPointerException naming it. A successful bind hands all six, plus the root, to the private
 * constructor, and the fields never change afterward.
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

/**
 * Bindings for activity_prelogin.xml.
 */
public final class ActivityPreloginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * exitBtn, signOtherBtn and signWeixinBtn are typed as LinearLayout, so callers get container
   * views rather than Button instances.
   */
  @NonNull
  public final LinearLayout exitBtn;

  @NonNull
  public final ImageView mChoiceIv;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final LinearLayout signOtherBtn;

  @NonNull
  public final LinearLayout signWeixinBtn;

  @NonNull
  public final TextView userStatement;

  private ActivityPreloginBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout exitBtn,
      @NonNull ImageView mChoiceIv, @NonNull TextView privacy, @NonNull LinearLayout signOtherBtn,
      @NonNull LinearLayout signWeixinBtn, @NonNull TextView userStatement) {
    this.rootView = rootView;
    this.exitBtn = exitBtn;
    this.mChoiceIv = mChoiceIv;
    this.privacy = privacy;
    this.signOtherBtn = signOtherBtn;
    this.signWeixinBtn = signWeixinBtn;
    this.userStatement = userStatement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind always sees its root. If attachToParent is true,
    // parent must be non-null for the explicit addView.
    View root = inflater.inflate(R.layout.activity_prelogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreloginBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break from the labelled block leaves the ID of the
    // first view not found.
    int id;
    missingId: {
      // This resource ID is spelled exitBtn, unlike the snake_case IDs below; the lookup must use
      // that exact name.
      id = R.id.exitBtn;
      LinearLayout exitBtn = rootView.findViewById(R.id.exitBtn);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.m_choice_iv;
      ImageView mChoiceIv = rootView.findViewById(R.id.m_choice_iv);
      if (mChoiceIv == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = rootView.findViewById(R.id.privacy);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.sign_other_btn;
      LinearLayout signOtherBtn = rootView.findViewById(R.id.sign_other_btn);
      if (signOtherBtn == null) {
        break missingId;
      }

      id = R.id.sign_weixin_btn;
      LinearLayout signWeixinBtn = rootView.findViewById(R.id.sign_weixin_btn);
      if (signWeixinBtn == null) {
        break missingId;
      }

      id = R.id.user_statement;
      TextView userStatement = rootView.findViewById(R.id.user_statement);
      if (userStatement == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. The six views go to the constructor in
      // the same order as its parameters.
      return new ActivityPreloginBinding((LinearLayout) rootView, exitBtn, mChoiceIv, privacy,
          signOtherBtn, signWeixinBtn, userStatement);
    }
    // For example, if sign_other_btn is missing, id holds R.id.sign_other_btn and the exception
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
