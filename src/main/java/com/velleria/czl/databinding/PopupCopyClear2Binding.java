/*
 * Gives typed access to three text views in the popup_copy_clear2 layout. The inflate overloads
 * inflate the layout, optionally attach it to a parent, and then call bind. bind looks up copy_tv,
 * del_all_tv and del_tv in that order. It returns a binding only when all three exist, and
 * otherwise throws naming the first missing id.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class PopupCopyClear2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyTv;

  @NonNull
  public final TextView delAllTv;

  @NonNull
  public final TextView delTv;

  private PopupCopyClear2Binding(@NonNull LinearLayout rootView, @NonNull TextView copyTv,
      @NonNull TextView delAllTv, @NonNull TextView delTv) {
    this.rootView = rootView;
    this.copyTv = copyTv;
    this.delAllTv = delAllTv;
    this.delTv = delTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCopyClear2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout_ attributes on the root are ignored until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCopyClear2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always gets this layout's root. addView then attaches it
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_copy_clear2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCopyClear2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every failed lookup reaches the shared error code with id set to the failing id. For
    // example, if only del_tv is missing, the first two lookups pass and the message names del_tv.
    missingId: {
      id = R.id.copy_tv;
      TextView copyTv = rootView.findViewById(id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.del_all_tv;
      TextView delAllTv = rootView.findViewById(id);
      if (delAllTv == null) {
        break missingId;
      }

      id = R.id.del_tv;
      TextView delTv = rootView.findViewById(id);
      if (delTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PopupCopyClear2Binding((LinearLayout) rootView, copyTv, delAllTv, delTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
