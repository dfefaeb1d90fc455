/*
 * Results are built only through the static factories, which set the code and message from a
 * ResCode; total stays null unless a success with a count sets it.
 */
package cn.dravatro.core.result;

import cn.dravatro.core.exception.ResultException;

import java.util.Collection;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The JSON answer of every endpoint: code, message, payload and, for queries, the row count.
 */
@Data
@NoArgsConstructor
public class Result {

    /**
     * The ResCode key, such as 200 for SUCCESS or 1004 for NOT_EXIST.
     */
    private Integer code;

    private String msg;

    private Object root;

    private Long total;

    private Result(ResCode resCode, String msg, Object root) {
        this.code = resCode.getKey();
        this.msg = msg;
        this.root = root;
    }

    public static Result success() {
        return new Result(ResCode.SUCCESS, ResCode.SUCCESS.getValue(), null);
    }

    public static Result success(Object root) {
        return new Result(ResCode.SUCCESS, ResCode.SUCCESS.getValue(), root);
    }

    public static Result success(Object root, Long total) {
        Result result = success(root);
        result.setTotal(total);
        return result;
    }

    /**
     * Keeps the code's own text as the message even for a non-SUCCESS code, while still carrying a
     * payload.
     */
    public static Result success(Object root, ResCode code) {
        return new Result(code, code.getValue(), root);
    }

    public static Result success(Object root, ResCode code, String msg) {
        return new Result(code, msg, root);
    }

    public static Result querySuccess(Object list) {
        // A list of 3 elements gives total 3; a root that is not a collection gives total null.
        return success(list, list instanceof Collection<?> c ? (long) c.size() : null);
    }

    public static Result fail(ResCode code) {
        return new Result(code, code.getValue(), null);
    }

    public static Result fail(ResCode code, String msg) {
        return new Result(code, msg, null);
    }

    /**
     * A ResultException keeps its code and message; any other exception becomes SERVER_ERROR with
     * its own message, which can be null.
     */
    public static Result exception(Exception e) {
        if (e instanceof ResultException re) {
            return fail(re.getResCode(), re.getMessage());
        }
        return fail(ResCode.SERVER_ERROR, e.getMessage());
    }
}
