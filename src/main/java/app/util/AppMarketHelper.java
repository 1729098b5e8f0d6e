package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.dorlalia.activity_kb_common.bean.TmUpdateInfo;

public class AppMarketHelper {
    private static AppMarketHelper instance;

    /**
     * Only the five listed upper-case brand strings match, and two of them map to the same store
     * package. Any other brand yields an empty string, which tryUpdateFromMarket reads as "no
     * brand store".
     */
    private String marketPackageFor(String brand) {
            String s;
            if ("HUAWEI".equals(brand)) {
                s = "com.huawei.appmarket";
            } else if ("OPPO".equals(brand)) {
                s = "com.oppo.market";
            } else if ("VIVO".equals(brand)) {
                s = "com.bbk.appstore";
            } else if ("XIAOMI".equals(brand)) {
                s = "com.xiaomi.market";
            } else if ("HONOR".equals(brand)) {
                s = "com.huawei.appmarket";
            } else {
                s = "";
            }
            return s;
    }

    //获取单例对象
    public static AppMarketHelper getInstance()
    {
        // The instance is created on the first call and reused after that; there is no locking
        // around this check.
        if(instance==null)
        {
            instance = new AppMarketHelper();
        }
        return instance;
    }

    //检测是否安装指定包名称应用
    private boolean isPackageInstalled(String packageName,Context context)
    {
        // An empty name returns false at once, without querying the package manager.
        if(("").equals(packageName)||packageName.length()<=0)
        {
            return false;
        }
        PackageInfo info = null;
        try
        {
            // Flag 0 asks for basic package data only; NameNotFoundException leaves info null,
            // which yields false.
            info = context.getPackageManager().getPackageInfo(packageName,0);
        }
        catch(PackageManager.NameNotFoundException e)
        {
        }
        return info == null ? false : true;
    }

    private void openMarketDetail(final Context context, final String packageName, final String marketPackage)
    {
        try
        {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            intent.setPackage(marketPackage);
            // FLAG_ACTIVITY_NEW_TASK lets the call work when context is not an Activity, such as
            // the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        catch(ActivityNotFoundException e)
        {
            // When the failing store is the fallback store itself, the web page opens directly.
            // Calling openDownloadPage here would see that store installed, call openMarket with
            // it again and fail the same way.
            if("com.tencent.android.qqdownloader".equals(marketPackage)) openWebDownloadPage(context); else openDownloadPage(context,packageName);
        }
        catch(Exception e)
        {
            if("com.tencent.android.qqdownloader".equals(marketPackage)) openWebDownloadPage(context); else openDownloadPage(context,packageName);
        }
    }

    private void openWebDownloadPage(Context context)
    {
        Uri uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.dorlalia.activity_kb_common");
        context.startActivity(new Intent(Intent.ACTION_VIEW,uri));
    }

    public void openDownloadPage(Context context,String packageName)
    {
        // With the fallback store installed, its detail page for packageName opens; otherwise the
        // browser gets a fixed web page built from the hard-coded package id.
        if(isInstalled(context,"com.tencent.android.qqdownloader"))//如果安装了应用宝
        {
            openMarket(context,packageName,"com.tencent.android.qqdownloader");
        }
        else//直接通过应用宝下载链接打开下载页面
        {
            Uri uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.dorlalia.activity_kb_common");
            context.startActivity(new Intent(Intent.ACTION_VIEW,uri));
        }
    }

    public void checkUpdate(Context context, TmUpdateInfo my) {
        String packageName = context.getPackageName();
        tryUpdateFromMarket(context, packageName, my);
    }
    public boolean tryUpdateFromMarket(Context context, String packageName,TmUpdateInfo my)
    {
        try
        {
            // Upper-casing lets a brand such as "Xiaomi" match the "XIAOMI" key in
            // marketPackageFor.
            String brand = this.getBrand().toUpperCase();
            if(TextUtils.isEmpty(brand)){
                //没有品牌信息时
                openDownloadPage(context, packageName);
                return false;
            }
            String marketPackage = this.marketPackageFor(brand);
            // An unrecognized brand returns true after opening the download page; an empty brand
            // returns false.
            if(marketPackage==null || "".equals(marketPackage)){
                openDownloadPage(context, packageName);
                return true;
            }

                // Each store's version comes from its own string field of my. Stores without a
                // matching branch, and fields that are empty, keep 0, so any positive
                // my.versioncode sends the user to the download page.
                Integer versionCode_=0;
                if("com.huawei.appmarket".equals(marketPackage)){
                    if(my!=null && my.getH()!=null && !my.getH().isEmpty()){
                        versionCode_ = Integer.parseInt(my.getH().trim());
                    }
                } else if("com.oppo.market".equals(marketPackage)){
                    if(my!=null &&my.getO()!=null&&!my.getO().isEmpty()){
                        versionCode_ = Integer.parseInt(my.getO().trim());
                    }
                } else if("com.bbk.appstore".equals(marketPackage)){
                    if(my!=null &&my.getV()!=null&&!my.getV().isEmpty()){
                        versionCode_ = Integer.parseInt(my.getV().trim());
                    }
                } else if("com.xiaomi.market".equals(marketPackage)){
                    if(my!=null &&my.getX()!=null&&!my.getX().isEmpty()){
                        versionCode_ = Integer.parseInt(my.getX().trim());
                    }
                }

                // Example: my.getH() is " 120 " and my.versioncode is 121. 120 < 121, so the store
                // has not caught up and the download page opens instead.
                if(versionCode_<my.versioncode){
                //说明市场上，还没有更新，提示用户去下载最新的安装包
                    openDownloadPage(context, packageName);
                    return true;
                }
                // The method still returns false after opening the store. A NumberFormatException
                // from a non-numeric field, or a null my here, lands in the catch block and also
                // yields false.
                openMarket(context,packageName,marketPackage);
        }
        catch(Exception e)
        {
        }
        return false;
    }

    private String getBrand()
    {
        return Build.BRAND;
    }

    private boolean isInstalled(Context context,String packageName)
    {
        return isPackageInstalled(packageName,context);
    }

    public  void openMarket(Context context,String packageName,String marketPackage)
    {
        try
        {
            openMarketDetail(context,packageName,marketPackage);
        }catch(Exception e)
        {
        }
    }



}
