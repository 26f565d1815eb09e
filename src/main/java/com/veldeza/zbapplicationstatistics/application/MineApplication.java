/*
 * Application subclass that, on process start, calls the speech synthesizer's getInstance,
 * initialises the push SDK and registers its intent service. It then fills static tables that map
 * order status codes to display text. Because the tables are plain static HashMaps filled in
 * onCreate, they are empty until the Application has been created.
 */
package com.veldeza.zbapplicationstatistics.application;

import com.igexin.sdk.PushManager;
import com.veldeza.zbapplicationstatistics.receiver.PushIntentService;
import com.veldeza.zbapplicationstatistics.utils.MySpeechSynthesizer;
import com.veldeza.zblibrary.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;


public class MineApplication extends BaseApplication {

    public static Map<String, Long> map;

    public static Map<Integer,String> orderStatusMap = new HashMap<>(); //订单主状态
    public static Map<Integer,String> orderStatusTextMap = new HashMap<>();// 订单状态描述
    /**
     * The customer-side codes differ from the shop-side ones: 0 and 4 appear only here, while 3, 5
     * and 100 appear only in the two shop maps.
     */
    public static Map<Integer,String> userOrderStatusTextMap = new HashMap<>();// 顾客 订单状态

    @Override
    public void onCreate() {
        super.onCreate();

        // The returned instance is discarded, so only the call's side effects matter here.
        MySpeechSynthesizer.getInstance(this);
        PushManager.getInstance().initialize(this);
        // Registration runs after initialize, on the same PushManager instance.
        PushManager.getInstance().registerPushIntentService(this, PushIntentService.class);

        // Only keys 1, 2, 3, 5 and 100 are filled, so orderStatusMap.get(4) returns null and
        // callers must handle a missing label.
        orderStatusMap.put(1,"新订单");
        orderStatusMap.put(2,"待配送");
        orderStatusMap.put(3,"待收货");
        orderStatusMap.put(5,"完成");
        orderStatusMap.put(100,"退单");

        orderStatusTextMap.put(1,"买家已付款");
        orderStatusTextMap.put(2,"等待商家配送");
        orderStatusTextMap.put(3,"等待买家确认收货");
        orderStatusTextMap.put(5,"订单已完成");
        orderStatusTextMap.put(100,"订单已退订");

        userOrderStatusTextMap.put(0,"等待买家支付");
        userOrderStatusTextMap.put(1,"等待商家发货");
        userOrderStatusTextMap.put(2,"等待买家收货");
        userOrderStatusTextMap.put(4,"订单完成");

    }
}
