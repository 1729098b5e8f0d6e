/*
 * Runs a screen that writes or edits a post of text and up to nine images under a server-listed
 * section, then sends it with its image files. onCreate reads intent extras to choose a fixed
 * one-section setup, an edit of an existing record, or a new post; the edit and new-post setups
 * call loadSections, whose response parseSections turns into sections and sectionLessons before
 * setupExpandTabs builds the picker. Camera, gallery, result intents and attachment downloads all
 * append to imagePaths and adjust imageCount, which the nine-image checks read. A successful
 * submit or delete finishes with result code 1 and an update extra.
 */
package com.dorlalia.activity_kb_common.ui.activity.tribune;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Lesson;
import com.jph.takephoto.app.TakePhotoActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.GenerayWebActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.multiMenu.ExpandTabView;
import com.dorlalia.activity_kb_common.ui.view.new_view.multiMenu.ViewMiddle;

import upload.FilePart;

import config.AppConfig;
import config.ColorUtil;
import config.DrawableUtil;
import config.FileUrlUtil;
import config.Logger;
import config.Logger;
import config.PermissionUtil;
import config.PermissionDialog;
import config.ParamEncoder;
import config.StorageConfig;

import ui.imagegrid.ImageGridAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import codec.HashUtil;

import network.HttpRequest;

import photo.TakePhotoHelper;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import com.dorlalia.activity_kb_common.ui.view.new_view.multiMenu.MenuEntry;

public class Suishouji_shoushou extends TakePhotoActivity {
   private static String logTag = "教师列表";
   /**
    * Registered for the "com.gd" action in onResume and unregistered in onDestroy, so it only
    * removes images while the activity is alive.
    */
   private Suishouji_shoushou.DeleteBroadcastReceiver receiver = new Suishouji_shoushou.DeleteBroadcastReceiver();
   /**
    * Starts as "0" for a new post; onCreate sets it to "1" when the intent carries an "id" extra,
    * and the visibility check listeners branch on it.
    */
   private String mode = "0";
   /**
    * Taken from the "id" extra in edit mode; both submitRecord and deleteRecord send it as "dm",
    * and it also forms part of each attachment download path.
    */
   private String recordId;
   /**
    * From the "sectionid" extra. When non-empty, parseSections keeps only the matching section and
    * loadSections asks the server for a filtered list.
    */
   private String sectionId = "";
   /**
    * Set only from the request-code-3 result; the value "all" shows one scope label and any other
    * value shows the other.
    */
   private String visibility = "self";
   /**
    * Created with the activity, so posted runnables run on the thread that built it; imageWaiter
    * polls through it and onDestroy clears it.
    */
   private Handler handler = new Handler();
   /**
    * Top-level picker entries in the order parseSections kept them; submitRecord indexes this list
    * with the picker's selected group.
    */
   private ArrayList<MenuEntry> sections = new ArrayList<>();
   private String courseCode = "";
   private String classCode = "";
   /**
    * Keyed by the section's position in sections, each value holding that section's lesson entries
    * for the picker's second level.
    */
   private SparseArray<LinkedList<MenuEntry>> sectionLessons = new SparseArray<>();
   private String teacherCode = "";
   private String courseTitle = "";
   /**
    * Picker views handed to expandTabView; indexOfView maps a view back to its tab index.
    * setupExpandTabs appends to it and never clears it.
    */
   private ArrayList<View> views = new ArrayList<>();
   private String semester = "";
   // Polls until every attachment download has been saved, then refreshes the grid
   Runnable imageWaiter = new Runnable() {
      @Override
      public void run() {
         // imageCount is set to the attachment total before any download finishes. A failed
         // download or save lowers imageCount, so this completes once every attachment has either
         // added its path or failed. removeCallbacksAndMessages(null) clears every pending post on
         // this handler, not just this runnable.
         if (Suishouji_shoushou.this.imagePaths.size() == Suishouji_shoushou.this.imageCount) {
            Suishouji_shoushou.this.imageAdapter.notifyDataSetChanged();
            Suishouji_shoushou.this.handler.removeCallbacksAndMessages(null);
         } else {
            Suishouji_shoushou.this.handler.postDelayed(this, 300L);
         }

      }
   };
   /**
    * "0" when the public box is chosen, "9" for the private box; sent as "fbfw". It stays empty
    * until a choice or the edit extra sets it, and publish refuses to send while it is empty.
    */
   private String visibleTo = "";
   /**
    * Sent as the "action" parameter by submitRecord, with the same value for new and edited posts.
    */
   String action = "swzl_save";
   private Suishouji_shoushou activity;
   /**
    * Gate for the publish button. onCreate sets it false, and edit mode sets it back to true
    * because the agreement row is hidden there.
    */
   boolean agreed = true;
   private CheckBox agreeCheck;
   /**
    * Built lazily over imagePaths, so notifyDataSetChanged after appending to that list refreshes
    * the grid; removeImage replaces it with a new adapter.
    */
   ImageGridAdapter imageAdapter;
   /**
    * Local file paths to upload, in grid order. Picked images add their own paths; downloaded
    * attachments add the paths saveBitmap writes.
    */
   ArrayList<String> imagePaths = new ArrayList<>();
   /**
    * Count checked against maxImages. In edit mode it is set to the attachment total before any
    * download finishes, so it can exceed imagePaths.size() until imageWaiter sees the two match.
    */
   int imageCount = 0;
   private CheckBox privateCheck;
   EditText contentEdit;
   private CheckBox secretCheck;
   private TakePhotoHelper permissionHelper;
   private LinearLayout publicLayout;
   private LinearLayout privateLayout;
   private TextView publishButton;
   String kinds = "1";
   private TextView deleteButton;
   /**
    * Re-read from tab 0's title on each publish and sent encoded as "lxfs".
    */
   String courseName;
   private LinearLayout delLayout;
   GridView imageGrid;
   /**
    * Last "delete_flag" value received by the broadcast receiver.
    */
   boolean deleteFlag = false;
   private TextView safetyText;
   private LinearLayout safetyLayout;
   TextView titleText;
   ImageView settingButton;
   TextView courseNameText;
   RelativeLayout courseLayout;
   ImageView courseIcon;
   private LinearLayout scopeLayout;
   String type = "1";
   private TextView scopeText;
   /**
    * Holds "/" plus the name of the most recently saved attachment.
    */
   String fileName;
   RelativeLayout courseTitleLayout;
   ImageView pictureButton;
   private CheckBox publicCheck;
   ArrayList<Lesson> lessons = new ArrayList<>();
   int maxImages = 9;
   int retryLimit = 3;
   /**
    * Picker built by setupExpandTabs; submitRecord reads its selected group, and publish shows the
    * choose-section dialog while it is null.
    */
   private ViewMiddle middleView;
   private ExpandTabView expandTabView;
   HashMap<Integer, ImageView> viewMap = new HashMap<>();

   /**
    * Writes one downloaded attachment into rootDir/Boohee under its attachment name and adds the
    * path to imagePaths. Any failure lowers imageCount instead, so imageWaiter's size-equals-count
    * test can still be met: with 3 attachments and one failed save, imageCount drops to 2 and two
    * paths finish the wait.
    */
   private void saveBitmap(Bitmap bitmap, String imageUrl) {
      File path = new File(StorageConfig.rootDir, "/Boohee");
      if (!path.exists()) {
         // mkdir creates only the last level. If rootDir itself is missing, the FileOutputStream
         // below throws FileNotFoundException, which is handled like any failed save.
         path.mkdir();
      }

      // The name comes from the attachment list, so a name such as "../x" would resolve outside
      // path; isInsideDir rejects it and the attachment counts as failed.
      this.fileName = "/" + imageUrl;
      File imageFile = new File(path, this.fileName);
      if (!isInsideDir(path, imageFile)) {
         --this.imageCount;
         return;
      }
      FileOutputStream out = null;
      try {
         out = new FileOutputStream(imageFile);
         // Re-encodes the image as JPEG at quality 100 whatever its original format. The path is
         // added as soon as compress returns.
         bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
         this.imagePaths.add(imageFile.getPath());
      } catch (FileNotFoundException ex) {
         ex.printStackTrace();
         --this.imageCount;
      } finally {
         // Flush and close run whether or not the write succeeded. An IOException here is only
         // logged, and the path added above stays in the list.
         if (out != null) {
            try {
               out.flush();
               out.close();
            } catch (IOException ioEx) {
               ioEx.printStackTrace();
            }
         }
      }

   }

   /**
    * Compares canonical paths, which resolve "..", so a name that climbs out of dir fails the
    * check. Appending the separator stops a sibling from passing the prefix test: "/a/Boohee2/x"
    * does not start with "/a/Boohee/". An IOException counts as outside.
    */
   private static boolean isInsideDir(File dir, File file) {
      try {
         String dirPath = dir.getCanonicalPath() + File.separator;
         return file.getCanonicalPath().startsWith(dirPath);
      } catch (IOException e) {
         return false;
      }
   }

   /**
    * Type 0 follows a denied camera-and-storage request (code 4) and type 1 a denied storage
    * request (code 68); other values show nothing.
    */
   private void showPermissionDialog(int type) {
      PermissionDialog permissionDialogHelper = new PermissionDialog(this.activity);
      switch(type) {
      case 0:
         permissionDialogHelper.show(this.activity, permissionDialogHelper, "未能获取以下权限", "相机权限、存储权限\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限");
         break;
      case 1:
         permissionDialogHelper.show(this.activity, permissionDialogHelper, "未能获取以下权限", "存储权限\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限");
      }

   }

   /**
    * Handles images returned by the photo helper. The batch is all or nothing: with 7 images
    * already counted, 3 more would make 10, which is over 9, so none are added and a toast is
    * shown. The grid is made visible even when the batch is rejected, and these paths are not
    * checked against ones already present.
    */
   private void addPickedImages(ArrayList<TImage> photos) {
      this.imageGrid.setVisibility(View.VISIBLE);
      ArrayList<String> imagelist = new ArrayList<>();
      int size = photos.size();

      for(int i = 0; i < photos.size(); ++i) {
         imagelist.add(photos.get(i).getPath());
      }

      if (this.imageCount + size <= this.maxImages) {
         this.imagePaths.addAll(imagelist);
         if (this.imageAdapter == null) {
            this.imageAdapter = new ImageGridAdapter(this, this.imagePaths);
            this.imageGrid.setAdapter(this.imageAdapter);
         } else {
            this.imageAdapter.notifyDataSetChanged();
         }

         this.imageCount += size;
      } else {
         Toast.makeText(this, "图片最多不超过九张", Toast.LENGTH_LONG).show();
      }

   }

   /**
    * Matches by reference, not equals. It returns -1 when the view was never registered, and
    * selectTab then leaves every title unchanged.
    */
   private int indexOfView(View view) {
      for(int i = 0; i < this.views.size(); ++i) {
         if (this.views.get(i) == view) {
            return i;
         }
      }

      return -1;
   }

   /**
    * The popup always closes. The title changes only when the view is a registered tab and the
    * text differs, and tab 0's title is what publish later reads as courseName.
    */
   private void selectTab(View view, String text) {
      this.expandTabView.closePopup();
      int index = this.indexOfView(view);
      if (index >= 0 && !this.expandTabView.getTitle(index).equals(text)) {
         Logger.e(logTag, "SS-onRefresh " + index);
         this.expandTabView.setTitle(text, index);
      }

   }

   /**
    * Expects an object whose "sections" value is an array of entries with "mc" name, "dm" code and
    * a "list" of items with "kcmc" and "kcdm". All three collections are cleared first so a reload
    * replaces the earlier data. A JSONException stops the loop partway and keeps the entries added
    * so far, and setupExpandTabs runs either way.
    */
   private void parseSections(String data) {
      try {
         String sectionsString = new JSONObject(data).getString("sections");
         JSONArray sectionsArray = new JSONArray(sectionsString);
         this.lessons.clear();
         this.sections.clear();
         this.sectionLessons.clear();
         if (this.sectionId != null && !this.sectionId.equals("")) {
            // only the section matching sectionId is kept
            for(int i = 0; i < sectionsArray.length(); ++i) {
               String name = sectionsArray.getJSONObject(i).getString("mc");
               String code = sectionsArray.getJSONObject(i).getString("dm");
               MenuEntry section = new MenuEntry(code, name);
               // Matching compares the "dm" code with sectionId. When no entry matches, sections
               // ends up empty and the picker is built with no entries.
               if (code.equals(this.sectionId)) {
                  this.sections.add(section);
                  JSONArray lissonsArray = sectionsArray.getJSONObject(i).getJSONArray("list");
                  LinkedList<MenuEntry> lessons = new LinkedList<>();

                  for(int j = 0; j < lissonsArray.length(); ++j) {
                     String lessonName = lissonsArray.getJSONObject(j).getString("kcmc");
                     String lessonCode = lissonsArray.getJSONObject(j).getString("kcdm");
                     lessons.add(new MenuEntry(lessonCode, lessonName));
                  }

                  // Key 0, because in this branch sections holds only this one entry.
                  this.sectionLessons.put(0, lessons);
                  break;
               }
            }
         } else {
            for(int i = 0; i < sectionsArray.length(); ++i) {
               String name = sectionsArray.getJSONObject(i).getString("mc");
               String code = sectionsArray.getJSONObject(i).getString("dm");
               LinkedList<MenuEntry> lessons = new LinkedList<>();
               // Sections whose name contains this text are left out. Because keys follow
               // sections.size(), a skipped entry leaves no gap: with entries A, skipped B and C,
               // the lists go under keys 0 and 1.
               if (!name.contains("寄卖铺")) {
                  MenuEntry section = new MenuEntry(code, name);
                  this.sections.add(section);
                  JSONArray lissonsArray = sectionsArray.getJSONObject(i).getJSONArray("list");

                  for(int j = 0; j < lissonsArray.length(); ++j) {
                     String lessonName = lissonsArray.getJSONObject(j).getString("kcmc");
                     String lessonCode = lissonsArray.getJSONObject(j).getString("kcdm");
                     lessons.add(new MenuEntry(lessonCode, lessonName));
                  }
                  // Keys follow the position in sections, so each list matches its picker entry.
                  this.sectionLessons.put(this.sections.size() - 1, lessons);
               }
            }
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

      this.setupExpandTabs(this.sections, this.sectionLessons);
   }

   /**
    * Builds one ViewMiddle over the given sections and lessons and registers it as the only tab,
    * whose placeholder title is "选择版块". It then preselects a section and title from the data or
    * extras and wires picker choices into the tab title. The tab is single when there is exactly
    * one section and either that section has no lessons or a "kcmc_kcmc" extra is present.
    */
   private void setupExpandTabs(ArrayList<MenuEntry> ss, SparseArray<LinkedList<MenuEntry>> sls) {
      ArrayList<ArrayList<MenuEntry>> mbs = new ArrayList<>();
      ArrayList<SparseArray<LinkedList<MenuEntry>>> msls = new ArrayList<>();
      ViewMiddle constellationView = new ViewMiddle(this, ss, sls);
      this.middleView = constellationView;
      this.views.add(constellationView);
      mbs.add(ss);
      msls.add(sls);
      ArrayList<String> itemTitle = new ArrayList<>();
      itemTitle.add("选择版块");
      String kcmc = this.getIntent().getStringExtra("kcmc_kcmc");
      // The && short-circuit means sls.get(0) is only read when ss has exactly one entry, so an
      // empty section list never touches a missing key.
      boolean single = ss.size() == 1 && (sls.get(0).size() == 0 || kcmc != null && !kcmc.equals(""));

      this.expandTabView.setup(itemTitle, this.views, mbs, msls, single);
      // With one section, position 0 is preselected. A section with no lessons puts its getValue()
      // text straight into the tab title.
      if (ss.size() == 1) {
         this.middleView.settEaraPosition(0);
         if (sls.get(0).size() == 0) {
            this.selectTab(this.middleView, ss.get(0).getValue());
            this.expandTabView.setTitle(this.expandTabView.getTitle(0), 0);
         } else {
            // When the single entry's getName() is "1" and a course title extra exists, the course
            // title becomes the tab title.
            if (ss.get(0).getName().equals("1") && kcmc != null && !kcmc.equals("")) {
               this.selectTab(this.middleView, kcmc);
            }

            this.expandTabView.setTitle(this.expandTabView.getTitle(0), 0);
         }
      } else {
         Logger.e(logTag, "expandTabView.getTitle(0)=" + this.expandTabView.getTitle(0));
         // "bkName" is matched against each section's getValue(). On a match the tab shows bkName
         // and the picker moves to that index. Otherwise the part after the first "-" is shown and
         // the position stays 0: "X-Y" with no exact match shows "Y".
         String bkName = this.getIntent().getStringExtra("bkName");
         if (bkName != null && !bkName.equals("")) {
            boolean flag = true;
            int indexed = 0;

            for(int i = 0; i < ss.size(); ++i) {
               if (ss.get(i).getValue().equals(bkName)) {
                  this.selectTab(this.middleView, bkName);
                  flag = false;
                  indexed = i;
                  break;
               }
            }

            if (flag) {
               String[] bknames = bkName.split("-");
               this.selectTab(this.middleView, bknames[1]);
            }

            this.middleView.settEaraPosition(indexed);
         } else {
            this.expandTabView.setTitle(this.expandTabView.getTitle(0), 0);
         }
      }

      // Each later choice in the picker becomes tab 0's title, which is how publish learns the
      // chosen section name.
      this.middleView.setOnSelectListener(new ViewMiddle.SelectListener() {
         @Override
         public void onSelect(String showText) {
            Suishouji_shoushou.this.selectTab(Suishouji_shoushou.this.middleView, showText);
         }
      });
   }

   /**
    * Removes every entry equal to the given path, lowering imageCount once per removal, then
    * rebinds the grid with a new adapter. It is called from DeleteBroadcastReceiver.
    */
   public void removeImage(String image) {
      for(int i = 0; i < this.imagePaths.size(); ++i) {
         if (image.equals(this.imagePaths.get(i))) {
            this.imagePaths.remove(i);
            --this.imageCount;
         }
      }

      this.imageAdapter = new ImageGridAdapter(this, this.imagePaths);
      this.imageGrid.setAdapter(this.imageAdapter);
   }

   /**
    * Makes one upload part per path, in list order, under the field name "image" with a generic
    * binary content type. Spaces in file names become hyphens, so "my photo.jpg" is sent as
    * "my-photo.jpg". An empty list gives an empty array.
    */
   public FilePart[] buildFileParts(ArrayList<String> imagePaths) {
      FilePart[] res = new FilePart[imagePaths.size()];

      for(int i = 0; i < imagePaths.size(); ++i) {
         File file = new File(imagePaths.get(i));
         String fileName = file.getName().replace(" ", "-");
         res[i] = new FilePart(fileName, file, "image", "application/octet-stream");
      }

      return res;
   }

   @Override
   @SuppressLint({"NewApi"})
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Code 1 carries an "imagelist" of chosen paths. Paths already shown are dropped first, then
      // the rest are accepted only if the total stays within maxImages: 5 counted plus 4 new is
      // exactly 9 and is accepted. Code 3 with result code 2 carries the chosen scope in "data".
      switch(requestCode) {
      case 1:
         if (resultCode == RESULT_OK) {
            this.imageGrid.setVisibility(View.VISIBLE);
            ArrayList<String> imagelist = this.filterNewImages(data.getStringArrayListExtra("imagelist"));
            if (imagelist != null) {
               if (this.imageCount + imagelist.size() <= this.maxImages) {
                  this.imagePaths.addAll(imagelist);
                  if (this.imageAdapter == null) {
                     this.imageAdapter = new ImageGridAdapter(this, this.imagePaths);
                     this.imageGrid.setAdapter(this.imageAdapter);
                  } else {
                     this.imageAdapter.notifyDataSetChanged();
                  }

                  this.imageCount += imagelist.size();
               } else {
                  Toast.makeText(this, "图片最多不超过九张", Toast.LENGTH_LONG).show();
               }
            }
         }
         break;
      case 3:
         if (resultCode == 2) {
            this.visibility = data.getStringExtra("data");
            if ("all".equals(this.visibility)) {
               this.scopeText.setText("公开");
            } else {
               this.scopeText.setText("私密");
            }
         }
         break;
      default:
         break;
      }

      // Every result, including codes 1 and 3, is also passed on to the base class after it is
      // handled here.
      super.onActivityResult(requestCode, resultCode, data);
   }

   /**
    * A back press first closes an open picker popup. The activity finishes only when closePopup
    * returns false or the tab view is absent. The success paths of submit and delete also leave
    * through this method.
    */
   @Override
   public void onBackPressed() {
      if (null != this.expandTabView) {
         if (!this.expandTabView.closePopup()) {
            this.finish();
         }
      } else {
         this.finish();
      }

   }

   /**
    * The "kcxq_ssj" extra selects the setup: "课程详情" builds a fixed single section locally, while
    * any other value loads sections from the server, in edit mode when an "id" extra exists.
    * imageGrid and expandTabView are looked up just before the setup block because setupExpandTabs
    * and the attachment code use them.
    */
   @Override
   @SuppressLint({"NewApi"})
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.shoushou_xml);
      final Intent intent = this.getIntent();
      this.courseTitleLayout = (RelativeLayout)this.findViewById(R.id.kcmc_ll);
      this.contentEdit = (EditText)this.findViewById(R.id.shoushou_et);
      this.scopeLayout = (LinearLayout)this.findViewById(R.id.ssj_fwxz);
      this.scopeText = (TextView)this.findViewById(R.id.ssj_fw_text);
      this.delLayout = (LinearLayout)this.findViewById(R.id.ssj_del);
      this.publishButton = (TextView)this.findViewById(R.id.ssj_fb_btn);
      this.deleteButton = (TextView)this.findViewById(R.id.ssj_del_btn);
      this.secretCheck = (CheckBox)this.findViewById(R.id.isSecret);
      this.publicCheck = (CheckBox)this.findViewById(R.id.check_gk);
      this.privateCheck = (CheckBox)this.findViewById(R.id.check_sm);
      this.publicLayout = (LinearLayout)this.findViewById(R.id.layout_gk);
      this.privateLayout = (LinearLayout)this.findViewById(R.id.layout_sm);
      // A click toggles a CheckBox before onClick runs. Clicking a checked public box unchecks it,
      // and the else branch re-checks it, so in either mode every click leaves public checked,
      // private unchecked and visibleTo "0".
      this.publicCheck.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (Suishouji_shoushou.this.mode != null && Suishouji_shoushou.this.mode.equals("0")) {
               if (Suishouji_shoushou.this.publicCheck.isChecked()) {
                  Suishouji_shoushou.this.visibleTo = "0";
                  Suishouji_shoushou.this.privateCheck.setChecked(false);
               } else {
                  Suishouji_shoushou.this.publicCheck.setChecked(true);
                  Suishouji_shoushou.this.visibleTo = "0";
                  Suishouji_shoushou.this.privateCheck.setChecked(false);
               }
            } else if (Suishouji_shoushou.this.publicCheck.isChecked()) {
               Suishouji_shoushou.this.visibleTo = "0";
               Suishouji_shoushou.this.privateCheck.setChecked(false);
            } else {
               Suishouji_shoushou.this.publicCheck.setChecked(true);
               Suishouji_shoushou.this.visibleTo = "0";
               Suishouji_shoushou.this.privateCheck.setChecked(false);
            }

         }
      });
      // In new-post mode this works like the public box but selects "9". In edit mode each click
      // only reverts the toggle the click made, so the private box keeps its state and visibleTo
      // is not changed.
      this.privateCheck.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (Suishouji_shoushou.this.mode != null && Suishouji_shoushou.this.mode.equals("0")) {
               if (Suishouji_shoushou.this.privateCheck.isChecked()) {
                  Suishouji_shoushou.this.visibleTo = "9";
                  Suishouji_shoushou.this.publicCheck.setChecked(false);
               } else {
                  Suishouji_shoushou.this.privateCheck.setChecked(true);
                  Suishouji_shoushou.this.visibleTo = "9";
                  Suishouji_shoushou.this.publicCheck.setChecked(false);
               }
            } else if (Suishouji_shoushou.this.privateCheck.isChecked()) {
               Suishouji_shoushou.this.privateCheck.setChecked(false);
            } else {
               Suishouji_shoushou.this.privateCheck.setChecked(true);
            }

         }
      });
      // Clicking the row does not toggle the box, so the checked branch keeps the current state.
      // The outcome matches a click on the public box: public checked and visibleTo "0".
      this.publicLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (Suishouji_shoushou.this.mode != null && Suishouji_shoushou.this.mode.equals("0")) {
               if (Suishouji_shoushou.this.publicCheck.isChecked()) {
                  Suishouji_shoushou.this.visibleTo = "0";
                  Suishouji_shoushou.this.privateCheck.setChecked(false);
               } else {
                  Suishouji_shoushou.this.publicCheck.setChecked(true);
                  Suishouji_shoushou.this.visibleTo = "0";
                  Suishouji_shoushou.this.privateCheck.setChecked(false);
               }
            } else if (Suishouji_shoushou.this.publicCheck.isChecked()) {
               Suishouji_shoushou.this.visibleTo = "0";
               Suishouji_shoushou.this.privateCheck.setChecked(false);
            } else {
               Suishouji_shoushou.this.publicCheck.setChecked(true);
               Suishouji_shoushou.this.visibleTo = "0";
               Suishouji_shoushou.this.privateCheck.setChecked(false);
            }

         }
      });
      // Only in new-post mode does the row select private; in edit mode a click on this row does
      // nothing.
      this.privateLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (Suishouji_shoushou.this.mode != null && Suishouji_shoushou.this.mode.equals("0")) {
               if (Suishouji_shoushou.this.privateCheck.isChecked()) {
                  Suishouji_shoushou.this.visibleTo = "9";
                  Suishouji_shoushou.this.publicCheck.setChecked(false);
               } else {
                  Suishouji_shoushou.this.privateCheck.setChecked(true);
                  Suishouji_shoushou.this.visibleTo = "9";
                  Suishouji_shoushou.this.publicCheck.setChecked(false);
               }
            }

         }
      });
      this.activity = this;
      this.titleText = (TextView)this.findViewById(R.id.Titletext);
      this.titleText.setText("添加随手记");
      this.permissionHelper = TakePhotoHelper.create(null);
      this.courseNameText = (TextView)this.findViewById(R.id.et_kcmc);
      this.courseLayout = (RelativeLayout)this.findViewById(R.id.kcmc_ll);
      this.courseIcon = (ImageView)this.findViewById(R.id.iv_kcmc);
      // Read without a null check, and later compared with "随手记" and "课程详情"; any other value
      // leaves the course row without a click handler.
      String flag = intent.getStringExtra("kcxq_ssj");
      // Each of these extras is null rather than empty when it is absent. loadSections turns a
      // null sectionId into "".
      this.sectionId = this.getIntent() != null ? this.getIntent().getStringExtra("sectionid") : "";
      this.semester = this.getIntent() != null ? this.getIntent().getStringExtra("xnxq") : "";
      this.courseCode = this.getIntent() != null ? this.getIntent().getStringExtra("kcdm") : "";
      this.teacherCode = this.getIntent() != null ? this.getIntent().getStringExtra("jsdm") : "";
      this.classCode = this.getIntent() != null ? this.getIntent().getStringExtra("skbjdm") : "";
      this.courseTitle = this.getIntent() != null ? this.getIntent().getStringExtra("kcmc_kcmc") : "";
      this.safetyText = (TextView)this.findViewById(R.id.fb_aqjs);
      SpannableString spannable = new SpannableString(this.safetyText.getText().toString());
      // Colors characters 6 through 11 of the text set in the layout with the title bar color.
      spannable.setSpan(new ForegroundColorSpan(ColorUtil.getColor(this.activity, R.color.generay_titlebar_bg)), 6, 12, 33);
      this.safetyText.setText(spannable);
      this.safetyText.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View paramAnonymousView) {
            try {
               Intent webIntent = new Intent(Suishouji_shoushou.this.activity, GenerayWebActivity.class);
               webIntent.putExtra("title", "掌上校园发布信息注意事项");
               // Opens the policy page under managerUrl in the web activity; a failure to start it
               // shows a toast instead.
               webIntent.putExtra("ljdz", AppConfig.managerUrl + "/_data/PolicySsj.html");
               webIntent.putExtra("ljfs", "1");
               Suishouji_shoushou.this.activity.startActivity(webIntent);
            } catch (Exception e) {
               ToastUtil.show(Suishouji_shoushou.this.activity, "连接异常");
               e.printStackTrace();
            }

         }
      });
      this.agreeCheck = (CheckBox)this.findViewById(R.id.fb_agree);
      // Publish starts gray with agreed false. Only ticking the agreement box turns it blue and
      // sets agreed to true.
      this.publishButton.setBackground(DrawableUtil.getDrawable(this.activity, R.drawable.gray_btn_radius));
      this.agreed = false;
      this.agreeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
               Suishouji_shoushou.this.publishButton.setBackground(DrawableUtil.getDrawable(Suishouji_shoushou.this.activity, R.drawable.blue_btn_radius));
               Suishouji_shoushou.this.agreed = true;
            } else {
               Suishouji_shoushou.this.publishButton.setBackground(DrawableUtil.getDrawable(Suishouji_shoushou.this.activity, R.drawable.gray_btn_radius));
               Suishouji_shoushou.this.agreed = false;
            }

         }
      });
      this.safetyLayout = (LinearLayout)this.findViewById(R.id.layout_aqjs);
      this.safetyLayout.setVisibility(View.VISIBLE);
      // In this mode tapping the icon or the course row reloads the section list from the server
      // each time.
      if (flag.equals("随手记")) {
         this.courseIcon.setVisibility(View.VISIBLE);
         this.courseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Suishouji_shoushou.this.loadSections(Suishouji_shoushou.this);
            }
         });
         this.courseTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Suishouji_shoushou.this.loadSections(Suishouji_shoushou.this);
            }
         });
      } else if (flag.equals("课程详情")) {
         this.courseNameText.setText(intent.getStringExtra("kcmc_kcmc"));
         this.courseName = intent.getStringExtra("kcmc_kcmc");
         this.courseIcon.setVisibility(View.GONE);
      }

      this.pictureButton = (ImageView)this.findViewById(R.id.iv_tuku);
      ((RelativeLayout)this.findViewById(R.id.rl_ssj)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
         }
      });
      this.scopeLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
         }
      });
      // At the image limit only a toast is shown. Otherwise a two-item list opens: position 0
      // takes a photo and position 1 picks from the gallery, both handled by
      // PickerItemClickListener.
      this.pictureButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (Suishouji_shoushou.this.imageCount >= Suishouji_shoushou.this.maxImages) {
               Toast.makeText(Suishouji_shoushou.this.activity, "图片最多不超过九张", Toast.LENGTH_LONG).show();
            } else {
               String[] items = new String[]{"拍照", "图库"};
               CustomDialog dialog = new CustomDialog.CustomDialogBuilder(Suishouji_shoushou.this).createContentDialog(10);
               ListView listView = new ListView(Suishouji_shoushou.this.activity);
               listView.setDivider(new ColorDrawable(ColorUtil.getColor(Suishouji_shoushou.this.activity, R.color.dialog_sep)));
               listView.setDividerHeight(1);
               listView.setAdapter(new ArrayAdapter<String>(Suishouji_shoushou.this.activity, R.layout.simple_list_item_1, items));
               dialog.setContentView(listView);
               dialog.setCancelable(true);
               dialog.show();
               listView.setOnItemClickListener(new Suishouji_shoushou.PickerItemClickListener(dialog));
            }

         }
      });
      this.settingButton = (ImageView)this.findViewById(R.id.blue);
      // Only the "TEA" user type sees the settings button, which opens SsjXxActivity with the
      // course title, course code and class code.
      if (AppConfig.currentUser.usertype.equals("TEA")) {
         this.settingButton.setVisibility(View.VISIBLE);
         this.settingButton.setImageDrawable(DrawableUtil.getDrawable(this.activity, R.mipmap.setting));
         this.settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent settingIntent = new Intent(Suishouji_shoushou.this.activity, SsjXxActivity.class);
               settingIntent.putExtra("kcmc", Suishouji_shoushou.this.courseTitle);
               settingIntent.putExtra("kcdm", Suishouji_shoushou.this.courseCode);
               settingIntent.putExtra("skbjdm", Suishouji_shoushou.this.classCode);
               Suishouji_shoushou.this.startActivity(settingIntent);
            }
         });
      } else {
         this.settingButton.setVisibility(View.GONE);
      }

      this.publishButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Publishing needs the agreement box ticked and the tab view present. In edit mode
            // the agreement row is hidden and agreed starts true.
            if (!Suishouji_shoushou.this.agreed) {
               return;
            }
            if (null == Suishouji_shoushou.this.expandTabView) {
               return;
            }
            // Tab 0 still shows the placeholder "选择版块" until a section is chosen, so comparing
            // with it tells whether a choice was made.
            Suishouji_shoushou.this.courseName = Suishouji_shoushou.this.expandTabView.getTitle(0);
            Logger.e(Suishouji_shoushou.logTag, "lxfs  " + Suishouji_shoushou.this.courseName);
            // Sending needs a chosen section plus either non-blank text or at least one image. A
            // missing picker or an empty visibility choice stops the send with a dialog.
            if (!Suishouji_shoushou.this.courseName.equals("选择版块") && (!Suishouji_shoushou.this.contentEdit.getText().toString().trim().equals("") || Suishouji_shoushou.this.imagePaths.size() > 0)) {
               if (Suishouji_shoushou.this.middleView == null) {
                  CustomDialog tipDialog = new CustomDialog.CustomDialogBuilder(Suishouji_shoushou.this.activity).setTitle("请选择版块！！！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                     }
                  }).create();
                  tipDialog.setCancelable(false);
                  tipDialog.show();
                  return;
               }
               if (Suishouji_shoushou.this.visibleTo == null || Suishouji_shoushou.this.visibleTo.trim().equals("")) {
                  CustomDialog tipDialog = new CustomDialog.CustomDialogBuilder(Suishouji_shoushou.this.activity).setTitle("请选择对谁可见！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                     }
                  }).create();
                  tipDialog.setCancelable(false);
                  tipDialog.show();
                  return;
               }
               // The settings button is disabled while the request runs; submitRecord's response
               // callback re-enables it.
               Suishouji_shoushou.this.settingButton.setClickable(false);
               Suishouji_shoushou.this.submitRecord();
            } else if (!Suishouji_shoushou.this.courseName.equals("选择版块") && Suishouji_shoushou.this.contentEdit.getText().toString().trim().equals("")) {
               CustomDialog tipDialog = new CustomDialog.CustomDialogBuilder(Suishouji_shoushou.this.activity).setTitle("说点什么或上传照片吧").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                     dialog.cancel();
                  }
               }).create();
               tipDialog.setCancelable(false);
               tipDialog.show();
            } else if (Suishouji_shoushou.this.courseName.equals("选择版块") && Suishouji_shoushou.this.contentEdit.getHint().toString().trim().equals("说点什么吧")) {
               CustomDialog tipDialog = new CustomDialog.CustomDialogBuilder(Suishouji_shoushou.this.activity).setTitle("请选择版块！！！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                     dialog.cancel();
                  }
               }).create();
               tipDialog.setCancelable(false);
               tipDialog.show();
            }
         }
      });
      this.deleteButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Deletion runs only after the user confirms; cancelling just closes the dialog.
            CustomDialog dialog = new CustomDialog.CustomDialogBuilder(Suishouji_shoushou.this.context).setTitle("确定删除该条随手记吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int id) {
                  dialog.cancel();
                  Suishouji_shoushou.this.deleteRecord();
               }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int id) {
                  dialog.cancel();
               }
            }).create();
            dialog.setCancelable(false);
            dialog.show();
         }
      });
      this.imageGrid = (GridView)this.findViewById(R.id.gd_img);
      this.expandTabView = (ExpandTabView)this.findViewById(R.id.expandtab_view);
      // Builds a single fixed section with code "1" and one empty lesson entry. That lesson list
      // has size 1, not 0, so whether the tab is single depends on the "kcmc_kcmc" extra. Delete
      // is hidden because no record is being edited.
      if (flag.equals("课程详情")) {
         this.sections.clear();
         this.sectionLessons.clear();
         MenuEntry section = new MenuEntry("1", "学霸养成记");
         this.sections.add(section);
         LinkedList<MenuEntry> lessonList = new LinkedList<>();
         lessonList.add(new MenuEntry());
         this.sectionLessons.put(0, lessonList);
         this.setupExpandTabs(this.sections, this.sectionLessons);
         this.deleteButton.setVisibility(View.GONE);
      } else {
         // An "id" extra means edit mode: the agreement row is hidden, agreed becomes true, delete
         // is shown, and the text and visibility come from extras.
         if (intent.hasExtra("id")) {
            this.agreed = true;
            this.safetyLayout.setVisibility(View.GONE);
            this.deleteButton.setVisibility(View.VISIBLE);
            this.publishButton.setText("修 改");
            this.titleText.setText("修改随手记");
            this.mode = "1";
            this.recordId = intent.getStringExtra("id");
            this.contentEdit.setText(intent.getStringExtra("content"));
            // A "fbfw" value of "0" or "9" preselects the matching box. Any other value leaves
            // visibleTo empty, so publish asks for a choice.
            if (this.getIntent().getStringExtra("fbfw") != null && this.getIntent().getStringExtra("fbfw").equals("0")) {
               this.visibleTo = "0";
               this.privateCheck.setChecked(false);
               this.publicCheck.setChecked(true);
            } else if (this.getIntent().getStringExtra("fbfw") != null && this.getIntent().getStringExtra("fbfw").equals("9")) {
               this.visibleTo = "9";
               this.privateCheck.setChecked(true);
               this.publicCheck.setChecked(false);
            }

            // Expects a JSON array of objects with a "name". imageCount is set to the array length
            // before any download starts. The grid is bound now over the still-empty imagePaths,
            // so imageWaiter's later refresh shows the saved files.
            String attachmentString = intent.getStringExtra("attachments");

            try {
               JSONArray attachments = new JSONArray(attachmentString);
               this.imageCount = attachments.length();
               Logger.e("imageNum", "" + this.imageCount);

               for(int i = 0; i < attachments.length(); ++i) {
                  String fileName = attachments.getJSONObject(i).getString("name");
                  // Each URL joins serviceUrl with a path FileUrlUtil builds from the hashed
                  // "mJid" extra, recordId and the attachment name.
                  String attachmentUrl = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(this.activity, "/_data/mobile/ssjnew/" + HashUtil.hash(intent.getStringExtra("mJid")) + this.recordId + "/" + fileName, "ssjnew");
                  Logger.d(attachmentUrl);
                  this.downloadImage(attachmentUrl, fileName);
               }

               if (this.imageAdapter == null) {
                  this.imageAdapter = new ImageGridAdapter(this, this.imagePaths);
                  this.imageGrid.setAdapter(this.imageAdapter);
               } else {
                  this.imageAdapter.notifyDataSetChanged();
               }

               this.handler.postDelayed(this.imageWaiter, 300L);
            } catch (JSONException e) {
               e.printStackTrace();
            }
         } else {
            this.deleteButton.setVisibility(View.GONE);
         }

         // Both the edit and new-post setups fetch the section list; the course-details setup does
         // not.
         this.loadSections(this);
      }
   }

   /**
    * Clearing the handler stops imageWaiter from posting again after the activity is gone.
    */
   @Override
   protected void onDestroy() {
      super.onDestroy();
      BaseApplication.broadcastManager.unregisterReceiver(this.receiver);
      this.handler.removeCallbacksAndMessages(null);
   }

   /**
    * Codes 4 and 68 are the ones PickerItemClickListener requests with. Any result other than 0
    * (PERMISSION_GRANTED) shows the matching dialog and stops. When every permission is granted,
    * helper request 0 opens the camera flow and 1 the gallery flow. An empty result array does
    * nothing.
    */
   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      if (requestCode == 4) {
         if (grantResults != null && grantResults.length > 0) {
            for(int grantResult : grantResults) {
               if (grantResult != 0) {
                  this.showPermissionDialog(0);
                  return;
               }
            }

            this.permissionHelper.request(0, this.getTakePhoto());
         }
      } else if (requestCode == 68) {
         if (grantResults != null && grantResults.length > 0) {
            for(int grantResult : grantResults) {
               if (grantResult != 0) {
                  this.showPermissionDialog(1);
                  return;
               }
            }

            this.permissionHelper.request(1, this.getTakePhoto());
         }
      } else {
         super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }

   }

   /**
    * The receiver is registered on each resume for the "com.gd" action on the application's
    * broadcast manager.
    */
   @Override
   protected void onResume() {
      super.onResume();
      IntentFilter filter = new IntentFilter();
      filter.addAction("com.gd");
      BaseApplication.broadcastManager.registerReceiver(this.receiver, filter);
   }

   /**
    * The base class handles the result first; the returned images then go through the nine-image
    * check in addPickedImages.
    */
   @Override
   public void takeSuccess(TResult result) {
      super.takeSuccess(result);
      this.addPickedImages(result.getImages());
   }

   @Override
   public void takeFail(TResult result, String msg) {
      super.takeFail(result, msg);
   }

   @Override
   public void takeCancel() {
      super.takeCancel();
   }

   /**
    * Catches any exception, not only JSON errors, so a failure while parsing or building the
    * picker is logged and does not escape the network callback.
    */
   public void parseSectionsSafely(String text) {
      try {
         this.parseSections(text);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Sends a GET with action "getSsjKclb" and step "list". "listtype" and "sectionid" are added
    * always in course-details mode, and otherwise only when sectionId is non-empty. validate
    * accepts only JSON that has a "sections" key, and errors are dropped without a message.
    */
   public void loadSections(Context context) {
      String flag = this.getIntent().getStringExtra("kcxq_ssj");
      // A missing "sectionid" extra leaves null here, and the equals calls below need a non-null
      // value.
      if (this.sectionId == null) {
         this.sectionId = "";
      }

      String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
      Map<String, String> params = new HashMap<>();
      params.put("userId", AppConfig.currentUser.userid);
      params.put("usertype", AppConfig.currentUser.usertype);
      params.put("action", "getSsjKclb");
      params.put("step", "list");
      if (flag.equals("课程详情")) {
         params.put("listtype", "1");
         params.put("sectionid", this.sectionId);
      } else if (!this.sectionId.equals("")) {
         params.put("listtype", "1");
         params.put("sectionid", this.sectionId);
      }

      HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
      HttpRequest request = new HttpRequest(this.activity);
      request.setUrl(url);
      request.setParams(params);
      request.setMethod("GET");
      request.setCallback(new HttpRequest.ResponseCallback() {
         @Override
         public void callback(String data) {
            try {
               Logger.e(Suishouji_shoushou.logTag, data);
               Suishouji_shoushou.this.parseSectionsSafely(data);
            } catch (Exception e) {
               e.printStackTrace();
            }

         }

         @Override
         public boolean validate(String data) {
            try {
               return new JSONObject(data).has("sections");
            } catch (Exception e) {
               return false;
            }
         }

         @Override
         public void callbackError(Exception e) {
         }
      });
      request.send(context, "SSJ_KINDS", mode);
   }

   /**
    * The "kinds" value is getName() of the section at the picker's selected group. Free text
    * fields go through ParamEncoder while codes are sent as they are. The image parts come from
    * imagePaths at the time of the call.
    */
   public void submitRecord() {
      String kindsjfwqd = this.sections.get(this.middleView.getSelectGroup()).getName();
      String content = this.contentEdit.getText().toString();
      String url = AppConfig.currentUser.serviceUrl + "/wap/FindingServletNew";
      Map<String, String> params = new HashMap<>();
      params.put("action", this.action);
      params.put("lxfs", ParamEncoder.encode(this.courseName));
      params.put("type", this.type);
      params.put("kinds", kindsjfwqd);
      params.put("loginId", AppConfig.currentUser.userid);
      params.put("content", ParamEncoder.encode(content));
      params.put("xxdm", AppConfig.currentUser.xxdm);
      params.put("xxmc", ParamEncoder.encode(AppConfig.currentUser.xxmc));
      params.put("xm", ParamEncoder.encode(AppConfig.currentUser.xm));
      params.put("dm", this.recordId);
      params.put("fbfw", this.visibleTo);
      params.put("xnxq", this.semester);
      params.put("kcdm", this.courseCode);
      params.put("jsdm", this.teacherCode);
      params.put("skbjdm", this.classCode);
      HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
      HttpRequest request = new HttpRequest(this.context);
      request.setUrl(url);
      request.setFiles(this.buildFileParts(this.imagePaths));
      request.setParams(params);
      request.setMethod("POST");
      request.setCallback(new HttpRequest.ResponseCallback() {
         @Override
         public void callback(String data) {
            try {
               JSONObject result = new JSONObject(data);
               if (result.getString("state").equals("1")) {
                  if (result.has("msg") && !result.getString("msg").equals("")) {
                     CustomDialog dialog = new CustomDialog.CustomDialogBuilder(Suishouji_shoushou.this.context).setTitle(result.getString("msg")).setPositiveButton(Suishouji_shoushou.this.context.getResources().getString(R.string.queren), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                           dialog.cancel();
                           Intent succIntent = new Intent("com.shuaxin");
                           succIntent.putExtra("update", "true");
                           Suishouji_shoushou.this.setResult(1, succIntent);
                           Suishouji_shoushou.this.onBackPressed();
                        }
                     }).create();
                     dialog.setCancelable(false);
                     dialog.show();
                  } else {
                     Intent succIntent = new Intent("com.shuaxin");
                     succIntent.putExtra("update", "true");
                     Suishouji_shoushou.this.setResult(1, succIntent);
                     Suishouji_shoushou.this.onBackPressed();
                  }
               } else {
                  Toast.makeText(Suishouji_shoushou.this.context, result.getString("msg"), Toast.LENGTH_SHORT).show();
               }
            } catch (Exception e) {
               // malformed responses are ignored
            }

            // Runs after any response reaches this callback, including one that failed to parse.
            Suishouji_shoushou.this.settingButton.setClickable(true);
         }

         @Override
         public boolean validate(String data) {
            return true;
         }

         @Override
         public void callbackError(Exception e) {
            Toast.makeText(Suishouji_shoushou.this.context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
         }
      });
      request.execute(this.context, "fileform", mode);
   }

   /**
    * Sends "kb_ssj_del" with the record id. A trimmed body of "0" counts as success and finishes
    * with result code 1; any other body shows a failure toast, and a null body does nothing.
    */
   public void deleteRecord() {
      String url = AppConfig.currentUser.serviceUrl + "//wap/wapController.jsp";
      Map<String, String> params = new HashMap<>();
      params.put("action", "kb_ssj_del");
      params.put("dm", this.recordId);
      HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
      HttpRequest request = new HttpRequest(this.context);
      request.setUrl(url);
      request.setParams(params);
      request.setMethod("POST");
      request.setCallback(new HttpRequest.ResponseCallback() {
         @Override
         public void callback(String data) {
            if (data != null) {
               if (data.trim().equals("0")) {
                  Intent paramIntent = new Intent("com.shuaxin");
                  paramIntent.putExtra("update", "true");
                  Suishouji_shoushou.this.setResult(1, paramIntent);
                  Suishouji_shoushou.this.onBackPressed();
               } else {
                  ToastUtil.show(Suishouji_shoushou.this.context, "删除失败");
               }
            }

         }

         @Override
         public boolean validate(String data) {
            return true;
         }

         @Override
         public void callbackError(Exception e) {
            Toast.makeText(Suishouji_shoushou.this.context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
         }
      });
      request.execute(this.context, "ssj", mode);
   }

   /**
    * Returns the picked paths not already in imagePaths, in their original order. A null input
    * gives an empty list, never null. Repeats inside the picked list itself are kept: with
    * ["a","b","b"] picked and "a" present, the result is ["b","b"].
    */
   ArrayList<String> filterNewImages(ArrayList<String> picked) {
      ArrayList<String> newImages = new ArrayList<>();
      if (picked != null) {
         for(int i = 0; i < picked.size(); ++i) {
            if (!this.imagePaths.contains(picked.get(i))) {
               newImages.add(picked.get(i));
            }
         }
      }

      return newImages;
   }

   /**
    * Fetches one attachment as a bitmap with an empty parameter map. Success hands it to
    * saveBitmap, which adds a path or lowers imageCount; an error lowers imageCount here and shows
    * a toast. Either way imageWaiter can move toward its finish condition.
    */
   public void downloadImage(final String url, final String name) {
      Logger.d("获取头像接口url=" + url);
      HashMap<String, String> params = new HashMap<>();
      HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
      HttpRequest request = new HttpRequest(this.context);
      request.setUrl(url);
      request.setParams(params);
      request.setMethod("GET");
      request.setBitmapCallback(new HttpRequest.BitmapCallback() {
         @Override
         public void onBitmap(Bitmap bitmap) {
            Logger.e("llb", "bitmap height" + bitmap.getHeight() + "&width=" + bitmap.getWidth());
            Logger.e("TEST", url);
            Suishouji_shoushou.this.saveBitmap(bitmap, name);
            Logger.e("这是获取服务器图片的接口里面：", "*****************************************");
         }

         @Override
         public void callbackError(Exception e) {
            Logger.d("Error");
            --Suishouji_shoushou.this.imageCount;
            ToastUtil.show(Suishouji_shoushou.this.context, "下载图片失败");
         }
      });
      request.send(this.context, "image", mode);
   }

   /**
    * Removes the image named by the "imagepath" extra, but only when "delete_flag" is true.
    */
   class DeleteBroadcastReceiver extends BroadcastReceiver {
      @Override
      public void onReceive(Context context, Intent intent) {
         Suishouji_shoushou.this.deleteFlag = intent.getBooleanExtra("delete_flag", false);
         String string = intent.getStringExtra("imagepath");
         if (Suishouji_shoushou.this.deleteFlag) {
            Suishouji_shoushou.this.removeImage(string);
         }

      }
   }

   /**
    * Dismisses the chooser first. Position 0 needs camera and storage access and uses request code
    * 4. Position 1 needs storage only and uses 68. When permissions are missing, an explanatory
    * dialog asks first and only "允许" sends the system request; otherwise the photo helper starts
    * directly.
    */
   class PickerItemClickListener implements AdapterView.OnItemClickListener {
      CustomDialog dialog;

      PickerItemClickListener(CustomDialog dialog) {
         this.dialog = dialog;
      }

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         Logger.e(Suishouji_shoushou.logTag, "你点击了第" + position + "行");
         this.dialog.dismiss();
         if (position == 0) {
            // Creates the picture folder on external storage, including missing parent folders,
            // before the camera flow starts.
            File root = new File(Environment.getExternalStorageDirectory(), "/CampusMP/suishouji_picture");
            if (!root.exists()) {
               root.mkdirs();
            }

            try {
               List<String> list = new ArrayList<>();
               // From API 33 (TIRAMISU) on, image access is requested as READ_MEDIA_IMAGES; older
               // versions ask for the external storage read and write permissions instead.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                  list.add("android.permission.READ_MEDIA_IMAGES");
                  list.add("android.permission.CAMERA");
               } else {
                  list.add("android.permission.READ_EXTERNAL_STORAGE");
                  list.add("android.permission.CAMERA");
                  list.add("android.permission.WRITE_EXTERNAL_STORAGE");
               }

               final String[] permissions = list.toArray(new String[list.size()]);
               if (PermissionUtil.lacksPermissions(Suishouji_shoushou.this.activity, permissions)) {
                  CustomDialog customDialog = new CustomDialog.CustomDialogBuilder(Suishouji_shoushou.this.activity).setTitle("应用需要您以下权限").setMessage("相机权限、存储权限\n允许后，您可以在掌上校园中进行扫描二维码、拍摄照片、读取相册、读取文件的操作。").setPositiveButton("允许", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface di, int id) {
                        ActivityCompat.requestPermissions(Suishouji_shoushou.this.activity, permissions, 4);
                        di.cancel();
                     }
                  }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface di, int id) {
                        di.cancel();
                     }
                  }).create();
                  customDialog.setCancelable(false);
                  customDialog.show();
               } else {
                  Suishouji_shoushou.this.permissionHelper.request(0, Suishouji_shoushou.this.getTakePhoto());
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         } else if (position == 1) {
            try {
               List<String> list = new ArrayList<>();
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                  list.add("android.permission.READ_MEDIA_IMAGES");
               } else {
                  list.add("android.permission.READ_EXTERNAL_STORAGE");
               }

               final String[] permissions = list.toArray(new String[list.size()]);
               if (PermissionUtil.lacksPermissions(Suishouji_shoushou.this.activity, permissions)) {
                  CustomDialog customDialog = new CustomDialog.CustomDialogBuilder(Suishouji_shoushou.this.activity).setTitle("应用需要您以下权限").setMessage("存储权限\n允许后，您可以在掌上校园中进行读取相册、读取文件的操作。").setPositiveButton("允许", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface di, int id) {
                        ActivityCompat.requestPermissions(Suishouji_shoushou.this.activity, permissions, 68);
                        di.cancel();
                     }
                  }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface di, int id) {
                        di.cancel();
                     }
                  }).create();
                  customDialog.setCancelable(false);
                  customDialog.show();
               } else {
                  Suishouji_shoushou.this.permissionHelper.request(1, Suishouji_shoushou.this.getTakePhoto());
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

      }
   }
}
