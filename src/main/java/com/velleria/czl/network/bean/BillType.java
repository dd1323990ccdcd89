/*
 * Integer codes for bill kinds, shared as interface constants. Values are not in declaration order
 * (PAYPAL is 2, ALIPAY 3) and 16 is unused, so compare against the constants, not positions.
 */
package com.velleria.czl.network.bean;

public interface BillType {
  int CONSUME = 0;
  int EXCHANGE = 1;
  int ALIPAY = 3;
  int PAYPAL = 2;
  int WXPAY = 4;
  int GOOGLEPAY = 5;
  int REWARDVIDEO = 6;
  int APPLEPay = 7;
  int TEXTSAMPLEAPPLE = 8;
  int RECORDSAMPLEAPPLE = 9;
  int RECORDSAMPLE = 10;
  int LUCKWHEEL = 11;
  int PAYALIVIP = 12;
  int PAYWXVIP = 13;
  int APPLEPAYVIP = 14;
  int VIPCONSUME = 15;
  int RECOMMENT = 17;
  int REALBILL = 18;
}
