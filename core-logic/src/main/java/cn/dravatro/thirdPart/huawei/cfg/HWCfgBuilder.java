package cn.dravatro.thirdPart.huawei.cfg;

import cn.dravatro.thirdPart.huawei.obs.HuaweiObsCfg;

/**
 * Gives the static OBS helpers the settings bound from huawei.obs.*.
 */
public class HWCfgBuilder {

    private static volatile HuaweiObsCfg obsCfg;

    public static void setCfg(HuaweiObsCfg cfg) {
        obsCfg = cfg;
    }

    public static HuaweiObsCfg OBSBuilder() {
        return obsCfg;
    }
}
