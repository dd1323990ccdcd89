/*
 * Wraps the dialog_consent_privacy layout in a binding object that exposes the four child views
 * this code needs as typed fields. Both inflate overloads lead to bind. bind looks up the four
 * views by id in a fixed order, pairs them with the root, and throws on the first id it cannot
 * find. A caller therefore gets either a fully populated binding or an exception, never a binding
 * with gaps.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class DialogConsentPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView userStatement;

  private DialogConsentPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView privacy, @NonNull TextView tvOk,
      @NonNull TextView userStatement) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.privacy = privacy;
    this.tvOk = tvOk;
    this.userStatement = userStatement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConsentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false inflates the root without layout params from any container and
    // leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConsentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed at false here so that inflate returns the layout's own root rather
    // than the parent, which is what bind must receive. A non-null parent still supplies layout
    // params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_consent_privacy, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConsentPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block straight to the throw, and id still holds
    // the id that was being looked up.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.user_statement;
      TextView userStatement = rootView.findViewById(id);
      if (userStatement == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, and it is
      // reached only once all four lookups succeed.
      return new DialogConsentPrivacyBinding((ConstraintLayout) rootView, ivClose, privacy, tvOk,
          userStatement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
