/*
 * Turns a deep-link URI whose id query parameter is a goods id into a goods detail screen. If
 * MainActivity is already in the stack the detail activity starts directly; otherwise MainActivity
 * is launched carrying the id. A missing or non-numeric id is logged, not forwarded, and the
 * screen closes itself in both branches.
 */
package com.jalretec.Module.Base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.jalretec.MainActivity;
import com.jalretec.Module.Recommend.GoodsInfo.GoodsDetailInfoAct;

import java.util.List;

public class SchemeGoodsDetailAct extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMessages();
    }

    private void getMessages() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            Log.e("TAG", uri.toString());
            String scheme = uri.getScheme();
            String host = uri.getHost();
            int port = uri.getPort();
            String path = uri.getPath();
            List<String> pathSegments = uri.getPathSegments();
            String query = uri.getQuery();
            // Only id is used below: a query of id=15 gives goods id 15, while an absent parameter
            // gives null, which Integer.valueOf rejects with NumberFormatException.
            String id = uri.getQueryParameter("id");
            //消息处理
            if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {//当前项目已经启动！
                try {
                    Intent intent = new Intent(this, GoodsDetailInfoAct.class);
                    // With a bad id the detail screen is skipped, but this activity still
                    // finishes.
                    intent.putExtra("goods_id", Integer.valueOf(id));
                    startActivity(intent);
                } catch (NumberFormatException ignored) {
                    Log.e("TAG", "goodsId是数字!");
                }
                finish();
            } else { //项目没有启动
                Intent intent = new Intent(this, MainActivity.class);
                try {
                    // With a bad id MainActivity still starts, just without the goods id extra.
                    intent.putExtra("INTENT_MAIN_JUMP_GOODS_ID", Integer.valueOf(id)); //商品id
                } catch (NumberFormatException ignored) {
                    Log.e("TAG", "goodsId是数字!");
                }
                ActivityUtils.startActivity(intent);
                finish();
            }
        }
    }
}
