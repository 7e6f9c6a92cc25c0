/*
 * Shares a web link to WeChat. onCreate registers the WeChat API and stops with a warning if
 * WeChat is not installed. Otherwise it sends a webpage message built from the intent's title and
 * share_url, with the launcher icon as its thumbnail, and finishes straight after sending. The
 * share scene comes from the share_type extra, which defaults to 1.
 */
package com.velritia.panda.module.common.share.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WXShareActivity extends BaseActivity {

	/**
	 * This is a static field, so it is overwritten by each onCreate and unregistered in onDestroy.
	 */
	protected static IWXAPI wxApi;

	/**
	 * 分享的目标场景
	 */
	private int shareScene;

	/**
	 * 将bitmap转换成字节数组
	 * 
	 * @param isRecycleBitmap
	 *            转换时是否回收bitmap对象
	 */
	public static byte[] bitmapToBytes(Bitmap bitmap, boolean isRecycleBitmap) {
		// Encodes the bitmap as PNG, where the quality value of 100 is ignored. When
		// isRecycleBitmap is true the bitmap is recycled after compressing, so the caller must not
		// use it afterwards.
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (isRecycleBitmap) {
			bitmap.recycle();
		}
		byte[] bytes = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bytes;
	}

	/**
	 * 初始化业务逻辑
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		if (!wxApi.isWXAppInstalled()) {
			ToastUtils.showWarning(this, "请先安装微信客户端");
			finish();
			return;
		}
		// This value is copied unchanged into the request's scene field in shareWebpage.
		shareScene = getIntent().getIntExtra("share_type", 1);
		try {
			shareWebpage(getIntent().getStringExtra("title"), getIntent().getStringExtra("share_url"));
		} catch (Exception e) {
			ToastUtils.showError(this, "系统暂不支持分享");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		wxApi.unregisterApp();
	}

	/**
	 * Builds the id from the type followed by the current time in milliseconds, so "webpage"
	 * yields "webpage" plus that number. A null type gives the number alone.
	 */
	private String createTransactionId(String type) {
		if (type == null) {
			return String.valueOf(System.currentTimeMillis());
		}
		return type + System.currentTimeMillis();
	}

	public void shareWebpage(String title, String url) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = "";
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		// Passing true recycles the decoded icon once its bytes are taken, because it is used only
		// for the thumbnail.
		msg.thumbData = bitmapToBytes(bmp, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = createTransactionId("webpage");
		req.message = msg;
		req.scene = shareScene;
		wxApi.sendReq(req);
		// The activity closes as soon as the request has been handed to WeChat.
		finish();
	}
}
