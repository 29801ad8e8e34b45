// Stand-in for the anti-addiction SDK's result of a triggered limit (a sign-in service, not here).
package com.ss.union.game.sdk.core.antiAddiction.bean;

public class LGAntiAddictionGlobalResult {
    public boolean autoPopup;
    private int errNo;
    private String errMsg;

    public int getErrNo() {
        return errNo;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
