package com.velleria.czl.network.bean;

/**
 * An invoice request and its state.
 */
public class InvoiceStatusInfo {
    /**
     * The answer of c=1178 is parsed into this class too; the invoice itself sits in data.
     */
    public InvoiceStatusInfo data;
    /**
     * "1" is rejected (see state_msg).
     */
    private String state;
    private String state_msg;
    /**
     * "1" is a company header.
     */
    private String header_type;
    private String header_title;
    private String tax_id;
    private String email;
    private String phone;
    private String enterprise_phone;
    private String enterprise_address;
    private String open_bank;
    private String bank_account;
    private String id_card;

    public String getState() {
        return state;
    }

    public String getState_msg() {
        return state_msg;
    }

    public String getHeader_type() {
        return header_type;
    }

    public String getHeader_title() {
        return header_title;
    }

    public String getTax_id() {
        return tax_id;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getEnterprise_phone() {
        return enterprise_phone;
    }

    public String getEnterprise_address() {
        return enterprise_address;
    }

    public String getOpen_bank() {
        return open_bank;
    }

    public String getBank_account() {
        return bank_account;
    }

    public String getId_card() {
        return id_card;
    }
}
