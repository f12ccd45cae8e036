/*
 * Shows and edits the signed-in user's profile. Creating the screen binds the views and loads the
 * profile with a GET that carries token and Device headers, then fills the views from the
 * response's data object. Each row click either opens another activity for result, whose returned
 * text onActivityResult puts into the matching view, or posts a change itself (gender, birthday,
 * avatar). Those posts update the screen only when the response's success flag is true. The avatar
 * change runs through chained requests: gallery pick or camera capture, then the system crop, then
 * saving the cropped bitmap to a file and uploading it.
 */
package com.dradavel.activitys;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Pair;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.bean.UserInfo;
import com.dradavel.config.UrlConfig;
import com.dradavel.dialogs.AvartarDialog;
import com.dradavel.dialogs.YZDialog;
import com.dradavel.util.DataUtils;
import com.dradavel.util.LoadingUtil;
import com.dradavel.util.LogUtil;
import com.dradavel.util.MyProgressDialogUtils;
import com.dradavel.util.PreferenceUtils;
import com.dradavel.views.RoundImageView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class UserSettingActivity extends BaseActivity {

    @Bind(R.id.scrollview)
    ScrollView scrollView;
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.tv_name)
    TextView userNameTV;
    @Bind(R.id.img)
    RoundImageView imageView;
    @Bind(R.id.tv_sex_woman)
    TextView genderFTV;
    @Bind(R.id.tv_sex_man)
    TextView genderMTV;
    @Bind(R.id.tv_true_name)
    TextView nameTV;
    @Bind(R.id.tv_birthday)
    TextView birthdayTV;
    @Bind(R.id.tv_emali_value)
    TextView emalTV;
    @Bind(R.id.tv_tele)
    TextView teleTV;
    @Bind(R.id.ib_username)
    ImageButton usernameIB;
    @Bind(R.id.ib_email)
    ImageButton emailIB;

    private int[] days;
    /**
     * Replaced by the parsed profile when httpGet succeeds; email() reads it to choose between
     * binding and changing an address.
     */
    private UserInfo userInfo = new UserInfo();

    private LoadingUtil loadingUtil;
    private MyProgressDialogUtils dialogUtils;
    private DisplayImageOptions options;
    /**
     * Last gender the server confirmed, either from the profile load or from a successful gender
     * post; null until one of those happens, so before that either gender click sends a request.
     */
    private String gender;
    /**
     * Codes sent as the gender parameter and compared against the profile's gender.
     */
    private String MAN = "M";
    private String WOMEN = "F";
    /**
     * Unpadded year-month-day string built by the picker's OK button and sent by httpBirthday; for
     * example 7 March 1990 gives "1990-3-7".
     */
    private String birthday;
    /**
     * Held as a field because the OK handler and the birthday response both read the chosen date
     * from it after it was shown.
     */
    private DatePickerDialog picker;
    private AvartarDialog dialog;

    /**
     * Request codes for the avatar chain; they differ from the codes 0 and 1 used to start the
     * text-editing screens.
     */
    private static final int PIC_STORE = 4;
    private static final int PIC_TAKE = 5;
    private static final int PIC_CUT = 6;

    /**
     * Cropped bitmap kept so the upload's success handler can display it.
     */
    private Bitmap photo;
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_setting);

        // Must run before any bound field is used, starting with titleTV on the next line.
        ButterKnife.bind(this);

        titleTV.setText(getResources().getString(R.string.setting));

        loadingUtil = new LoadingUtil(this);

        dialogUtils = new MyProgressDialogUtils(this);

        // Runs last because httpGet calls loadingUtil without a null check.
        httpGet();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Editing screens report which field they changed through the result code (1 user name, 2
        // real name, 3 phone, 4 email) with the new text in an extra; the request code plays no
        // part here. RESULT_OK is -1, so photo results never match these cases.
        switch (resultCode) {
            case 1:
                if (data != null) {
                    userNameTV.setText(data.getStringExtra("username"));
                }
                break;
            case 2:
                if (data != null) {
                    nameTV.setText(data.getStringExtra("name"));
                }
                break;
            case 3:
                if (data != null) {
                    teleTV.setText(data.getStringExtra("tele"));
                }
                break;
            case 4:
                if (data != null) {
                    emalTV.setText(data.getStringExtra("email"));
                }
                break;

            default:
                break;
        }
        // Second dispatch, by request code, for the avatar chain; it runs for every result, after
        // the result-code switch.
        switch (requestCode) {
            case PIC_STORE:
                // No Intent comes back when the picker is left without a choice, so the crop step
                // is skipped.
                if (data != null) {
                    startPhotoZoom(data.getData());
                }
                break;

            case PIC_TAKE:
                // The camera wrote to this fixed file, given as EXTRA_OUTPUT in modifyAvartar, so
                // no data Intent is read here. The path must stay the same as the one given there.
                // Only a photo actually taken (RESULT_OK) goes on to the crop step.
                if (resultCode == RESULT_OK) {
                    File temp = new File(Environment.getExternalStorageDirectory() + "/user.jpg");
                    startPhotoZoom(Uri.fromFile(temp));
                }
                break;

            case PIC_CUT:
                // The crop screen returns the bitmap inside the Intent because startPhotoZoom asks
                // for return-data.
                if (data != null) {
                    setPicToView(data);
                }
                break;

            default:
                break;
        }
    }

    @OnClick(R.id.ll_edit_avartar)
    public void modifyAvartar() {
        dialog = new AvartarDialog(this, R.style.MyProgressDialog);
        dialog.show();
        dialog.setAlbumListener(new AvartarDialog.AlbumListener() {
            @Override
            public void album() {

                dialog.dismiss();

                Intent storeIntent = new Intent(Intent.ACTION_PICK, null);
                // Picks any image from external media; the chosen Uri arrives with request code
                // PIC_STORE.
                storeIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(storeIntent, PIC_STORE);

            }
        });
        dialog.setCameraListener(new AvartarDialog.CameraListener() {
            @Override
            public void camera() {

                dialog.dismiss();

                //启动相机程序
                Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full-size image to user.jpg at the storage root, the same
                // path the PIC_TAKE branch reads back.
                takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                        .fromFile(new File(Environment.getExternalStorageDirectory(), "user.jpg")));
                startActivityForResult(takeIntent, PIC_TAKE);
            }
        });
    }

    @OnClick(R.id.ll_name)
    public void modifyUserName() {
        String username = userNameTV.getText().toString();
        // The editor opens only while no user name is shown; once one is set the row does nothing,
        // matching httpGet hiding usernameIB.
        if ("".equals(username)) {
            Intent intent = new Intent(this, SettingModifyUserNameActivity.class);
            startActivityForResult(intent, 0);
        }
    }

    @OnClick(R.id.tv_sex_man)
    public void manClick() {
        // A click on the gender already confirmed sends nothing.
        if (!MAN.equals(gender)) {
            httpGender(MAN);
        }
    }

    @OnClick(R.id.tv_sex_woman)
    public void womanClick() {
        // Same rule as manClick, for the other code.
        if (!WOMEN.equals(gender)) {
            httpGender(WOMEN);
        }
    }

    @OnClick(R.id.ll_birthday)
    public void getBirthday() {
        // The date is chosen and sent entirely within the dialog's button handlers.
        showTimeDialog();
    }

    @OnClick(R.id.ll_tele_container)
    public void modifyTele() {
        Intent intent = new Intent(this, SettingTeleActivity.class);
        // The returned phone text is matched by result code 3, not by this request code.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.ll_pwd)
    public void modifyPwd() {
        Intent intent = new Intent(this, SettingModifyPwd.class);
        // Started without a result, so nothing on this screen changes when it closes.
        startActivity(intent);
    }

    @OnClick(R.id.ll_true_name)
    public void modifyName() {
        Intent intent = new Intent(this, SettingModifyNameActivity.class);
        // The new name comes back through result code 2.
        startActivityForResult(intent, 0);
    }

    @OnClick(R.id.ll_common)
    public void common() {
        Intent intent = new Intent(this, UserSettingCommonActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_exit)
    public void exit() {
        // Logout happens only in the submit listener; showing the dialog alone changes nothing.
        YZDialog dialog = new YZDialog(this, R.style.MyProgressDialog);
        dialog.setShowListener(new YZDialog.ShowListener() {
            @Override
            public void show(TextView title, TextView subtitle) {
                title.setText("确认退出当前账号吗?");
                subtitle.setVisibility(View.GONE);
            }
        });
        dialog.setMySubmmitListener(new YZDialog.CallListener() {
            @Override
            public void call() {

                // Clears the application-level state before the confirmation toast and before
                // finish closes the screen.
                FineStayApplication.clear();

                Toast.makeText(UserSettingActivity.this, "退出成功!", Toast.LENGTH_SHORT).show();

                finish();
            }
        });

        dialog.show();
    }

    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.ll_emal_container)
    public void email() {
        Intent intent = new Intent(this, SettingEmailActivity.class);
        // A null email opens the screen with flag 1 and request code 0, anything else with flag 2
        // and request code 1; an empty string therefore takes flag 2, although httpGet shows it as
        // unbound.
        if (userInfo.getEmail() == null) {
            intent.putExtra("flag", 1);
            startActivityForResult(intent, 0);

        } else {
            intent.putExtra("flag", 2);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Posts the gender code with token and Device headers behind a progress dialog. Both callbacks
     * close that dialog; an error changes nothing else.
     */
    public void httpGender(final String genderStr) {
        if (dialogUtils != null) {
            dialogUtils.showDialog();
        }
        String url = UrlConfig.SETTING_GENDER;
        Map<String, String> map = new HashMap<>();
        map.put("token", FineStayApplication.getToken());
        map.put("Device", "ANDROID");

        Map<String, String> params = new HashMap<>();
        params.put("gender", genderStr);

        new OkHttpRequest.Builder().url(url).headers(map).params(params).post(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

                if (dialogUtils != null) {
                    dialogUtils.dismissDialog();
                }

            }

            @Override
            public void onResponse(String response) {
                if (dialogUtils != null) {
                    dialogUtils.dismissDialog();
                }

                LogUtil.e("wj", "response:" + response);

                try {
                    // A malformed body or a missing success field throws here and is only printed.
                    JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                    boolean sucess = jsonObject.get("success").getAsBoolean();
                    if (sucess) {
                        // The field changes only on success, so after a failed post the next click
                        // on the same gender sends again.
                        gender = genderStr;

                        // The chosen gender gets dark_text_1 and the other gets dark_text_0, so
                        // exactly one is highlighted.
                        if (gender.equals(MAN)) {
                            LogUtil.e("wj", "2");
                            genderMTV.setTextColor(getResources().getColor(R.color.dark_text_1));
                            genderFTV.setTextColor(getResources().getColor(R.color.dark_text_0));
                        } else if (gender.equals(WOMEN)) {
                            LogUtil.e("wj", "3");
                            genderMTV.setTextColor(getResources().getColor(R.color.dark_text_0));
                            genderFTV.setTextColor(getResources().getColor(R.color.dark_text_1));
                        }

                        Toast.makeText(UserSettingActivity.this, getString(R.string.s_sucess), Toast.LENGTH_SHORT)
                                .show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the profile with token and Device headers behind the loading dialog and fills every
     * row from the response.
     */
    public void httpGet() {

        loadingUtil.showDialog();
        String url = UrlConfig.USER_VIEW;
        LogUtil.e("wj", "url:" + url);
        Map<String, String> map = new HashMap<>();
        map.put("token", FineStayApplication.getToken());
        map.put("Device", "ANDROID");
        new OkHttpRequest.Builder().url(url).headers(map).get(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (loadingUtil != null) {
                    loadingUtil.dissmissDialog();
                }

            }

            @Override
            public void onResponse(String response) {
                if (loadingUtil != null) {
                    loadingUtil.dissmissDialog();
                }

                // Shown on any response, before parsing or the success check; onError leaves the
                // scroll view as it was.
                scrollView.setVisibility(View.VISIBLE);

                LogUtil.e("wj", "response:" + response);

                try {
                    Gson gson = new Gson();
                    JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                    boolean sucess = jsonObject.get("success").getAsBoolean();
                    if (sucess) {
                        JsonElement element = jsonObject.get("data");
                        // The data member is mapped straight into UserInfo and replaces the empty
                        // instance.
                        userInfo = gson.fromJson(element, UserInfo.class);

                        // Default images cover loading, an empty Uri and failure; cached both in
                        // memory and on disk, decoded as RGB_565.
                        options = new DisplayImageOptions.Builder()
                                .showImageOnLoading(R.drawable.default_user) // 设置图片下载期间显示的图片
                                .showImageForEmptyUri(R.drawable.default_user) // 设置图片Uri为空或是错误的时候显示的图片
                                .showImageOnFail(R.drawable.default_user) // 设置图片加载或解码过程中发生错误显示的图片
                                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                                .bitmapConfig(Bitmap.Config.RGB_565).build();
                        // The full URL is IMAGE_IP followed by the headImg path; with no path, no
                        // load is started.
                        if (userInfo.getHeadImg() != null) {
                            ImageLoader.getInstance()
                                    .displayImage(UrlConfig.IMAGE_IP + userInfo.getHeadImg(), imageView, options);
                        }

                        LogUtil.e("wj", "img:" + UrlConfig.IMAGE_IP + userInfo.getHeadImg());
                        // A known user name is shown, saved to preferences and its edit icon
                        // hidden, which also makes modifyUserName do nothing.
                        if (userInfo.getUserName() != null) {

                            PreferenceUtils.setPreString(UserSettingActivity.this, "username", userInfo.getUserName());

                            userNameTV.setText(userInfo.getUserName());

                            usernameIB.setVisibility(View.GONE);
                        } else {
                            usernameIB.setVisibility(View.VISIBLE);
                        }

                        // Null and empty both count as unbound: the no_bind text is shown and the
                        // email icon hidden.
                        if (userInfo.getEmail() == null || "".equals(userInfo.getEmail())) {
                            emalTV.setText(getString(R.string.no_bind));
                            emailIB.setVisibility(View.GONE);
                        } else {
                            emailIB.setVisibility(View.VISIBLE);
                            emalTV.setText(userInfo.getEmail());

                            PreferenceUtils.setPreString(UserSettingActivity.this, "email", userInfo.getEmail());
                        }

                        // Only a recognised code sets gender and highlights one view; any other
                        // value leaves gender null.
                        if (WOMEN.equals(userInfo.getGender())) {
                            gender = WOMEN;
                            genderFTV.setTextColor(getResources().getColor(R.color.dark_text_1));
                        } else if (MAN.equals(userInfo.getGender())) {
                            gender = MAN;
                            genderMTV.setTextColor(getResources().getColor(R.color.dark_text_1));
                        }

                        if (userInfo.getName() != null) {
                            nameTV.setText(userInfo.getName());

                            PreferenceUtils.setPreString(UserSettingActivity.this, "name", userInfo.getName());
                        }
                        // Set without a null check, unlike the other fields.
                        teleTV.setText(userInfo.getHpNo());
                        // The birthday is a long; only a positive value is formatted, as a
                        // four-digit year with two-digit month and day.
                        if (userInfo.getBirthDay() > 0) {
                            birthdayTV.setText(DataUtils.longToString(userInfo.getBirthDay(), "yyyy年MM月dd日"));
                        }
                    }
                } catch (Exception e) {
                    // Views filled before an exception keep their new values.
                    e.printStackTrace();
                }
            }
        });
    }

    private void showTimeDialog() {
        // The dialog opens at today's date.
        Calendar objTime = Calendar.getInstance();
        int iYear = objTime.get(Calendar.YEAR);
        int iMonth = objTime.get(Calendar.MONTH);
        int iDay = objTime.get(Calendar.DAY_OF_MONTH);
        picker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            // Left empty; the date is read from picker in the OK handler instead.
            public void onDateSet(DatePicker dp, int iYear, int monthOfYear, int dayOfMonth) {
            }
        },
                // 设置初始日期
                iYear, iMonth, iDay);
        // 设置不响应back事件
        picker.setCancelable(false);
        // 设置点击对话框外的位置可取消对话框
        picker.setCanceledOnTouchOutside(true);
        picker.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.e("wj", "Correct behavior!");

                // DatePicker months run from 0, hence the +1: March gives month 2, sent as 3.
                birthday = picker.getDatePicker().getYear() + "-" + (picker.getDatePicker().getMonth() + 1) + "-"
                        + picker.getDatePicker().getDayOfMonth();
                // The request starts as the dialog closes, so the progress dialog appears over
                // this screen.
                httpBirthday();
            }
        });

        picker.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.e("wj", "Cancel!");
                // Closes the dialog without sending anything.
                picker.dismiss();
            }
        });

        picker.show();
    }

    /**
     * Posts the birthday field with token and Device headers behind the progress dialog.
     */
    private void httpBirthday() {

        if (dialogUtils != null) {
            dialogUtils.showDialog();
        }

        String url = UrlConfig.EDIT_BIRTHDAY;
        LogUtil.e("wj", "url:" + url);
        Map<String, String> map = new HashMap<>();
        map.put("token", FineStayApplication.getToken());
        map.put("Device", "ANDROID");

        Map<String, String> params = new HashMap<>();
        params.put("birthDay", birthday);

        LogUtil.e("wj", "map:" + params);

        new OkHttpRequest.Builder().url(url).headers(map).params(params).post(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

                if (dialogUtils != null) {
                    dialogUtils.dismissDialog();
                }

            }

            @Override
            public void onResponse(String response) {

                if (dialogUtils != null) {
                    dialogUtils.dismissDialog();
                }

                LogUtil.e("wj", "response:" + response);

                // This parse has no try block around it, unlike the other response handlers.
                boolean success = new JsonParser().parse(response).getAsJsonObject().get("success").getAsBoolean();
                if (success) {
                    Toast.makeText(UserSettingActivity.this, getString(R.string.s_sucess), Toast.LENGTH_SHORT).show();

                    // Built from picker's current date without zero padding: 7 March 1990 shows as
                    // 1990年3月7日, where httpGet would show 1990年03月07日.
                    String str = picker.getDatePicker().getYear() + "年" + (picker.getDatePicker().getMonth() + 1) + "月"
                            + picker.getDatePicker().getDayOfMonth() + "日";

                    birthdayTV.setText(str);

                } else {
                    Toast.makeText(UserSettingActivity.this, getString(R.string.s_faild), Toast.LENGTH_SHORT).show();

                }

            }
        });
    }

    /**
     * Uploads the file as multipart part "file" with token and Device headers.
     */
    private void httpPhoto(File file) {

        if (dialogUtils != null) {
            dialogUtils.showDialog();
        }

        String url = UrlConfig.EDIT_AVATAR;
        Map<String, String> header = new HashMap<>();
        header.put("token", FineStayApplication.getToken());
        header.put("Device", "ANDROID");

        new OkHttpRequest.Builder().url(url).headers(header).files(Pair.create("file", file))
                .upload(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (dialogUtils != null) {
                            dialogUtils.dismissDialog();
                        }
                        LogUtil.e("wj", "e:" + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        if (dialogUtils != null) {
                            dialogUtils.dismissDialog();
                        }
                        LogUtil.e("wj", "response:" + response);
                        try {
                            JsonObject json = new JsonParser().parse(response).getAsJsonObject();
                            boolean success = json.get("success").getAsBoolean();
                            if (success) {
                                Toast.makeText(UserSettingActivity.this, getString(R.string.s_sucess),
                                        Toast.LENGTH_SHORT).show();

                                // The local bitmap is shown instead of downloading the new image
                                // again.
                                imageView.setImageBitmap(photo);

                                // The server's new headImg path is handed to the application, so
                                // other screens can use it.
                                String img = json.get("data").getAsJsonObject().get("headImg").getAsString();
                                FineStayApplication.setUserImage(img);
                            } else {
                                // On failure the server's message field is shown as it is.
                                String msg = json.get("message").getAsString();
                                Toast.makeText(UserSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks the system crop activity for a 1:1 crop scaled to 150 by 150 pixels, returned inside
     * the result Intent as "data"; the result arrives with request code PIC_CUT.
     */
    public void startPhotoZoom(Uri uri) {
        LogUtil.e("wj", "startPhotoZoom");
        // 系统裁剪图片
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);

        startActivityForResult(intent, PIC_CUT);
    }

    private void setPicToView(Intent picData) {
        LogUtil.e("wj", "setPicToView");
        Bundle extras = picData.getExtras();
        if (extras != null) {
            // Taken from the "data" extra that return-data asks the crop screen to include.
            photo = extras.getParcelable("data");

            try {
                // Written to user/user.jpg under external storage, separate from the camera's
                // user.jpg at the storage root.
                saveFile(photo, "user.jpg");
                // Must match the directory and name saveFile writes, or the upload would send a
                // different file.
                photoFile = new File(Environment.getExternalStorageDirectory() + "/user/user.jpg");
                LogUtil.e("wj", "photoFile:" + photoFile.toString());

                httpPhoto(photoFile);

            } catch (IOException e) {
                // A failed save skips the upload, so the shown avatar stays as it was.
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 80 into the user directory on external storage.
     * IOException propagates to the caller.
     */
    public void saveFile(Bitmap bm, String fileName) throws IOException {
        String path = Environment.getExternalStorageDirectory() + "/user/";
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            // mkdir creates only this last directory level; its result is not checked.
            dirFile.mkdir();
        }
        File myCaptureFile = new File(path + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        // Flushed and closed before returning, so the file is complete when setPicToView uploads
        // it.
        bos.flush();
        bos.close();
    }
}
