/*
 * Lifecycle contract for location providers: initialize, start, stop, timeout check, destroy.
 */
package com.ralvalor.lbs.provider;

public interface IProvider {

    void initProvide();

    boolean startLocation();

    void stopLocation();

    boolean isTimeOut();

    void onDestroy();

}
