/*
 * Callback that receives either a location fix or an error message.
 */
package com.ralvalor.lbs.callback;

import com.ralvalor.lbs.location.XLocation;

public interface XdjaLocationListener {
    void onLocationChanged(XLocation location);
    void onLocationError(String err);
}
