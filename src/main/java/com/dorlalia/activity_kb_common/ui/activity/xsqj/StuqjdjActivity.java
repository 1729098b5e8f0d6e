/*
 * Shows one student leave-request form: the submitter, class, student, leave type, start and end
 * half-days, a reason and image attachments. It can save, submit or delete the record on the
 * server. onCreate fills the form and state from intent extras and then calls loadClasses. That
 * callback builds the class list and calls loadStudents, whose callback calls showStudentPicker to
 * set selectedStudent, and saveLeaveRecord sends nothing without that student. The reason and
 * image state come back through onActivityResult (request codes 1 and 2) and through an
 * EventNrBean event. A successful save, submit or delete posts an EventXsqjBean and leaves the
 * screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.xsqj;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.EventNrBean;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.EventXsqjBean;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.ImageName;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.ReturnBjxxBean;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.ReturnXsxxBean;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.XsxxBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import upload.FilePart;

import config.AppConfig;
import config.ColorUtil;
import config.Logger;
import config.ParamEncoder;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import app.picker.ScreenInfo;
import app.picker.DateTimePicker;
import app.picker.DateUtils;

import network.HttpRequest;
import network.HttpRequest.ResponseCallback;

import de.greenrobot.event.EventBus;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * 类 <code>StuqjdjActivity</code>
 * 请假登记
 */
public class StuqjdjActivity extends ValvotorBtnActivity {
	/**
	 * Set to this in onCreate; every toast, request and picker inside the callbacks uses it.
	 */
	private Context context;
	private Intent intent;

	/**
	 * Sent as xnxq when loading classes and students and when saving; it is only filled from the
	 * "xnxq" extra.
	 */
	private String academicTerm = "";	                            // 学年学期
	/**
	 * classCodes and classNames are parallel lists, so a picker position selects the code and the
	 * shown name at the same index.
	 */
	private List<String> classCodes = new ArrayList<>();	            // 班级代码列表
	private List<String> classNames = new ArrayList<>();	            // 班级名称列表
	/**
	 * students and studentNames are parallel lists, so the student picker's position indexes into
	 * students.
	 */
	private List<XsxxBean> students = new ArrayList<>();		    	// 学生列表
	private List<String> studentNames = new ArrayList<>();		     	// 学生名称列表
	/**
	 * The order of this list defines the leave-type codes: the picker stores the position as the
	 * code, so "0", "1" and "2" match the labels onCreate shows for the "qjlx" extra.
	 */
	private List<String> leaveTypes = new ArrayList<>();		     	// 请假类型
	/**
	 * The first webImageCount entries are the placeholder "webimage" for images already on the
	 * server, and the rest are local file paths; formImageFile skips the placeholders.
	 */
	ArrayList<String> imagePaths = new ArrayList<>();

	/**
	 * Sent as bjdm to loadStudents and saveLeaveRecord. In add mode loadClasses clears it until a
	 * class is chosen or taken from the server.
	 */
	private String classCode = "";	 		            				// 班级代码
	private String defaultClassName = "";		     					// 班级名称
	/**
	 * Built only in the loadClasses callback for teachers, so onClick opens it only after
	 * classNames has entries.
	 */
	private ListPickerDialog classPicker;
	private ListPickerDialog studentPicker;
	private ListPickerDialog leaveTypePicker;
	/**
	 * Must be non-null for saveLeaveRecord to send anything. It is set by showStudentPicker or the
	 * student picker, and cleared when a new class is picked.
	 */
	private XsxxBean selectedStudent;
	private DateTimePicker datePicker;
	/**
	 * Parses only the first 10 characters of a shown time, the date part, in showDateTimePicker.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Parses start and end times in the submit check after the half-day marker has been replaced
	 * by a clock time.
	 */
	private DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private String recordId = "";
	/**
	 * "add" unless the "zt" extra says otherwise. It decides whether the delete button shows and
	 * which branch loadClasses takes.
	 */
	private String mode = "add";
	private String defaultStudentName = "";
	private String studentId = "";
	private String leaveTypeCode = "";
	private String reason = "";
	private String startPeriod = "";
	private String endPeriod = "";
	private String startDate = "";
	private String endDate = "";
	private String webImageNames = "";                              // 服务器提供的图片名称
	private String localImageNames = "";                        	// 本地提供的图片名称
	/**
	 * A decimal count held as a string; formImageFile and onActivityResult treat empty or null as
	 * zero server images.
	 */
	private String webImageCount = "";                              // 服务器提供的图片数量
	private String webImages = "";                                  // 服务器提供的图片名
	/**
	 * Passed to ImageSelectActivity and replaced by the value it returns, so changes survive
	 * repeated visits to the selector.
	 */
	private String imageChangeStr = "";								// 记录图片修改

	@Bind(R.id.qddj_text_tjrxm) TextView mQddjTextTjrxm; 					      // 提交人姓名
	@Bind(R.id.qddj_layout_tjr) LinearLayout mQddjLayoutTjr; 		              // 提交人
	@Bind(R.id.qddj_text_qjrbj) TextView mQddjTextQjrbj; 					      // 请假人班级
	@Bind(R.id.qddj_layout_qjrbj) LinearLayout mQddjLayoutQjrbj;		          // 请假人班级
	@Bind(R.id.qddj_text_qjrxm) TextView mQddjTextQjrxm; 					      // 请假人姓名
	@Bind(R.id.qddj_layout_qjrxm) LinearLayout mQddjLayoutQjrxm;                  // 请假人姓名
	@Bind(R.id.qddj_text_qjrlx) TextView mQddjTextQjrlx;                   	      // 请假类型
	@Bind(R.id.qddj_layout_qjrlx) LinearLayout mQddjLayoutQjrlx;                  // 请假类型
	@Bind(R.id.qddj_text_kssj) TextView mQddjTextKssj;                            // 开始时间
	@Bind(R.id.qddj_layout_kssj) LinearLayout mQddjLayoutKssj;               	  // 开始时间
	@Bind(R.id.qddj_text_jssj) TextView mQddjTextJssj; 	                      // 结束时间
	@Bind(R.id.qddj_layout_jssj) LinearLayout mQddjLayoutJssj;  			      // 结束时间
	@Bind(R.id.qddj_text_qjsy) TextView mQddjTextQjsy;                            // 请假事由
	@Bind(R.id.qddj_layout_qjsy) LinearLayout mQddjLayoutQjsy;			          // 请假事由
	@Bind(R.id.qddj_text_fjsc) TextView mQddjTextFjsc;                     	      // 附件上传
	@Bind(R.id.qddj_layout_fjsc) LinearLayout mQddjLayoutFjsc;                    // 附件上传
	@Bind(R.id.qddj_btn_bc) TextView mQddjBtnBc;                                  // 保存请假记录
	@Bind(R.id.qddj_btn_tj) TextView mQddjBtnTj;                                  // 提交请假记录
	@Bind(R.id.qddj_btn_sc) TextView mQddjBtnSc;                                  // 删除请假记录
	@Bind(R.id.qddj_image_qjrbj) ImageView mQddjImageQjrbj;
	@Bind(R.id.qddj_image_qjrxm) ImageView mQddjImageQjrxm;

	private void initDefaults() {

	}

	/**
	 * 点击事件监听器
	 * @param view
	 */
	@OnClick({R.id.qddj_btn_sc, R.id.qddj_btn_bc, R.id.qddj_btn_tj, R.id.qddj_layout_tjr,
			R.id.qddj_layout_qjrbj, R.id.qddj_layout_qjrxm, R.id.qddj_layout_qjrlx, R.id.qddj_layout_kssj,
			R.id.qddj_layout_jssj, R.id.qddj_layout_qjsy, R.id.qddj_layout_fjsc})
	public void onClick(View view) {
		// One handler serves all eleven bound ids and dispatches on the clicked view's id.
		switch (view.getId())
		{
			// 请假人班级
			case R.id.qddj_layout_qjrbj:
				// Only teachers can change the class, and only after loadClasses has filled the
				// list; for other users the class comes from the server.
				if (AppConfig.currentUser.usertype.equals("TEA") && classNames.size() > 0) // 教师
				{
					classPicker.show();
				}
				break;

			// 请假人姓名
			case R.id.qddj_layout_qjrxm:
				// Only teachers can pick a student, and only once loadStudents has returned names.
				if (studentNames.size() > 0 && AppConfig.currentUser.usertype.equals("TEA"))
				{
					studentPicker.show();
				}
				break;

			// 请假类型
			case R.id.qddj_layout_qjrlx:
				// This picker is created in onCreate, so it is always available here.
				leaveTypePicker.show();
				break;

			// 开始时间
			case R.id.qddj_layout_kssj:
				// The picker opens on the start time if set, otherwise on the end time, otherwise
				// on today, so a new start date defaults near an existing end date.
				if(mQddjTextKssj.getText().toString().length()>0){
					showDateTimePicker(mQddjTextKssj.getText().toString(), "1");
				}else if(mQddjTextJssj.getText().toString().length()>0){
					showDateTimePicker(mQddjTextJssj.getText().toString(), "1");
				}else{
					showDateTimePicker("", "1");
				}
				break;

			// 结束时间
			case R.id.qddj_layout_jssj:
				if(mQddjTextJssj.getText().toString().length()>0){
					showDateTimePicker(mQddjTextJssj.getText().toString(), "2");
				}else if(mQddjTextKssj.getText().toString().length()>0){
					showDateTimePicker(mQddjTextKssj.getText().toString(), "2");
				}else{
					showDateTimePicker("", "2");
				}
				break;

			// 请假事由
			case R.id.qddj_layout_qjsy:
				// Request code 1 matches case 1 of onActivityResult, which reads the edited reason
				// back from the "nr" extra.
				Intent intent = new Intent(context, QjsyActivity.class);
				intent.putExtra("nr", mQddjTextQjsy.getText().toString());
				startActivityForResult(intent, 1);
				break;

			// 附件上传
			case R.id.qddj_layout_fjsc:
				// Passes the current server names, record id, local names and change string so the
				// selector can show the existing images; request code 2 returns counts and names
				// handled in case 2 of onActivityResult.
				Intent intent7sc = new Intent(context, ImageSelectActivity.class);
				intent7sc.putExtra("webimage", webImageNames);
				intent7sc.putExtra("dm", recordId);
				intent7sc.putExtra("benimage", localImageNames);
				intent7sc.putExtra("ImageXgStr", imageChangeStr);
				startActivityForResult(intent7sc, 2);
				break;

			// 保存
			case R.id.qddj_btn_bc:
				// Saving skips the field checks made for submit; saveLeaveRecord itself still
				// requires a selected student.
				saveLeaveRecord("0");
				break;

			// 提交
			case R.id.qddj_btn_tj:
				// The checks run in form order, and only the first empty field is reported.
				if (mQddjTextQjrbj.getText().toString().trim().length() < 1)
				{
					ToastUtil.show(context, "请假人班级未选择");
				}
				else if (mQddjTextQjrxm.getText().toString().trim().length() < 1)
				{
					ToastUtil.show(context, "请假人未选择");
				}
				else if (mQddjTextQjrlx.getText().toString().trim().length() < 1)
				{
					ToastUtil.show(context, "请假类型未选择");
				}
				else if (mQddjTextKssj.getText().toString().trim().length() < 1)
				{
					ToastUtil.show(context, "请假开始时间未选择");
				}
				else if (mQddjTextJssj.getText().toString().trim().length() < 1)
				{
					ToastUtil.show(context, "请假结束时间未选择");
				}
				else if (mQddjTextQjsy.getText().toString().trim().length() < 1)
				{
					ToastUtil.show(context, "请假事由未填写");
				}
				else
				{
					try
					{
						String kssj = mQddjTextKssj.getText().toString().trim();
						String jssj = mQddjTextJssj.getText().toString().trim();
						Date startDateTime = new Date();
						// For text of the form date followed by a marker, as onCreate sets it, the
						// marker becomes a clock time so dateTimeFormat can parse it: 上午 becomes "
						// 08:00" and 下午 becomes " 23:00".
						if (kssj.contains("上午"))
						{
							kssj = kssj.replace("上午", " 08:00");
						}
						else if (kssj.contains("下午"))
						{
							kssj = kssj.replace("下午", " 23:00");
						}
						if (jssj.contains("上午"))
						{
							jssj = jssj.replace("上午", " 08:00");
						}
						else if (jssj.contains("下午"))
						{
							jssj = jssj.replace("下午", " 23:00");
						}
						// A ParseException jumps to the catch below, which only prints the trace,
						// so nothing is submitted and no message is shown.
						Date startTime = dateTimeFormat.parse(kssj);
						Date endTime = dateTimeFormat.parse(jssj);
						// Equal times pass. For example, start 下午 and end 上午 on the same date
						// compare 23:00 with 08:00, so the submit is rejected.
						if (startTime.getTime() > endTime.getTime())
						{
							ToastUtil.show(context, "结束时间不能早于开始时间");
							return;
						}
						saveLeaveRecord("1");
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				break;

			// 删除
			case R.id.qddj_btn_sc:
				// The dialog cannot be dismissed by back or an outside tap, so the user must
				// choose, and only 确定 triggers deleteLeaveRecord.
				CustomDialog dialog = new CustomDialog.Builder(context)
						.setMessage("确定删除本条请假记录吗？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								arg0.cancel();
								deleteLeaveRecord();
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								arg0.cancel();
							}
						}).create();
				dialog.setCancelable(false);
				dialog.show();
				break;
		}
	}

	/**
	 * 保存请假记录
	 * @param submitType "0"-保存,"1"-提交
	 */
	private void saveLeaveRecord(final String submitType) {
		// Builds the save request from the form and the current user. The class and student names,
		// the reason and the submitter name go through ParamEncoder.encode.
		String url = AppConfig.currentUser.serviceUrl + "/wap/skqjServletNewWh";
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "oriSkqj");
		params.put("step", "save");
		params.put("xnxq", academicTerm);
		params.put("xxdm", AppConfig.currentUser.xxdm);
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("dm", recordId);
		params.put("bjdm", classCode);
		params.put("bjmc", ParamEncoder.encode(mQddjTextQjrbj.getText().toString()));
		// Without a selected student nothing is sent and only a toast is shown.
		if (selectedStudent != null)
		{
			params.put("leaveperson", selectedStudent.getYhxh());
			params.put("leavepersonname", ParamEncoder.encode(selectedStudent.getXm()));
			params.put("qjlx", leaveTypeCode);
			// The first 10 characters are sent as the date. Shorter text is sent whole, which can
			// be empty on a save, since saving skips the checks.
			if (mQddjTextKssj.getText().toString().trim().length() > 10)
			{
				params.put("qjksrq", mQddjTextKssj.getText().toString().trim().substring(0, 10));
			} else {
				params.put("qjksrq", mQddjTextKssj.getText().toString().trim());
			}
			// Any text containing 下 sends period "1", otherwise "0". This is the reverse of
			// onCreate, where "1" shows 下午.
			if (mQddjTextKssj.getText().toString().trim().contains("下"))
			{
				params.put("qjkssj", "1");
			} else {
				params.put("qjkssj", "0");
			}
			if (mQddjTextJssj.getText().toString().trim().length() > 10)
			{
				params.put("qjjsrq", mQddjTextJssj.getText().toString().trim().substring(0, 10));
			} else {
				params.put("qjjsrq", mQddjTextJssj.getText().toString().trim());
			}
			if (mQddjTextJssj.getText().toString().trim().contains("下"))
			{
				params.put("qjjssj", "1");
			} else {
				params.put("qjjssj", "0");
			}
			params.put("qjsy", ParamEncoder.encode(mQddjTextQjsy.getText().toString()));
			params.put("tjlx", submitType);
			params.put("submitter", AppConfig.currentUser.uuid);
			params.put("submittername", ParamEncoder.encode(AppConfig.currentUser.xm));
			// The server image list as last returned by the image selector; new local images are
			// uploaded as files below.
			params.put("fjPathArr", webImages);

			HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;

			HttpRequest httpRequest = new HttpRequest(context);
			httpRequest.setUrl(url);
			httpRequest.setParams(params);

			// Only the local images after the server-image placeholders become file parts, and an
			// empty result attaches no files.
			FilePart[] formImageFiles = formImageFile(imagePaths);
			if (formImageFiles.length > 0) {
				httpRequest.setFiles(formImageFiles);
			}
			httpRequest.setMethod("POST");
			httpRequest.setCallback(new ResponseCallback() {

				@Override
				public boolean validate(String response) {
					// Every response is accepted here, so the JSON "state" check in callback
					// decides success.
					return true;
				}

				@Override
				public void callbackError(Exception error) {
					if (error instanceof JSONException) {
						Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void callback(String response) {
					Logger.e("TEST", response);
					try {
						JSONObject jsonObject = new JSONObject(response);
						String status = jsonObject.getString("state");
						// State "1" is success: the toast depends on submitType, an EventXsqjBean
						// is posted so other listeners can refresh, and the screen closes.
						// Otherwise the server's "msg" is shown, or a generic failure message.
						if (status.equals("1")) {
							if (submitType.equals("0"))
							{
								ToastUtil.show(context, getText(R.string.success_002), Toast.LENGTH_SHORT);
							}
							else
							{
								ToastUtil.show(context, getText(R.string.success_001), Toast.LENGTH_SHORT);
							}
							//刷新界面
							EventBus.getDefault().post(new EventXsqjBean("QjsyActivity", "1"));
							onBackPressed();
						} else if (jsonObject.has("msg")) {
							ToastUtil.show(context, jsonObject.getString("msg"));
						} else {

							if (submitType.equals("0"))
							{
								ToastUtil.show(context, "保存失败");
							}
							else
							{
								ToastUtil.show(context, "提交失败");
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
			httpRequest.execute(context, "fileform", httpMode, getString(R.string.loading_002));
		}
		else
		{
			ToastUtil.show(context, "请假人未选择");
		}
	}

	/**
	 * 加载班级
	 */
	private void loadClasses() {
		// Loads the user's classes for the term, then, in the callback, sets up the class field
		// and continues to loadStudents.
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "oriSkqj");
		params.put("step", "all_ssbj");
		params.put("xnxq", academicTerm);
		params.put("xxdm", AppConfig.currentUser.xxdm);
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);

		HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;

		HttpRequest httpRequest = new HttpRequest(this.context);
		httpRequest.setUrl(url);
		httpRequest.setParams(params);
		httpRequest.setMethod("POST");
		httpRequest.setCallback(new ResponseCallback() {

			@Override
			public boolean validate(String response) {
				return true;
			}

			@Override
			public void callbackError(Exception error) {
				if (error instanceof JSONException) {
					Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void callback(String response) {
				Logger.e("TEST", response);
				try {

					Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<ReturnBjxxBean>()).create();
					ReturnBjxxBean returnBjxxBean = gson.fromJson(response, ReturnBjxxBean.class);
					// An empty or unparsable result changes nothing and loads no students.
					if (returnBjxxBean != null && returnBjxxBean.getResultSet() != null && returnBjxxBean.getResultSet().size() > 0)
					{
						// In add mode classCode is cleared. A teacher then gets the full list and
						// a picker, while other users get the first returned class and its code.
						if (mode.equals("add"))
						{
							classCode = "";
							if (AppConfig.currentUser.usertype.equals("TEA"))
							{
								classCodes.clear();
								classNames.clear();
								for (int i = 0; i < returnBjxxBean.getResultSet().size(); i++)
								{
									classCodes.add(returnBjxxBean.getResultSet().get(i).getBjdm());
									// A name containing ']' keeps the piece after the first ']' up
									// to any next ']'; for example "P]Name" becomes "Name".
									if (returnBjxxBean.getResultSet().get(i).getBjmc().contains("]"))
									{
										classNames.add(returnBjxxBean.getResultSet().get(i).getBjmc().split("]")[1]);
									}
									else
									{
										classNames.add(returnBjxxBean.getResultSet().get(i).getBjmc());
									}
								}
								// Picking a class clears the student and reloads students with an
								// empty default, so no teacher's student is preselected. The last
								// arguments preselect the current text.
								classPicker = new ListPickerDialog(classNames, context, new OnItemClickListener() {
									@Override
									public void onItemClick(int position) {
										classCode = classCodes.get(position);
										mQddjTextQjrbj.setText(classNames.get(position));
										mQddjTextQjrxm.setText("");
										selectedStudent = null;
										loadStudents("");
									}
								}, 1, mQddjTextQjrbj.getText().toString(), false, "#333333");
							}
							else
							{
								mQddjTextQjrbj.setText(returnBjxxBean.getResultSet().get(0).getBjmc());
								classCode = returnBjxxBean.getResultSet().get(0).getBjdm();
							}
						}
						else
						{
							// In any mode other than add, classCode keeps the value from the
							// "bjdm" extra and the shown name comes from the "bjmc" extra.
							if (AppConfig.currentUser.usertype.equals("TEA"))
							{
								classCodes.clear();
								classNames.clear();
								for (int i = 0; i < returnBjxxBean.getResultSet().size(); i++)
								{
									classCodes.add(returnBjxxBean.getResultSet().get(i).getBjdm());
									if (returnBjxxBean.getResultSet().get(i).getBjmc().contains("]"))
									{
										classNames.add(returnBjxxBean.getResultSet().get(i).getBjmc().split("]")[1]);
									}
									else
									{
										classNames.add(returnBjxxBean.getResultSet().get(i).getBjmc());
									}
								}
								mQddjTextQjrbj.setText(defaultClassName);
								classPicker = new ListPickerDialog(classNames, context, new OnItemClickListener() {
									@Override
									public void onItemClick(int position) {
										classCode = classCodes.get(position);
										mQddjTextQjrbj.setText(classNames.get(position));
										mQddjTextQjrxm.setText("");
										selectedStudent = null;
										loadStudents("");
									}
								}, 1, mQddjTextQjrbj.getText().toString(), false, "#333333");
							}
							else
							{
								mQddjTextQjrbj.setText(defaultClassName);
							}
						}
						// 教师未选定班级时不加载学生
						if (!AppConfig.currentUser.usertype.equals("TEA") || !mQddjTextQjrbj.getText().toString().equals(""))
						{
							// In add mode a teacher's class text is still empty here, so students
							// load only after a class is picked.
							loadStudents(defaultStudentName);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		httpRequest.send(this.context, "xsqj", httpMode);
	}

	/**
	 * 设置默认请假人并创建学生选择框
	 * @param defaultStudentName
	 */
	private void showStudentPicker(String defaultStudentName) {
		// An empty name takes the first branch, which fills in only a student user themselves. A
		// null name falls to the second branch.
		if (defaultStudentName != null && defaultStudentName.trim().length() == 0)
		{
			if (AppConfig.currentUser.usertype.equals("STU") && students.size() > 0) // 学生
			{
				mQddjTextQjrxm.setText(AppConfig.currentUser.xm);
				for (int i = 0; i < studentNames.size(); i++)
				{
					// Matches the student whose school code plus "_" plus student number equals
					// the user id; for example xxdm "S1" and yhxh "42" match userid "S1_42".
					if (AppConfig.currentUser.getUserid().equals(AppConfig.currentUser.xxdm + "_" + students.get(i).getYhxh()))
					{
						selectedStudent = students.get(i);
						break;
					}
				}
			}
		}
		else
		{
			// A preset name is shown as given, and selectedStudent is found by studentId, the
			// "xsxh" extra, not by the name.
			if (students.size() > 0)
			{
				mQddjTextQjrxm.setText(defaultStudentName);
				for (int i = 0; i < studentNames.size(); i++)
				{
					if (studentId.equals(students.get(i).getYhxh()))
					{
						selectedStudent = students.get(i);
						break;
					}
				}
			}
		}
		// The picker is rebuilt on every student load, so its positions match the refilled lists,
		// and it preselects the current name text.
		studentPicker = new ListPickerDialog(studentNames, context, new OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				selectedStudent = students.get(position);
				mQddjTextQjrxm.setText(studentNames.get(position));
			}
		}, 1, mQddjTextQjrxm.getText().toString(), false, "#333333");
	}

	/**
	 * 加载学生
	 * @param defaultStudentName
	 */
	private void loadStudents(final String defaultStudentName) {
		// Uses classCode as it is when called, so the class must be set before this runs.
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "oriSkqj");
		params.put("step", "all_member");
		params.put("xnxq", academicTerm);
		params.put("xxdm", AppConfig.currentUser.xxdm);
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("bjdm", classCode);

		HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;

		HttpRequest httpRequest = new HttpRequest(this.context);
		httpRequest.setUrl(url);
		httpRequest.setParams(params);
		httpRequest.setMethod("POST");
		httpRequest.setCallback(new ResponseCallback() {

			@Override
			public boolean validate(String response) {
				return true;
			}

			@Override
			public void callbackError(Exception error) {
				if (error instanceof JSONException) {
					Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void callback(String response) {
				Logger.e("TEST", response);
				try {

					Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<ReturnXsxxBean>()).create();
					ReturnXsxxBean returnXsxxBean = gson.fromJson(response, ReturnXsxxBean.class);
					// An empty result keeps the previous lists and picker.
					if (returnXsxxBean != null && returnXsxxBean.getResultSet() != null &&  returnXsxxBean.getResultSet().size() > 0)
					{
						// Both lists are cleared and refilled together to keep them the same
						// length and order.
						students.clear();
						studentNames.clear();
						for (int i = 0; i < returnXsxxBean.getResultSet().size(); i++)
						{
							students.add(returnXsxxBean.getResultSet().get(i));
							if (returnXsxxBean.getResultSet().get(i).getXm().contains("]"))
							{
								studentNames.add(returnXsxxBean.getResultSet().get(i).getXm().split("]")[1]);
							}
							else
							{
								studentNames.add(returnXsxxBean.getResultSet().get(i).getXm());
							}
						}
						showStudentPicker(defaultStudentName);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		httpRequest.send(this.context, "xsqj", httpMode);
	}

	/**
	 * 设置窗口背景透明度
	 *
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		// The date popup sets this to 0.6 to dim the screen, and every way of closing it sets it
		// back to 1.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * 添加图片文件
	 * @param imagePaths
	 * @return
	 */
	public FilePart[] formImageFile(ArrayList<String> imagePaths) {
		// Server images sit at the front of imagePaths and are skipped. For example, webImageCount
		// "2" and 5 paths give 3 file parts taken from indices 2 to 4.
		int webImageSum = 0;
		if (webImageCount != null && webImageCount.length() > 0)
		{
			webImageSum = Integer.parseInt(webImageCount);
		}
		FilePart[] formImageFiles = new FilePart[imagePaths.size() - webImageSum];
		for (int i = webImageSum; i < imagePaths.size(); i++) {
			File file = new File(imagePaths.get(i));
			String name = file.getName();
			// 文件名中的空格替换成-
			name = name.replace(" ", "-");
			FilePart filePart = new FilePart(name, file, "image", "application/octet-stream");
			formImageFiles[i-webImageSum] = filePart;
		}
		return formImageFiles;
	}

	/**
	 * 删除请假记录
	 */
	public void deleteLeaveRecord() {
		// Deletes by record id only, then on state "1" posts the same refresh event and leaves the
		// screen.
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "oriSkqj");
		params.put("step", "del");
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("dm", recordId);

		HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;

		HttpRequest httpRequest = new HttpRequest(context);
		httpRequest.setUrl(url);
		httpRequest.setParams(params);
		httpRequest.setMethod("POST");
		httpRequest.setCallback(new ResponseCallback() {

			@Override
			public boolean validate(String response) {
				return true;
			}

			@Override
			public void callbackError(Exception error) {
				if (error instanceof JSONException) {
					Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void callback(String response) {
				Logger.e("TEST", response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					String status = jsonObject.getString("state");
					if (status.equals("1")) {
						ToastUtil.show(context, getText(R.string.success_007), Toast.LENGTH_SHORT);
						//刷新界面
						EventBus.getDefault().post(new EventXsqjBean("QjsyActivity", "1"));
						onBackPressed();
					} else if (jsonObject.has("msg")) {
						ToastUtil.show(context, jsonObject.getString("msg"));
					} else {
						ToastUtil.show(context, "删除失败");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		httpRequest.send(context, "xsqj", httpMode);
	}

	/**
	 * 选择日期
	 * @param currTimeStr
	 * @param type "1"-开始时间,"2"-结束时间
	 */
	public void showDateTimePicker(String currTimeStr, final String type) {
		//得到窗口管理器
		WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		// The popup is 80% of the screen width; for example 1080 pixels gives 864.
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		int widthPixels = dm.widthPixels;
		View layout = LayoutInflater.from(this).inflate(R.layout.show_popup_window,
				null);

		final PopupWindow popupWindow = new PopupWindow(layout, (int) (widthPixels*0.8), ViewGroup.LayoutParams.WRAP_CONTENT);

		ScreenInfo activityHelper = new ScreenInfo(this);
		datePicker = new DateTimePicker(layout, true);
		datePicker.screenSize=activityHelper.getHeight();

		//第一次设置默认显示时间
		Date date = null;
		Calendar cal = Calendar.getInstance();
		// An empty string opens on today. Otherwise the first 10 characters are parsed as the
		// date, and a parse failure also falls back to today.
		if("".equals(currTimeStr)){
			date=new Date();
			cal.setTime(date);
		}else {
			try {
				date = dateFormat.parse(currTimeStr.substring(0,10));
				cal.setTime(date);
			} catch (ParseException e) {
				date=new Date();
				cal.setTime(date);
			}
		}
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DATE);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		// Any text containing 下午 passes 1 and anything else passes 0, so the picker opens on the
		// same half-day.
		if(currTimeStr!=null&&currTimeStr.contains("下午")){
			datePicker.initDatePicker(year,month,day,1);
		}else {
			datePicker.initDatePicker(year,month,day,0);
		}

		//动画效果
		popupWindow.setAnimationStyle(R.style.AnimationPreview);
		//获得焦点
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		// Giving the popup a background lets a touch outside close it, which then restores the
		// dimming through the dismiss listener.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		//居中显示
		popupWindow.showAtLocation(mQddjLayoutTjr, Gravity.CENTER, 0, 0);
		//关闭事件
		popupWindow.setOnDismissListener(new PopupDismissListener());
		// The screen is dimmed after the popup is shown; cancel, confirm and the dismiss listener
		// each restore full opacity.
		backgroundAlpha(0.6f);

		TextView cancleText = (TextView)layout.findViewById(R.id.tv_cancle);
		TextView ensureText = (TextView)layout.findViewById(R.id.tv_ensure);
		TextView titleText = (TextView)layout.findViewById(R.id.tv_pop_title);
		String title = "";
		// Any type other than "1" or "2" leaves the title empty.
		switch (type)
		{
			case "1":
				title = "请假开始时间";
				break;
			case "2":
				title = "请假结束时间";
				break;
		}
		titleText.setText(title);
		//取消事件
		cancleText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				backgroundAlpha(1);
			}
		});
		//确定事件
		ensureText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String currentDate = datePicker.getDateTimeString().toString();
				// The character at index 13 of the picker's string is parsed as a digit, and an
				// odd value appends 下午, otherwise 上午; for example '3' gives 下午 and '2' gives 上午.
				String currTime = currentDate.substring(13,14);

				TextView valueText = null;
				switch (type)
				{
					case "1":
						valueText = mQddjTextKssj;
						break;
					case "2":
						valueText = mQddjTextJssj;
						break;
				}
				valueText.setText(DateUtils.formatDate(currentDate,"yyyy-MM-dd HH:mm") + ((Integer.parseInt(currTime)%2==1) ? "下午":"上午"));
				// Changing the text colour marks the field as having a chosen value.
				valueText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
				popupWindow.dismiss();
				backgroundAlpha(1);
			}
		});
	}

	/**
	 * Restores full opacity however the popup closes, including an outside touch or back.
	 */
	class PopupDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			backgroundAlpha(1);
		}

	}

    /**
     * 页面返回事件监听器
     * @param requestCode
     * @param resultCode
     * @param data
     */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.d("requestCode=333");
		super.onActivityResult(requestCode, resultCode, data);
		String nr;
		String benImage;
		Logger.d("requestCode=" + requestCode);
		switch (requestCode) {
			// When data is null, for example after leaving with back, the reason text is kept.
			case 1:
				Logger.d("onActivityResult");
				if (data != null) {
					nr = data.getStringExtra("nr");
					mQddjTextQjsy.setText(nr);
					Logger.d("onActivityResult=" + nr);

				}
				break;
			case 2:
				if (data != null){
					benImage = data.getStringExtra("benimage");
					// These three fields are overwritten with whatever the selector returned, even
					// null, before the count is checked.
					webImages = data.getStringExtra("webimage");
					webImageCount = data.getStringExtra("webimagecount");
					String imageCount = data.getStringExtra("imagecount");
					imageChangeStr = data.getStringExtra("ImageXgStr");
					// A count of "0" clears the attachments. Otherwise imagePaths is rebuilt as
					// placeholders followed by local paths; for example webimagecount "2" and
					// benimage "a.jpg,b.jpg" give webimage, webimage, a.jpg, b.jpg, and
					// formImageFile then uploads a.jpg and b.jpg.
					if(imageCount!=null){
						if (imageCount.equals("0"))
						{
							mQddjTextFjsc.setText("附件上传");
							imagePaths.clear();
						}
						else
						{
							mQddjTextFjsc.setText(Integer.parseInt(imageCount) + "张图片");

							imagePaths.clear();
							if(webImageCount!=null && webImageCount.length()>0){
								for (int i = 0; i < Integer.parseInt(webImageCount) ; i++) {
									imagePaths.add("webimage");
								}
							}
							if(benImage!=null && benImage.length()>0){
								localImageNames = benImage;
								if (benImage.contains(","))
								{
									for (int j = 0; j < benImage.split(",").length; j++)
									{
										imagePaths.add(benImage.split(",")[j]);
									}
								}
								else
								{
									imagePaths.add(benImage);
								}
							}
						}
					}else{
						// A missing count resets only the label and keeps imagePaths.
						mQddjTextFjsc.setText("附件上传");
					}
				}
				break;
		}
	}

	/**
	 * 初始化界面
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stuqjdj);
		// Fields must be bound before any code below touches a view.
		ButterKnife.bind(this);
		tvTitle.setText("请假登记");
		context=this;
		HideRight1AreaBtn();
		HideRight2AreaBtn();
		// Paired with the EventBus.getDefault().unregister call in onDestroy.
		EventBus.getDefault().register(this);
		intent=getIntent();
		// Students see neither selector arrow, which matches onClick refusing them the class and
		// student pickers.
		mQddjImageQjrxm.setVisibility(View.VISIBLE);
		if(AppConfig.currentUser.usertype.equals("STU")){
			mQddjImageQjrbj.setVisibility(View.INVISIBLE);
			mQddjImageQjrxm.setVisibility(View.INVISIBLE);
		}

		if (intent != null)
		{
			if (intent.hasExtra("qjlx"))
			{
				// Codes "0", "1" and "2" map to the three labels in the same order as leaveTypes;
				// any other code leaves the label empty.
				leaveTypeCode = intent.getStringExtra("qjlx");
				if (leaveTypeCode.equals("0"))
				{
					mQddjTextQjrlx.setText("事假");
				}
				else if (leaveTypeCode.equals("1"))
				{
					mQddjTextQjrlx.setText("病假");
				}
				else if (leaveTypeCode.equals("2"))
				{
					mQddjTextQjrlx.setText("公假");
				}
			}
			if (intent.hasExtra("qjsy"))
			{
				reason = intent.getStringExtra("qjsy");
				if (reason != null)
				{
					mQddjTextQjsy.setText(reason);
				}
			}
			if (intent.hasExtra("kssj") && intent.hasExtra("ksrq"))
			{
				startPeriod = intent.getStringExtra("kssj");
				startDate = intent.getStringExtra("ksrq");
				// Period "0" appends 上午 and "1" appends 下午 to the date. Any other period, or an
				// empty date, leaves the start field empty.
				if (startDate != null && startDate.length() > 0 && startPeriod != null && startPeriod.equals("0"))
				{
					mQddjTextKssj.setText(startDate + "上午");
				}
				else if (startDate != null && startDate.length() > 0 && startPeriod != null && startPeriod.equals("1"))
				{
					mQddjTextKssj.setText(startDate + "下午");
				}
			}
			if (intent.hasExtra("jssj") && intent.hasExtra("jsrq"))
			{
				endPeriod = intent.getStringExtra("jssj");
				endDate = intent.getStringExtra("jsrq");
				if (endDate != null && endDate.length() > 0 && endPeriod != null && endPeriod.equals("0"))
				{
					mQddjTextJssj.setText(endDate + "上午");
				}
				else if (endDate != null && endDate.length() > 0 && endPeriod != null && endPeriod.equals("1"))
				{
					mQddjTextJssj.setText(endDate + "下午");
				}
			}
			if (intent.hasExtra("images"))
			{
				String imagesStr = intent.getStringExtra("images");
				// The extra is a JSON array of ImageName, and the names are joined with commas;
				// for example three names give "a,b,c" and the label "3张图片".
				ImageName[] images = new Gson().fromJson(imagesStr, ImageName[].class);
				List<ImageName> imageNames = Arrays.asList(images);
				if (imageNames != null && imageNames.size() > 0)
				{
					webImageNames = "";
					for (ImageName imageName : imageNames)
					{
						if (webImageNames.trim().equals(""))
						{
							webImageNames = webImageNames + imageName.getName();
						}
						else
						{
							webImageNames = webImageNames + "," + imageName.getName();
						}
					}
					if (webImageNames.contains(","))
					{
						mQddjTextFjsc.setText(webImageNames.split(",").length + "张图片");
					}
					else
					{
						mQddjTextFjsc.setText("1张图片");
					}
				}
				else
				{
					mQddjTextFjsc.setText("附件上传");
				}
			}
			// These extras must be read before loadClasses below, which uses the term, mode, class
			// code, class name and default student.
			if (intent.hasExtra("xnxq"))
			{
				academicTerm = intent.getStringExtra("xnxq");
			}
			if (intent.hasExtra("zt"))
			{
				mode = intent.getStringExtra("zt");
			}
			if (intent.hasExtra("dm"))
			{
				recordId = intent.getStringExtra("dm");
			}
			if (intent.hasExtra("bjdm"))
			{
				classCode = intent.getStringExtra("bjdm");
			}
			if (intent.hasExtra("bjmc"))
			{
				defaultClassName = intent.getStringExtra("bjmc");
			}
			if (intent.hasExtra("xsxm"))
			{
				defaultStudentName = intent.getStringExtra("xsxm");
			}
			if (intent.hasExtra("xsxh"))
			{
				studentId = intent.getStringExtra("xsxh");
			}
			// Runs only when there is an intent. The request is asynchronous, so the class and
			// student fields fill in later.
			loadClasses();
		}
		leaveTypes.add("事假");
		leaveTypes.add("病假");
		leaveTypes.add("公假");
		mQddjTextTjrxm.setText(AppConfig.currentUser.xm);
		initDefaults();
		leaveTypePicker = new ListPickerDialog(leaveTypes, context, new OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// The picker position becomes the code sent as qjlx, which relies on the order of
				// leaveTypes.
				leaveTypeCode = position + "";
				mQddjTextQjrlx.setText(leaveTypes.get(position));
			}
		}, 1, mQddjTextQjrlx.getText().toString(), false, "#333333");
		// Delete is offered only for an existing record, outside add mode.
		if(mode.equals("add")){
			mQddjBtnSc.setVisibility(View.GONE);
		}else {
			mQddjBtnSc.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		// context holds this activity, so this unregisters the same object that onCreate
		// registered.
		EventBus.getDefault().unregister(context);
		super.onDestroy();
	}

	/**
	 * EventBus delivers posted EventNrBean events to this method on the main thread, which
	 * replaces the reason text.
	 */
	public void onEventMainThread(EventNrBean eventNrBean) {
		Logger.e("TEST", "mtest=" + eventNrBean);
		if (eventNrBean != null)
		{
			mQddjTextQjsy.setText(eventNrBean.getNr());
		}
	}
}
