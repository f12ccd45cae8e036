/*
 * Drives the sign-in, registration, password and personal-settings screens under Robolectric
 * against the test server inherited from JobTestBase. Each test taps views and types text, waits
 * for the asynchronous server replies through waitUntil, and then checks both what the screens
 * show and what the server's database stored for the user. Screens are chained by reading the
 * intent a screen started and, once a child finishes, handing its result back with returnTo. SMS
 * codes and mail links are read from the server rather than guessed.
 */
package com.dradavel;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.dradavel.activitys.BindEmailSucessActivity;
import com.dradavel.activitys.ForgetPwdActivity;
import com.dradavel.activitys.LoginActivity;
import com.dradavel.activitys.ModifyTeleActivity;
import com.dradavel.activitys.RegisteActivity;
import com.dradavel.activitys.SettingBindEmailActivity;
import com.dradavel.activitys.SettingEmailActivity;
import com.dradavel.activitys.SettingEmailSucessActivity;
import com.dradavel.activitys.SettingModifyNameActivity;
import com.dradavel.activitys.SettingModifyPwd;
import com.dradavel.activitys.SettingModifyUserNameActivity;
import com.dradavel.activitys.SettingTeleActivity;
import com.dradavel.activitys.UserSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import finestay.server.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10 sign in, J11 register / password reset, J13 personal settings */
public class AccountJobTest extends JobTestBase {
    /**
     * A number with no account, so registration creates a new user; user(NEW) stays null until
     * then.
     */
    private static final String NEW = "13900000009";

    /** J11 + J10: register with the issued code, sign out, sign in again with the new password */
    @Test
    public void registerThenSignIn() {
        // Starts from the signed-out header on the profile tab.
        LoginActivity login = fromProfile(R.id.ll_no_login, LoginActivity.class);
        click(login.findViewById(R.id.foot_tab_0));
        RegisteActivity reg = next(login, RegisteActivity.class);
        type(reg, R.id.et_tele, NEW);
        click(reg.findViewById(R.id.btn_code));
        // Sending is asynchronous, so this waits until the server holds a code and the button
        // shows a countdown ending in 秒.
        waitUntil("code sent", () -> server.smsCode(NEW) != null && text(reg, R.id.btn_code).endsWith("秒"));
        assertFalse(reg.findViewById(R.id.btn_code).isEnabled());
        // The code comes back from the server, so the test never depends on how codes are made.
        type(reg, R.id.et_code, server.smsCode(NEW));
        type(reg, R.id.et_pwd, "abc1234");
        click(reg.findViewById(R.id.btn_register));
        waitUntil("registered", reg::isFinishing);
        // Delivering the registration result must also finish the login screen, which the next
        // assert checks.
        returnTo(login, reg);
        assertTrue(login.isFinishing());
        assertEquals(NEW, FineStayApplication.getUserTel());
        assertEquals("abc1234", user(NEW).password);

        // Dropping the stored session brings back the signed-out header for the second sign-in.
        FineStayApplication.clear();
        signInFromLogin(fromProfile(R.id.ll_no_login, LoginActivity.class), NEW, "abc1234");
        View me = profileTab();
        assertEquals(View.VISIBLE, me.findViewById(R.id.ll_login).getVisibility());
        assertEquals(NEW, ((TextView) me.findViewById(R.id.tv_tele)).getText().toString());
    }

    /** J11: reset a forgotten password with the SMS code, then sign in with it */
    @Test
    public void forgottenPasswordReset() {
        LoginActivity login = fromProfile(R.id.ll_no_login, LoginActivity.class);
        click(login.findViewById(R.id.tv_forget_pwd));
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        type(forget, R.id.et_tele, GUEST);
        click(forget.findViewById(R.id.btn_code));
        // The reset screen signals a sent code with a toast, so the wait is on that text.
        waitUntil("code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(text(forget, R.id.btn_code).endsWith("秒"));
        type(forget, R.id.et_code, server.smsCode(GUEST));
        type(forget, R.id.et_pwd, "newpwd1");
        click(forget.findViewById(R.id.btn_register));
        waitUntil("reset", forget::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpwd1", user(GUEST).password);
        // Signs in on the login screen that opened the reset screen, which is still open.
        signInFromLogin(login, GUEST, "newpwd1");
    }

    /** J10/J11 error paths: empty password, wrong password, empty phone, wrong code */
    @Test
    public void signInAndRegisterErrors() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_name, GUEST);
        click(login.findViewById(R.id.btn_login));
        // With the password empty the button turns disabled and no toast appears, so nothing
        // reaches the server.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        assertNull(ShadowToast.getLatestToast());
        type(login, R.id.et_pwd, "wrong1");
        click(login.findViewById(R.id.btn_login));
        waitUntil("refused", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused sign-in leaves the screen open and stores no token.
        assertNull(FineStayApplication.getToken());

        RegisteActivity reg = Robolectric.setupActivity(RegisteActivity.class);
        click(reg.findViewById(R.id.btn_code));
        // Asking for a code with no phone is refused with a toast, before any request is made.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_tele, NEW);
        click(reg.findViewById(R.id.btn_code));
        waitUntil("code sent", () -> server.smsCode(NEW) != null);
        // Picks a code sure to differ from the issued one: 111111 if the server issued 000000,
        // otherwise 000000.
        type(reg, R.id.et_code, "000000".equals(server.smsCode(NEW)) ? "111111" : "000000");
        type(reg, R.id.et_pwd, "abc1234");
        click(reg.findViewById(R.id.btn_register));
        waitUntil("wrong code", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reg.isFinishing());
        // A wrong code must not create the account.
        assertNull(user(NEW));
    }

    /** J13: gender, real name and phone (two steps) shown and stored */
    @Test
    public void genderNameAndPhone() {
        UserSettingActivity settings = openSettings();
        TextView woman = settings.findViewById(R.id.tv_sex_woman);
        click(woman);
        int chosen = settings.getResources().getColor(R.color.dark_text_1);
        // The chosen gender is shown by its text colour, and the server stores it as F.
        waitUntil("gender shown", () -> woman.getCurrentTextColor() == chosen);
        assertEquals("F", user(GUEST).gender);

        click(settings.findViewById(R.id.ll_true_name));
        SettingModifyNameActivity name = next(settings, SettingModifyNameActivity.class);
        type(name, R.id.et_name, "张三");
        click(name.findViewById(R.id.btn));
        waitUntil("name saved", name::isFinishing);
        returnTo(settings, name);
        assertEquals("张三", text(settings, R.id.tv_true_name));
        assertEquals("张三", user(GUEST).name);

        click(settings.findViewById(R.id.ll_tele_container));
        SettingTeleActivity tele = next(settings, SettingTeleActivity.class);
        // The first step of a phone change starts with the current number filled in.
        assertEquals(GUEST, text(tele, R.id.et_old));
        click(tele.findViewById(R.id.tv_send));
        waitUntil("old code", () -> server.smsCode(GUEST) != null);
        type(tele, R.id.et_old_code, server.smsCode(GUEST));
        click(tele.findViewById(R.id.btn));
        // Once the old number's code is accepted, the second step's view with id et_send appears;
        // it then serves as the button that sends the new number's code.
        waitUntil("second step", () -> tele.findViewById(R.id.et_send) != null);
        type(tele, R.id.et_tele, NEW);
        click(tele.findViewById(R.id.et_send));
        waitUntil("new code", () -> server.smsCode(NEW) != null);
        type(tele, R.id.et_code, server.smsCode(NEW));
        click(tele.findViewById(R.id.btn));
        waitUntil("phone changed", tele::isFinishing);
        returnTo(settings, tele);
        assertEquals(NEW, text(settings, R.id.tv_tele));
        assertEquals(NEW, FineStayApplication.getUserTel());
        // After the change the user is found under the new number.
        assertNotNull(user(NEW));
    }

    /** J13: avatar (camera left, then from the album: cropped, uploaded), birthday, user name, password, sign out */
    @Test
    public void avatarBirthdayUserNamePasswordSignOut() {
        UserSettingActivity settings = openSettings();
        // the camera, left without a photo: nothing to crop
        Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
        click(settings.findViewById(R.id.ll_edit_avartar));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera));
        Intent take = shadowOf(settings).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.getAction());
        shadowOf(settings).receiveResult(take, Activity.RESULT_CANCELED, null);
        // A cancelled camera result must not start a crop.
        assertNull(shadowOf(settings).getNextStartedActivity());

        click(settings.findViewById(R.id.ll_edit_avartar));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_album));
        Intent pick = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The album returns a content URI, and the screen must answer it by starting a crop.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap photo = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        // The crop returns a 150x150 bitmap under the extra "data", which the screen uploads.
        shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        waitUntil("avatar uploaded", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server holds a non-empty image under the key now stored as the user's headImg.
        assertTrue(server.db().images.get(user(GUEST).headImg).length > 0);

        click(settings.findViewById(R.id.ll_birthday));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero-based: 2 is shown as 3月.
        picker.getDatePicker().updateDate(1990, 2, 7);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil("birthday shown", () -> "1990年3月7日".equals(text(settings, R.id.tv_birthday)));
        assertTrue(user(GUEST).birthDay > 0);

        click(settings.findViewById(R.id.ll_name));
        SettingModifyUserNameActivity userName = next(settings, SettingModifyUserNameActivity.class);
        type(userName, R.id.et_name, "xiaoyou");
        click(userName.findViewById(R.id.btn));
        waitUntil("user name saved", userName::isFinishing);
        returnTo(settings, userName);
        assertEquals("xiaoyou", text(settings, R.id.tv_name));
        assertEquals("xiaoyou", user(GUEST).userName);

        click(settings.findViewById(R.id.ll_pwd));
        SettingModifyPwd pwd = next(settings, SettingModifyPwd.class);
        type(pwd, R.id.et_old, "654321");
        type(pwd, R.id.et_pwd, "abc1234");
        click(pwd.findViewById(R.id.btn));
        waitUntil("old password refused", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The second try uses the guest's current password, which the success then confirms.
        type(pwd, R.id.et_old, "123456");
        click(pwd.findViewById(R.id.btn));
        waitUntil("password changed", pwd::isFinishing);
        assertEquals("abc1234", user(GUEST).password);

        click(settings.findViewById(R.id.tv_exit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit));
        // Confirming the exit dialog finishes settings and clears the token.
        assertTrue(settings.isFinishing());
        assertNull(FineStayApplication.getToken());
    }

    /** J13: bind an email; the polling screen goes on once the mailed link was opened */
    @Test
    public void bindEmailAfterLink() throws Exception {
        UserSettingActivity settings = openSettings();
        assertEquals("未绑定", text(settings, R.id.tv_emali_value));
        click(settings.findViewById(R.id.ll_emal_container));
        SettingEmailActivity email = next(settings, SettingEmailActivity.class);
        assertEquals("绑定新邮箱", text(email, R.id.tv_title));
        type(email, R.id.et_name, "guest@example.com");
        click(email.findViewById(R.id.btn));
        // A started next screen means the server accepted the address; the email stays unset until
        // the link is opened.
        waitUntil("mail sent", () -> shadowOf(email).peekNextStartedActivity() != null);
        assertNull(user(GUEST).email);

        // Opens the mailed link over HTTP, as a mail reader would; only after this does the server
        // bind the address.
        HttpURLConnection link = (HttpURLConnection) new URL(server.mailLink("guest@example.com")).openConnection();
        assertEquals(200, link.getResponseCode());
        link.disconnect();
        // Kept as a controller so the test can destroy the screen at the end.
        ActivityController<SettingEmailSucessActivity> sentCtl = Robolectric.buildActivity(SettingEmailSucessActivity.class,
                shadowOf(email).getNextStartedActivity()).setup();
        SettingEmailSucessActivity sent = sentCtl.get();
        waitUntil("bound", () -> shadowOf(sent).peekNextStartedActivity() != null);
        // The polling screen starts the bound screen once the server reports the link as opened.
        BindEmailSucessActivity bound = next(sent, BindEmailSucessActivity.class);
        click(bound.findViewById(R.id.btn));
        // Results go back down the chain in the reverse order of starting, so each screen sees its
        // child's result.
        returnTo(sent, bound);
        returnTo(email, sent);
        returnTo(settings, email);
        assertEquals("guest@example.com", text(settings, R.id.tv_emali_value));
        assertEquals("guest@example.com", user(GUEST).email);
        sentCtl.destroy();
    }

    /** first-commit screens nothing starts: they open */
    @Test
    public void unusedScreensOpen() {
        signIn(GUEST);
        // Both screens are started directly and checked only by their titles, with a user signed
        // in first.
        assertEquals("修改手机号", text(Robolectric.setupActivity(ModifyTeleActivity.class), R.id.tv_title));
        assertEquals("绑定新邮箱", text(Robolectric.setupActivity(SettingBindEmailActivity.class), R.id.tv_title));
    }

    /** profile tab -> header -> settings, signed in as the guest */
    private UserSettingActivity openSettings() {
        signIn(GUEST);
        UserSettingActivity settings = fromProfile(R.id.ll_login, UserSettingActivity.class);
        // The scroll view becomes visible once the profile data has arrived.
        waitUntil("profile", () -> settings.findViewById(R.id.scrollview).getVisibility() == View.VISIBLE);
        return settings;
    }

    private void signInFromLogin(LoginActivity login, String phone, String pwd) {
        type(login, R.id.et_name, phone);
        type(login, R.id.et_pwd, pwd);
        click(login.findViewById(R.id.btn_login));
        waitUntil("signed in", login::isFinishing);
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, FineStayApplication.getUserTel());
        assertNotNull(FineStayApplication.getToken());
    }

    /** the device's media store, which scans the camera's output file as the camera intent starts */
    public static class MediaScan extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new java.io.File(path)));
            return out;
        }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    private Db.User user(String phone) {
        // Null when no user has that number, which the error test relies on.
        return server.db().userByPhone(phone);
    }

    /** hands the finished child's result to the screen that started it */
    private void returnTo(Activity parent, Activity child) {
        // The child must already be finishing; its own start intent, result code and result data
        // go to the parent, and idle then runs the work this queues.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }
}
