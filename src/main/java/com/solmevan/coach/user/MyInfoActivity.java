/*
 * Lets the signed-in user view and edit their profile: name, age, gender and head picture.
 * onCreate fills the views from the stored user info, and the save button sends name, gender and
 * age to the server. The reply comes back through mHandler, which closes the progress dialog,
 * shows a toast and, on success, logs in again. A new picture comes from the camera or the gallery
 * and is written into one temp file on external storage, cropped to a square, shown, and uploaded
 * on its own. The picture-source popup and the gender popup both send their clicks back to the
 * single onClick.
 */
package com.solmevan.coach.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.solmevan.coach.R;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.app.AppContext;
import com.solmevan.coach.entity.MyUserInfo;
import com.solmevan.coach.http.AsyncHttpHelp;
import com.solmevan.coach.http.AsyncHttpHelp.HttpResponseForNetCallBack;
import com.solmevan.coach.http.ResponseForNet;
import com.solmevan.coach.utils.Logger;
import com.solmevan.coach.utils.LoginUtils;
import com.solmevan.coach.utils.Utils;
import com.solmevan.coach.view.CircleImageView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

public class MyInfoActivity extends Activity implements OnClickListener {


	/**
	 * Width and height in pixels asked of the cropper; with aspectX and aspectY both 1, the
	 * picture comes back as 180 by 180.
	 */
	private static final int CROP = 180;
	/**
	 * The camera result is not used directly: it starts a crop under REQ_PICK, so camera and
	 * gallery both end in the REQ_PICK branch of onActivityResult.
	 */
	private static final int REQ_CAMERA = 101;
	private static final int REQ_PICK = 100;


	/**
	 * One file serves as camera output, crop output, decode source and upload body, so each step
	 * reads what the previous one wrote.
	 */
	private File sdcardTempFile;
	/**
	 * Made again on each tap of the icon row; the camera, gallery and cancel clicks act on
	 * whichever window was made last.
	 */
	private PopupWindow window;
	private CircleImageView iv_header;
	private LinearLayout ll_icon;
	private ImageView iv_finish;
	private LinearLayout ll_sex;
	private PopupWindow window_sex;
	private TextView tv_save;
	private TextView tv_title;
	private TextView tv_sex;
	private EditText tv_age;
	private EditText et_name;
	/**
	 * May be null when Utils finds no stored user; onCreate then skips setUP.
	 */
	private MyUserInfo userInfo;
	private ImageLoader imageLoader;
	private ProgressDialog progressDialog;
	/**
	 * Codes sent to mHandler by the uploadInfo callback; FAIL covers a bad status, a false result
	 * and unreadable JSON alike.
	 */
	protected static final int FAIL = 0;
	protected static final int SUCCESS = 1;
	/**
	 * A Handler made without a Looper binds to the thread that creates it, here the main thread
	 * that builds the activity, so handleMessage can touch the dialog and show toasts.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case FAIL:
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				Toast.makeText(MyInfoActivity.this, "服务器忙", Toast.LENGTH_SHORT).show();
				break;
			case SUCCESS:
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// userInfo still holds the values read in onCreate; only its phone and password
				// are used here, for a fresh login after the server accepted the edits.
				LoginUtils loginUtils=new LoginUtils(MyInfoActivity.this);
				loginUtils.login(userInfo.getPhone(),userInfo.getPWD());
				Toast.makeText(MyInfoActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_info);
		// Built once and reused: shown when save is tapped and dismissed by mHandler on either
		// outcome.
		progressDialog = new ProgressDialog(MyInfoActivity.this);
		progressDialog.setMessage("提交中");
		// init must run before setUP, because setUP writes into the views that init looks up.
		init();
		imageLoader = AppContext.getImageLoader();
		userInfo = Utils.getUserInfo(this);
		Log.v("LML","userInfo.toString()"+userInfo);
		if(userInfo!=null){
			setUP();
		}
		
        
	}

	private void setUP() {
		
		Log.v("LML","设置头像uri="+AppConfig.img+userInfo.getHeadImg());
		// The image URL is the AppConfig.img base followed by the stored file name, so a name like
		// a.jpg yields base plus a.jpg.
		imageLoader.displayImage(AppConfig.img+userInfo.getHeadImg(),iv_header);
		et_name.setText(userInfo.getName());
		tv_age.setText(userInfo.getAge());
		// Only "1" shows as male; any other value shows as female. uploadInfo maps the label back
		// to "1" or "2".
		tv_sex.setText("1".equals(userInfo.getGender()) ? "男" : "女");
	}

	private void init() {
		if (sdcardTempFile == null) {
			// currentThreadTimeMillis is the thread's CPU time, not wall-clock time; a value of
			// 1234 gives the path of the storage root plus /jbyteacher1234.jpg. The null check
			// keeps one file for the life of this activity.
			sdcardTempFile = new File(Environment.getExternalStorageDirectory().getPath() + "/jbyteacher" +
					SystemClock.currentThreadTimeMillis() + ".jpg");
					
		}
		ll_icon = (LinearLayout) findViewById(R.id.ll_icon);
		ll_sex = (LinearLayout) findViewById(R.id.ll_sex);
		iv_finish = (ImageView) findViewById(R.id.iv_finish);
		iv_header = (CircleImageView) findViewById(R.id.iv_face);
		tv_save = (TextView) findViewById(R.id.tv_save);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_age = (EditText) findViewById(R.id.tv_age);
		tv_title = (TextView) findViewById(R.id.tv_title);
		et_name = (EditText) findViewById(R.id.et_name);
		// Moves the cursor to the end of the layout's initial text; setUP later replaces that
		// text.
		et_name.setSelection(et_name.getText().length());
		tv_title.setText("个人资料");
		tv_save.setVisibility(View.VISIBLE);
		et_name.setOnClickListener(this);
		tv_age.setOnClickListener(this);
		tv_save.setOnClickListener(this);
		tv_sex.setOnClickListener(this);
		iv_finish.setOnClickListener(this);
		ll_icon.setOnClickListener(this);
		ll_sex.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_icon:// 更改头像
			View popu_Window = View.inflate(this, R.layout.select_pic_popu, null);
			window = new PopupWindow(popu_Window, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			popu_Window.findViewById(R.id.rl_camera).setOnClickListener(this);
			popu_Window.findViewById(R.id.rl_gallery).setOnClickListener(this);
			popu_Window.findViewById(R.id.rl_cancel).setOnClickListener(this);
			// Together with a background drawable set, this lets a touch outside the popup close
			// it.
			window.setOutsideTouchable(true);
			window.setBackgroundDrawable(new BitmapDrawable());
			window.showAtLocation(findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.et_name:
			et_name.setSelection(et_name.getText().toString().length());
			break;
		case R.id.ll_sex:
			View popu_Window_sex = View.inflate(this, R.layout.select_sex_popu, null);
			window_sex = new PopupWindow(popu_Window_sex, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			popu_Window_sex.findViewById(R.id.rl_male).setOnClickListener(this);
			popu_Window_sex.findViewById(R.id.rl_female).setOnClickListener(this);
			popu_Window_sex.findViewById(R.id.rl_sex_cancel).setOnClickListener(this);
			window_sex.setOutsideTouchable(true);
			window_sex.setBackgroundDrawable(new BitmapDrawable());
			window_sex.showAtLocation(findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.tv_age:
			tv_age.setSelection(tv_age.getText().toString().length());
			break;
		case R.id.iv_finish:
			finish();
			break;
		case R.id.tv_save:
			// Only the name is required; an empty age is sent as an empty string.
			if(!TextUtils.isEmpty(et_name.getText().toString())){
				// Shown before the request starts; nothing here closes it, only mHandler does.
				progressDialog.show();
				uploadInfo();
			}else{
				Toast.makeText(this, "姓名不可以为空", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.rl_camera:
			openCamera();
			window.dismiss();
			break;
		case R.id.rl_gallery:
			openGallery();
			window.dismiss();
			break;
		case R.id.rl_cancel:
			if (window.isShowing()) {
				window.dismiss();
			}
			break;
		// Choosing a gender only changes the label; the value is read back from it at save time.
		case R.id.rl_male:
			tv_sex.setText("男");
			window_sex.dismiss();
			break;
		case R.id.rl_female:
			tv_sex.setText("女");
			window_sex.dismiss();
			break;
		case R.id.rl_sex_cancel:
			if (window_sex.isShowing()) {
				window_sex.dismiss();
			}
			break;
		}
	}

	/**
	 * 上传图片
	 */
	private void savePic() {
		// Sends the teacher ID and the cropped temp file as a multipart upload. It runs as soon as
		// a picture is picked, apart from the save button and its progress dialog.
		RequestParams params = new RequestParams();
		params.put("Teachers_ID",userInfo.getTeachers_ID());
		try {
			// If the file is missing, nothing is sent: the save would have no picture.
			params.put("file", sdcardTempFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
			AsyncHttpHelp.doHttpRequestForNet(AppConfig.savePic, params, new HttpResponseForNetCallBack() {
				
				@Override
				public void OnResponseCallback(ResponseForNet response) {
					Log.v("LML","response.getResponseStatus()"+response.getResponseStatus());
					// Success needs both an OK status and a true result. optBoolean gives false
					// when the key is absent, so a reply without result counts as a failure.
					if (response.getResponseStatus() == ResponseForNet.OK) {
						try {
							String responseJSON = response.getResponseJSON();
							Log.v("LML", "responseJSON.toString()" + responseJSON.toString());
							JSONObject jsonObject = new JSONObject(response.getResponseJSON());
							Log.v("LML","jsonObject"+jsonObject.toString());
							boolean result=jsonObject.optBoolean("result");
							if(result){
								// getJSONObject throws when pd is absent, which lands in the catch
								// and shows the same busy toast.
								JSONObject pd = jsonObject.getJSONObject("pd");
								Log.v("LML","jsonObject2="+pd.toString());
								String headImg = pd.optString("HeadImg");
								Log.v("LML","FaceImg="+headImg);
								// Only the returned image name is stored; the header view already
								// shows the local bitmap.
								Utils.changeUserPic(MyInfoActivity.this, headImg);
							}else{
								String MSG = jsonObject.optString("msg");
								Log.v("LML","MSG="+MSG);
								Toast.makeText(MyInfoActivity.this, "图片上传服务器忙", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							Log.v("LML","json error");
							e.printStackTrace();
							Toast.makeText(MyInfoActivity.this, "图片上传服务器忙", Toast.LENGTH_SHORT).show();
						}
		                
					}else{
						Toast.makeText(MyInfoActivity.this, "图片上传服务器忙", Toast.LENGTH_SHORT).show();
					}
				}
			});
	}
	

	/**
	 * 上传个人信息
	 */
	private void uploadInfo() {
		RequestParams params = new RequestParams();
		params.put("Teachers_ID",userInfo.getTeachers_ID());
		params.put("Name",et_name.getText().toString());
		params.put("Gender", "男".equals(tv_sex.getText().toString()) ? "1" : "2");
		params.put("Age", tv_age.getText().toString());
		Logger.v("LML","" + params.toString());
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.upDateUserInfo, params, new HttpResponseForNetCallBack() {
			@Override
			public void OnResponseCallback(ResponseForNet response) {
				if (response.getResponseStatus() == ResponseForNet.OK) {
					try {
						JSONObject jsonObject = new JSONObject(response.getResponseJSON());
						// getString throws when result is missing, which leads to FAIL. A JSON
						// boolean true also reads as the string "true", so either form passes the
						// check below.
						String result = jsonObject.getString("result");
						Logger.v("LML","jsonObject" + jsonObject.toString());
						Logger.v("LML","string" + result);
						if (jsonObject.getString("result").equals("true")) {
							// Every outcome goes through mHandler, so dismissing the dialog and
							// showing the toast happen in one place.
							mHandler.obtainMessage(SUCCESS).sendToTarget();
						}else{
							Logger.v("LML","不为true");
							mHandler.obtainMessage(FAIL).sendToTarget();
						}
					} catch (JSONException e) {
						Logger.v("LML","json错误");
						e.printStackTrace();
						mHandler.obtainMessage(FAIL).sendToTarget();
					}
                }else{
                	mHandler.obtainMessage(FAIL).sendToTarget();
                	Logger.v("LML","不是200");
                }
			}
		});
	}
	/**
	 * 照相
	 */
	private void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full-size photo straight into the temp file. The REQ_CAMERA branch
		// then checks that the file exists before cropping it.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(sdcardTempFile));
		startActivityForResult(intent, REQ_CAMERA);
	}
	/**
	 * 图库选择
	 */
	private void openGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// The crop extras ask the picker to write a 180 by 180 square into the temp file. The
		// result branch reads that file and ignores the returned Intent data.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(sdcardTempFile));
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);// 裁剪框比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", CROP);// 输出图片大小
		intent.putExtra("outputY", CROP);
		startActivityForResult(intent, REQ_PICK);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQ_PICK:
			if (resultCode == RESULT_OK) {
				try {
					// decodeFile returns null when the file is missing or cannot be decoded; the
					// catch covers other exceptions thrown during display or upload.
					Bitmap bitmap = BitmapFactory.decodeFile(sdcardTempFile.getAbsolutePath());
					iv_header.setImageBitmap(bitmap);
					savePic();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case REQ_CAMERA:
			// Cropping starts only if the camera reported success and the photo file is really
			// there.
			if ((resultCode == RESULT_OK) && sdcardTempFile.exists()) {
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.putExtra("crop", "true");
				intent.putExtra("aspectX", 1);// 裁剪框比例
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", CROP);// 输出图片大小
				intent.putExtra("outputY", CROP);
				// The crop reads and writes the same file and reports under REQ_PICK, so the
				// decode-and-upload path above handles both picture sources.
				intent.setDataAndType(Uri.fromFile(sdcardTempFile), "image/*");
				intent.putExtra("output", Uri.fromFile(sdcardTempFile));// 将路径在传回来
				startActivityForResult(intent, REQ_PICK);
			}
			break;
		}
	}
	/**
	 * Bitmap到String的转换
	 * 
	 * @param bm 要转换的图片
	 * @return JPEG数据的Base64字符串
	 */
	public static String bitmapToString(Bitmap bm) {
		// Compresses to JPEG at quality 100, then Base64-encodes the bytes. With Base64.DEFAULT,
		// the output is broken into lines with newline characters.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] bytes=baos.toByteArray();
		return Base64.encodeToString(bytes, Base64.DEFAULT);
	}
}
