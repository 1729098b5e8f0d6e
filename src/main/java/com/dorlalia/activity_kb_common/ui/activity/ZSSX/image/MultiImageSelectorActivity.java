/*
 * Hosts ImageGridFragment so the user can pick images, then returns the chosen paths under
 * "select_result" with RESULT_OK, or RESULT_CANCELED from the back button. The fragment reports
 * picks through the ImageSelectCallback methods, which keep selectedPaths, the commit button's
 * count label and its enabled state in step. On API 23 and later onCreate checks storage or media
 * permissions, builds the grid when at least one of the checked permissions is granted, and
 * requests the missing ones. Below 23 it builds the grid at once. The extras max_select_count,
 * select_count_mode, show_camera and default_list are forwarded to the fragment in a Bundle.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.image;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorlalia.activity_kb_common.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MultiImageSelectorActivity extends FragmentActivity implements ImageGridFragment.ImageSelectCallback {

    /**
     * Only used here for the "n/max" label; the value is also handed to the fragment through the
     * bundle.
     */
    private int maxSelectCount;
    /**
     * Starts empty but can be replaced by the caller's "default_list", which is why later code
     * checks it for null.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private Button commitButton;
    /**
     * Passed to requestPermissions and matched by the literal case 1 in
     * onRequestPermissionsResult, so the two must stay equal.
     */
    static public int requestCode = 1;

    /**
     * A path already in the list is not added again; the label shows the count against the limit,
     * e.g. three picks with a limit of 9 read "完成(3/9)".
     */
    @Override
    public void onImageSelected(String path) {
        if (!selectedPaths.contains(path)) {
            selectedPaths.add(path);
        }
        if (selectedPaths.size() > 0) {
            commitButton.setText("完成(" + selectedPaths.size() + "/" + maxSelectCount + ")");
            if (!commitButton.isEnabled()) {
                commitButton.setEnabled(true);
            }
        }
    }

    /**
     * Adds the path without the contains check made in onImageSelected, then returns the whole
     * list at once and closes.
     */
    @Override
    public void onSelectionComplete(String path) {
        Intent data = new Intent();
        selectedPaths.add(path);
        data.putStringArrayListExtra("select_result", selectedPaths);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Both branches refresh the same label; once the list is empty the label returns to plain "完成"
     * and the button is disabled, so an empty result cannot be committed.
     */
    @Override
    public void onImageUnselected(String path) {
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
            commitButton.setText("完成(" + selectedPaths.size() + "/" + maxSelectCount + ")");
        } else {
            commitButton.setText("完成(" + selectedPaths.size() + "/" + maxSelectCount + ")");
        }
        if (selectedPaths.size() == 0) {
            commitButton.setText("完成");
            commitButton.setEnabled(false);

        }
    }

    /**
     * A null file is ignored; otherwise the photo's absolute path is appended to the earlier picks
     * and everything is returned immediately.
     */
    @Override
    public void onCameraShot(File imageFile) {
        if (imageFile != null) {
            Intent data = new Intent();
            selectedPaths.add(imageFile.getAbsolutePath());
            data.putStringArrayListExtra("select_result", selectedPaths);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);
        // API 23 is where runtime permission checks begin, and API 33 is where image reading moves
        // to READ_MEDIA_IMAGES.
        int i = Build.VERSION.SDK_INT;
        if (i >= 23) {
            //检查权限
            int permission = this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permission2 = this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int readPermission=0;
            // Chooses the read permission that applies to this API level so one variable can be
            // tested below.
            if (i >= 33) {
                readPermission = this.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
            } else {
                readPermission = this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            List<String> temp = new ArrayList<>();
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // Write access is only requested below API 33; on newer levels it is left out of
                // the request.
                if (i < 33) {
                    temp.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            } else {
                // Grid setup for the case where write access is already granted.
                final Intent intent = getIntent();

                // Defaults when the caller omits extras: 9 images, mode 1, camera tile shown.
                maxSelectCount = intent.getIntExtra("max_select_count", 9);

                int mode = intent.getIntExtra("select_count_mode", 1);

                boolean isShowCamera = intent.getBooleanExtra("show_camera", true);
                // The preset selection is only taken in mode 1.
                if (mode == 1 && intent.hasExtra("default_list")) {
                    selectedPaths = intent.getStringArrayListExtra("default_list");
                }
                Bundle bundle = new Bundle();
                bundle.putInt("max_select_count", maxSelectCount);
                bundle.putInt("select_count_mode", mode);
                bundle.putBoolean("show_camera", isShowCamera);
                // The current selection goes to the fragment as "default_result" so those images
                // start out selected.
                bundle.putStringArrayList("default_result", selectedPaths);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.image_grid, Fragment.instantiate(this, ImageGridFragment.class.getName(), bundle))
                        .commit();
                findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                });
                commitButton = (Button) findViewById(R.id.commit);
                // The label and enabled state reflect any preset selection, e.g. two preset paths
                // read "完成(2/9)".
                if (selectedPaths != null && selectedPaths.size() > 0) {
                    commitButton.setText("完成(" + selectedPaths.size() + "/" + maxSelectCount + ")");
                    commitButton.setEnabled(true);
                } else {
                    commitButton.setText("完成");
                    commitButton.setEnabled(false);
                }
                commitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Clicks are ignored while nothing is selected.
                        if (selectedPaths != null && selectedPaths.size() > 0) {
                            Intent data = new Intent();
                            data.putStringArrayListExtra("select_result", selectedPaths);
                            setResult(RESULT_OK, data);
                            finish();
                        }


                    }
                });

            }
            // Setup happens at most once: the first block covers write granted, and the else-if
            // covers read granted while write is not, which is the usual case on API 33+.
            if (readPermission != PackageManager.PERMISSION_GRANTED) {
                if (i >= 33) {
                    temp.add(Manifest.permission.READ_MEDIA_IMAGES);
                } else {
                    temp.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            } else if (permission != PackageManager.PERMISSION_GRANTED) {
                final Intent intent = getIntent();

                maxSelectCount = intent.getIntExtra("max_select_count", 9);

                int mode = intent.getIntExtra("select_count_mode", 1);

                boolean isShowCamera = intent.getBooleanExtra("show_camera", true);
                if (mode == 1 && intent.hasExtra("default_list")) {
                    selectedPaths = intent.getStringArrayListExtra("default_list");
                }
                Bundle bundle = new Bundle();
                bundle.putInt("max_select_count", maxSelectCount);
                bundle.putInt("select_count_mode", mode);
                bundle.putBoolean("show_camera", isShowCamera);
                bundle.putStringArrayList("default_result", selectedPaths);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.image_grid, Fragment.instantiate(this, ImageGridFragment.class.getName(), bundle))
                        .commit();
                findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                });
                commitButton = (Button) findViewById(R.id.commit);
                if (selectedPaths != null && selectedPaths.size() > 0) {
                    commitButton.setText("完成(" + selectedPaths.size() + "/" + maxSelectCount + ")");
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
                            setResult(RESULT_OK, data);
                            finish();
                        }


                    }
                });
            }

            // Only permissions found missing are requested, all in one dialog, with requestCode
            // identifying the reply.
            if (!temp.isEmpty()) {
                requestPermissions(temp.toArray(new String[temp.size()]), requestCode);
            }
        }else {
            //权限已经申请成功
            final Intent intent = getIntent();

            // Below API 23 permissions come with installation, so setup runs unconditionally.
            maxSelectCount = intent.getIntExtra("max_select_count", 9);

            int mode = intent.getIntExtra("select_count_mode", 1);

            boolean isShowCamera = intent.getBooleanExtra("show_camera", true);
            if (mode == 1 && intent.hasExtra("default_list")) {
                selectedPaths = intent.getStringArrayListExtra("default_list");
            }
            Bundle bundle = new Bundle();
            bundle.putInt("max_select_count", maxSelectCount);
            bundle.putInt("select_count_mode", mode);
            bundle.putBoolean("show_camera", isShowCamera);
            bundle.putStringArrayList("default_result", selectedPaths);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.image_grid, Fragment.instantiate(this, ImageGridFragment.class.getName(), bundle))
                    .commit();
            commitButton = (Button) findViewById(R.id.commit);
            if (selectedPaths != null && selectedPaths.size() > 0) {
                commitButton.setText("完成(" + selectedPaths.size() + "/" + maxSelectCount + ")");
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
                        setResult(RESULT_OK, data);
                        finish();
                    }


                }
            });
        }
        // Set on every path, replacing the identical listener attached inside the granted
        // branches.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });


    }


    /**
     * For request code 1, each grant result is read but nothing is rebuilt or shown; any other
     * code goes to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode){
            case 1:

                for (int i = 0 ; i < permissions.length ; i++){
                   if (grantResults[i]==PackageManager.PERMISSION_GRANTED){

                   }else{
                       int result = grantResults[i];
                   }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
}
