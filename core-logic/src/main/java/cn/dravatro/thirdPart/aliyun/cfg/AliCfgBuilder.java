package cn.dravatro.thirdPart.aliyun.cfg;

import cn.dravatro.thirdPart.aliyun.oss.AliOssCfg;

/**
 * Gives the static OSS helpers the settings bound from aliyun.oss.*.
 */
public class AliCfgBuilder {

    private static volatile AliOssCfg ossCfg;

    public static void setCfg(AliOssCfg cfg) {
        ossCfg = cfg;
    }

    public static AliOssCfg OSSBuilder() {
        return ossCfg;
    }
}
