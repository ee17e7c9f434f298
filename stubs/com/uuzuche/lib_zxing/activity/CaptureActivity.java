/** Stand-in for zxing-library 2.2 (com.uuzuche.lib_zxing.activity): the scanner screen without a camera. The code is typed in; confirming returns it the way the scanner does (RESULT_OK, extras result_type and result_string). */
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    private EditText mCodeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * ZXingLibrary.density);
        root.setPadding(padding, padding, padding, padding);
        mCodeInput = new EditText(this);
        mCodeInput.setHint("请输入条码内容");
        root.addView(mCodeInput);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> returnResult(mCodeInput.getText().toString()));
        root.addView(confirm);
        setContentView(root);
    }

    /** A code gives RESULT_SUCCESS with the code; an empty field gives RESULT_FAILED. */
    private void returnResult(String code) {
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(code)) {
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            bundle.putString(CodeUtils.RESULT_STRING, "");
        } else {
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            bundle.putString(CodeUtils.RESULT_STRING, code);
        }
        Intent data = new Intent();
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }
}
