/*
 * Connects AfterSaleAct's annotated fields and click handler to the views of a given root. The
 * constructor looks up each required view by id and stores it, cast to the field's type, in the
 * target's field. For the four views listed in @OnClick it also keeps the view and routes clicks
 * through a debouncing listener to onViewClicked. unbind reverses this by clearing the target's
 * fields, removing those listeners and dropping the target.
 */
package com.jalretec.Module.Mine.Sale;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalretec.Module.R;

public class AfterSaleAct_ViewBinding<T extends AfterSaleAct> implements Unbinder {
    /**
     * Held until unbind, which sets it to null; a second unbind then fails.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the click listeners it installed on these views.
     */
    private View txtBackClick;
    private View txtFarmClick;
    private View rlGoodsClick;
    private View btnCommitClick;

    public AfterSaleAct_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // A required lookup fails with an error naming the field when the id is missing from the
        // layout; the description string is what appears in that error.
        view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
        target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
        txtBackClick = view;
        // DebouncingOnClickListener drops a second click that arrives while the first is still
        // being handled, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are looked up and cast in a single call.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'recyclerPhoto'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.txt_farm, "field 'txtFarm' and method 'onViewClicked'");
        target.txtFarm = Utils.castView(view, R.id.txt_farm, "field 'txtFarm'", TextView.class);
        txtFarmClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_goods, "field 'rlGoods' and method 'onViewClicked'");
        target.rlGoods = Utils.castView(view, R.id.rl_goods, "field 'rlGoods'", RelativeLayout.class);
        rlGoodsClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        btnCommitClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);

        target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
        target.txtGuige = Utils.findRequiredViewAsType(source, R.id.txt_guige, "field 'txtGuige'", TextView.class);
        target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
        target.txtGoodsTitle = Utils.findRequiredViewAsType(source, R.id.txt_goods_title, "field 'txtGoodsTitle'", TextView.class);

        target.rbTuikuan = Utils.findRequiredViewAsType(source, R.id.rb_tuikuan, "field 'rbTuikuan'", RadioButton.class);
        target.rbTuikuanTuihuo = Utils.findRequiredViewAsType(source, R.id.rb_tuikuan_tuihuo, "field 'rbTuikuanTuihuo'", RadioButton.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so this guard makes a second call fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtBack = null;
        target.txtTitle = null;
        target.toolbar = null;
        target.recyclerPhoto = null;
        target.txtFarm = null;
        target.rlGoods = null;
        target.edContent = null;
        target.btnCommit = null;
        target.txtStatus = null;


        target.imgGoods = null;
        target.txtGuige = null;
        target.txtNum = null;
        target.txtGoodsTitle = null;

        target.rbTuikuan = null;
        target.rbTuikuanTuihuo = null;


        // Listeners are removed after the fields are cleared, while the saved click views are
        // still set; each saved view is then cleared as well.
        txtBackClick.setOnClickListener(null);
        txtBackClick = null;
        txtFarmClick.setOnClickListener(null);
        txtFarmClick = null;
        rlGoodsClick.setOnClickListener(null);
        rlGoodsClick = null;
        btnCommitClick.setOnClickListener(null);
        btnCommitClick = null;

        this.target = null;
    }
}
