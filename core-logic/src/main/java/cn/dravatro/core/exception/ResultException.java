package cn.dravatro.core.exception;

import cn.dravatro.core.result.ResCode;

import lombok.Getter;

/**
 * Stops a request with an answer code; the message defaults to the code's text.
 */
@Getter
public class ResultException extends RuntimeException {

    private final ResCode resCode;

    public ResultException(ResCode resCode) {
        this(resCode, resCode.getValue());
    }

    public ResultException(ResCode resCode, String msg) {
        super(msg);
        this.resCode = resCode;
    }
}
