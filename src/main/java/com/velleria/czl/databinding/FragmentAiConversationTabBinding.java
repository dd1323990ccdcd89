/*
 * Binds the fragment_ai_conversation_tab layout, a LinearLayout root holding one FrameLayout,
 * content_fl. inflate delegates to bind, which fails with a NullPointerException naming content_fl
 * if that view is absent.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class FragmentAiConversationTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFl;

  private FragmentAiConversationTabBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFl) {
    this.rootView = rootView;
    this.contentFl = contentFl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiConversationTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached, with layout params only from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiConversationTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView below does so on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_ai_conversation_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiConversationTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the exception, when thrown, always names content_fl.
      id = R.id.content_fl;
      FrameLayout contentFl = rootView.findViewById(id);
      if (contentFl == null) {
        break missingId;
      }

      // rootView must be the LinearLayout itself; any other root type throws ClassCastException
      // here.
      return new FragmentAiConversationTabBinding((LinearLayout) rootView, contentFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
