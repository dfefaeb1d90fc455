package cn.dravatro.core.exception;

import cn.dravatro.core.result.Result;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * Turns an exception thrown by a handler into a Result, answered with HTTP 200 like the fail
 * Results the services return.
 */
@RestControllerAdvice
public class GlobalExceptionHandler {

    private static final Logger log = LoggerFactory.getLogger(GlobalExceptionHandler.class);

    @ExceptionHandler(Exception.class)
    public Result handle(Exception e) {
        if (!(e instanceof ResultException)) {
            log.error("request failed", e);
        }
        return Result.exception(e);
    }
}
