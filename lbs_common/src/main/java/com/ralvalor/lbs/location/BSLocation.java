package com.ralvalor.lbs.location;

import java.util.List;

/**
 * Another location service's answer: status 200 is success, result the cells it found.
 */
public class BSLocation {

    /**
     * Unset fields stay 0 or null; no getter substitutes a default.
     */
    private int status;
    private String msg;
    private List<Object> result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Object> getResult() {
        return result;
    }
}
