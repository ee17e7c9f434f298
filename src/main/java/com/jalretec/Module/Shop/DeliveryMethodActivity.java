/*
 * Lets the user choose between express delivery and pickup and edit the pickup point, then returns
 * the choice to the caller. Intent extras supply the farm bean, the current method and which
 * methods are allowed; initData loads them and onCreate wires up the buttons and text watchers.
 * mFarmBean holds the take-point fields, which appear both as summary labels and in an edit panel.
 * setTakePointInfo copies the bean into the views, while saveAssociationTradeAddress and the
 * top-right action copy the views back into it. checkInput reruns after every edit and region pick
 * to enable or disable the top-right action, which sends the bean and the method back with result
 * code 2.
 */
package com.jalretec.Module.Shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalretec.Bean.UserInfo.City;
import com.jalretec.Bean.UserInfo.County;
import com.jalretec.Bean.UserInfo.Province;
import com.jalretec.Bean.farmGoods.FarmBean;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.Mine.City.ReceivingAct;
import com.jalretec.Module.R;
import com.jalretec.UI.BottomJDDialog;
import com.jalretec.Util.FixInputMethodMemory;
import com.jalretec.Util.Util;

public class DeliveryMethodActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "DeliveryMethodActivity";

    @BindView(R.id.btn_delivery_express) Button m_btn_delivery_express;
    @BindView(R.id.iv_back) ImageView m_iv_back;
    @BindView(R.id.btn_save) Button m_btn_save;
    @BindView(R.id.btn_cancel) Button m_btn_cancel;
    @BindView(R.id.btn_delivery_door) Button m_btn_delivery_door;
    @BindView(R.id.tv_right) TextView m_tv_right;
    @BindView(R.id.ll_association_trade_address) LinearLayout m_ll_association_trade_address;
    @BindView(R.id.rl_address_detail) RelativeLayout m_rl_address_detail;
    @BindView(R.id.rl_distract) RelativeLayout m_rl_distract;
    @BindView(R.id.tv_contacts) TextView m_tv_contacts;
    @BindView(R.id.tv_address) TextView m_tv_address;
    @BindView(R.id.tv_takepoint_name) TextView m_tv_takepoint_name;
    @BindView(R.id.tv_takepoint_address) TextView m_tv_takepoint_address;
    @BindView(R.id.tv_takepoint_contacts) TextView m_tv_takepoint_contacts;
    @BindView(R.id.et_takepoint_name) EditText m_et_takepoint_name;
    @BindView(R.id.et_takepoint_address) EditText m_et_takepoint_address;
    @BindView(R.id.et_take_contacts) EditText m_et_take_contacts;
    @BindView(R.id.et_take_contacts_mobile) EditText m_et_take_contacts_mobile;
    @BindView(R.id.et_take_point_contacts) EditText m_et_take_point_contacts;
    @BindView(R.id.et_take_point_contacts_mobile) EditText et_take_point_contacts_mobile;
    @BindView(R.id.tv_edit) TextView m_tv_edit;
    @BindView(R.id.tv_reset) TextView m_tv_reset;
    @BindView(R.id.ll_takepoint_info) LinearLayout m_ll_takepoint_info;
    @BindView(R.id.ll_takepoint_edit) LinearLayout m_ll_takepoint_edit;
    @BindView(R.id.tv_distract) TextView m_tv_distract;
    /**
     * Region picker, created on first use in showSelector and reused afterwards.
     */
    BottomJDDialog bottomSheetDialog;
    /**
     * Working copy of the farm data; it is non-null after initData, because a blank bean replaces
     * a missing extra.
     */
    private FarmBean.DataBean mFarmBean;
    /**
     * Region label built by the picker callback, one name plus a trailing space for each chosen
     * level.
     */
    private String info = "";
    private int provinceId = 1, cityId = 1, countyId = 1;
    /**
     * Area id of the deepest level picked in the region dialog.
     */
    private String district = "";
    private boolean isChecked = false;
    /**
     * "0" means express and "1" means pickup, matching how onClick encodes the result.
     */
    private String deliveryMethod = "0";
    /**
     * Whether each method is offered; a method that is not offered has its button disabled and
     * gets no click listener.
     */
    private boolean isShipMethod, isPickUpMethod;

    @Override
    protected int layoutId() {
        return R.layout.activity_deliverymethod;
    }

    @Override
    protected void initView() {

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs first because the button setup below depends on deliveryMethod and the two
        // flags it reads from the intent.
        initData();
        TextView mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setText("选择配送方式");
        m_tv_right.setText("保存");
        m_tv_right.setVisibility(View.VISIBLE);
        m_tv_right.setTextColor(ContextCompat.getColor(this, R.color.text_8_color));
        m_tv_right.setOnClickListener(this);
        m_iv_back.setOnClickListener(this);
        if (isShipMethod) {
            m_btn_delivery_express.setOnClickListener(this);
        } else {
            m_btn_delivery_express.setEnabled(false);
            m_btn_delivery_express.setSelected(false);
        }
        if (isPickUpMethod) {
            m_btn_delivery_door.setOnClickListener(this);
        } else {
            m_btn_delivery_door.setEnabled(false);
            m_btn_delivery_door.setSelected(false);
        }
        // This overrides the selection initData may have set, so the caller's method decides which
        // button starts highlighted.
        if (deliveryMethod.equals("0")) {
            m_btn_delivery_express.setSelected(true);
            m_btn_delivery_door.setSelected(false);
        } else {
            m_btn_delivery_express.setSelected(false);
            m_btn_delivery_door.setSelected(true);
        }

        m_ll_association_trade_address.setOnClickListener(this);
        m_btn_save.setOnClickListener(this);
        m_btn_cancel.setOnClickListener(this);
        m_rl_distract.setOnClickListener(this);
        m_ll_takepoint_info.setOnClickListener(this);
        m_tv_reset.setOnClickListener(this);
        m_tv_edit.setOnClickListener(this);
        // Watchers are attached only after initData has filled the fields, so that first fill does
        // not trigger checkInput; later setText calls from setTakePointInfo do.
        m_et_takepoint_name.addTextChangedListener(new EditTextListener(m_et_takepoint_name));
        m_et_takepoint_address.addTextChangedListener(new EditTextListener(m_et_takepoint_address));
        m_et_take_contacts.addTextChangedListener(new EditTextListener(m_et_take_contacts));
        m_et_take_contacts_mobile.addTextChangedListener(new EditTextListener(m_et_take_contacts_mobile));
        m_et_take_point_contacts.addTextChangedListener(new EditTextListener(m_et_take_point_contacts));
        et_take_point_contacts_mobile.addTextChangedListener(new EditTextListener(et_take_point_contacts_mobile));

    }

    private void initData() {
        // Extras read here: farmBean (Serializable), deliveryMethod ("0" or "1"), and the
        // isShipMethod and isPickUpMethod flags, which default to false when absent.
        mFarmBean = (FarmBean.DataBean) getIntent().getSerializableExtra("farmBean");
        deliveryMethod = getIntent().getStringExtra("deliveryMethod");
        isShipMethod = getIntent().getBooleanExtra("isShipMethod", false);
        isPickUpMethod = getIntent().getBooleanExtra("isPickUpMethod", false);
        // The buyer contact fields come from take_contacts and take_mobile, separate from the
        // take-point contact fields that setTakePointInfo fills.
        if (mFarmBean != null) {
            m_et_take_contacts.setText(mFarmBean.getTake_contacts());
            m_et_take_contacts_mobile.setText(mFarmBean.getTake_mobile());
        }
        if (mFarmBean == null) {
            mFarmBean = new FarmBean.DataBean();
            m_btn_delivery_express.setSelected(true);
            m_btn_delivery_door.setSelected(false);
        } else {
            setTakePointInfo(mFarmBean, false);
        }
        // The pickup panel starts visible only when the incoming method is "1".
        if (deliveryMethod.equals("1")) {
            m_ll_association_trade_address.setVisibility(View.VISIBLE);
        } else {
            m_ll_association_trade_address.setVisibility(View.GONE);
        }
    }

    private void resetTakeInfo() {
        // Replaces the take-point details with the farm's own name, region, address and contacts.
        // The region is the three district names joined by single spaces, e.g. province A, city B
        // and area C give "A B C".
        if (mFarmBean != null) {
            mFarmBean.setTake_point_name(mFarmBean.getName());
            mFarmBean.setTake_district(mFarmBean.getDistrict_detail().getProvinceName() + " " + mFarmBean.getDistrict_detail().getCityName() + " " + mFarmBean.getDistrict_detail().getAreaName());
            mFarmBean.setTake_address(mFarmBean.getAddress());
            mFarmBean.setTake_point_contacts(mFarmBean.getContacts());
            mFarmBean.setTake_point_mobile(mFarmBean.getMobile());
        }
        if (mFarmBean == null) {
            mFarmBean = new FarmBean.DataBean();
            m_btn_delivery_express.setSelected(false);
            m_btn_delivery_door.setSelected(true);
            m_ll_association_trade_address.setVisibility(View.GONE);
        } else {
            // Resetting also switches the screen to pickup and redisplays the summary, which
            // rewrites the edit fields and so fires checkInput.
            m_btn_delivery_express.setSelected(false);
            m_btn_delivery_door.setSelected(true);
            m_ll_association_trade_address.setVisibility(View.VISIBLE);
            setTakePointInfo(mFarmBean, false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delivery_express:
                // Express needs no pickup details, so the panel is hidden and the top-right action
                // is enabled directly, without checkInput.
                m_btn_delivery_express.setSelected(true);
                m_btn_delivery_door.setSelected(false);
                m_ll_association_trade_address.setVisibility(View.GONE);
                m_rl_address_detail.setVisibility(View.GONE);

                m_tv_right.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                m_tv_right.setEnabled(true);
                break;
            case R.id.btn_delivery_door:
                m_btn_delivery_express.setSelected(false);
                m_btn_delivery_door.setSelected(true);
                m_ll_association_trade_address.setVisibility(View.VISIBLE);
                m_rl_address_detail.setVisibility(View.VISIBLE);
                // Switching to pickup re-validates the fields, which may disable the top-right
                // action again.
                checkInput();

                break;
            case R.id.ll_association_trade_address:
                break;
            case R.id.rl_receive_address:
                startActivity(new Intent(this, ReceivingAct.class));
                break;
            case R.id.rl_distract:
                showSelector();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save:
                // Stores the edited take-point details in the bean and returns to the summary
                // view; the screen stays open.
                saveAssociationTradeAddress();
                break;
            case R.id.btn_cancel:
                // Cancel only swaps the panels back; the edit fields keep their typed text until
                // setTakePointInfo refills them.
                m_ll_takepoint_info.setVisibility(View.VISIBLE);
                m_ll_takepoint_edit.setVisibility(View.GONE);
                break;
            case R.id.ll_takepoint_info:
                break;
            case R.id.tv_reset:
                resetTakeInfo();
                break;
            case R.id.tv_edit:
                // Editing starts from the bean's current values, not from whatever was typed
                // before.
                setTakePointInfo(mFarmBean, true);
                break;
            case R.id.tv_right:
                // The state is recomputed here, and the result is handed back only if checkInput
                // leaves the action enabled.
                checkInput();
                if (!m_tv_right.isEnabled()) {
                    break;
                }
                if (mFarmBean != null) {
                    // Every field value on screen is copied into the bean, including edits that
                    // were never saved from the edit panel.
                    mFarmBean.setTake_contacts(m_et_take_contacts.getText().toString());
                    mFarmBean.setTake_mobile(m_et_take_contacts_mobile.getText().toString());
                    mFarmBean.setTake_point_contacts(m_et_take_point_contacts.getText().toString());
                    mFarmBean.setTake_point_mobile(et_take_point_contacts_mobile.getText().toString());
                    mFarmBean.setTake_point_name(m_et_takepoint_name.getText().toString());
                    mFarmBean.setTake_district(m_tv_distract.getText().toString());
                    mFarmBean.setTake_address(m_et_takepoint_address.getText().toString());
                }
                // Derived from the button state: express selected gives "0", anything else gives
                // "1".
                deliveryMethod = m_btn_delivery_express.isSelected() ? "0" : "1";
                Intent intent = new Intent();
                intent.putExtra("bean", mFarmBean);
                intent.putExtra("deliveryMethod", deliveryMethod);
                // Result code 2 carries the bean under "bean" and the method under
                // "deliveryMethod".
                setResult(2, intent);
                finish();
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void setTakePointInfo(FarmBean.DataBean bean, boolean editing) {
        // editing=true shows the edit panel; false shows the summary and refreshes its three
        // labels from the bean.
        if (editing) {
            m_ll_takepoint_info.setVisibility(View.GONE);
            m_ll_takepoint_edit.setVisibility(View.VISIBLE);
        } else {
            m_ll_takepoint_info.setVisibility(View.VISIBLE);
            m_ll_takepoint_edit.setVisibility(View.GONE);
            m_tv_takepoint_name.setText("自提点: " + bean.getTake_point_name());
            m_tv_takepoint_address.setText(bean.getTake_district() + " " + bean.getTake_address());
            m_tv_takepoint_contacts.setText(bean.getTake_point_contacts() + " " + bean.getTake_point_mobile());
        }
        // The edit fields are refilled in both modes, so form and bean match after this call; once
        // listeners are attached, each setText here also runs checkInput.
        m_et_takepoint_name.setText(bean.getTake_point_name());
        m_tv_distract.setText(bean.getTake_district());
        m_et_takepoint_address.setText(bean.getTake_address());
        m_et_take_point_contacts.setText(bean.getTake_point_contacts());
        et_take_point_contacts_mobile.setText(bean.getTake_point_mobile());
    }

    private void saveAssociationTradeAddress() {
        // Checks run in the order name, region, address, contact, phone; the first failure shows a
        // toast and nothing is stored.
        if (Util.isEmptyStr(m_et_takepoint_name.getText().toString())) {
            Util.showToastLong("交易点名称不能为空");
            return;
        }
        // The placeholder 请选择 in the region label means no region has been picked yet.
        if (m_tv_distract.getText().toString().equals("请选择")) {
            Util.showToastLong("请选择所在区域");
            return;
        }
        if (Util.isEmptyStr(m_et_takepoint_address.getText().toString())) {
            Util.showToastLong("所在地区不能为空");
            return;
        }
        if (Util.isEmptyStr(m_et_take_point_contacts.getText().toString())) {
            Util.showToastLong("联系人不能为空");
            return;
        }
        if (Util.isEmptyStr(et_take_point_contacts_mobile.getText().toString())) {
            Util.showToastLong("联系人号码不能为空");
            return;
        }
        // Only the take-point fields are written here; the buyer contact fields go into the bean
        // only through the top-right action.
        mFarmBean.setTake_point_name(m_et_takepoint_name.getText().toString());
        mFarmBean.setTake_district(m_tv_distract.getText().toString());
        mFarmBean.setTake_address(m_et_takepoint_address.getText().toString());
        mFarmBean.setTake_point_contacts(m_et_take_point_contacts.getText().toString());
        mFarmBean.setTake_point_mobile(et_take_point_contacts_mobile.getText().toString());
        setTakePointInfo(mFarmBean, false);
    }

    private void showSelector() {
        // Created once and reused, so later opens show the same dialog instance.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomJDDialog(this);
        }
        bottomSheetDialog.setOnAddressSelectedListener((province, city, county, street) -> {
            // Each callback rebuilds the label from scratch. For example, province P, city C and
            // county X give "P C X " and set district to X's area id; with only a province picked,
            // the label is "P " and district is the province's id.
            info = "";
            if (province != null) {
                info += province.name + " ";
                district = ((Province) province).areaId;
            } else {
                // A missing level closes the dialog; picking a county also closes it, since county
                // is the last level used here.
                bottomSheetDialog.hide();
            }


            if (city != null) {
                info += city.name + " ";
                district = ((City) city).areaId;
            } else {
                bottomSheetDialog.hide();
            }

            if (county != null) {
                info += county.name + " ";
                district = ((County) county).areaId;
                bottomSheetDialog.hide();
            }
            // The label and checkInput are updated on every callback, including partial
            // selections.
            m_tv_distract.setText(info);
            checkInput();
        });
        bottomSheetDialog.show();
    }

    /**
     * Text watcher that reruns checkInput after any change to one of the six edit fields it is
     * attached to.
     */
    class EditTextListener implements TextWatcher {
        private EditText view;

        /**
         * Only EditText views are accepted; any other view throws at construction.
         */
        EditTextListener(View view) {
            if (view instanceof EditText) {
                this.view = (EditText) view;
            } else {
                throw new ClassCastException("view must be an instance Of TextView");
            }
        }


        @Override
        public void afterTextChanged(Editable s) {
            checkInput();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    /**
     * Enables tv_right when express is selected, or when all six edit fields are non-empty after
     * trimming and a region has been picked. Otherwise tv_right is greyed out and disabled.
     */
    private void checkInput() {
        // flag starts from the take-point name, and each following line can only clear it, never
        // set it.
        boolean flag = !Util.isEmptyStr(m_et_takepoint_name.getText().toString().trim());
        flag = m_tv_distract.getText().toString().equals("请选择") ? false : flag;
        flag = Util.isEmptyStr(m_et_takepoint_address.getText().toString().trim()) ? false : flag;
        flag = Util.isEmptyStr(m_et_take_contacts.getText().toString().trim()) ? false : flag;
        flag = Util.isEmptyStr(m_et_take_contacts_mobile.getText().toString().trim()) ? false : flag;
        flag = Util.isEmptyStr(m_et_take_point_contacts.getText().toString().trim()) ? false : flag;
        flag = Util.isEmptyStr(et_take_point_contacts_mobile.getText().toString().trim()) ? false : flag;
        // An express selection forces true whatever the fields hold. Example: with every field
        // empty and express selected, the action is still enabled.
        flag = m_btn_delivery_express.isSelected() ? true : flag;
        if (flag) {
            m_tv_right.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            m_tv_right.setEnabled(true);
        } else {
            m_tv_right.setTextColor(ContextCompat.getColor(this, R.color.text_8_color));
            m_tv_right.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Ordered before super.onDestroy, so the helper runs before the base class starts its own
        // teardown.
        FixInputMethodMemory.fixFocusedViewLeak(this, m_et_takepoint_name);
        super.onDestroy();
    }
}
