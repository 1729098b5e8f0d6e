package io.jchat.android.chatting.utils;

import java.io.File;

import config.StorageConfig;

/**
 * Where an IM user's avatar file is kept when the IM SDK has none on disk: one file per user name
 * in the app's avatar folder. The IM login handlers store this path as the user's avatar path.
 */
public class AvatarUtil {

    public static String getAvatarPath(String userName) {
        File dir = new File(StorageConfig.rootDir, "xiqueer/avatar");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, userName + ".png").getAbsolutePath();
    }
}
