/*
 * Connects the views of RegisterUserAct's layout to the activity's fields and sends five of them
 * to onViewClicked. The constructor finds each view by id, casts it to the field's type and stores
 * it in the target. Clickable views are also kept here so that unbind can remove their listeners.
 * unbind clears every field and listener, and it can run only once per binding.
 */
package com.jalretec.Module.Login;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class RegisterUserAct_ViewBinding<T extends RegisterUserAct> implements Unbinder {
	protected T target;
	
	private View txtBackView;
	private View btnRegisterView;
	private View txtHasAccountView;
	private View txtOpenCloseEyesView;
	private View txtNotReceivedVCodeView;
	
	/**
	 * findRequiredView and findRequiredViewAsType throw when the layout lacks the id or the view
	 * has a different type. The quoted field and method names only appear in that error message.
	 */
	public RegisterUserAct_ViewBinding(final T target, View source) {
		this.target = target;
		
		View view;
		target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
		target.edPhoneNum = Utils.findRequiredViewAsType(source, R.id.ed_phone_num, "field 'edPhoneNum'", AppCompatEditText.class);
		target.btnVCode = Utils.findRequiredViewAsType(source, R.id.btn_v_code, "field 'btnVCode'", Button.class);
		// Clickable views follow one pattern: find, cast into the target field, keep a private
		// reference, attach a listener.
		view = Utils.findRequiredView(source, R.id.txt_has_account, "field 'txtHasAccount' and method 'onViewClicked'");
		target.txtHasAccount = Utils.castView(view, R.id.txt_has_account, "field 'txtHasAccount'", TextView.class);
		txtHasAccountView = view;
		// DebouncingOnClickListener ignores further clicks that come in quick succession, and the
		// view itself is passed on so onViewClicked can switch on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
		target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
		btnRegisterView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
		target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
		txtBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.txt_open_close_eyes, "field 'txtOpenCloseEyes' and method 'onViewClicked'");
		target.txtOpenCloseEyes = Utils.castView(view, R.id.txt_open_close_eyes, "field 'txtOpenCloseEyes'", TextView.class);
		txtOpenCloseEyesView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.editPass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'editPass'", AppCompatEditText.class);
		target.editVCode = Utils.findRequiredViewAsType(source, R.id.edit_v_code, "field 'editVCode'", AppCompatEditText.class);
		view = Utils.findRequiredView(source, R.id.txt_not_received_v_code, "field 'txtNotReceivedVCode' and method 'onViewClicked'");
		target.txtNotReceivedVCode = Utils.castView(view, R.id.txt_not_received_v_code, "field 'txtNotReceivedVCode'", TextView.class);
		txtNotReceivedVCodeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}
	
	/**
	 * A second call finds target null and throws, so each binding may be unbound only once.
	 */
	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		
		target.txtToolbarTitle = null;
		target.edPhoneNum = null;
		target.btnVCode = null;
		target.txtHasAccount = null;
		target.btnRegister = null;
		target.txtBack = null;
		target.txtOpenCloseEyes = null;
		target.editPass = null;
		target.editVCode = null;
		target.txtNotReceivedVCode = null;
		
		// Removing the listeners drops their references to the target, so the activity can be
		// released even if the views live on.
		txtHasAccountView.setOnClickListener(null);
		txtHasAccountView = null;
		btnRegisterView.setOnClickListener(null);
		btnRegisterView = null;
		txtBackView.setOnClickListener(null);
		txtBackView = null;
		txtOpenCloseEyesView.setOnClickListener(null);
		txtOpenCloseEyesView = null;
		txtNotReceivedVCodeView.setOnClickListener(null);
		txtNotReceivedVCodeView = null;

		this.target = null;
	}
}
