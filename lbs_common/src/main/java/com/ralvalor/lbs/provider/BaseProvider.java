/*
 * Here only stopLocation and isTimeOut touch the open flag and times. Subclasses must set isOpen,
 * openTimeMills and lastUpdateTimeMills for isTimeOut to give a meaningful answer.
 */
package com.ralvalor.lbs.provider;

import android.content.Context;

import com.ralvalor.lbs.callback.XdjaLocationListener;
import com.ralvalor.lbs.location.XLocation;
import com.ralvalor.lbs.transform.ITransformer;

/**
 * What every provider shares: its context, its listener, its transformer and its open/timeout state.
 */
public abstract class BaseProvider {

    protected final String TAG = getClass().getSimpleName();

    protected Context mContext;
    protected ITransformer mTransformer;
    protected XdjaLocationListener mXdjaLocationListener;
    protected XLocation xLocation;

    // 超时时间，及开启、最近一次定位的时间
    protected long timeoutMills;
    protected long openTimeMills;
    protected long lastUpdateTimeMills;
    protected boolean isOpen;

    public BaseProvider(Context context, int priority) {
        mContext = context;
    }

    public void setLocationListener(XdjaLocationListener listener) {
        mXdjaLocationListener = listener;
    }

    public void removeLocationListener() {
        mXdjaLocationListener = null;
    }

    public void stopLocation() {
        isOpen = false;
    }

    /**
     * 开启后，自开启或最近一次定位起 timeoutMills 内没有新的定位即为超时
     */
    public boolean isTimeOut() {
        // Before any location, lastUpdateTimeMills is 0, so the open time counts. For example,
        // open at 1000, last fix at 3000, timeout 1000 and now 4500 gives 1500 > 1000, so it is
        // timed out. When closed, the answer is always false.
        long since = Math.max(openTimeMills, lastUpdateTimeMills);
        return isOpen && System.currentTimeMillis() - since > timeoutMills;
    }
}
