/*
 * A singleton that forwards VIP commodity queries to DataCenter and payment requests to the
 * inner-buy service from ComponentManager. It turns the service's JSON callbacks into string
 * callbacks. Each pay call ends in exactly one call to either onSuccess or onFailure.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.config.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder

import org.json.JSONObject

import unnamed.StateListener

/**
 * 内购 查询  调用支付
 */
class InnerPay private constructor(){

    companion object{
        /**
         * Built on the first getInstance call; Kotlin's default lazy mode makes that creation
         * synchronized.
         */
        private val innerPay by lazy {
            InnerPay()
        }
        fun getInstance(): InnerPay{
            return innerPay
        }

    }

    /**
     * Linear scan that returns the first item whose commodityId equals the argument, or null if
     * none does; a null id matches items whose id is also null.
     */
    private fun findCommodity(commodityId: String?, goodsList:List<UserInfo.MemberInfo.MemberGoods>): UserInfo.MemberInfo.MemberGoods? {
        goodsList?.let { _list->
            for (item in _list){
                if (item.commodityId == commodityId){
                    return item
                }
            }
        }
        return null
    }

    /**
     * 查询vip商品
     */
    fun queryCommodityList(onResult:StateListener<List<UserInfo.MemberInfo.MemberGoods>?>){
        // Results pass straight through from DataCenter with no filtering.
        DataCenter.getInstance().queryCommodityList(onResult)
    }

    /**
     * 支付调用
     */
    fun pay(activity: Activity, commodityId:String, @ISyhInnerBuyService.PayMode payMode:Int, onSuccess:StateListener<String?>, onFailure:StateListener<String?>){
        var mPayService = ComponentManager.getInstance().getInnerBuyService()
        var paramsJson = ISyhInnerBuyService.PayParams()
        paramsJson.setCommodityId(commodityId)

        // Each purchase is fixed at a quantity of one.
        paramsJson.setCount(1)
        mPayService.pay(activity, paramsJson, payMode, object : StateListener<JSONObject?> {
            override fun onResult(result:JSONObject?) {
                // A null success payload goes to onFailure rather than onSuccess.
                result?.let { _jsonObj->
                    var orderId = _jsonObj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                    // optString does not throw on a missing field, so onSuccess is still called
                    // when the order id is absent.
                    onSuccess.onResult(orderId)
                } ?: let {
                    onFailure.onResult(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }

        }, object : StateListener<JSONObject?> {
            override fun onResult(result:JSONObject?) {
                // Both a JSON payload and a null one end in onFailure, with the message field or a
                // fixed text.
                result?.let { _jsonObj->
                    var message = _jsonObj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    onFailure.onResult(message)
                } ?: let {
                    onFailure.onResult(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }
        })
    }

}
