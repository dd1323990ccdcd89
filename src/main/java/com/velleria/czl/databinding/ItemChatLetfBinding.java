/*
 * Holds direct references to the twelve child views of the item_chat_letf layout plus its
 * LinearLayout root, so code that fills a row can set text, images and listeners without repeating
 * lookups. inflate creates the tree and passes its root to bind. bind resolves each id in a fixed
 * order and either returns a fully populated holder or throws, naming the first id it could not
 * find. Every field is final and set once by the private constructor, so a binding always refers
 * to the views of one inflated tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

@SuppressWarnings("unused")
public final class ItemChatLetfBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aiSynthesisStatement;

  @NonNull
  public final TextView chatExportTv;

  @NonNull
  public final TextView chatReanswerTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView delTv;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final ImageView mPlayIv;

  @NonNull
  public final LinearLayout menuLl;

  @NonNull
  public final ConstraintLayout reasoningResultCl;

  @NonNull
  public final ImageView reasoningResultIv;

  @NonNull
  public final ImageView reasoningResultSwitchIv;

  @NonNull
  public final TextView reasoningResultTv;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ItemChatLetfBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aiSynthesisStatement, @NonNull TextView chatExportTv,
      @NonNull TextView chatReanswerTv, @NonNull TextView contentTv, @NonNull TextView delTv,
      @NonNull ImageView headIv, @NonNull ImageView mPlayIv, @NonNull LinearLayout menuLl,
      @NonNull ConstraintLayout reasoningResultCl, @NonNull ImageView reasoningResultIv,
      @NonNull ImageView reasoningResultSwitchIv, @NonNull TextView reasoningResultTv) {
    this.rootView = rootView;
    this.aiSynthesisStatement = aiSynthesisStatement;
    this.chatExportTv = chatExportTv;
    this.chatReanswerTv = chatReanswerTv;
    this.contentTv = contentTv;
    this.delTv = delTv;
    this.headIv = headIv;
    this.mPlayIv = mPlayIv;
    this.menuLl = menuLl;
    this.reasoningResultCl = reasoningResultCl;
    this.reasoningResultIv = reasoningResultIv;
    this.reasoningResultSwitchIv = reasoningResultSwitchIv;
    this.reasoningResultTv = reasoningResultTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ItemChatLetfBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters until some caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLetfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to size the root's layout parameters, because attach is
    // always false here. A true attachToParent then adds the root explicitly, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_chat_letf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLetfBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Each step stores its id before searching. For example, if content_tv is absent, the three
    // earlier views are found, id stays at R.id.content_tv, and the message names only that id,
    // even when later views are missing too.
    missingId: {
      id = R.id.ai_synthesis_statement;
      // findViewById checks the root and its descendants and returns null when nothing carries the
      // id. Its generic result is cast to the declared type, so a view of another class under this
      // id throws ClassCastException.
      TextView aiSynthesisStatement = rootView.findViewById(id);
      if (aiSynthesisStatement == null) {
        break missingId;
      }

      id = R.id.chat_export_tv;
      TextView chatExportTv = rootView.findViewById(id);
      if (chatExportTv == null) {
        break missingId;
      }

      id = R.id.chat_reanswer_tv;
      TextView chatReanswerTv = rootView.findViewById(id);
      if (chatReanswerTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.del_tv;
      TextView delTv = rootView.findViewById(id);
      if (delTv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.m_play_iv;
      ImageView mPlayIv = rootView.findViewById(id);
      if (mPlayIv == null) {
        break missingId;
      }

      id = R.id.menu_ll;
      LinearLayout menuLl = rootView.findViewById(id);
      if (menuLl == null) {
        break missingId;
      }

      // The ids from here on are camel-case entries in the layout, so their R.id constants keep
      // that spelling.
      id = R.id.reasoningResultCl;
      ConstraintLayout reasoningResultCl = rootView.findViewById(id);
      if (reasoningResultCl == null) {
        break missingId;
      }

      id = R.id.reasoningResultIv;
      ImageView reasoningResultIv = rootView.findViewById(id);
      if (reasoningResultIv == null) {
        break missingId;
      }

      id = R.id.reasoningResultSwitchIv;
      ImageView reasoningResultSwitchIv = rootView.findViewById(id);
      if (reasoningResultSwitchIv == null) {
        break missingId;
      }

      id = R.id.reasoningResultTv;
      TextView reasoningResultTv = rootView.findViewById(id);
      if (reasoningResultTv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast needs the root view passed in to be
      // a LinearLayout, or it throws ClassCastException.
      return new ItemChatLetfBinding((LinearLayout) rootView, aiSynthesisStatement, chatExportTv,
          chatReanswerTv, contentTv, delTv, headIv, mPlayIv, menuLl, reasoningResultCl,
          reasoningResultIv, reasoningResultSwitchIv, reasoningResultTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message. An id with no resource name would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
