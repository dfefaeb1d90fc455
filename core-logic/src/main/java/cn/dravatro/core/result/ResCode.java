/*
 * Answer codes that pair a numeric key, sent as Result.code, with a message that Result.fail and
 * ResultException use when no other message is given; the keys from 1001 up belong to the program
 * and are not HTTP statuses.
 */
package cn.dravatro.core.result;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Answer codes. SUCCESS, TOKEN_EXPIRE_ERROR and ALREADY_LOGIN double as HTTP statuses of the
 * token check, so they keep 200, 401 and 403.
 */
@Getter
@AllArgsConstructor
public enum ResCode {
    SUCCESS(200, "操作成功"),
    TOKEN_EXPIRE_ERROR(401, "登录已失效,请重新登录"),
    ALREADY_LOGIN(403, "账号已在别处登录"),
    /**
     * Result.exception answers with this code for any exception that is not a ResultException.
     */
    SERVER_ERROR(500, "服务器异常"),
    INCORRECT_PWD(1001, "密码错误"),
    INCORRECT_ACCOUNT(1002, "账号错误"),
    SYS_EMP_NOT_EXIST(1003, "员工不存在"),
    NOT_EXIST(1004, "数据不存在"),
    DB_ERROR(1005, "数据库操作失败"),
    ALREADY_EXIST(1006, "数据已存在"),
    OUT_OF_RANGE(1007, "超出范围"),
    REGISTRY_SERVICE_FAIL(1008, "服务注册失败"),
    INVALID_TGT(1009, "无效的TGT"),
    INVALID_SERVICE_ID(1010, "无效的服务票据"),
    FILE_NOT_EXIST(1011, "文件不存在"),
    UPLOAD_FILE_EMPTY(1012, "上传文件为空"),
    USER_EXIST(1013, "用户已存在"),
    USER_NOT_EXIST(1014, "用户不存在"),
    SMS_CODE_INCORRECT(1015, "验证码错误"),
    ELASTIC_INDEX_NOT_EXIST(1016, "索引不存在");

    private final Integer key;

    private final String value;
}
