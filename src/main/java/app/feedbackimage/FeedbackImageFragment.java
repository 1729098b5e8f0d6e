/*
 * Collects one feedback submission: free text capped at 200 characters, a category of "1" or "0",
 * and up to nine images taken with the camera or picked from the gallery, then posts them as a
 * multipart form to the current user's service URL. onCreateView must run first, because it sets
 * context, fragment, photoHelper and every view the listeners use, and it takes the submit button
 * from the host activity. Images flow from the album dialog through PhotoSourceClickListener and
 * the TakePhoto request to takeSuccess, then to addPickedImages. imagePaths, imageCount and
 * imageAdapter are shared by addPickedImages, deleteImage and the success callback, which keep the
 * count and the list in step. A submit passes the click checks, goes through submitFeedback and
 * buildUploadFiles, and on success clears that state and stores the sent text in lastSubmittedText
 * to block an identical resend.
 */
package app.feedbackimage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Lesson;
import com.jph.takephoto.app.TakePhotoFragment;
import com.dorlalia.activity_kb_common.ui.activity.feedbackimage.FeedBackImageActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import gallery.ImageFile;
import network.HttpRequest;
import upload.FilePart;
import config.Logger;
import config.ColorUtil;
import config.DrawableUtil;
import app.util.NoOpHelper;
import config.ParamEncoder;
import config.PermissionUtil;
import config.AppConfig;
import ui.imagegrid.ImageGridAdapter;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import photo.TakePhotoHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FeedbackImageFragment extends TakePhotoFragment implements TextWatcher {
    /**
     * Used as the first argument to NoOpHelper.noOp when a photo source row is tapped.
     */
    private static String LOG_TAG = "教师列表";
    private Context context;
    private View rootView;

    RelativeLayout headerLayout;
    RelativeLayout containerLayout;
    EditText contentEdit;
    private ImageView voiceView;
    private RelativeLayout noticeLayout;
    private TextView noticeTextView;
    ImageView submitButton;
    ImageView albumButton;
    GridView imageGrid;
    ImageView noticeCloseButton;
    TextView adviceOneView;
    TextView adviceZeroView;
    /**
     * Set to this in onCreateView; the anonymous listeners and the upload callback reach shared
     * state through it.
     */
    private FeedbackImageFragment fragment;

    String feedbackType = "1";
    String defaultType = "1";
    /**
     * Number of images now attached; it must match imagePaths.size(), so every add or remove
     * changes both.
     */
    int imageCount = 0;
    /**
     * Upper limit checked both before the source dialog opens and when a picked batch arrives.
     */
    int maxImageCount = 9;
    /**
     * Null until the first accepted batch; deleteImage and a successful submit replace it with a
     * new adapter over the same list.
     */
    ImageGridAdapter imageAdapter;
    /**
     * Local file paths of the attached images, in the order they were added; this order is the
     * order of the upload parts.
     */
    ArrayList<String> imagePaths = new ArrayList();
    private TakePhotoHelper photoHelper;
    ArrayList<Lesson> lessons = new ArrayList();
    HashMap<Integer, ImageView> imageViewMap = new HashMap();
    boolean submitting = false;
    private ArrayList<View> viewList = new ArrayList();
    private ArrayList<ImageFile> itemList = new ArrayList();
    private SparseArray<LinkedList<ImageFile>> itemsByKey = new SparseArray();
    private String emptyText = "";
    private String placeholderOne = "123";
    private String placeholderTwo = "456";
    private String placeholderThree = "789";
    private TextView tipView;

    /**
     * Empty until one of the two advice views is tapped, and the submit click refuses to send
     * while it is empty.
     */
    String feedbackCategory = "";
    /**
     * Trimmed text of the last successful submission, compared against the current trimmed text to
     * refuse a repeat.
     */
    private String lastSubmittedText = "";
    /**
     * Limit enforced in onTextChanged, which cuts any longer text back to this length.
     */
    private int maxTextLength = 200;
    /**
     * Created in onCreateView; each message it receives is passed to handleMessageResult.
     */
    protected Handler handler;
    protected boolean flag = false;
    private final int codeTwo = 2;
    private final int codeThree = 3;
    private final int codeFour = 4;
    private final int codeFive = 5;
    private final int codeSix = 6;
    private final int codeTen = 10;
    int columnCount = 3;
    private final int requestCodeCamera = 8001;
    private final int requestCodeGallery = 9001;
    private final int requestCodeShare = 7001;
    private final int requestCodeOther = 7003;

    public FeedbackImageFragment() {
    }

    /**
     * Adds a batch as a whole or not at all. Example: with 7 images attached, a batch of 3 gives
     * 10, which is over 9, so none are added and the toast is shown; a batch of 2 gives 9 and is
     * accepted.
     */
    private void addPickedImages(ArrayList<TImage> photoResults) {
        // The grid is shown even when the batch is then refused.
        this.imageGrid.setVisibility(View.VISIBLE);
        ArrayList<String> attachUrls = new ArrayList();
        int addCount = photoResults.size();

        for(int i = 0; i < photoResults.size(); ++i) {
            TImage item = photoResults.get(i);
            attachUrls.add(item.getPath());
        }

        // The adapter wraps imagePaths itself, so after the first batch a notifyDataSetChanged is
        // enough to show new entries.
        if (this.imageCount + addCount <= this.maxImageCount) {
            this.imagePaths.addAll(attachUrls);
            if (this.imageAdapter != null) {
                this.imageAdapter.notifyDataSetChanged();
            } else {
                this.imageAdapter = new ImageGridAdapter(this.fragment.getContext(), this.imagePaths, "fkwt");
                this.imageGrid.setAdapter(this.imageAdapter);
            }

            // Incremented only on the accepted path, so a refused batch leaves the count
            // unchanged.
            this.imageCount += addCount;
        } else {
            Toast.makeText(this.fragment.getContext(), "图片最多不超过九张", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Builds one upload part per path, in list order; an empty list yields a zero-length array, so
     * a text-only submit carries no files.
     */
    public FilePart[] buildUploadFiles(ArrayList<String> paths) {
        FilePart[] uploadFiles = new FilePart[paths.size()];

        for(int i = 0; i < paths.size(); ++i) {
            File file = new File(paths.get(i));
            // Spaces in the file name become hyphens, for example "my photo.jpg" is sent as
            // "my-photo.jpg"; the file read from disk is unchanged.
            String fileName = file.getName().replace(" ", "-");
            // Every part uses the same form field name "image" and a generic binary content type,
            // whatever the real image format.
            FilePart imageFile = new FilePart(fileName, file, "image", "application/octet-stream");
            uploadFiles[i] = imageFile;
        }

        return uploadFiles;
    }

    /**
     * Reacts to two values of arg1 only, and only when obj is set; any other message is logged and
     * otherwise ignored.
     */
    protected void handleMessageResult(Message msg) {
        Logger.e("TEST", msg.toString());
        Object obj = msg.obj;
        // arg1 of 10 shows obj as a toast and closes the notice panel that the voice icon opened.
        if (obj != null && msg.arg1 == this.codeTen) {
            ToastUtil.show(this.context, obj.toString());
            this.noticeLayout.setVisibility(View.GONE);
        } else {
            // arg1 of 20 appends obj's text to the input; the append goes through onTextChanged,
            // so the 200-character cap still applies.
            if (this.contentEdit != null && obj != null && msg.arg1 == 20) {
                this.contentEdit.append(obj.toString());
            }
        }

    }

    /**
     * Sends the text, category, device details and every attached image in one POST; the result
     * arrives in the callback below, which also undoes the button lock set by the submit click.
     */
    public void submitFeedback(Context context) {
        String text = this.contentEdit.getText().toString();
        String url = AppConfig.currentUser.serviceUrl + "/wap/FeedBackImageServlet";
        Map<String, String> params = new HashMap();
        params.put("hidOption", "ADD");
        params.put("loginId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        // The feedback text is passed through ParamEncoder before it is put in the form.
        params.put("feedback_centent", ParamEncoder.encode(text));
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // Carries "1" or "0" from the advice buttons; the submit click has already refused an
        // empty value.
        params.put("wttype", this.feedbackCategory);
        params.put("os", BaseApplication.osName);
        params.put("sjxh", Build.MODEL + "");
        params.put("xtbb", Build.VERSION.RELEASE + "");
        try {
            params.put("appver", "2.6.448");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses the same key as the earlier put, so this encoded value replaces the raw user type
        // and is the one sent.
        params.put("usertype", ParamEncoder.encode(AppConfig.currentUser.usertype));
        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest apiRequest = new HttpRequest(context);
        apiRequest.setUrl(url);
        // Image paths are turned into file parts at send time, so images removed before this point
        // are not uploaded.
        apiRequest.setFileParts(this.buildUploadFiles(this.imagePaths));
        apiRequest.setParams(params);
        apiRequest.setHttpMethod("POST");
        // Success is judged only by a "state" field equal to "1" in the JSON reply; a reply that
        // fails to parse ends in the catch and counts as a failure.
        apiRequest.setResultCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);

                try {
                    String state = (new JSONObject(result)).getString("state");
                    if (state.equals("1")) {
                        Toast.makeText (fragment.context, "提交成功", Toast.LENGTH_SHORT).show();
                        // Saves the trimmed text before the input is cleared, so that sending the
                        // same text again is refused as a repeat.
                        fragment.lastSubmittedText = fragment.contentEdit.getText().toString().trim();
                        fragment.contentEdit.setText("");
                        fragment.imagePaths.clear();
                        fragment.imageCount = 0;
                        // A new adapter over the now empty list resets the grid to show no images,
                        // matching the count of 0 set just above.
                        fragment.imageAdapter = new ImageGridAdapter(fragment.context, fragment.imagePaths, "fkwt");
                        fragment.imageGrid.setAdapter(fragment.imageAdapter);
                        fragment.hideKeyboard();
                    }else{
                        Toast.makeText (context, "提交失败", Toast.LENGTH_SHORT).show();
                    }

                    // Runs on both success and a non-"1" state, so the button disabled by the
                    // submit click is usable again.
                    fragment.submitButton.setClickable(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    fragment.submitButton.setClickable(true);
                    Toast.makeText (context, "提交失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void callbackError(Exception e) {
                // A transport error also restores the button, so the user can retry after fixing
                // the network.
                Toast.makeText (context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                fragment.submitButton.setClickable(true);
            }

            @Override
            public boolean validate(String str) {
                // Accepts every response, so all replies reach callback and are judged there.
                return true;
            }
        });
        // Starts the request in the "fileform" mode, which sends the params together with the file
        // parts set above.
        apiRequest.query(context, "fileform", httpType);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup, Bundle bundle) {
        // Every view lookup below depends on this layout; a missing id gives null and fails at the
        // first listener call.
        rootView = layoutInflater.inflate(R.layout.feedbackimage_add_layout, viewGroup, false);
        context = getActivity();
        // headerLayout and containerLayout are both looked up by the same id, so both point to the
        // same view.
        headerLayout = (RelativeLayout)rootView.findViewById(R.id.kcmc_ll);
        contentEdit = (EditText)rootView.findViewById(R.id.shoushou_et);
        voiceView = (ImageView)rootView.findViewById(R.id.tv_feedback_yuyin);
        noticeLayout = (RelativeLayout)rootView.findViewById(R.id.rel_ly);
        noticeTextView = (TextView)rootView.findViewById(R.id.rel_ly_tv);
        // An empty listener still makes the panel clickable, so taps on it are consumed there
        // instead of reaching the views behind it.
        noticeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Makes this fragment the text watcher, which drives the remaining-characters hint and the
        // 200-character cut in onTextChanged.
        contentEdit.addTextChangedListener(this);
        // Must be set before any listener below can run, since they all reach shared state through
        // fragment.
        fragment = this;
        photoHelper = TakePhotoHelper.create(null);
        containerLayout = (RelativeLayout)rootView.findViewById(R.id.kcmc_ll);
        albumButton = (ImageView)rootView.findViewById(R.id.iv_tuku);
        RelativeLayout ssj_layout = (RelativeLayout)rootView.findViewById(R.id.rl_ssj);
        ssj_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // Opens a two-row chooser: row 0 is the camera and row 1 is the gallery, and
        // PhotoSourceClickListener handles the tap.
        albumButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking here avoids opening the chooser when 9 images are already attached;
                // addPickedImages still checks the size of each batch.
                if (fragment.imageCount >= fragment.maxImageCount) {
                    Toast.makeText (fragment.context, "图片最多不超过九张", Toast.LENGTH_LONG).show();
                } else {
                    String[] names = new String[]{"拍照", "图库"};
                    final CustomDialog build = (new CustomDialog.Builder(fragment.context)).createContentDialog(10);
                    ListView listView = new ListView(fragment.context);
                    listView.setDivider(new ColorDrawable (ColorUtil.getColor (context, R.color.dialog_sep)));
                    listView.setDividerHeight(1);
                    ArrayAdapter<String> nameAdapter = new ArrayAdapter(fragment.context, com.dorlalia.activity_kb_common.R.layout.simple_list_item_1, names);
                    listView.setAdapter(nameAdapter);
                    build.setContentView(listView);
                    build.setCancelable(true);
                    build.show();
                    // The listener receives the dialog so it can dismiss it before starting the
                    // chosen source.
                    listView.setOnItemClickListener(new PhotoSourceClickListener(build));
                }

            }
        });


        // The host activity must be FeedBackImageActivity, otherwise this cast throws; the submit
        // button is that activity's mainNotice view, set up here with its image and click handler.
        submitButton = ((com.dorlalia.activity_kb_common.ui.activity.feedbackimage.FeedBackImageActivity) this.context).mainNotice;
        submitButton.setImageResource(R.drawable.fabiao_ok);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A submit needs a chosen category and either non-blank text or at least one
                // image. Non-blank trimmed text equal to the last successful submission is refused
                // as a repeat.
                if (!fragment.feedbackCategory.equals("")) {
                    if (fragment.contentEdit.getText().toString().trim().equals("") && fragment.imagePaths.size() <= 0) {
                        if (fragment.contentEdit.getText().toString().trim().equals("")) {
                            Toast.makeText(fragment.context, "说点什么或上传照片吧", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        String text = fragment.contentEdit.getText().toString().trim();
                        if (!text.equals("") && fragment.lastSubmittedText.equals(text)) {
                            Toast.makeText(fragment.context, "不能重复提交", Toast.LENGTH_SHORT).show();
                        } else {
                            // Disabling the button blocks a second tap while the request is in
                            // flight; each branch of the callback enables it again.
                            fragment.submitButton.setClickable(false);
                            fragment.submitFeedback(fragment.context);
                        }
                    }
                } else {
                    Toast.makeText(fragment.context, "请选择反馈类型", Toast.LENGTH_SHORT).show();
                }

            }
        });
        imageGrid = (GridView)rootView.findViewById(R.id.gd_img);
        adviceOneView = (TextView)rootView.findViewById(R.id.advice_one);
        adviceOneView.setTextColor(Color.GRAY);
        adviceOneView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceAsColor")
            public void onClick(View v) {
                // Tapping an advice view sets the category and swaps the blue and grey
                // backgrounds, so only the chosen one is highlighted.
                fragment.feedbackCategory = "1";
                fragment.adviceOneView.setBackground(DrawableUtil.getDrawable(fragment.fragment.getContext(), R.drawable.generay_select_blue));
                fragment.adviceZeroView.setBackground(DrawableUtil.getDrawable(fragment.fragment.getContext(), R.drawable.generay_select_grey));
            }
        });
        adviceZeroView = (TextView)rootView.findViewById(R.id.advice_zero);
        adviceZeroView.setTextColor(Color.GRAY);
        adviceZeroView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceAsColor")
            public void onClick(View v) {
                fragment.feedbackCategory = "0";
                fragment.adviceZeroView.setBackground(DrawableUtil.getDrawable(fragment.fragment.getContext(), R.drawable.generay_select_blue));
                fragment.adviceOneView.setBackground(DrawableUtil.getDrawable(fragment.fragment.getContext(), R.drawable.generay_select_grey));
            }
        });
        tipView = (TextView) rootView.findViewById(R.id.tv_feedback_tip);
        noticeCloseButton = (ImageView)rootView.findViewById(R.id.btn_yysr_close);
        noticeCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeLayout.setVisibility(View.GONE);
            }
        });
        // Hides the keyboard, then opens the notice panel; the finally block shows the panel even
        // when hiding the keyboard throws.
        voiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(fragment.contentEdit.getWindowToken(), 0);
                    ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(fragment.contentEdit.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    noticeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        noticeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeLayout.setVisibility(View.GONE);
            }
        });
        // Created without an explicit looper, so it runs on the thread that called onCreateView.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Logger.e("TEST", "MyTest msg=" + msg.toString());
                super.handleMessage(msg);
                handleMessageResult(msg);
            }
        };
        return rootView;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i1, int i2,
                                  int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int count,
                              int after) {
        // The hint is computed from the text before any cut. Example: pasting up to 205 characters
        // first shows -5; the setText below fires this method again with 200 characters, and the
        // hint becomes 0.
        tipView.setHint("还可输入"+( maxTextLength-text.toString().length())+"字");
        Editable editable = contentEdit.getText();
        int len = editable.length();
        // Keeps the text within maxTextLength by keeping the first 200 characters and dropping the
        // rest.
        if (len > maxTextLength) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            String newStr = str.substring(0, maxTextLength);
            contentEdit.setText(newStr);
            editable = contentEdit.getText();
            int newLen = editable.length();
            // Clamps the cursor to the shortened text. Example: a cursor at 205 moves to 200,
            // while a cursor at 50 stays at 50.
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            Selection.setSelection(editable, selEndIndex);
        }
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Results from the TakePhoto library arrive here after the base class handles them; cancel
        // and failure only delegate, so nothing is attached in those cases.
        this.addPickedImages(result.getImages());
    }
    /**
     * Handles a tap in the photo source chooser: it checks runtime permissions, then asks
     * photoHelper for the camera (0) or the gallery (1).
     */
    class PhotoSourceClickListener implements OnItemClickListener{
        CustomDialog dialog;
        PhotoSourceClickListener( CustomDialog dialog ){
            this.dialog = dialog;
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NoOpHelper.noOp(LOG_TAG, "你点击了第" + position + "行");
            dialog.dismiss();
            // The camera path needs camera access plus image read access, while the gallery path
            // below asks only for image read access.
            if(position == 0){
                // Makes sure this folder under external storage exists before the camera is used;
                // mkdirs also creates any missing parent folders.
                File file = new File(Environment.getExternalStorageDirectory(), "/ExampleApp/xueyouquan_picture");
                if(!file.exists()){
                    file.mkdirs();
                }
                List<String> permissionList = new ArrayList<>();
                // On Android 13 and later image access is the READ_MEDIA_IMAGES permission;
                // earlier versions use READ_EXTERNAL_STORAGE.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
                    permissionList.add(Manifest.permission.CAMERA);
                }else{
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissionList.add(Manifest.permission.CAMERA);
                }

                final String[] permission = permissionList.toArray(new String[permissionList.size()]);
                // When any permission is missing, a dialog that cannot be dismissed by tapping
                // outside explains why; Allow asks the system for the permissions with request
                // code 4, and Cancel only closes the dialog.
                if(PermissionUtil.lacksPermissions(context,permission)){// 有权限没有通过，需要申请
                    CustomDialog permissionDialog =  new CustomDialog.Builder(context)
                            .setTitle("应用需要您以下权限")
                            .setMessage("相机权限、存储权限\n允许后，您可以在本应用中进行扫描二维码、拍摄照片、读取相册、读取文件的操作。")
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //点击确定后
                            ActivityCompat.requestPermissions((Activity)context,permission,4);
                            dialog.cancel();

                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
                    permissionDialog.setCancelable(false);
                    permissionDialog.show();
                }else{
                    // Permissions are already held, so the camera starts at once, and its result
                    // comes back through takeSuccess.
                    photoHelper.request(0, fragment.getTakePhoto());
                }
            }else if (position == 1){
                // Same flow as the camera branch, but it needs only image read access and uses
                // request code 0x44 in the permission request.
                List<String> permissionList = new ArrayList<>();
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
                }else{
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                final String[] permission = permissionList.toArray(new String[permissionList.size()]);

                if(PermissionUtil.lacksPermissions(context,permission)){// 有权限没有通过，需要申请
                    CustomDialog permissionDialog =  new CustomDialog.Builder(context)
                            .setTitle("应用需要您以下权限")
                            .setMessage("存储权限\n允许后，您可以在本应用中进行读取相册、读取文件的操作。")
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //点击确定后
                                    ActivityCompat.requestPermissions((Activity)context,permission,0x44);
                                    dialog.cancel();

                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    permissionDialog.setCancelable(false);
                    permissionDialog.show();
                }else{
                    // Opens the gallery; the chosen images come back through takeSuccess to
                    // addPickedImages, where the nine-image limit applies.
                    photoHelper.request(1, fragment.getTakePhoto());
                }

            }
        }

    }

    /**
     * Removes every entry equal to path and lowers imageCount once for each removal, keeping the
     * two in step.
     */
    public void deleteImage(String path) {
        for(int i = 0; i < this.imagePaths.size(); ++i) {
            if (path.equals(this.imagePaths.get(i))) {
                this.imagePaths.remove(i);
                --this.imageCount;
                // Stepping back makes up for the shift after remove. Example: [a, b, a] with path
                // a becomes [b, a], then [b], and imageCount drops by 2.
                --i;
            }
        }

        // Replaces the adapter instead of notifying it, so the grid redraws from the updated list.
        this.imageAdapter = new ImageGridAdapter(this.context, this.imagePaths, "fkwt");
        this.imageGrid.setAdapter(this.imageAdapter);
    }

    /**
     * Called after a successful submit; the keyboard is hidden only when softInputMode is not 2
     * and some view has focus.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager)this.context.getSystemService("input_method");
        Window mywindow = ((Activity)this.context).getWindow();
        // The focus check keeps getCurrentFocus() from returning null when the window token is
        // read on the next line.
        if (mywindow.getAttributes().softInputMode != 2 && ((Activity)this.context).getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(((Activity)this.context).getCurrentFocus().getWindowToken(), 2);
        }

    }
}
