// Stand-in for Baidu location SDK's BDAbstractLocationListener: hears each position LocationClient gives.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
