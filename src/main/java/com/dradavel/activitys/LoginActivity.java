/*
 * Logs a user in with a phone number and password. Text watchers on the two inputs keep the login
 * button's enabled state and colours in step with whether both fields hold text. A click posts the
 * values, and a successful reply stores the token and user details on FineStayApplication,
 * registers a push alias on a background task and closes the screen with a transition. Other links
 * open the forgot-password screen and registration; registration is started for a result, and its
 * return can close this screen too. Touches that no view handles hide the soft keyboard.
 */
package com.dradavel.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.bean.UserInfo;
import com.dradavel.config.Config;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.LogUtil;
import com.squareup.okhttp.Request;
import com.umeng.message.PushAgent;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Same object as this, assigned in onCreate and used as the Context for toasts inside the
	 * network callbacks.
	 */
	private Context mContext;

	@Bind(R.id.et_name)
	EditText usernameET;
	@Bind(R.id.et_pwd)
	EditText pwdET;
	@Bind(R.id.btn_login)
	Button loginBtn;
	@Bind(R.id.tv_forget_pwd)
	TextView forgetPwdTV;

	/**
	 * The login button is enabled only while both fields are non-empty.
	 */
	private boolean nameFilled = false;
	/**
	 * Set by the password watcher and read together with nameFilled by both watchers.
	 */
	private boolean pwdFilled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);
		mContext = this;
		// initView attaches listeners to the bound views, so it must follow ButterKnife.bind.
		initView();
		// Gives the button its pale, disabled-looking text colour until both watchers find text.
		loginBtn.setTextColor(getResources().getColor(R.color.yellow_light));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode is checked, and 0 is Activity.RESULT_CANCELED, the default when the
		// started activity finishes without setting a result, so coming back from registration
		// that way also closes login; requestCode is ignored.
		switch (resultCode) {
			case 0:
				this.finish();
				break;
		}
	}

	private void initView() {
		// The forgot-password text and login button go through onClick below, while back and
		// register are wired by ButterKnife annotations.
		forgetPwdTV.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		usernameET.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Enabling needs both flags: typing "a" into the name while the password is empty
				// sets nameFilled but leaves the button as it was, whereas clearing either field
				// disables it.
				if (usernameET.getText().toString().length() > 0) {
					nameFilled = true;
					if (nameFilled && pwdFilled) {
						loginBtn.setBackgroundResource(R.drawable.bg_button_selector);
						loginBtn.setTextColor(getResources().getColor(R.color.dark_yellow_text));
						loginBtn.setEnabled(true);
					}
				} else {
					nameFilled = false;
					loginBtn.setBackgroundResource(R.drawable.bg_button_no_click);
					loginBtn.setTextColor(getResources().getColor(R.color.yellow_light));
					loginBtn.setEnabled(false);
				}
			}
		});
		pwdET.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Mirrors the name watcher; the watcher of whichever field is filled second is the
				// one that enables the button.
				if (pwdET.getText().toString().length() > 0) {
					pwdFilled = true;
					if (nameFilled && pwdFilled) {
						loginBtn.setBackgroundResource(R.drawable.bg_button_selector);
						loginBtn.setTextColor(getResources().getColor(R.color.dark_yellow_text));
						loginBtn.setEnabled(true);
					}
				} else {
					pwdFilled = false;
					loginBtn.setBackgroundResource(R.drawable.bg_button_no_click);
					loginBtn.setTextColor(getResources().getColor(R.color.yellow_light));
					loginBtn.setEnabled(false);
				}
			}
		});
	}

	@OnClick(R.id.iv_back)
	public void back() {
		this.finish();
		overridePendingTransition(R.anim.activity_in ,R.anim.activity_out);
	}

	@OnClick(R.id.foot_tab_0)
	public void register() {
		Intent registerIntent = new Intent(this, RegisteActivity.class);
		// Uses request code 0; onActivityResult reacts to the result code of whatever comes back.
		startActivityForResult(registerIntent, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.tv_forget_pwd:
				Intent intent = new Intent(this, ForgetPwdActivity.class);
				startActivity(intent);
				break;

			//登录
			case R.id.btn_login:
				// Guards against a click reaching the button while the watchers have left it
				// disabled.
				if (loginBtn.isEnabled()) {
					httpLogin(usernameET.getText().toString(), pwdET.getText().toString());
				}

				break;

			default:
				break;
		}

	}

	/**
	 * 登录请求
	 *
	 * @param username
	 * @param pwd
	 */
	private void httpLogin(String username, String pwd) {
		// Repeats the empty checks with a toast for each field, checking the name first; the
		// request is sent only when both hold text.
		if (username.equals("")) {
			Toast.makeText(mContext, getResources().getString(R.string.empt_name), Toast.LENGTH_SHORT).show();
		} else if (pwd.equals("")) {
			Toast.makeText(mContext, getResources().getString(R.string.empt_pwd), Toast.LENGTH_SHORT).show();
		} else {

			Map<String, String> map = new HashMap<>();
			// Sent as form parameters, with the phone number under "hpNo" and the password as
			// entered.
			map.put("hpNo", username);
			map.put("password", pwd);
			String url = UrlConfig.LOGIN;
			LogUtil.e("wj", "url:" + url);
			new OkHttpRequest.Builder()
					.url(url)
					.params(map)
					.post(new ResultCallback<String>() {
						@Override
						public void onError(Request request, Exception e) {
							// A transport failure only shows the login-error toast, and the screen
							// stays open so the user can try again.
							Toast.makeText(mContext, getResources().getString(R.string.login_error), Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onResponse(String response) {
							// 响应中含有token，不写入日志
							LogUtil.e("wj", "result received");
							try {
								Gson gson = new Gson();
								JsonElement element = new JsonParser().parse(response);
								JsonObject json = element.getAsJsonObject();
								// A missing "success", "data" or "message" field throws and is
								// caught below, which shows "登录失败".
								boolean sucess = json.get("success").getAsBoolean();
								if (sucess) {
									// On success, data must hold "token" and "userInfo"; if either
									// is missing the call throws into the catch below.
									JsonObject dataJson = json.get("data").getAsJsonObject();
									String token = dataJson.get("token").getAsString();
									JsonElement userElement = dataJson.get("userInfo");
									UserInfo userInfo = gson.fromJson(userElement, UserInfo.class);
									// The token and user fields go to application-wide setters
									// before the screen closes, so they outlive this activity.
									FineStayApplication.setToken(token);
									FineStayApplication.setRoleId(userInfo.getRoleId());
									FineStayApplication.setUserTel(userInfo.getHpNo());
									FineStayApplication.setUserImage(userInfo.getHeadImg());
									// The alias is the user id with Config.ALIAS_TYPE; the task is
									// started just before finish, and its outcome only reaches the
									// log.
									new AddAliasTask(userInfo.getUserId(), Config.ALIAS_TYPE).execute();
									Toast.makeText(mContext, "登录成功!", Toast.LENGTH_SHORT).show();
									finish();
									overridePendingTransition(R.anim.activity_in ,R.anim.activity_out);
								} else {
									String msg = json.get("message").getAsString();
									if (msg != null) {
										Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(mContext, "登录失败", Toast.LENGTH_SHORT).show();
									}
								}

							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(mContext, "登录失败", Toast.LENGTH_SHORT).show();
							}

						}
					});

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the same transition as back(); returning false marks every key, back
		// included, as unhandled, and super.onKeyDown is never called.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			overridePendingTransition(R.anim.activity_in ,R.anim.activity_out);
		}
		return false;
	}

	/**
	 * Registers the user's push alias off the main thread; doInBackground turns any exception into
	 * false, and onPostExecute runs on the main thread.
	 */
	class AddAliasTask extends AsyncTask<Void, Void, Boolean> {
		//别名

		String alias;
		//别名类型
		String aliasType;

		public AddAliasTask(String aliasString, String aliasTypeString) {
			alias = aliasString;
			aliasType = aliasTypeString;
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {
			Boolean result = false;
			try {
				// addAlias runs on the worker thread; if it throws, result stays false.
				result = PushAgent.getInstance(FineStayApplication.getInstance()).addAlias(alias, aliasType);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Boolean.TRUE.equals also handles a null result without unboxing it.
			if (Boolean.TRUE.equals(result)) {
				LogUtil.e("wj", "alias was set successfully.");
			}
			// onAppStart is called whether or not the alias was set.
			PushAgent.getInstance(FineStayApplication.getInstance()).onAppStart();
			LogUtil.e("wj", "result:" + result);
		}
	}


	/**
	 * 监听屏幕触摸事件的方法
	 *
	 * @param event 触摸事件UP,DOWN,MOVE...
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		//获取输入法管理器
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		/** 如果当前为按下事件,并且当前焦点不为空,并且其Window记号不为空.那么则隐藏输入法键盘。 */
		if (event.getAction() == MotionEvent.ACTION_DOWN
				&& getCurrentFocus() != null
				&& getCurrentFocus().getWindowToken() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// Activity.onTouchEvent receives only touches that no view consumed, so taps on blank
		// space hide the keyboard while taps inside the fields never reach here.
		return super.onTouchEvent(event);
	}
}
