/*
 * Lets the user pick images from a grid fragment and returns their paths to the caller as the
 * select_result string list with RESULT_OK, or RESULT_CANCELED from the back button.
 * checkPermissionsAndSetup reads the limit and any preselection from the intent, attaches
 * ImageGridFragment with them as arguments and wires the back and commit buttons. On API 23 and
 * above it does this only for storage permissions already granted, requests the missing ones, and
 * runs again from onRequestPermissionsResult once all three are granted. The fragment then reports
 * picks, removals, single picks and camera shots through the SelectionCallback methods, which
 * share selectedPaths and keep the commit button's count label in step.
 */
package com.renmenex.activity_online.image;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorlalia.activity_kb_common.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MultiImageSelectorActivity extends FragmentActivity implements ImageGridFragment.SelectionCallback {

    /**
     * onRequestPermissionsResult matches the literal 1, not this field, so the value must stay 1
     * for the permission result to trigger setup.
     */
    public static int requestCode = 1;

    private ArrayList<String> selectedPaths = new ArrayList<String>();//所选择的照片的位置
    /**
     * Upper limit shown in the commit label, read from max_select_count with a default of 9;
     * nothing in this class enforces it.
     */
    private int maxCount;
    private Button commitButton;

    private Context context;

    /**
     * Can run more than once, from onCreate and again after permissions are granted, so each step
     * must tolerate repetition; on API 23 and above the fragment-existence checks keep the grid
     * from being added twice.
     */
    public void checkPermissionsAndSetup() {
        // Runtime permissions apply from API 23; older versions hold install-time grants and take
        // the else branch.
        if (Build.VERSION.SDK_INT >= 23) {
            int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
            List<String> permissionNeeded = new ArrayList<>();
            // A missing camera permission is only added to the request; it does not block the grid
            // setup below.
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                permissionNeeded.add(Manifest.permission.CAMERA);
            }
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                permissionNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                Intent intent = getIntent();
                maxCount = intent.getIntExtra("max_select_count", 9);
                int mode = intent.getIntExtra("select_count_mode", 1);
                boolean isShow = intent.getBooleanExtra("show_camera", true);

                // A caller's default_list becomes the starting selection only when
                // select_count_mode is 1, which is also the default mode.
                if (mode == 1 && intent.hasExtra("default_list")) {
                    selectedPaths = intent.getStringArrayListExtra("default_list");
                }

                Bundle bundle = new Bundle();
                bundle.putInt("max_select_count", maxCount);
                bundle.putInt("select_count_mode", mode);
                bundle.putBoolean("show_camera", isShow);
                bundle.putStringArrayList("default_result", selectedPaths);

                // Skips the add when the container already holds a fragment, as after activity
                // recreation or a repeat call.
                if (getSupportFragmentManager().findFragmentById(R.id.image_grid) == null) {
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.image_grid, Fragment.instantiate(this, ImageGridFragment.class.getName(), bundle))
                            .commit();
                }

                findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                });

                commitButton = (Button) findViewById(R.id.commit);
                // Example: two preselected paths with maxCount 9 give the label 完成(2/9) and an
                // enabled button; with none the label is 完成 and the button is disabled.
                if (selectedPaths != null && selectedPaths.size() > 0) {
                    commitButton.setText("完成" + "(" + selectedPaths.size() + "/" + maxCount + ")");
                    commitButton.setEnabled(true);
                } else {
                    commitButton.setText("完成");
                    commitButton.setEnabled(false);
                }

                commitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap with an empty selection does nothing and the screen stays open.
                        if (selectedPaths != null && selectedPaths.size() > 0) {
                            Intent data = new Intent();
                            data.putStringArrayListExtra("select_result", selectedPaths);
                            setResult(Activity.RESULT_OK, data);
                            finish();
                        }
                    }
                });
            }
            // This branch repeats the setup, so with both storage permissions granted the extras
            // are read and the buttons wired twice, the second wiring replacing the first.
            if (readPermission != PackageManager.PERMISSION_GRANTED) {
                permissionNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                Intent intent = getIntent();
                maxCount = intent.getIntExtra("max_select_count", 9);
                int mode = intent.getIntExtra("select_count_mode", 1);
                boolean isShow = intent.getBooleanExtra("show_camera", true);

                if (mode == 1 && intent.hasExtra("default_list")) {
                    selectedPaths = intent.getStringArrayListExtra("default_list");
                }

                Bundle bundle = new Bundle();
                bundle.putInt("max_select_count", maxCount);
                bundle.putInt("select_count_mode", mode);
                bundle.putBoolean("show_camera", isShow);
                bundle.putStringArrayList("default_result", selectedPaths);

                // Adds the grid here only when write is denied but read is granted; when both are
                // granted the write branch above has already added it.
                if (writePermission != PackageManager.PERMISSION_GRANTED
                        && getSupportFragmentManager().findFragmentById(R.id.image_grid) == null) {
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.image_grid, Fragment.instantiate(this, ImageGridFragment.class.getName(), bundle))
                            .commit();
                }

                findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                });

                commitButton = (Button) findViewById(R.id.commit);
                if (selectedPaths != null && selectedPaths.size() > 0) {
                    commitButton.setText("完成" + "(" + selectedPaths.size() + "/" + maxCount + ")");
                    commitButton.setEnabled(true);
                } else {
                    commitButton.setText("完成");
                    commitButton.setEnabled(false);
                }

                commitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedPaths != null && selectedPaths.size() > 0) {
                            Intent data = new Intent();
                            data.putStringArrayListExtra("select_result", selectedPaths);
                            setResult(Activity.RESULT_OK, data);
                            finish();
                        }
                    }
                });
            }
            // All missing permissions go in one request; with both storage permissions denied
            // nothing is set up until the result callback reruns this method.
            if (!permissionNeeded.isEmpty()) {
                requestPermissions(permissionNeeded.toArray(new String[permissionNeeded.size()]), requestCode);
            }
        } else {
            // No back-button listener is set in this branch; the one from onCreate covers it.
            Intent intent = getIntent();
            maxCount = intent.getIntExtra("max_select_count", 9);
            int mode = intent.getIntExtra("select_count_mode", 1);
            boolean isShow = intent.getBooleanExtra("show_camera", true);

            if (mode == 1 && intent.hasExtra("default_list")) {
                selectedPaths = intent.getStringArrayListExtra("default_list");
            }

            Bundle bundle = new Bundle();
            bundle.putInt("max_select_count", maxCount);
            bundle.putInt("select_count_mode", mode);
            bundle.putBoolean("show_camera", isShow);
            bundle.putStringArrayList("default_result", selectedPaths);

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.image_grid, Fragment.instantiate(this, ImageGridFragment.class.getName(), bundle))
                    .commit();

            commitButton = (Button) findViewById(R.id.commit);
            if (selectedPaths != null && selectedPaths.size() > 0) {
                commitButton.setText("完成" + "(" + selectedPaths.size() + "/" + maxCount + ")");
                commitButton.setEnabled(true);
            } else {
                commitButton.setText("完成");
                commitButton.setEnabled(false);
            }

            commitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedPaths != null && selectedPaths.size() > 0) {
                        Intent data = new Intent();
                        data.putStringArrayListExtra("select_result", selectedPaths);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                }
            });
        }

    }


    /**
     * Callbacks come from the grid fragment, which only setup adds, so commitButton is assigned by
     * the time they run.
     */
    @Override
    public void onImageSelected(String path) { //选择照片
        // A path already selected is ignored, so repeated reports do not inflate the count; the
        // count is not compared with maxCount here.
        if (!selectedPaths.contains(path)) {
            selectedPaths.add(path);
        }
        if (selectedPaths.size() > 0) {
            commitButton.setText("完成" + "(" + selectedPaths.size() + "/" + maxCount + ")");
            if (!commitButton.isEnabled()) {
                commitButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onSingleImageSelected(String path) { //选择单张照片
        Intent data = new Intent();
        // The path is appended without a duplicate check and the screen finishes at once with
        // RESULT_OK, so any preselected paths are returned along with it.
        selectedPaths.add(path);
        data.putStringArrayListExtra("select_result", selectedPaths);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onImageDeselected(String path) {//取消选择
        // Both branches write the same label; if the list is now empty it is replaced by the plain
        // label and the button is disabled. Example: deselecting the only path gives 完成(0/9), then
        // 完成 with the button off.
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
            commitButton.setText("完成" + "(" + selectedPaths.size() + "/" + maxCount + ")");
        } else {
            commitButton.setText("完成" + "(" + selectedPaths.size() + "/" + maxCount + ")");
        }
        if (selectedPaths.size() == 0) {
            commitButton.setText("完成");
            commitButton.setEnabled(false);
        }
    }

    @Override
    public void onCameraImageCaptured(File path) {//拍照后
        // A null file is ignored and the screen stays open; otherwise the photo's absolute path
        // joins the current selection and the result is returned immediately.
        if (path != null) {
            Intent data = new Intent();
            selectedPaths.add(path.getAbsolutePath());
            data.putStringArrayListExtra("select_result", selectedPaths);
            setResult(Activity.RESULT_OK, data);

            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setup, which looks up the commit button, the back button
        // and the grid container.
        setContentView(R.layout.activity_default);
        context = this;
        checkPermissionsAndSetup();
        // Wired here as well so the user can leave even when permissions are still missing and
        // setup has not run.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Re-queries all three permissions instead of reading grantResults, so setup
                // reruns only when camera, write and read are all granted; a partial grant shows
                // the toast asking for manual authorisation.
                if (ContextCompat.checkSelfPermission(MultiImageSelectorActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(MultiImageSelectorActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(MultiImageSelectorActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    checkPermissionsAndSetup();
                } else {
                    Toast.makeText(context, "权限获取失败，请手动授权后使用该功能", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
