/*
 * Groups mchId, nonceStr, outtradeno, payAppId, sign and timestamp strings with a nested Paydata
 * object; every property is nullable and mutable.
 */
package com.velleria.czl.network.bean

 data class WXPayData(
       var   mchId :String ?,
       var   nonceStr:String?,
       var   outtradeno:String?,
       var   payAppId:String?,
       var   paydata: Paydata?,
       var   sign:String?,
       var   timestamp:String?

   )
