/*
 * Callback that receives each location update together with its seq string.
 */
package com.normevia.withu.location.callback;

import com.baidu.location.BDLocation;

public interface LocationCallback {
   void onLocationChanged(String seq, BDLocation location);
}
