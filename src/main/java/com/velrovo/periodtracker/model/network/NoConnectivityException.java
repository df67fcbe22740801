/*
 * IOException whose getMessage returns the same fixed string every time.
 */
package com.velrovo.periodtracker.model.network;

import java.io.IOException;

public class NoConnectivityException extends IOException {

    @Override
    public String getMessage() {
        return "اتصال شما به اینترنت قطع است.";
    }

}
