/*
 * Shows the outcome of a release review from two Intent extras: an int flag and a string statue.
 * flag 0 shows the success icon and text. statue "0", "1" or "2" then selects the in-review,
 * failed or succeeded display, overriding the flag's display when present. For "1" and "2" the
 * screen also posts a status update with the stored token in the headers. The title-bar button
 * places a phone call to Config.TELE, back finishes, and the main button finishes, first opening
 * StayLetterActivity when statue is "1".
 */
package com.dradavel.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.config.Config;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.CommonUtils;
import com.dradavel.util.LogUtil;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.HashMap;
import java.util.Map;

public class ReleaseResultActivity extends BaseActivity{

    @Bind(R.id.ib_setting)
    ImageView rightBtn;
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.btn)
    Button button;
    @Bind(R.id.tip)
    TextView tip;
    private int flag;
    private String statue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_result);
        // flag defaults to -1 when absent; only the value 0 changes the display.
        flag=getIntent().getIntExtra("flag",-1);
        statue=getIntent().getStringExtra("statue");
        ButterKnife.bind(this);
        titleTV.setText(getString(R.string.release_result));
        rightBtn.setVisibility(View.VISIBLE);
        // This runs before the statue switch, so a non-null statue replaces the icon and text set
        // here.
        if (flag==0){
            iv.setBackgroundResource(R.drawable.icon_release_sucess);
            tv.setText(getString(R.string.release_sucess));
        }
        if (statue!=null){
            // statue is parsed as a decimal int. Values other than 0, 1 and 2 change nothing,
            // leaving the display from the flag check or the layout; for example, "2" shows the
            // success icon and text, then calls httpPost.
            switch (Integer.parseInt(statue)){
                case 0://审核中
                    iv.setBackgroundResource(R.drawable.icon_releasing);
                    tv.setText(R.string.release_ing);
                    tip.setText(getString(R.string.wait));
                    break;
                case 1://失败
                    // The failure reason comes from a separate "reason" extra and is shown in the
                    // tip line.
                    String reson = getIntent().getStringExtra("reason");
                    iv.setBackgroundResource(R.drawable.release_faild);
                    tv.setText(getString(R.string.release_faild));
                    tip.setText(reson);
                    // The action button is relabelled to offer a new review; clos opens
                    // StayLetterActivity for this same statue value.
                    button.setText("重新审核");
                    // The failed and succeeded cases both report back to the server; the in-review
                    // case does not.
                    httpPost();

                    break;
                case 2://成功
                    iv.setBackgroundResource(R.drawable.icon_sucess);
                    tv.setText(R.string.release);
                    tip.setText(R.string.sucess);
                    httpPost();
                    break;
            }
        }
    }

    @OnClick(R.id.ib_setting)
    public void call(){
        CommonUtils.call(this, Config.TELE);
    }

    @OnClick(R.id.ib_back)
    public void back(){
        finish();
    }

    @OnClick(R.id.btn)
    public void clos(){
        // Comparing with the literal is null-safe, so a missing statue just finishes the screen.
        if ("1".equals(statue)){
            Intent intent = new Intent(this, StayLetterActivity.class);
            startActivity(intent);
        }
        finish();
    }


    /**
     * Posts to UPDATE_STATUS with the token and device sent as request headers and no form
     * parameters. Transport errors are ignored. The response's success field is only logged, so
     * the displayed result does not depend on this call.
     */
    private void httpPost() {
        String url = UrlConfig.UPDATE_STATUS;
        LogUtil.e("wj", "url:"+url);
        Map<String, String> map = new HashMap<>();
        map.put("token", FineStayApplication.getToken());
        map.put("Device", "ANDROID");
        new OkHttpRequest.Builder()
                .url(url).headers(map)
                .post(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.e("wj", response);
                        try {
                            // A body that is not a JSON object with a boolean success field throws
                            // and is only printed.
                            JsonElement element = new JsonParser().parse(response);
                            JsonObject json = element.getAsJsonObject();
                            boolean success = json.get("success").getAsBoolean();
                            if (success){
                                LogUtil.e("wj", "审核状态修改成功");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
