package com.jalrotro.qbm.bean;

/**
 * The envelope of every server answer: code 0 is success and carries data (which may be null),
 * any other code is refused with its message.
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
