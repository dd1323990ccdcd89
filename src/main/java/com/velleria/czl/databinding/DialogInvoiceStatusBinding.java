/*
 * Holds typed references to 20 views of the dialog_invoice_status layout plus its LinearLayout
 * root. The layout reuses most IDs from the invoice binding but declares those fields as TextView,
 * and it adds m_status_tv while having no ordinary or special invoice views. Either inflate
 * overload builds the tree and calls bind, which resolves the IDs in a fixed order. The private
 * constructor runs only when all of them are found; otherwise a NullPointerException names the
 * first absent ID.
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

public final class DialogInvoiceStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView applyFor;

  @NonNull
  public final ImageView closeIv;

  /**
   * Declared as TextView although the same ID binds to EditText in the invoice binding. Because
   * EditText extends TextView, the layout may use either type here; any non-TextView under this ID
   * fails the cast in bind.
   */
  @NonNull
  public final TextView enterpriseAddressEt;

  @NonNull
  public final TextView enterpriseBankEt;

  @NonNull
  public final TextView enterpriseBankNumEt;

  @NonNull
  public final LinearLayout enterpriseLl;

  @NonNull
  public final TextView enterpriseMailboxEt;

  @NonNull
  public final TextView enterpriseNameEt;

  @NonNull
  public final TextView enterpriseNumEt;

  @NonNull
  public final TextView enterprisePhoneEt;

  @NonNull
  public final TextView enterpriseTaxEt;

  @NonNull
  public final TextView headingTypeEnterprise;

  @NonNull
  public final TextView headingTypePerson;

  /**
   * The only view in this binding without a counterpart in the invoice binding. It is found by the
   * m_status_tv ID.
   */
  @NonNull
  public final TextView mStatusTv;

  @NonNull
  public final TextView personCardEt;

  /**
   * Container found by person_ll. The person-prefixed TextViews are looked up from the root, not
   * from this group, so they bind wherever they sit in the tree.
   */
  @NonNull
  public final LinearLayout personLl;

  @NonNull
  public final TextView personMailboxEt;

  @NonNull
  public final TextView personNameEt;

  @NonNull
  public final TextView personNumEt;

  @NonNull
  public final TextView titleTv;

  /**
   * Only bind calls this, after all 20 lookups succeed, so no field is ever null. Most parameters
   * are TextView, so an argument swapped in bind would compile and quietly bind a field to the
   * wrong view.
   */
  private DialogInvoiceStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView applyFor,
      @NonNull ImageView closeIv, @NonNull TextView enterpriseAddressEt,
      @NonNull TextView enterpriseBankEt, @NonNull TextView enterpriseBankNumEt,
      @NonNull LinearLayout enterpriseLl, @NonNull TextView enterpriseMailboxEt,
      @NonNull TextView enterpriseNameEt, @NonNull TextView enterpriseNumEt,
      @NonNull TextView enterprisePhoneEt, @NonNull TextView enterpriseTaxEt,
      @NonNull TextView headingTypeEnterprise, @NonNull TextView headingTypePerson,
      @NonNull TextView mStatusTv, @NonNull TextView personCardEt, @NonNull LinearLayout personLl,
      @NonNull TextView personMailboxEt, @NonNull TextView personNameEt,
      @NonNull TextView personNumEt, @NonNull TextView titleTv) {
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
    this.mStatusTv = mStatusTv;
    this.personCardEt = personCardEt;
    this.personLl = personLl;
    this.personMailboxEt = personMailboxEt;
    this.personNameEt = personNameEt;
    this.personNumEt = personNumEt;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvoiceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no parent layout params and is left detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvoiceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate uses parent only for layout params and returns the layout root. addView below does
    // the attaching, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_invoice_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvoiceStatusBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // When several views are missing, only the first in this order is reported. For example,
      // with apply_for and m_status_tv both absent, the message names apply_for.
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
      // The generic result of findViewById is assigned to TextView. That succeeds for an EditText
      // too, but throws ClassCastException for a view of any other type with this ID.
      TextView enterpriseAddressEt = rootView.findViewById(id);
      if (enterpriseAddressEt == null) {
        break missingId;
      }

      id = R.id.enterprise_bank_et;
      TextView enterpriseBankEt = rootView.findViewById(id);
      if (enterpriseBankEt == null) {
        break missingId;
      }

      id = R.id.enterprise_bank_num_et;
      TextView enterpriseBankNumEt = rootView.findViewById(id);
      if (enterpriseBankNumEt == null) {
        break missingId;
      }

      id = R.id.enterprise_ll;
      LinearLayout enterpriseLl = rootView.findViewById(id);
      if (enterpriseLl == null) {
        break missingId;
      }

      id = R.id.enterprise_mailbox_et;
      TextView enterpriseMailboxEt = rootView.findViewById(id);
      if (enterpriseMailboxEt == null) {
        break missingId;
      }

      id = R.id.enterprise_name_et;
      TextView enterpriseNameEt = rootView.findViewById(id);
      if (enterpriseNameEt == null) {
        break missingId;
      }

      id = R.id.enterprise_num_et;
      TextView enterpriseNumEt = rootView.findViewById(id);
      if (enterpriseNumEt == null) {
        break missingId;
      }

      id = R.id.enterprise_phone_et;
      TextView enterprisePhoneEt = rootView.findViewById(id);
      if (enterprisePhoneEt == null) {
        break missingId;
      }

      id = R.id.enterprise_tax_et;
      TextView enterpriseTaxEt = rootView.findViewById(id);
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

      id = R.id.m_status_tv;
      TextView mStatusTv = rootView.findViewById(id);
      if (mStatusTv == null) {
        break missingId;
      }

      id = R.id.person_card_et;
      TextView personCardEt = rootView.findViewById(id);
      if (personCardEt == null) {
        break missingId;
      }

      id = R.id.person_ll;
      LinearLayout personLl = rootView.findViewById(id);
      if (personLl == null) {
        break missingId;
      }

      id = R.id.person_mailbox_et;
      TextView personMailboxEt = rootView.findViewById(id);
      if (personMailboxEt == null) {
        break missingId;
      }

      id = R.id.person_name_et;
      TextView personNameEt = rootView.findViewById(id);
      if (personNameEt == null) {
        break missingId;
      }

      id = R.id.person_num_et;
      TextView personNumEt = rootView.findViewById(id);
      if (personNumEt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Casting the root means a non-LinearLayout root throws ClassCastException even though every
      // child was found.
      return new DialogInvoiceStatusBinding((LinearLayout) rootView, applyFor, closeIv, enterpriseAddressEt, enterpriseBankEt, enterpriseBankNumEt, enterpriseLl, enterpriseMailboxEt, enterpriseNameEt, enterpriseNumEt, enterprisePhoneEt, enterpriseTaxEt, headingTypeEnterprise, headingTypePerson, mStatusTv, personCardEt, personLl, personMailboxEt, personNameEt, personNumEt, titleTv);
    }
    // id holds the ID whose lookup just failed, since it is reassigned before each findViewById;
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
