// Stands in for AppLovin MAX's error implementation: the no-fill error every load reports here.
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxError;

public final class MaxErrorImpl implements MaxError {
    public static final int NO_FILL = 204;

    private final int code;
    private final String message;

    public MaxErrorImpl(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static MaxErrorImpl noFill() {
        return new MaxErrorImpl(NO_FILL, "No Fill");
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MaxError{code=" + code + ", message=\"" + message + "\"}";
    }
}
