/*
 * Screen with a date field and a save button, bound through ButterKnife. onCreate binds the views,
 * makes the toolbar white, sets the title and sets the date field's input type to TYPE_NULL.
 * Clicks on back, the date field and save all reach onViewClicked, where the back case finishes
 * the activity. butterKnife and unRegisterButterKnife supply the bind and unbind steps to
 * BaseActivity.
 */
package com.jalretec.Module.Mine.Setting;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;

public class BirthAct extends BaseActivity{
    @BindView(R.id.ed_date)
    AppCompatEditText edDate;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void initView() {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_birth;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the next lines, which use toolbar, txtTitle and edDate.
        ButterKnife.bind(this);
        toolbar.setBackgroundColor(Color.WHITE);
        initToolBar(toolbar,false,"");
        txtTitle.setText("生日");
        // With TYPE_NULL the field takes no typed input, so tapping it does not bring up the
        // keyboard.
        edDate.setInputType(InputType.TYPE_NULL);
    }

    @Override
    protected void onDestroy() {
        // Makes a fresh binding and unbinds it at once. This nulls the bound view fields and
        // removes the click listeners that binding set, before the base teardown runs.
        ButterKnife.bind(this).unbind();
        super.onDestroy();
    }

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    protected void unRegisterButterKnife() {
        ButterKnife.bind(this).unbind();
    }


    /**
     * One handler serves all three ids and tells them apart by view id. The date and save cases
     * take no action.
     */
    @OnClick({R.id.txt_back,R.id.ed_date,R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.ed_date:
                break;
            case R.id.btn_save:
                break;
        }
    }

}
