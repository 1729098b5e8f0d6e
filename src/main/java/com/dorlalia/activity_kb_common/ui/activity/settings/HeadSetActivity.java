/*
 * Lets the user view, replace or reset their profile avatar. A one-row list shows the local avatar
 * file touxiang.jpg, or a bundled default when that file is missing. Tapping the row opens an
 * options dialog: gallery and camera first check runtime permissions, and if permission is granted
 * later, onRequestPermissionsResult repeats the same TakePhotoHelper request. A picked image comes
 * back through takeSuccess, handleTakeResult and uploadAvatar to postAvatarFile, which uploads it
 * and, on success, rewrites the local file, broadcasts the change and refreshes the row. Reset
 * posts a delete request and removes the local file, so every reader of that shared path falls
 * back to the default image.
 */
package com.dorlalia.activity_kb_common.ui.activity.settings;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.PersonMassage;
import com.jph.takephoto.app.TakePhotoActivity;
import com.dorlalia.activity_kb_common.ui.im.LoadUserHeadImage;
import com.dorlalia.activity_kb_common.ui.view.new_view.CircularImage;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import androidx.core.app.ActivityCompat;

import callback.HttpCallback;
import photo.TakePhotoHelper;
import config.AppConfig;
import config.DebugLog;
import config.Logger;
import config.PermissionDialog;
import config.PermissionUtil;
import config.StorageConfig;
import app.request.sign.RequestSigner;
import tracker.ActivityTracker;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import network.HttpRequest;
import upload.FilePart;

/**修改个人资料头像设置界面
 */
@SuppressLint("ShowToast")
public class HeadSetActivity extends TakePhotoActivity {

	boolean isBusy = false;
	/**
	 * Folder for touxiang.jpg, set in initViews with a trailing slash; deleteAvatar removes the
	 * file from here after a successful reset.
	 */
	private String storage="";
	/**
	 * Assigned in saveBitmap just before the file is created, relative to the avatar folder.
	 */
	String avatarFileName="";
	Context mContext;
	PersonMassage person;
	AvatarAdapter adapter;
	CircularImage avatarView;
	ListView listView;
	
	/**
	 * Holds the first two characters of the hashed login key, and secondCode holds the next two;
	 * they stay null if hashing fails in initViews.
	 */
	String firstCode;
	String secondCode;
	/**
	 * Set from the uploaded file after a successful upload and then given to
	 * LoadUserHeadImage.saveImg; it is null if the file could not be decoded.
	 */
	private Bitmap bitmap;
	/**
	 * Request mode 1 is used for the gallery path and 0 for the camera path; results return
	 * through takeSuccess.
	 */
	TakePhotoHelper takePhoto ;
	private String imgUrl ="";
	private String imgName ="";
	private String logTag="HeadSetActivity";
	/**
	 * handleTakeResult accepts a result only while imgSize plus the returned image count is at
	 * most imgMaxSize; with 0 and 1, one image passes and two are rejected with a toast.
	 */
	int imgSize = 0;
	int imgMaxSize = 1;

	private ArrayList<PersonMassage> person_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before the views so it exists when the adapter's click listeners call request.
		takePhoto = TakePhotoHelper.create(null);
		initViews();


	}
	private void initViews() {


		// The layout must be set before the findViewById calls below can find the list.
		setContentView(R.layout.basemessage);

		tvTitle.setText("设置头像");

		this.mContext = this;
		storage=StorageConfig.rootDir+"/Boohee/";
		listView = (ListView) findViewById(R.id.lv_base_message);

		person_list = new ArrayList<PersonMassage>();

		// The avatarView field is not yet assigned here, so getView looks up the row's own image
		// view instead.
		person = new PersonMassage("设置头像", avatarView);
		person_list.add(person);

		adapter = new AvatarAdapter(person_list, this, person);
		listView.setAdapter(adapter);
		// A token shorter than four characters makes substring throw, which is caught here; with
		// three characters firstCode is set and secondCode stays null.
		try {
			String token=RequestSigner.scrambleHash(AppConfig.getLoginKey());
			firstCode=token.substring(0, 2);
			secondCode=token.substring(2, 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adapter with one row per PersonMassage; each row shows its label and the current avatar and
	 * opens the options dialog on tap.
	 */
	public class AvatarAdapter extends BaseAdapter {
		public List<PersonMassage> persons;
		public LayoutInflater inflater;
		public Context context;
		public String avatarDir="";
		PersonMassage per;

		public AvatarAdapter(ArrayList<PersonMassage> persons, Context context,
				PersonMassage person) {
			this.persons = persons;
			this.context =context;
			inflater = LayoutInflater.from(context);
			this.per = person;
			avatarDir =StorageConfig.rootDir+ "/Boohee/";
		}

		@Override
		public int getCount() {
			return persons.size();
		}

		@Override
		public Object getItem(int position) {
			return persons.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint({ "ViewHolder", "InflateParams" })
		@Override
		public View getView(final int position, View conView,
				final ViewGroup parent) {
			// The convertView is ignored and a fresh row is inflated each time, so the avatar is
			// re-read from disk and notifyDataSetChanged shows a newly saved file.
			conView = inflater.inflate(R.layout.person_set_adapter_activity,
					null);
			TextView item = (TextView) conView.findViewById(R.id.touxiang);
			final CircularImage avatarView = (CircularImage) conView
					.findViewById(R.id.iv_touxiang);
			// decodeFile returns null when the file is missing or cannot be decoded, which selects
			// the default drawable below.
			final Bitmap getBitmap = BitmapFactory
					.decodeFile(avatarDir + "touxiang.jpg");

			per = persons.get(position);
			item.setText(per.getPersonSet());


			Bitmap bit = BitmapFactory.decodeResource(getResources(),
					R.drawable.touxiang);
			if (getBitmap != null) {
				avatarView.setImageBitmap(getBitmap);
			} else {

				avatarView.setImageBitmap(bit);
			}

			conView.setOnClickListener(new View.OnClickListener() {

				@SuppressLint({ "ViewHolder", "InlinedApi" })
				@Override
				public void onClick(View v) {

					final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(
							context).create();
					View itemView = View.inflate(context,
							R.layout.dialog_select_photo_me, null);
					TextView Select_gallery = (TextView) itemView
							.findViewById(R.id.tv_select_gallery);
					TextView Select_cancel = (TextView) itemView
							.findViewById(R.id.qu_xiao);
					TextView delete_cancel = (TextView) itemView
							.findViewById(R.id.tv_select_csh);
					final TextView Select_camera = (TextView) itemView
							.findViewById(R.id.tv_select_camera);

					// Gallery and camera appear only when serviceAvatar, trimmed, equals "true";
					// reset and cancel stay visible either way.
					if(BaseApplication.serviceAvatar.trim().equals("true")){
						Select_gallery.setVisibility(View.VISIBLE);
						Select_camera.setVisibility(View.VISIBLE);
					} else {
						Select_gallery.setVisibility(View.GONE);
						Select_camera.setVisibility(View.GONE);
					}
					Select_gallery
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									try {
										//判断读写权限

										List<String> permissions = new ArrayList<>();
										// From API 33, READ_MEDIA_IMAGES replaces the older read
										// and write storage pair.
										if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
											permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
										}else{
											permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
											permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
										}
										String[] permission = permissions.toArray(new String[permissions.size()]);
										//判断当前所需权限是否开启
										if(PermissionUtil.lacksPermissions(mContext,permission)){
											// When any permission is missing, an explanation
											// dialog comes first; "allow" requests code 68, which
											// onRequestPermissionsResult maps back to the gallery
											// request.
											CustomDialog customDialog = new CustomDialog.Builder(mContext).setTitle("应用需要您以下权限").setMessage("存储权限\n允许后，您可以在喜鹊儿中进行读取相册、图片裁剪的操作。").setPositiveButton("允许", new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													ActivityCompat.requestPermissions((Activity)mContext,
															permission, 68);
													dialog.cancel();
												}
											}).setNegativeButton("取消",new DialogInterface.OnClickListener(){
												@Override
												public void onClick(DialogInterface dialog, int which) {
													dialog.cancel();
												}
											}).create();
											customDialog.setCancelable(false);
											customDialog.show();
										} else {
											// Permissions already held, so the gallery request
											// starts at once and targets the local avatar file.
											takePhoto.request(1,getTakePhoto(),avatarDir + "touxiang.jpg");
										}
										// The options dialog closes in both branches, so it is
										// gone before any permission prompt is answered.
										dialog.dismiss();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
					Select_camera
							.setOnClickListener(new View.OnClickListener() {

								@SuppressLint("InlinedApi")
								public void onClick(View v) {
									try {

										String imagePath = StorageConfig.rootDir
												+ "/Boohee/";

										//判断摄像头权限
										List<String> permissions = new ArrayList<>();
										// Both branches request only CAMERA.
										if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
											permissions.add(Manifest.permission.CAMERA);
										}else{
											permissions.add(Manifest.permission.CAMERA);
										}
										String[] permission = permissions.toArray(new String[permissions.size()]);
										//判断当前所需权限是否开启
										if(PermissionUtil.lacksPermissions(mContext,permission)){
											CustomDialog customDialog = new CustomDialog.Builder(mContext).setTitle("应用需要您以下权限").setMessage("相机权限\n允许后，您可以在喜鹊儿中进行拍摄照片的操作。").setPositiveButton("允许", new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													// Code 4 is the value onRequestPermissionsResult
													// treats as the camera case.
													ActivityCompat.requestPermissions((Activity)mContext,
															permission, 4);
													dialog.cancel();
												}
											}).setNegativeButton("取消",new DialogInterface.OnClickListener(){
												@Override
												public void onClick(DialogInterface dialog, int which) {
													dialog.cancel();
												}
											}).create();
											customDialog.setCancelable(false);
											customDialog.show();
										} else {
											takePhoto.request(0,getTakePhoto(),imagePath
													+ "touxiang.jpg");
										}
										dialog.dismiss();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
					delete_cancel
							.setOnClickListener(new View.OnClickListener() {

								public void onClick(View v) {
									try {
										// Passes this row's image view so a successful reset can
										// show the default drawable in it.
										deleteAvatar(avatarView);
										dialog.dismiss();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
					Select_cancel
							.setOnClickListener(new View.OnClickListener() {

								public void onClick(View v) {
									dialog.dismiss();
								}
							});

					dialog.setView(itemView);
					dialog.show();

					// The window is available only after show(); the dialog is stretched to full
					// width with its decor padding removed.
					WindowManager.LayoutParams lp = dialog.getWindow()
							.getAttributes();
					lp.width = WindowManager.LayoutParams.MATCH_PARENT;
					lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
					dialog.getWindow().getDecorView()
							.setPadding(0, 0, 0, 0);
					dialog.getWindow().setAttributes(lp);

				}
			});
			return conView;
		}
	}
	/***
	 *删除头像
	 */
	final void deleteAvatar(final CircularImage avatarView){
		// Asks the server to reset the avatar by posting action "avatar", step "del" and the
		// current user's id, type and uuid; local cleanup waits for the response.
		String url=AppConfig.currentUser.serviceUrl+"/wap/wapController.jsp";
		Map<String, String> maps = new HashMap<>();
		maps.put("action", "avatar");
		maps.put("step", "del");
		maps.put("userId",  AppConfig.currentUser.userid);
		maps.put("usertype",  AppConfig.currentUser.usertype);
		maps.put("uuid",  AppConfig.currentUser.uuid);
		HttpRequest.HttpMode model = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest httpRequest = new HttpRequest(mContext);
		httpRequest.setUrl(url);
		httpRequest.setParams(maps);
		httpRequest.setMethod("POST");

		HttpRequest.ResponseCallback responseCallbacks = new HttpRequest.ResponseCallback() {

			@Override
			public void callback(String response) {
				Logger.e("oriHelpFk", "MyJson="+response);
				try {
					JSONObject jsonObject=new JSONObject(response);
					// Only flag "1" counts as success; a reply with no flag shows nothing, and a
					// non-JSON reply throws inside the try and is only printed.
					if(jsonObject.has("flag")&&jsonObject.getString("flag")!=null){
						if (jsonObject.getString("flag").equals("1")) {
							Toast.makeText(mContext, "头像初始成功", Toast.LENGTH_SHORT).show();
							// Removing the local file makes getView and other readers of this path
							// fall back to the default image.
							File file=new File(storage+"touxiang.jpg");
							if(file.exists()&&file.isFile()){
								file.delete();
							}
							Bitmap bit = BitmapFactory.decodeResource(getResources(),
									R.drawable.touxiang);
							avatarView.setImageBitmap(bit);
							// Broadcast "com.head_set1" with headMessage true tells listeners the
							// avatar changed; the upload path sends the same broadcast.
							Intent intents=new Intent("com.head_set1");
							intents.putExtra("headMessage",true);//发送广播
							BaseApplication.broadcastManager.sendBroadcast(intents);
						} else {
							Toast.makeText(mContext, "头像初始失败", Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void callbackError(Exception arg0) {
				Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
			}

			@Override
			public boolean validate(String response) {
				// Every response passes validation, so all bodies reach callback.
				return true;
			}
		};
		httpRequest.setCallback(responseCallbacks);
		httpRequest.request(mContext, "meimage", model);
	}

	/**
	 * Writes the bitmap as JPEG at quality 100 to touxiang.jpg in the avatar folder, replacing any
	 * earlier file at the path getView reads.
	 */
	private void saveBitmap(Bitmap bitmap) {
		
			// mkdir creates only the last folder level; the parent check below uses mkdirs to
			// build the whole chain.
			File dir=new File(StorageConfig.rootDir, "/Boohee");
	        if(!dir.exists()) {
	            dir.mkdir();
	        }
	        avatarFileName="/touxiang.jpg";

	        File file=new File(dir, avatarFileName);
	        if(!file.getParentFile().exists()){
	            file.getParentFile().mkdirs();
	        }
	        FileOutputStream fOut = null;
	        try {

	            try {
	            	fOut = new FileOutputStream(file);

	                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);

	            } catch (FileNotFoundException e) {
	                e.printStackTrace();
	            }
	        } finally {
	            // Flush and close run in finally so the stream is released even if compress
	            // throws; fOut is null when opening the file failed.
	            try {
	                if (fOut != null) {
	                    fOut.flush();
	                    fOut.close();
	                }
	            } catch (Exception e) {
	                e.printStackTrace();
	            }

	        }
	}

	/**
	 * Code 4 resumes the camera request and 68 the gallery request when every result is granted;
	 * one denial shows the settings hint and returns; an empty result array does nothing; other
	 * codes go to the superclass.
	 */
	@Override
	public  void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults) {
        if (requestCode == 4){
            if (grantResults != null && grantResults.length > 0) {
                for (int i : grantResults) {
                    if (i != PackageManager.PERMISSION_GRANTED) {
						showPermissionDialog(0);
                        return;
                    }
                }
				String imagePath = StorageConfig.rootDir + "/Boohee/";
				takePhoto.request(0,getTakePhoto(),imagePath + "touxiang.jpg");
            }
        } else if (requestCode == 68){
            if (grantResults != null && grantResults.length > 0) {
                for (int i : grantResults) {
                    if (i != PackageManager.PERMISSION_GRANTED) {
						showPermissionDialog(1);
                        return;
                    }
                }
				String imagePath = StorageConfig.rootDir + "/Boohee/";
				takePhoto.request(1,getTakePhoto(),imagePath + "touxiang.jpg");
            }
        }
        else {
            super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }
	// permissionType 0-相机权限-存储权限；1-存储权限
	private void showPermissionDialog(int permissionType) {
		PermissionDialog permissionDialog = new PermissionDialog(mContext);
		// Type 0 shows the camera text and 1 the storage text; any other value builds the dialog
		// but shows nothing.
		switch (permissionType) {
			case 0:
				permissionDialog.show(mContext, permissionDialog, "未能获取以下权限", "相机权限、存储权限\n您可以选择：" +
						"\n1、点击设置" +
						"\n2、应用管理→对应应用→权限管理打开权限");
				break;
			case 1:
				permissionDialog.show(mContext, permissionDialog, "未能获取以下权限", "存储权限\n您可以选择：" +
						"\n1、点击设置" +
						"\n2、应用管理→对应应用→权限管理打开权限");
				break;
		}
	}
	@Override
	public void takeSuccess(TResult result) {
		super.takeSuccess(result);
		Logger.d("takeSuccess");
		// All images from the result are passed on; the limit check decides how many may be
		// uploaded.
		ArrayList<TImage> list = result.getImages();
		handleTakeResult(list);

	}

	@Override
	public void takeCancel() {
		super.takeCancel();
	}

	@Override
	public void takeFail(TResult result, String msg) {
		super.takeFail(result, msg);
	}
	/**
	 * Only the first image's path is uploaded; an empty list passes the limit check, and the index
	 * error from get(0) is caught and printed.
	 */
	private void handleTakeResult(ArrayList<TImage> list) {
		ArrayList<String> imgPath = new ArrayList<>();
		int currentImgSize = list.size();
		for (int i = 0; i < list.size(); i++) {
			String path = list.get(i).getPath();
			imgPath.add(path);
		}
		if(imgSize + currentImgSize <= imgMaxSize){
			try{
				Logger.d( "保存头像成功1showImg");
				uploadAvatar(this,list.get(0).getPath());
			} catch(Exception e){
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this,"图片最多不超过一张",Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 构建上传文件
	 * @param path 文件路径
	 * @return 上传文件
	 */
	public FilePart[] buildUploadFiles(ArrayList<String> path) {
		// One part per path, sent with the string "image" and type application/octet-stream;
		// spaces in the name become hyphens, so "my photo.jpg" is sent as "my-photo.jpg".
		FilePart[] file = new FilePart[path.size()];
		for (int i = 0; i < path.size(); i++) {
			File upFile = new File(path.get(i));
			String fileName = upFile.getName().replace(" ", "-");
			file[i] = new FilePart(fileName, upFile, "image", "application/octet-stream");
		}
		return file;
	}
	/**
	 * 上传头像
	 */
	@SuppressLint("NewApi")
	public void uploadAvatar(Context context, String avatarPath) {
		// Forwards the path unchanged; all upload and save work happens in postAvatarFile.
		Logger.d( "保存头像成功1headSetInterface");
		// 文件的路径
		postAvatarFile(avatarPath);

	}
	/**
	 * 上传头像文件，成功后保存到本地
	 */
	public void postAvatarFile(final String... path){

		// Uploads only path[0] with the user's loginid as a multipart POST; calling it with no
		// arguments throws when path[0] is read.
		Logger.d( "保存头像成功1postDate");
		String url=AppConfig.currentUser.serviceUrl+"/wap/headAvatarServlet";
		Map<String, String> params = new HashMap<>();

		params.put("loginid", AppConfig.currentUser.userid);
		HttpRequest.HttpMode model = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest httpRequest = new HttpRequest(context);
		httpRequest.setUrl(url);

		ArrayList<String> listPath=new ArrayList<>();
		listPath.add(path[0]);
		httpRequest.setFiles(buildUploadFiles(listPath));//上传图片
		httpRequest.setParams(params);
		httpRequest.setMethod("POST");

		HttpRequest.ResponseCallback responseCallbacks = new HttpRequest.ResponseCallback() {

			@Override
			public void callback(String response) {
				Logger.d( "保存头像成功1callback");
				boolean saveSuccess = false;
				// 纯文本 "0" 表示成功，"1" 表示失败，否则按 JSON 的 state 判断
				if (response.equals("0")) {
					saveSuccess=true;
				} else if (!response.equals("1")) {
					try {
						// JSON without a "state" key makes getString throw, which is caught and
						// leaves saveSuccess false.
						JSONObject jO = new JSONObject(response);
						String s = jO.getString("state");
						if (s != null) {
							if (s.equals("1")) {
								saveSuccess = true;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			 if(saveSuccess){
				// The uploaded file is decoded and copied to the local avatar path before the
				// broadcast, so listeners that read that path see the new image.
				bitmap = BitmapFactory.decodeFile(path[0]);
				if (bitmap != null) {
					saveBitmap(bitmap);
				}
				Intent intents=new Intent("com.head_set1");
				intents.putExtra("headMessage",true);//发送广播
				BaseApplication.broadcastManager.sendBroadcast(intents);

				// The file saveBitmap just wrote is sent to the user service; its result is only
				// logged, and its failure does not change the toast below.
				File file = new File(StorageConfig.rootDir+ "/Boohee/touxiang.jpg");
				try{
					ActivityTracker.getInstance(mContext).getUserService().updateUserAvatar(file, new HttpCallback() {
						@Override
						public void getResult(int status, String desc) {
							DebugLog.log( "", "updateUserAvatar status=" + status + "desc=" + desc);
						}
					});
				}catch (Exception e){
					DebugLog.log( "", "updateUserAvatar failed");
				}

			}
			if (saveSuccess) {
				// Redraws the row so getView decodes the newly saved file.
				adapter.notifyDataSetChanged();
				Logger.d( "保存头像成功1");
				Toast.makeText(HeadSetActivity.this.context, "保存头像成功", Toast.LENGTH_SHORT).show();
				try {
					// bitmap is null here if decoding failed; any exception from saveImg is only
					// printed.
					LoadUserHeadImage.saveImg(context, BaseApplication.imUid, bitmap);
				} catch(Exception e){
					e.printStackTrace();
				}
			} else {
				Toast.makeText(HeadSetActivity.this.context, "保存头像失败", Toast.LENGTH_SHORT).show();
			}
			}

			@Override
			public void callbackError(Exception arg0) {
				// Any transport failure only shows this toast; the local file and the row stay as
				// they were.
				Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();

			}

			@Override
			public boolean validate(String response) {
				return true;
			}

		};
		httpRequest.setCallback(responseCallbacks);
		httpRequest.request(context, "fileform", model);
	}
}
