/**
 * Stand-in for the Xiaomi game SDK (com.xiaomi.gamecenter): what a payment is for.
 */
package com.xiaomi.gamecenter.appjoint.entry;

public class MiBuyInfo {

    private String cpOrderId;
    private String productCode;
    private int quantity;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
