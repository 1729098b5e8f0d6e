/*
 * Masks a person's name by keeping its first and last characters and starring the rest. Each call
 * decides from its type and from string flags in BaseApplication whether to mask.
 */
package app.util;

import com.dorlalia.activity_kb_common.BaseApplication;

/**
 * Masks person names based on privacy-related configuration flags.
 */
public class NameMasker {
    /**
     * Works on the trimmed name. One character stays as it is, two become the first character plus
     * "*", and longer names keep the first and last with one star per inner character: "ABC" gives
     * "A*C" and "ABCD" gives "A**D". An empty trimmed name gives "". Type "Close" always masks;
     * otherwise maskAllNames "true" masks; otherwise the four listed types mask unless their
     * matching flag is "true", and any other type, null included, returns name untouched and
     * untrimmed. name must be non-null whenever a masking branch runs, or trim throws.
     */
    public static String maskName(String name, String type) {
        // 按 type 决定是否脱敏
        if (type != null && type.equals("Close")) {
            String xm_mw = "";
            if (name.trim().length() == 1) {
                xm_mw = name.trim();
            } else if (name.trim().length() == 2) {
                xm_mw = name.trim().substring(0, 1) + "*";
            } else if (name.trim().length() > 2) {
                xm_mw = name.trim().substring(0, 1);
                for (int i = 0; i < name.trim().length() - 2; i++) {
                    xm_mw = xm_mw + "*";
                }
                xm_mw = xm_mw + name.trim().substring(name.trim().length() - 1);
            }
            name = xm_mw;
        } else {
            if (com.dorlalia.activity_kb_common.BaseApplication.maskAllNames.equals("true")) {//默认隐藏 张*某
                String xm_mw = "";
                if (name.trim().length() == 1) {
                    xm_mw = name.trim();
                } else if (name.trim().length() == 2) {
                    xm_mw = name.trim().substring(0, 1) + "*";
                } else if (name.trim().length() > 2) {
                    xm_mw = name.trim().substring(0, 1);
                    for (int i = 0; i < name.trim().length() - 2; i++) {
                        xm_mw = xm_mw + "*";
                    }
                    xm_mw = xm_mw + name.trim().substring(name.trim().length() - 1);
                }
                name = xm_mw;
            } else {
                boolean isShowName = false;
                // A null type is switched as "", because switching on a null string throws.
                switch (type == null ? "" : type) {
                    // Type names must match exactly and with the same case, so "openmt" falls to
                    // the default and the name is shown.
                    case "OpenMt":
                        if (com.dorlalia.activity_kb_common.BaseApplication.openMt.equals("true")) {
                            isShowName = true;
                        }
                        break;
                    case "OpenXyq":
                        if (com.dorlalia.activity_kb_common.BaseApplication.openXyq.equals("true")) {
                            isShowName = true;
                        }
                        break;
                    case "OpenTxlb":
                        if (com.dorlalia.activity_kb_common.BaseApplication.openTxlb.equals("true")) {
                            isShowName = true;
                        }
                        break;
                    case "OpenSsj":
                        if (com.dorlalia.activity_kb_common.BaseApplication.openSsj.equals("true")) {
                            isShowName = true;
                        }
                        break;
                    default:
                        // 其他类型不脱敏
                        isShowName = true;
                        break;
                }
                if (!isShowName) {
                    String xm_mw = "";
                    if (name.trim().length() == 1) {
                        xm_mw = name.trim();
                    } else if (name.trim().length() == 2) {
                        xm_mw = name.trim().substring(0, 1) + "*";
                    } else if (name.trim().length() > 2) {
                        xm_mw = name.trim().substring(0, 1);
                        for (int i = 0; i < name.trim().length() - 2; i++) {
                            xm_mw = xm_mw + "*";
                        }
                        xm_mw = xm_mw + name.trim().substring(name.trim().length() - 1);
                    }
                    name = xm_mw;
                }
            }
        }
        return name;
    }

    /**
     * Returns true only when maskSwitch is "true" and maskLevel is anything but "0"; maskName does
     * not read it.
     */
    public static boolean isMaskingDisabled() {
        return BaseApplication.maskSwitch.equals("true") && !BaseApplication.maskLevel.equals("0");
    }
}
