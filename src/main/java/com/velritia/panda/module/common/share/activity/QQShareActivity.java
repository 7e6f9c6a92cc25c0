/*
 * Shares a title, summary, link and image to QQ or Qzone through the Tencent SDK, choosing the
 * target from the intent's type extra. onCreate creates the SDK instance. onResume checks that QQ
 * is installed, reads the extras and starts the share on a background thread. onActivityResult
 * passes the SDK's result to this activity's empty listener methods and then finishes. The share
 * image is a copy of a raw resource, written to the app directory and reused once it exists.
 */
package com.velritia.panda.module.common.share.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.velritia.panda.R;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.constant.AppDirectory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class QQShareActivity extends Activity implements IUiListener {

	private Tencent shareApi;
	private String title,content,shareUrl;
	
	/**
	 * Scans every installed package for the QQ package name, and returns false when the package
	 * manager gives no list.
	 */
	public static boolean isQqInstalled(Context context) {
		String name="com.tencent.mobileqq";
	    boolean inst = false;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(name)) {
                    inst = true;
                    break;
                }
            }
        }
	    return inst;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String appid = "YOUR_QQ_APP_ID";
		shareApi = Tencent.createInstance(appid, getApplicationContext());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Because this runs in onResume, the install check, reading the extras and starting the
		// share all happen again each time the activity comes back to the foreground.
		if (!isQqInstalled(this)) {
			ToastUtils.showWarning(this, "请先安装QQ客户端");
			finish();
			return;
		}
		
		title = getIntent().getStringExtra("title");
		content = getIntent().getStringExtra("content");
		shareUrl = getIntent().getStringExtra("share_url");
		// A missing or empty title is replaced with a fixed string, while content and share_url
		// are passed on even when null.
		if (TextUtils.isEmpty(title)) {
			title = "...";
		}
		// Type 0, which is also the default when no extra is set, shares to QQ, and 1 shares to
		// Qzone; any other value starts no share.
		switch (getIntent().getIntExtra("type", 0)) {
		case 0:
			// Exceptions raised while building the request on this thread, for example from
			// getShareImageFile, become an error toast; exceptions thrown inside the started
			// thread are not caught here.
			try {
				shareToQq();
			} catch (Exception e) {
				ToastUtils.showError(this, "系统暂不支持分享");
			}
			break;
		case 1:
			try {
				shareToQzone();
			} catch (Exception e) {
				ToastUtils.showError(this, "系统暂不支持分享");
			}
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (shareApi != null) {
			shareApi.releaseResource();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Forwarding the result lets the SDK deliver it to a listener, and the screen closes after
		// any share returns here.
		Tencent.onActivityResultData(requestCode, resultCode, data, this);
		finish();
	}
	
	@Override
	public void onComplete(Object response) {
	}
	
	@Override
	public void onError(UiError error) {
	}
	
	@Override
	public void onCancel() {
	}
	
	private void shareToQq() {
		final Bundle params = new Bundle();
		// QQ and Qzone are sent the same request type and fields; only the SDK method that is
		// called differs.
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", content);
		params.putString("targetUrl", shareUrl);
		params.putString("imageLocalUrl", getShareImageFile().getAbsolutePath());
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				shareApi.shareToQQ(QQShareActivity.this, params, new IUiListener() {
					
					@Override
					public void onComplete(Object arg0) {
						// Each callback posts its toast to the UI thread through runOnUiThread.
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(getApplicationContext(), R.string.share_success, Toast.LENGTH_SHORT).show();
							}
						});
					}
					
					@Override
					public void onError(UiError arg0) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(getApplicationContext(), R.string.share_deny, Toast.LENGTH_SHORT).show();
							}
						});
					}
					
					@Override
					public void onCancel() {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(getApplicationContext(), R.string.share_cancel, Toast.LENGTH_SHORT).show();
							}
						});
					}
				});
			}
		}).start();
	}
	
	private void shareToQzone() {
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", content);
		params.putString("targetUrl", shareUrl);
		params.putString("imageLocalUrl", getShareImageFile().getAbsolutePath());
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				shareApi.shareToQzone(QQShareActivity.this, params, new IUiListener() {
					
					@Override
					public void onComplete(Object response) {
						Toast.makeText(getApplicationContext(), R.string.share_success, Toast.LENGTH_SHORT).show();
					}
					
					@Override
					public void onError(UiError error) {
						Toast.makeText(getApplicationContext(), R.string.share_deny, Toast.LENGTH_SHORT).show();
					}
					
					@Override
					public void onCancel() {
						Toast.makeText(getApplicationContext(), R.string.share_cancel, Toast.LENGTH_SHORT).show();
					}
				});
			}
		}).start();
	}
	
	private File getShareImageFile() {
		// The file is written only when it is absent, so an existing copy is reused unchanged. The
		// copy moves 1 KB at a time until read returns -1. On IOException the stack trace is
		// printed and the path is still returned.
		File file = new File(AppDirectory.getDirectory() + "qq_share.png");
		byte[] buffer = new byte[1024];
		if (!file.exists()) {
			try {
				InputStream inputStream = getResources().openRawResource(R.raw.ic_launcher);
				FileOutputStream outputStream = new FileOutputStream(file);
				int size = -1;
				while ((size = inputStream.read(buffer)) != -1) {
					outputStream.write(buffer, 0, size);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}
}
