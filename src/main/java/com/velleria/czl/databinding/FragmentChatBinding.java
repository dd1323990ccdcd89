/*
 * Wraps the chat fragment's layout in an object that holds a typed reference to each of its views,
 * so callers read fields instead of repeating lookups. Callers start with one of the inflate
 * methods, or with bind when the view tree already exists; inflate builds the tree from the layout
 * resource and hands its root to bind. bind resolves the required views in a fixed order, stops at
 * the first ID it cannot find and throws with that ID's resource name; otherwise it passes
 * everything to the private constructor. All fields are final, so a binding stays tied to the one
 * tree it was built from.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;
import com.velleria.czl.widget.SlideRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holder for the chat layout's views; the constructor is private and is called only from bind, so
 * instances come from bind directly or through inflate.
 */
public final class FragmentChatBinding implements ViewBinding {
  /**
   * Top-level view of the bound tree, kept private and handed out through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout chatExpLl;

  @NonNull
  public final RecyclerView chatExpRv;

  @NonNull
  public final LinearLayout chatExpTitle;

  @NonNull
  public final LinearLayout chatExpTitle1;

  @NonNull
  public final TextView expSubNameTv;

  @NonNull
  public final TextView expTitleTv;

  @NonNull
  public final TextView freeTimesTv;

  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout mBottomLl;

  @NonNull
  public final EditText mInputEt;

  @NonNull
  public final ImageView mSendIv;

  @NonNull
  public final LinearLayout mSendLl;

  @NonNull
  public final TextView mStopTv;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView modeRv;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final ImageView photoFetchIv;

  @NonNull
  public final TextView platFormTv;

  /**
   * Held as the app's SlideRecyclerView type, so the layout must declare that class under
   * recycler_view or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SlideRecyclerView recyclerView;

  @NonNull
  public final TextView resetTv;

  /**
   * Same object as rootView, not a separate child: bind fills it by casting the root itself rather
   * than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView sendBottomRecycler;

  @NonNull
  public final TextView tvChangeList;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only stores what it is given; all presence checks happen in bind before this runs.
   */
  private FragmentChatBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout chatExpLl,
      @NonNull RecyclerView chatExpRv, @NonNull LinearLayout chatExpTitle,
      @NonNull LinearLayout chatExpTitle1, @NonNull TextView expSubNameTv,
      @NonNull TextView expTitleTv, @NonNull TextView freeTimesTv, @NonNull LinearLayout itemLl,
      @NonNull ImageView iv, @NonNull LinearLayout mBottomLl, @NonNull EditText mInputEt,
      @NonNull ImageView mSendIv, @NonNull LinearLayout mSendLl, @NonNull TextView mStopTv,
      @NonNull MagicIndicator magicIndicator, @NonNull RecyclerView modeRv,
      @NonNull NestedScrollView nestedScrollview, @NonNull ImageView photoFetchIv,
      @NonNull TextView platFormTv, @NonNull SlideRecyclerView recyclerView,
      @NonNull TextView resetTv, @NonNull ConstraintLayout root,
      @NonNull RecyclerView sendBottomRecycler, @NonNull TextView tvChangeList,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.chatExpLl = chatExpLl;
    this.chatExpRv = chatExpRv;
    this.chatExpTitle = chatExpTitle;
    this.chatExpTitle1 = chatExpTitle1;
    this.expSubNameTv = expSubNameTv;
    this.expTitleTv = expTitleTv;
    this.freeTimesTv = freeTimesTv;
    this.itemLl = itemLl;
    this.iv = iv;
    this.mBottomLl = mBottomLl;
    this.mInputEt = mInputEt;
    this.mSendIv = mSendIv;
    this.mSendLl = mSendLl;
    this.mStopTv = mStopTv;
    this.magicIndicator = magicIndicator;
    this.modeRv = modeRv;
    this.nestedScrollview = nestedScrollview;
    this.photoFetchIv = photoFetchIv;
    this.platFormTv = platFormTv;
    this.recyclerView = recyclerView;
    this.resetTv = resetTv;
    this.root = root;
    this.sendBottomRecycler = sendBottomRecycler;
    this.tvChangeList = tvChangeList;
    this.viewpager = viewpager;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container until the caller adds it to one.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; when a parent is given it supplies the layout parameters for
   * the new root.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root; with true, LayoutInflater would
    // return the parent instead, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    // Attaching is done here by hand, so parent must be non-null whenever attachToParent is true,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the view is added, so if a required view is missing the exception is
    // thrown while the root is already in the parent.
    return bind(root);
  }

  /**
   * Builds the binding for an existing tree whose root must be a ConstraintLayout; it throws
   * NullPointerException naming the first required ID that findViewById cannot resolve, and
   * ClassCastException if a found view has a different type than its field.
   */
  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a lookup fails the code after the block still knows
    // which ID it was.
    int id;
    // Any break leaves this labeled block and skips the constructor call, landing on the error
    // path; the label and the later String share a name, which Java allows because labels have
    // their own namespace.
    missingId: {
      id = R.id.chat_exp_ll;
      LinearLayout chatExpLl = rootView.findViewById(id);
      if (chatExpLl == null) {
        break missingId;
      }

      id = R.id.chat_exp_rv;
      RecyclerView chatExpRv = rootView.findViewById(id);
      if (chatExpRv == null) {
        break missingId;
      }

      id = R.id.chat_exp_title;
      LinearLayout chatExpTitle = rootView.findViewById(id);
      if (chatExpTitle == null) {
        break missingId;
      }

      id = R.id.chat_exp_title1;
      LinearLayout chatExpTitle1 = rootView.findViewById(id);
      if (chatExpTitle1 == null) {
        break missingId;
      }

      id = R.id.exp_subName_tv;
      TextView expSubNameTv = rootView.findViewById(id);
      if (expSubNameTv == null) {
        break missingId;
      }

      id = R.id.exp_title_tv;
      TextView expTitleTv = rootView.findViewById(id);
      if (expTitleTv == null) {
        break missingId;
      }

      id = R.id.free_times_tv;
      TextView freeTimesTv = rootView.findViewById(id);
      if (freeTimesTv == null) {
        break missingId;
      }

      id = R.id.itemLl;
      LinearLayout itemLl = rootView.findViewById(id);
      if (itemLl == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.m_bottom_ll;
      LinearLayout mBottomLl = rootView.findViewById(id);
      if (mBottomLl == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      EditText mInputEt = rootView.findViewById(id);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.m_send_iv;
      ImageView mSendIv = rootView.findViewById(id);
      if (mSendIv == null) {
        break missingId;
      }

      id = R.id.m_send_ll;
      LinearLayout mSendLl = rootView.findViewById(id);
      if (mSendLl == null) {
        break missingId;
      }

      id = R.id.m_stop_tv;
      TextView mStopTv = rootView.findViewById(id);
      if (mStopTv == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.modeRv;
      RecyclerView modeRv = rootView.findViewById(id);
      if (modeRv == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = rootView.findViewById(id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.photo_fetch_iv;
      ImageView photoFetchIv = rootView.findViewById(id);
      if (photoFetchIv == null) {
        break missingId;
      }

      id = R.id.platFormTv;
      TextView platFormTv = rootView.findViewById(id);
      if (platFormTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SlideRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reset_tv;
      TextView resetTv = rootView.findViewById(id);
      if (resetTv == null) {
        break missingId;
      }

      // Reuses the root instead of searching, so no null check is needed; the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.send_bottom_recycler;
      RecyclerView sendBottomRecycler = rootView.findViewById(id);
      if (sendBottomRecycler == null) {
        break missingId;
      }

      id = R.id.tv_change_list;
      TextView tvChangeList = rootView.findViewById(id);
      if (tvChangeList == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new FragmentChatBinding((ConstraintLayout) rootView, chatExpLl, chatExpRv, chatExpTitle,
          chatExpTitle1, expSubNameTv, expTitleTv, freeTimesTv, itemLl, iv, mBottomLl, mInputEt,
          mSendIv, mSendLl, mStopTv, magicIndicator, modeRv, nestedScrollview, photoFetchIv,
          platFormTv, recyclerView, resetTv, root, sendBottomRecycler, tvChangeList, viewpager);
    }
    // Turns the numeric ID into its full resource name; for example, if chat_exp_rv were absent,
    // id still holds R.id.chat_exp_rv and the name comes back in the form package:id/chat_exp_rv.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported, even if later ones are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
