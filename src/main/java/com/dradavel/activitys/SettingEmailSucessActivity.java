/*
 * Waits for the user to confirm the mailed link by polling the server. onCreate calls
 * httpGetEmaiStatue, whose thread sleeps 4000 ms and then calls httpCheck. A status other than
 * "Y", or a failed request, starts the next round as long as mThread is not null. On "Y", the
 * address is saved under the "email" preference key, BindEmailSucessActivity is opened with
 * request code 0, and isSend is set. The submit button, the back icon and the back key all leave
 * the same way, returning result code 4 with the email once isSend is true.
 */
package com.dradavel.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.LogUtil;
import com.dradavel.util.PreferenceUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.HashMap;
import java.util.Map;

public class SettingEmailSucessActivity extends AppCompatActivity {
    @Bind(R.id.tv_title)
    TextView titleTV;
    /**
     * The thread of the latest polling round, replaced each round. onDestroy sets it to null,
     * which stops the callbacks from starting another round.
     */
    private Thread mThread;
    /**
     * Becomes true once the server reports status "Y"; the exit paths use it to decide whether to
     * return the email.
     */
    private boolean isSend = false;
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_email_sucess);
        ButterKnife.bind(this);
        email = getIntent().getStringExtra("email");
        titleTV.setText("发送成功");
            httpGetEmaiStatue(email);
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        switch (requestCode){
            // Request code 0 is BindEmailSucessActivity. Whatever result it sets, this screen
            // returns 4 with the email and closes.
            case 0:
                /**
                 * 将email字段传递至少上一级
                 */
                Intent intent = new Intent();
                intent.putExtra("email",email);
                setResult(4,intent);
                finish();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn)
    public void reback() {
        // Interrupting wakes a thread still in its 4000 ms sleep, so its InterruptedException is
        // caught and httpCheck is skipped. A request already posted is not cancelled by this.
        if (mThread != null && mThread.isAlive()) {
            mThread.interrupt();
        }
        if (isSend){
            /**
             * 将email字段传递至少上一级
             */
            Intent intent = new Intent();
            intent.putExtra("email",email);
            setResult(4,intent);
            finish();
        }else {
            // Leaving before confirmation sets no result, so the caller gets its request-code-0
            // callback with null data.
            finish();
        }
    }

    @OnClick(R.id.ib_back)
    public void back(){
        if (mThread != null && mThread.isAlive()) {
            mThread.interrupt();
        }
        if (isSend){
            /**
             * 将email字段传递至少上一级
             */
            Intent intent = new Intent();
            intent.putExtra("email",email);
            setResult(4,intent);
            finish();
        }else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mThread != null) {
            mThread = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first event of a held back key is handled here; repeats and other keys go to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (mThread != null && mThread.isAlive()) {
                mThread.interrupt();
            }
            if (isSend){
                /**
                 * 将email字段传递至少上一级
                 */
                Intent intent = new Intent();
                intent.putExtra("email",email);
                setResult(4,intent);
                finish();
            }else {
                finish();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    private void httpGetEmaiStatue(final String email) {

        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isSend) {
                    try {
                        // Each round waits 4000 ms before checking, so rounds are spaced by that
                        // delay plus the request time.
                        Thread.currentThread().sleep(4000);
                        httpCheck(email);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mThread.start();
    }

    private void httpCheck(final String email) {
        String url = UrlConfig.CHECK_EMAIL_STATUE;
        LogUtil.e("wj","url:"+url);
        Map<String,String> header = new HashMap<>();
        header.put("token", FineStayApplication.getToken());
        header.put("Device","ANDROID");
        // Only the token and Device headers are sent; no email parameter is posted.
        new OkHttpRequest.Builder().url(url).headers(header).post(new ResultCallback<String>() {
            // A failed request starts another round too, while the screen is open.
            @Override
            public void onError(Request request, Exception e) {
                if (mThread != null) {
                    httpGetEmaiStatue(email);
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtil.e("wj","response:"+response);
                try {
                    JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                    boolean success = jsonObject.get("success").getAsBoolean();
                    // When success is false, no new round is started, so polling ends with nothing
                    // shown to the user.
                    if(success){
                        JsonObject data = jsonObject.get("data").getAsJsonObject();
                        String status = data.get("status").getAsString();
                        if("Y".equals(status)){
                            PreferenceUtils.setPreString(SettingEmailSucessActivity.this,"email",email);
                            Intent intent = new Intent(SettingEmailSucessActivity.this,BindEmailSucessActivity.class);
                            startActivityForResult(intent,0);
                            isSend = true;

                        }else{
                           // poll again on a background thread, not on the UI thread
                           if (mThread != null) {
                               httpGetEmaiStatue(email);
                           }
                        }

                    }

                } catch (Exception e) {
                    // A parse failure also ends polling, since no new round is started from here.
                    e.printStackTrace();
                }

            }
        });
    }
}
