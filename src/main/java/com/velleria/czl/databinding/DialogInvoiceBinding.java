/*
 * Holds typed references to 21 views of the dialog_invoice layout: twelve EditTexts, six
 * TextViews, one ImageView and two LinearLayout groups, all under a LinearLayout root. Control
 * runs from either inflate overload into bind, which looks up every ID in a fixed order. The
 * private constructor runs only after every lookup succeeds. A single absent view stops the whole
 * binding with a NullPointerException, so a returned instance never holds a null field. The
 * instance is immutable, and each field keeps the same view for as long as the binding lives.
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
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class DialogInvoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView applyFor;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final EditText enterpriseAddressEt;

  @NonNull
  public final EditText enterpriseBankEt;

  @NonNull
  public final EditText enterpriseBankNumEt;

  /**
   * Container found by the enterprise_ll ID. The enterprise-prefixed EditTexts are looked up from
   * the root on their own, so their fields do not depend on this group's position in the tree.
   */
  @NonNull
  public final LinearLayout enterpriseLl;

  @NonNull
  public final EditText enterpriseMailboxEt;

  @NonNull
  public final EditText enterpriseNameEt;

  @NonNull
  public final EditText enterpriseNumEt;

  @NonNull
  public final EditText enterprisePhoneEt;

  @NonNull
  public final EditText enterpriseTaxEt;

  @NonNull
  public final TextView headingTypeEnterprise;

  @NonNull
  public final TextView headingTypePerson;

  @NonNull
  public final TextView ordinaryInvoice;

  @NonNull
  public final EditText personCardEt;

  /**
   * Second container, found by person_ll. As with enterpriseLl, the person-prefixed fields are
   * resolved against the root, not against this view.
   */
  @NonNull
  public final LinearLayout personLl;

  @NonNull
  public final EditText personMailboxEt;

  @NonNull
  public final EditText personNameEt;

  @NonNull
  public final EditText personNumEt;

  @NonNull
  public final TextView specialInvoice;

  @NonNull
  public final TextView titleTv;

  /**
   * Reachable only through bind, which is what guarantees all 21 references are non-null. Many
   * parameters share the type EditText or TextView. A swapped argument in bind would therefore
   * compile silently and wire a field to the wrong view, so the order here and in the call must
   * stay matched.
   */
  private DialogInvoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView applyFor,
      @NonNull ImageView closeIv, @NonNull EditText enterpriseAddressEt,
      @NonNull EditText enterpriseBankEt, @NonNull EditText enterpriseBankNumEt,
      @NonNull LinearLayout enterpriseLl, @NonNull EditText enterpriseMailboxEt,
      @NonNull EditText enterpriseNameEt, @NonNull EditText enterpriseNumEt,
      @NonNull EditText enterprisePhoneEt, @NonNull EditText enterpriseTaxEt,
      @NonNull TextView headingTypeEnterprise, @NonNull TextView headingTypePerson,
      @NonNull TextView ordinaryInvoice, @NonNull EditText personCardEt,
      @NonNull LinearLayout personLl, @NonNull EditText personMailboxEt,
      @NonNull EditText personNameEt, @NonNull EditText personNumEt,
      @NonNull TextView specialInvoice, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.applyFor = applyFor;
    this.closeIv = closeIv;
    this.enterpriseAddressEt = enterpriseAddressEt;
    this.enterpriseBankEt = enterpriseBankEt;
    this.enterpriseBankNumEt = enterpriseBankNumEt;
    this.enterpriseLl = enterpriseLl;
    this.enterpriseMailboxEt = enterpriseMailboxEt;
    this.enterpriseNameEt = enterpriseNameEt;
    this.enterpriseNumEt = enterpriseNumEt;
    this.enterprisePhoneEt = enterprisePhoneEt;
    this.enterpriseTaxEt = enterpriseTaxEt;
    this.headingTypeEnterprise = headingTypeEnterprise;
    this.headingTypePerson = headingTypePerson;
    this.ordinaryInvoice = ordinaryInvoice;
    this.personCardEt = personCardEt;
    this.personLl = personLl;
    this.personMailboxEt = personMailboxEt;
    this.personNameEt = personNameEt;
    this.personNumEt = personNumEt;
    this.specialInvoice = specialInvoice;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout params and is not attached. The caller places
   * getRoot() where it belongs, for example as a dialog's content view.
   */
  @NonNull
  public static DialogInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, while the false flag makes inflate return the layout
    // root instead of parent. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvoiceBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are absent. If both close_iv
      // and title_tv were missing, only close_iv would be named, because the block breaks at the
      // first null. Also, findViewById's result is assigned to the declared type, so a view of
      // another type under the same ID throws ClassCastException here.
      id = R.id.apply_for;
      TextView applyFor = rootView.findViewById(id);
      if (applyFor == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.enterprise_address_et;
      EditText enterpriseAddressEt = rootView.findViewById(id);
      if (enterpriseAddressEt == null) {
        break missingId;
      }

      id = R.id.enterprise_bank_et;
      EditText enterpriseBankEt = rootView.findViewById(id);
      if (enterpriseBankEt == null) {
        break missingId;
      }

      id = R.id.enterprise_bank_num_et;
      EditText enterpriseBankNumEt = rootView.findViewById(id);
      if (enterpriseBankNumEt == null) {
        break missingId;
      }

      id = R.id.enterprise_ll;
      LinearLayout enterpriseLl = rootView.findViewById(id);
      if (enterpriseLl == null) {
        break missingId;
      }

      id = R.id.enterprise_mailbox_et;
      EditText enterpriseMailboxEt = rootView.findViewById(id);
      if (enterpriseMailboxEt == null) {
        break missingId;
      }

      id = R.id.enterprise_name_et;
      EditText enterpriseNameEt = rootView.findViewById(id);
      if (enterpriseNameEt == null) {
        break missingId;
      }

      id = R.id.enterprise_num_et;
      EditText enterpriseNumEt = rootView.findViewById(id);
      if (enterpriseNumEt == null) {
        break missingId;
      }

      id = R.id.enterprise_phone_et;
      EditText enterprisePhoneEt = rootView.findViewById(id);
      if (enterprisePhoneEt == null) {
        break missingId;
      }

      id = R.id.enterprise_tax_et;
      EditText enterpriseTaxEt = rootView.findViewById(id);
      if (enterpriseTaxEt == null) {
        break missingId;
      }

      id = R.id.heading_type_enterprise;
      TextView headingTypeEnterprise = rootView.findViewById(id);
      if (headingTypeEnterprise == null) {
        break missingId;
      }

      id = R.id.heading_type_person;
      TextView headingTypePerson = rootView.findViewById(id);
      if (headingTypePerson == null) {
        break missingId;
      }

      id = R.id.ordinary_invoice;
      TextView ordinaryInvoice = rootView.findViewById(id);
      if (ordinaryInvoice == null) {
        break missingId;
      }

      id = R.id.person_card_et;
      EditText personCardEt = rootView.findViewById(id);
      if (personCardEt == null) {
        break missingId;
      }

      id = R.id.person_ll;
      LinearLayout personLl = rootView.findViewById(id);
      if (personLl == null) {
        break missingId;
      }

      id = R.id.person_mailbox_et;
      EditText personMailboxEt = rootView.findViewById(id);
      if (personMailboxEt == null) {
        break missingId;
      }

      id = R.id.person_name_et;
      EditText personNameEt = rootView.findViewById(id);
      if (personNameEt == null) {
        break missingId;
      }

      id = R.id.person_num_et;
      EditText personNumEt = rootView.findViewById(id);
      if (personNumEt == null) {
        break missingId;
      }

      id = R.id.special_invoice;
      TextView specialInvoice = rootView.findViewById(id);
      if (specialInvoice == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type throws ClassCastException even
      // after every child was found.
      return new DialogInvoiceBinding((LinearLayout) rootView, applyFor, closeIv, enterpriseAddressEt, enterpriseBankEt, enterpriseBankNumEt, enterpriseLl, enterpriseMailboxEt, enterpriseNameEt, enterpriseNumEt, enterprisePhoneEt, enterpriseTaxEt, headingTypeEnterprise, headingTypePerson, ordinaryInvoice, personCardEt, personLl, personMailboxEt, personNameEt, personNumEt, specialInvoice, titleTv);
    }
    // id still holds the value from the failing lookup because it is reassigned before each
    // findViewById. getResourceName turns that int into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
