/*
 * Read-only holder of five strings: status, content, canLoan, statusMsg and whiteAmount. canLoan
 * is text, not a boolean, so compare it as a string.
 */
package com.jalrotro.qbm.bean;

public class WhiteBarStatusBean {
    private String status;
    private String content;
    private String canLoan;
    private String statusMsg;
    private String whiteAmount;

    public String getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public String getCanLoan() {
        return canLoan;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public String getWhiteAmount() {
        return whiteAmount;
    }
}
