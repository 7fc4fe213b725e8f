/*
 * Shows a bottom sheet of three text rows whose labels come from the arguments and whose actions
 * depend on pickMode. In mode 0 the first two rows take a photo or pick one from the gallery. In
 * mode 1 they report and store "Male" or "Female", and in mode 2 the second row places a phone
 * call. Camera and call actions first check a runtime permission; if it is missing, the sheet
 * requests it and stays open until onRequestPermissionsResult acts and dismisses. The third row
 * only dismisses.
 */
package app.util;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import app.callback.ClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sytavik.bostan.R;

public class GenderPickerDialog extends BottomSheetDialogFragment implements View.OnClickListener {


    public TextView firstText;
    public TextView thirdText;
    public TextView secondText;

    /**
     * Selects what the first two rows do: 0 for photo source, 1 for gender, 2 for calling. onClick
     * reads it on every tap.
     */
    public int pickMode;

    /**
     * Receives the chosen gender string in mode 1 and must be set before such a tap.
     */
    public ClickListener listener;

    @UiThread
    public final void bindViews(View view) {
        firstText = view.findViewById(R.id.txt_first);
        secondText = view.findViewById(R.id.txt_second);
        thirdText = view.findViewById(R.id.txt_third);
    }

    @Override
    public int getTheme() {
        return R.style.SheetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before fillTexts and bindClickListeners because both dereference the
        // three fields.
        View view = inflater.inflate(R.layout.dialog_edit_profile_bottom, container, false);
        bindViews(view);
        fillTexts();
        bindClickListeners();
        return view;
    }

    @UiThread
    public final void fillTexts() {
        // Needs arguments carrying "First", "Second" and "Third" strings. A missing Bundle fails
        // here, while a missing key leaves that row blank.
        Bundle bundle = getArguments();

        firstText.setText(bundle.getString("First"));
        secondText.setText(bundle.getString("Second"));
        thirdText.setText(bundle.getString("Third"));
    }

    @UiThread
    public final void bindClickListeners() {
        firstText.setOnClickListener(this);
        secondText.setOnClickListener(this);
        thirdText.setOnClickListener(this);
    }

    @UiThread
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_first:
                switch (pickMode) {
                    case 0:
                        handleOption(0);
                        break;
                    case 1:
                        listener.onClicked("Male");
                        // The choice is written to the shared "gender" preference as well as
                        // reported to the listener.
                        PrefUtil.putString("gender", "Male");
                        dismiss();
                        break;
                }
                break;
            case R.id.txt_second:
                switch (pickMode) {
                    case 0:
                        handleOption(1);
                        break;
                    case 1:
                        listener.onClicked("Female");
                        PrefUtil.putString("gender", "Female");
                        dismiss();
                        break;
                    case 2:
                        checkCallPermission();
                        break;
                }
                break;
            case R.id.txt_third:
                dismiss();
                break;
        }
    }

    public final void handleOption(int option) {

        // Only the camera permission is checked, but the request under code 1 asks for the camera
        // and both storage permissions.
        int isPermission = ContextCompat.checkSelfPermission(getContext(),
                android.Manifest.permission.CAMERA);
        if (isPermission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            }, 1);
        } else {
            // When the permission is already granted, the action starts at once and the sheet
            // closes. Otherwise the sheet stays open for the result callback.
            if (option == 0) {
                openCamera();
            } else if (option == 1) {
                openGallery();
            }
            dismiss();
        }
    }

    /**
     * Codes 1 and 2 match the requestPermissions calls here. The requests go through this fragment,
     * which stays shown until the result arrives and then dismisses itself.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For code 1 only grantResults[0], the camera answer, decides. An empty result array, as
        // when the request is interrupted, skips both branches but still dismisses.
        if (requestCode==1&&grantResults.length>0) {
            if(grantResults[0]== PackageManager.PERMISSION_GRANTED){
                openCamera();
            }else {
                Toast.makeText(getContext(),"Until you grant the permission, we canot display the names",Toast.LENGTH_SHORT).show();
            }
        }else if (requestCode==2&&grantResults.length>0) {
            if(grantResults[0]== PackageManager.PERMISSION_GRANTED){
                dialPhone();
            }else {
                Toast.makeText(getContext(),"Until you grant the permission, we canot display the names",Toast.LENGTH_SHORT).show();
            }
        }
        dismiss();
    }

    public final void openCamera() {
        //激活系统的的照相程序
        Intent intent_camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Started from the host activity with request code 1 (2 for the gallery), so the picture
        // comes back to the activity's onActivityResult, not to this fragment.
        getActivity().startActivityForResult(intent_camera, 1);
    }

    public final void openGallery() {
        //激活系统图库，选择一张图片
        Intent intent_gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        //开启一个带有返回值的Activity
        getActivity().startActivityForResult(intent_gallery, 2);
    }

    public final void checkCallPermission() {
        int permission = ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CALL_PHONE);

        //判断有无权限
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 请求权限
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 2);
        } else {
            //拨打电话
            dialPhone();
            dismiss();
        }
    }

    /**
     * 拨打电话
     */
    public final void dialPhone() {
        // ACTION_CALL dials without a confirmation screen and needs CALL_PHONE. Every path here
        // reaches this method only after that permission is granted.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri uri = Uri.parse("tel: " + "123456");
        intent.setData(uri);
        startActivity(intent);
    }
}
