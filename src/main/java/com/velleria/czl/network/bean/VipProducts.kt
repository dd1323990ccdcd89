/*
 * Holds one product's properties as mutable fields; implementing Serializable lets instances go
 * through Java serialization, which needs every field type to be serializable too.
 */
package com.velleria.czl.network.bean

import java.io.Serializable

/**
 * realprice is the only non-nullable property, so every construction must supply a non-null String
 * for it.
 */
data class VipProducts (
    var  alias:  String?,
    var  duration: Int?,
    var  firstpromoteprice: String?,
    var  id:Int?,
    var  lg:String?,
    var  note:String?,
    var  orginalprice:   Int?,
    var  productid:String?,
    var productimg:String?,
    var  productname:String?,
    var  producttype:Int?,
    var  quantity:Int?,
    var  realprice: String,
    var  sellquantity:String?,
    var  sort:Int?,
    var  subtitle:  String?,
    var  title:String?,
    var  issubscribe:Int?,
    var  isview:Int?
):Serializable
