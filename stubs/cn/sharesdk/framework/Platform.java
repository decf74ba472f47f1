// Stand-in for ShareSDK's Platform (MobTech ShareSDK). A share cannot reach another app here: it calls back
// onComplete when the platform's client app is installed and onError when it is not. Sign-in (showUser) completes
// with the account the platform's setting names, and fails without the client app or an account.
package cn.sharesdk.framework;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener platformActionListener;
    private HashMap<String, Object> user;

    public abstract String getName();

    /** Packages of the client app; the platform is usable when any of them is installed. */
    protected abstract String[] clientPackages();

    /** The account signed in on this device's client app, from the stand-in's setting; null when none is set. */
    protected HashMap<String, Object> signedInUser() {
        return null;
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    /** Sign-in always goes through the client app here, so the choice has nothing to switch. */
    public void SSOSetting(boolean disabled) {
    }

    public void removeAccount(boolean removeCookie) {
        user = null;
    }

    /** The last share asked of any platform (what the app handed over), for a look at what was shared. */
    private static ShareParams lastShared;

    public static ShareParams getLastShared() {
        return lastShared;
    }

    public void share(ShareParams params) {
        lastShared = params;
        if (isClientValid()) {
            complete(ACTION_SHARE, new HashMap<>());
        } else {
            error(ACTION_SHARE, new IllegalStateException(getName() + " client is not installed"));
        }
    }

    public void showUser(String account) {
        if (!isClientValid()) {
            error(ACTION_USER_INFOR, new IllegalStateException(getName() + " client is not installed"));
            return;
        }
        if (user == null) {
            user = signedInUser();
        }
        if (user == null) {
            error(ACTION_USER_INFOR, new IllegalStateException("no " + getName() + " account on this device"));
        } else {
            complete(ACTION_USER_INFOR, new HashMap<>(user));
        }
    }

    public boolean isClientValid() {
        PackageManager packageManager = ShareSDK.getContext().getPackageManager();
        for (String name : clientPackages()) {
            try {
                packageManager.getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
                // try the next package
            }
        }
        return false;
    }

    private void complete(int action, HashMap<String, Object> res) {
        PlatformActionListener listener = platformActionListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this, action, res));
        }
    }

    private void error(int action, Throwable throwable) {
        PlatformActionListener listener = platformActionListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(this, action, throwable));
        }
    }

    public static class ShareParams {
        private int shareType;
        private String text;
        private String title;
        private String titleUrl;
        private String url;
        private String imageUrl;
        private String imagePath;
        private Bitmap imageData;
        private String[] imageArray;
        private String site;
        private String siteUrl;
        private String wxUserName;
        private String wxPath;
        private int wxMiniProgramType;
        private boolean shareTencentWeibo;

        public int getShareType() { return shareType; }

        public void setShareType(int shareType) { this.shareType = shareType; }

        public String getText() { return text; }

        public void setText(String text) { this.text = text; }

        public String getTitle() { return title; }

        public void setTitle(String title) { this.title = title; }

        public String getTitleUrl() { return titleUrl; }

        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }

        public String getUrl() { return url; }

        public void setUrl(String url) { this.url = url; }

        public String getImageUrl() { return imageUrl; }

        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

        public String getImagePath() { return imagePath; }

        public void setImagePath(String imagePath) { this.imagePath = imagePath; }

        public Bitmap getImageData() { return imageData; }

        public void setImageData(Bitmap imageData) { this.imageData = imageData; }

        public String[] getImageArray() { return imageArray; }

        public void setImageArray(String[] imageArray) { this.imageArray = imageArray; }

        public String getSite() { return site; }

        public void setSite(String site) { this.site = site; }

        public String getSiteUrl() { return siteUrl; }

        public void setSiteUrl(String siteUrl) { this.siteUrl = siteUrl; }

        public String getWxUserName() { return wxUserName; }

        public void setWxUserName(String wxUserName) { this.wxUserName = wxUserName; }

        public String getWxPath() { return wxPath; }

        public void setWxPath(String wxPath) { this.wxPath = wxPath; }

        public int getWxMiniProgramType() { return wxMiniProgramType; }

        public void setWxMiniProgramType(int wxMiniProgramType) { this.wxMiniProgramType = wxMiniProgramType; }

        public boolean getShareTencentWeibo() { return shareTencentWeibo; }

        public void setShareTencentWeibo(boolean shareTencentWeibo) { this.shareTencentWeibo = shareTencentWeibo; }
    }
}
