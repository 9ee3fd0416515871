/*
 * Builds and sends share messages to Weibo, WeChat, QQ and Qzone through each platform's SDK.
 * Every message uses the same fixed title, description and link, and the Weibo and WeChat messages
 * also use the launcher icon as a thumbnail. Weibo and WeChat requests are sent directly and carry
 * a transaction id taken from the current time in milliseconds. QQ and Qzone shares read the
 * shared instance in MainActivity.mTencent, run on the main thread through ThreadManager, and
 * report to static listeners that only log. The Weibo, QQ and Qzone paths cast the given Context
 * to Activity, so callers must pass an Activity.
 */
package com.solmevan.coach.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.solmevan.coach.R;
import com.solmevan.coach.app.GolbalCode;
import com.solmevan.coach.main.MainActivity;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ShareUtils {
    /**
     * The passed-in API argument is replaced by a new instance from WeiboShareSDK, and that new
     * instance is what gets registered, used and returned.
     */
    public static IWeiboShareAPI shareToWb(final Context context,
            IWeiboShareAPI mWeiboShareAPI) {
        final Resources resources = context.getResources();
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context,
                "YOUR_WEIBO_APP_KEY");
        mWeiboShareAPI.registerApp(); // 将应用注册到微博客户端
        // Read after registerApp, so the support level comes from the registered client.
        int supportApi = mWeiboShareAPI.getWeiboAppSupportAPI();
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        //标题
        mediaObject.title = "驾本易";
        //描述
        mediaObject.description = "拿照快，选驾本易学车平台";
        Bitmap bitmap = BitmapFactory.decodeResource(resources,
                R.drawable.ic_launcher);
        mediaObject.setThumbImage(bitmap);
        //链接地址
        mediaObject.actionUrl = "http://www.share.example:803/appshare.html";
        //文字信息
        mediaObject.defaultText = "拿照快，选驾本易学车平台";
        // At a support level of 10351 or more, one multi-message carries both text and a webpage.
        // Below that, for example at 10350, only a webpage message is sent. Both branches build
        // fresh objects through getTextObj and getWebpageObj.
        if (supportApi >= 10351) { // 图文同享
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
            weiboMessage.textObject = getTextObj();
            weiboMessage.mediaObject = getWebpageObj(context);
            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            // The current time in milliseconds serves as the request's transaction id.
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = weiboMessage;
            // A Context that is not an Activity fails here with ClassCastException.
            mWeiboShareAPI.sendRequest((Activity) context, request);
        } else { // 仅网页分享
            WeiboMessage weiboMessage = new WeiboMessage();
            weiboMessage.mediaObject = getWebpageObj(context);
            SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.message = weiboMessage;
            mWeiboShareAPI.sendRequest((Activity) context, request);
        }
        return mWeiboShareAPI;
    }


    /**
     * target picks the target: 0 for the timeline, 1 for a chat session. Any other value shows a
     * toast and sends nothing.
     */
    public static void shareToWx(Context context, int target) {
        Resources resources = context.getResources();
        IWXAPI api = WXAPIFactory.createWXAPI(context, GolbalCode.WX_APP_ID, true);
        // 将该app注册到微信
        api.registerApp(GolbalCode.WX_APP_ID);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://www.share.example:803/appshare.html";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "驾本易";
        msg.description = "拿照快，选驾本易学车平台";
        Bitmap thumb = BitmapFactory.decodeResource(resources,
                R.drawable.ic_launcher);
        // Passing true recycles the decoded icon bitmap after it is encoded to PNG bytes, so thumb
        // must not be used after this line.
        msg.thumbData = bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        // Both accepted targets overwrite the preset scene. For target 2, the toast shows and the
        // method returns before sendReq, so nothing is sent and nothing is logged.
        switch (target) {
            case 0:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            case 1:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            default:
                Toast.makeText(context, "分享参数错误，请重新选择", Toast.LENGTH_SHORT).show();
                return;
        }

        api.sendReq(req);
        LogUtils.logOut("微信发送请求");
    }

    /**
     * Compresses to PNG at quality 100 into memory and then optionally recycles the bitmap.
     * Recycling comes after compress, so the bytes are already written. A failure to close the
     * stream is only printed, and the bytes are still returned.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp,
                                         final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Each call decodes the launcher icon again and generates a new GUID, so every request gets
     * its own identify value.
     */
    public static WebpageObject getWebpageObj(Context context) {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        //标题
        mediaObject.title = "驾本易";
        //描述
        mediaObject.description = "拿照快，选驾本易学车平台";
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_launcher);
        mediaObject.setThumbImage(bitmap);
        //链接地址
        mediaObject.actionUrl = "http://www.share.example:803/appshare.html";
        //文字信息
        mediaObject.defaultText = "拿照快，选驾本易学车平台";
        return mediaObject;
    }

    /*
     * 用于获取分享的文本
     */
    public static TextObject getTextObj() {
        TextObject textObject = new TextObject();
        textObject.text = "拿照快，选驾本易学车平台";
        return textObject;
    }

    /**
     * Bundle keys are passed as-is to the Tencent SDK, with req_type 1 and cflag 0x00. No image is
     * added.
     */
    public static void shareQQ(Context context) {
        Bundle params = new Bundle();
        params.putString("title", "驾本易");
        params.putString("targetUrl", "http://www.share.example:803/appshare.html");
        params.putString("summary", "拿照快，选驾本易学车平台");
        params.putString("appName", "驾本易");
        params.putInt("req_type", 1);
        params.putInt("cflag", 0x00);
        doShareToQQ(params, context);
    }

    public static void shareQQZone(Context context) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "驾本易");
        params.putString("summary", "拿照快，选驾本易学车平台");
        params.putString("targetUrl", "http://www.share.example:803/appshare.html");
        // An empty image URL list is passed, so the Qzone share carries no image.
        final ArrayList<String> imageUrls = new ArrayList<>();
        params.putStringArrayList("imageUrl", imageUrls);
        doShareToQzone(params, context);
    }

    public static void doShareToQQ(final Bundle params, final Context context) {
        // Posted to the main handler, so the share starts later on the main thread even when
        // called from another thread.
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // The null check runs when the task runs, not when it is posted. If mTencent is
                // still null then, the share is dropped without any callback.
                if (MainActivity.mTencent != null) {
                    MainActivity.mTencent.shareToQQ((Activity) context, params, qqShareListener);
                }
            }
        });
    }

    public static void doShareToQzone(final Bundle params, final Context context) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (MainActivity.mTencent != null) {
                    MainActivity.mTencent.shareToQzone((Activity) context, params, qZoneShareListener);
                }
            }
        });
    }

    /**
     * Receives QQ share results and only logs them. Its onComplete calls toString on the response,
     * so a null response would throw.
     */
    public static IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            LogUtils.logOut("onCancel: ");
        }

        @Override
        public void onComplete(Object response) {
            LogUtils.logOut("onComplete: " + response.toString());
        }

        @Override
        public void onError(UiError e) {
            LogUtils.logOut("onError: " + e.errorMessage);
        }
    };

    /**
     * Receives Qzone share results and only logs them, the same way as qqShareListener.
     */
    public static IUiListener qZoneShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            LogUtils.logOut("onCancel: ");
        }

        @Override
        public void onError(UiError e) {
            LogUtils.logOut("onComplete: " + "onError: " + e.errorMessage);
        }

        @Override
        public void onComplete(Object response) {
            LogUtils.logOut("onComplete: " + response.toString());
        }
    };
}
