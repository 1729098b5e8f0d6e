package ba;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * Start-up integrity check: the installed app's signing certificate must have the SHA-1 fingerprint
 * the native library gives (hex, colons and case ignored). Anything else, or any error, fails.
 */
public class NetApplicationConfig {

    private final Context context;
    private final String expectedSha;

    public NetApplicationConfig(Context context, String expectedSha) {
        this.context = context;
        this.expectedSha = expectedSha;
    }

    public boolean check() {
        if (expectedSha == null) {
            return false;
        }
        String expected = expectedSha.replace(":", "").trim();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return false;
            }
            for (Signature signature : info.signatures) {
                byte[] digest = MessageDigest.getInstance("SHA-1").digest(signature.toByteArray());
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    hex.append(String.format("%02X", b));
                }
                if (hex.toString().equalsIgnoreCase(expected)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
