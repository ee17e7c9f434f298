/*
 * Runs the sign-up screen, where the user enters a phone number, a verification code and a
 * password. Three text watchers keep the register button enabled only while all three fields hold
 * text, and onViewClicked sends the taps bound by the generated view binding. A throttled tap on
 * the code button checks the phone number and asks the server for a code. On success that button
 * is disabled and countDown runs a 60-second timer that turns it back on. Registering posts all
 * three values and returns the phone number to the caller. Both subscriptions held in fields are
 * disposed in onDestroy.
 */
package com.jalretec.Module.Login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.jakewharton.rxbinding2.view.RxView;
import com.jalretec.Api.NormalApi;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;
import com.jalretec.RetrofitFactory;
import com.jalretec.Util.Constant;
import com.jalretec.Util.DialogUtil;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.FixInputMethodMemory;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.PermissionUtil;
import com.jalretec.Util.Util;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

// 用户注册
public class RegisterUserAct extends BaseActivity {
	private static final String TAG = RegisterUserAct.class.getSimpleName();
	
	@BindView(R.id.txt_back)
	TextView txtBack;
	@BindView(R.id.txt_has_account)
	TextView txtHasAccount;
	@BindView(R.id.btn_register)
	Button btnRegister;
	@BindView(R.id.txt_toolbar_title)
	TextView txtToolbarTitle;
	@BindView(R.id.ed_phone_num)
	AppCompatEditText edPhoneNum;
	@BindView(R.id.btn_v_code)
	Button btnVCode;
	/**
	 * Decides which way the next eye tap switches the password field. It starts false, so the
	 * first tap masks the text and then flips this to true.
	 */
	private boolean showPassword = false;

	@BindView(R.id.txt_open_close_eyes)
	TextView txtOpenCloseEyes;
	@BindView(R.id.edit_pass)
	AppCompatEditText editPass;
	@BindView(R.id.edit_v_code)
	AppCompatEditText editVCode;
	@BindView(R.id.txt_not_received_v_code)
	TextView txtNotReceivedVCode;
	
	@Override
	@SuppressLint("CheckResult")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// throttleFirst lets only the first tap in each one-second window through, so fast
		// repeated taps don't send several code requests. The request goes out only when
		// checkLoginInputText accepts the phone number.
		RxView.clicks(btnVCode)
				.throttleFirst(1, TimeUnit.SECONDS)
				.subscribe (o -> {
					if (Util.checkLoginInputText(edPhoneNum.getText().toString(), Constant.INPUT_PHONENUM))
						getVCodeFromServer();
				});
	}
	
	@Override
	protected void butterKnife() {
		ButterKnife.bind(this);
	}
	
	@Override
	protected void unRegisterButterKnife() {
		ButterKnife.bind(this).unbind();
	}
	
	@Override
	protected int layoutId() {
		return R.layout.activity_register;
	}
	
	@Override
	protected void initView() {
		btnVCode.setText("获取验证码");
		// Each of the three watchers applies the same rule: the register button turns green and
		// enabled only when phone, password and code are all non-empty. The field being edited is
		// read from s, since its view may not yet show the new text, and the other two fields are
		// read from their views.
		edPhoneNum.addTextChangedListener (new TextWatcher () {
			@Override
			public void onTextChanged (CharSequence s, int start, int before, int count) {
				if (!TextUtils.isEmpty (editPass.getText ().toString ()) && !TextUtils.isEmpty (editVCode.getText ().toString ()) && !TextUtils.isEmpty (s.toString ())) {
					btnRegister.setBackgroundResource (R.drawable.btn_fill_green_bg);
					btnRegister.setEnabled (true);
				} else {
					btnRegister.setBackgroundResource (R.drawable.btn_fill_gray_bg);
					btnRegister.setEnabled (false);
				}
			}
			
			@Override
			public void afterTextChanged (Editable s) {
			
			}
			
			@Override
			public void beforeTextChanged (CharSequence s, int start, int count, int after) {
				
			}
		});
		
		editPass.addTextChangedListener (new TextWatcher () {
			@Override
			public void onTextChanged (CharSequence s, int start, int before, int count) {
				if (!TextUtils.isEmpty (editVCode.getText ().toString ()) && !TextUtils.isEmpty (edPhoneNum.getText ().toString ()) && !TextUtils.isEmpty (s.toString ())) {
					btnRegister.setBackgroundResource (R.drawable.btn_fill_green_bg);
					btnRegister.setEnabled (true);
				} else {
					btnRegister.setBackgroundResource (R.drawable.btn_fill_gray_bg);
					btnRegister.setEnabled (false);
				}
			}
			
			@Override
			public void afterTextChanged (Editable s) {
			
			}
			
			@Override
			public void beforeTextChanged (CharSequence s, int start, int count, int after) {
			
			}
		});
		
		editVCode.addTextChangedListener (new TextWatcher () {
			@Override
			public void onTextChanged (CharSequence s, int start, int before, int count) {
				if (!TextUtils.isEmpty (editPass.getText ().toString ()) && !TextUtils.isEmpty (edPhoneNum.getText ().toString ()) && !TextUtils.isEmpty (s.toString ())) {
					btnRegister.setBackgroundResource (R.drawable.btn_fill_green_bg);
					btnRegister.setEnabled (true);
				} else {
					btnRegister.setBackgroundResource (R.drawable.btn_fill_gray_bg);
					btnRegister.setEnabled (false);
				}
			}
			
			@Override
			public void afterTextChanged (Editable s) {
			
			}
			
			@Override
			public void beforeTextChanged (CharSequence s, int start, int count, int after) {
			
			}
		});
	}
	
	/**
	 * Gets clicks from the listeners set in RegisterUserAct_ViewBinding, which pass the clicked
	 * view, and picks the action by its id.
	 */
	@OnClick ({R.id.txt_back, R.id.txt_open_close_eyes, R.id.txt_has_account, R.id.txt_not_received_v_code, R.id.btn_register})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.txt_back:
				this.finish();
				break;
			case R.id.txt_open_close_eyes:
				// Trace: with showPassword false, the tap sets the closed-eye icon and masks the
				// text, then becomes true. The next tap sets the open-eye icon and shows plain
				// text.
				if (showPassword) {
					txtOpenCloseEyes.setBackgroundResource (R.mipmap.open_eyes);
					editPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					// Moves the cursor back to the end, since swapping the transformation method
					// would otherwise move the caret.
					editPass.setSelection(editPass.getText().toString().length());
				} else {
					txtOpenCloseEyes.setBackgroundResource (R.mipmap.login_close_eyes);
					editPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
					editPass.setSelection(editPass.getText().toString().length());
				}
				showPassword = !showPassword;
				break;
			case R.id.txt_has_account:
				this.finish ();
				break;
			case R.id.txt_not_received_v_code:
				DialogUtil.showNormalDialogVCodePositive (this, "验证码有效期30分钟,如未收到请联系客服",
						(dialog, action) -> {
							// Only the dialog's negative action starts a phone call. Other actions
							// just close the dialog.
							if (action == DialogAction.NEGATIVE) {
								PermissionUtil.callPhone ("012345678901");
							}
						});
				break;
			case R.id.btn_register:
				// The checks run phone, code, password, and && stops at the first rejected value,
				// so no request is sent unless all three pass.
				if (Util.checkLoginInputText (edPhoneNum.getText ().toString (), Constant.INPUT_PHONENUM)
						&& Util.checkLoginInputText (editVCode.getText ().toString (), Constant.INPUT_VCODE)
						&& Util.checkLoginInputText (editPass.getText ().toString (), Constant.INPUT_PASS))
					registerToServer ();
				break;
			default:
				break;
		}
	}
	
	/**
	 * Holds the running countdown so that a new countDown call or onDestroy can stop it.
	 */
	Disposable mdDisposable;
	/** Set by getVCodeFromServer and disposed in onDestroy so a late answer is not handled. */
	private Disposable codeDisposable;
	@SuppressLint("SetTextI18n")
	public void countDown(final long time) {
		// An earlier countdown is stopped first, so only one runs.
		if (mdDisposable != null)
			mdDisposable.dispose();
		// intervalRange emits 0 through 60, one value per second with no initial delay, so 61
		// ticks in all. With time 60 the button reads 60s, 59s … 0s. After the last tick,
		// completion turns the button on again. observeOn puts setText on the main thread.
		mdDisposable = Flowable.intervalRange(0L, 61L, 0L, 1L, TimeUnit.SECONDS)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext(count -> btnVCode.setText(time - count + "s"))
			.doOnComplete(() -> {
				btnVCode.setEnabled(true);
				btnVCode.setText("重新获取验证码");
			})
			.subscribe();
	}
	
	@SuppressLint("CheckResult")
	private void getVCodeFromServer() {
		HashMap<String, Object> params = Util.getParams();
		params.put("mobile", edPhoneNum.getText().toString());
		params.put("role", 1);
		codeDisposable = RetrofitFactory.getRetrofit ().create (NormalApi.class)
				.codesRegPost (JsonUtil.getBody(params))
				.subscribeOn (Schedulers.io ())
				.observeOn (AndroidSchedulers.mainThread ())
				.subscribe (s -> {
					// A non-empty error string means the server refused. Returning here leaves the
					// code button enabled so the user can try again. Only a success disables it
					// and starts the countdown.
					if (JsonUtil.errorString(s).length () > 0)
						return;
					btnVCode.setEnabled(false);
					countDown(60);
				}, ExceptionUtil::getExceptionInfo);
	}
	
	@SuppressLint("CheckResult")
	private void registerToServer() {
		// role 1 matches the value sent with the code request, and username carries the same phone
		// number.
		HashMap<String, Object> params = Util.getParams();
		params.put("username", edPhoneNum.getText().toString());
		params.put("code", editVCode.getText().toString());
		params.put("password", editPass.getText().toString());
		params.put("role", 1);
		RetrofitFactory.getRetrofit ().create (NormalApi.class)
				.usersRegPost (JsonUtil.getBody(params))
				.subscribeOn (Schedulers.io ())
				.observeOn (AndroidSchedulers.mainThread ())
				.subscribe (s -> {
					if (JsonUtil.errorString(s).length () > 0)
						return;
					Util.showToastLong("注册成功!");
					Intent intent = new Intent ();
					intent.putExtra ("username", edPhoneNum.getText().toString());
					// Result code 10 and the username extra give the calling screen the newly
					// registered number. finish then returns to that screen.
					setResult (10, intent);
					finish ();
				}, ExceptionUtil::getExceptionInfo);
	}
	
	@Override
	protected void onDestroy() {
		// Disposing here stops the timer and code callbacks from touching views once the screen is
		// destroyed.
		if (mdDisposable != null)
			mdDisposable.dispose();
		if (codeDisposable != null)
			codeDisposable.dispose();
		// Runs before super.onDestroy, while the activity and edPhoneNum are still valid.
		FixInputMethodMemory.fixFocusedViewLeak (this, edPhoneNum);
		super.onDestroy();
	}
}
