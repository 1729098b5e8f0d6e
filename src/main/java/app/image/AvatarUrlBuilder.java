/*
 * Builds the download URL of a user's avatar, full size or 64x64 thumbnail, under a two-level
 * directory taken from the first four characters of the scrambled user id, prefixed with the
 * current user's service URL. Any exception, such as a scrambled value shorter than four
 * characters, yields an empty string.
 */
package app.image;

import android.content.Context;

import app.request.sign.RequestSigner;
import config.FileUrlUtil;
import config.AppConfig;

public class AvatarUrlBuilder {
    
    public static String buildAvatarUrl(String userId, boolean isThumbnail, Context context) {
        String avatarPath = "";
        try {
            String encryptedUserId = RequestSigner.scrambleHash(userId);
            // For a scrambled value starting "ab12", the path becomes
            // /_data/mobile/headavatar/ab/12/<userId>.jpg, or <userId>_64x64.jpg for the
            // thumbnail.
            String firstDir = encryptedUserId.substring(0, 2);
            String secondDir = encryptedUserId.substring(2, 4);
            
            if (isThumbnail) {
                avatarPath = AppConfig.currentUser.serviceUrl + 
                    FileUrlUtil.buildUrl(context, 
                        "/_data/mobile/headavatar/" + firstDir + "/" + secondDir + "/" + userId + "_64x64.jpg", 
                        "headavatar");
            } else {
                avatarPath = AppConfig.currentUser.serviceUrl + 
                    FileUrlUtil.buildUrl(context, 
                        "/_data/mobile/headavatar/" + firstDir + "/" + secondDir + "/" + userId + ".jpg", 
                        "headavatar");
            }
        } catch (Exception e) {
            e.printStackTrace();
            avatarPath = "";
        }
        return avatarPath;
    }
}
