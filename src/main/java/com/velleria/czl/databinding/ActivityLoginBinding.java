/*
 * Gives typed access to the views of the activity_login layout. Either inflate overload builds the
 * tree from R.layout.activity_login and hands its root to bind. bind looks up nine required
 * children by id and constructs the binding only when every one is found; otherwise it throws.
 * Since the constructor is private and every field is final, each instance holds exactly the views
 * bind found and never changes.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.GradientView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout mAccountRl;

  @NonNull
  public final ImageView mChoiceIv;

  @NonNull
  public final LinearLayout mOneLoginLl;

  @NonNull
  public final LinearLayout mobile;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final LinearLayout qq;

  @NonNull
  public final TextView userStatement;

  @NonNull
  public final GradientView wx;

  @NonNull
  public final LinearLayout xiaomi;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout mAccountRl,
      @NonNull ImageView mChoiceIv, @NonNull LinearLayout mOneLoginLl, @NonNull LinearLayout mobile,
      @NonNull TextView privacy, @NonNull LinearLayout qq, @NonNull TextView userStatement,
      @NonNull GradientView wx, @NonNull LinearLayout xiaomi) {
    this.rootView = rootView;
    this.mAccountRl = mAccountRl;
    this.mChoiceIv = mChoiceIv;
    this.mOneLoginLl = mOneLoginLl;
    this.mobile = mobile;
    this.privacy = privacy;
    this.qq = qq;
    this.userStatement = userStatement;
    this.wx = wx;
    this.xiaomi = xiaomi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the layout
    // root's layout_ attributes are not applied and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches afterwards. With true, LayoutInflater.inflate
    // would return parent rather than the layout root, and bind would then search and cast the
    // wrong view. Passing parent still gives the root layout params suited to that container.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so after a break it still holds the id that failed, and
    // the message below reports that id.
    int id;
    missingId: {
      id = R.id.m_account_rl;
      RelativeLayout mAccountRl = rootView.findViewById(id);
      if (mAccountRl == null) {
        break missingId;
      }

      id = R.id.m_choice_iv;
      ImageView mChoiceIv = rootView.findViewById(id);
      if (mChoiceIv == null) {
        break missingId;
      }

      id = R.id.m_one_login_ll;
      LinearLayout mOneLoginLl = rootView.findViewById(id);
      if (mOneLoginLl == null) {
        break missingId;
      }

      id = R.id.mobile;
      LinearLayout mobile = rootView.findViewById(id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.qq;
      LinearLayout qq = rootView.findViewById(id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.user_statement;
      TextView userStatement = rootView.findViewById(id);
      if (userStatement == null) {
        break missingId;
      }

      id = R.id.wx;
      GradientView wx = rootView.findViewById(id);
      if (wx == null) {
        break missingId;
      }

      id = R.id.xiaomi;
      LinearLayout xiaomi = rootView.findViewById(id);
      if (xiaomi == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, mAccountRl, mChoiceIv, mOneLoginLl,
          mobile, privacy, qq, userStatement, wx, xiaomi);
    }
    // Lookups stop at the first null, so only one missing view is named. For example, if
    // m_account_rl is found but m_choice_iv is not, id is R.id.m_choice_iv and getResourceName
    // returns its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
