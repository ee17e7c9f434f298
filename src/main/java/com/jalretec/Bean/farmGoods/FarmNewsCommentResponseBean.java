/*
 * Response wrapper whose payload is a single FarmNewsCommentBean, read and replaced through
 * getData and setData. The other response fields come from the base ResponseBean.
 */
package com.jalretec.Bean.farmGoods;

import java.io.Serializable;

public class FarmNewsCommentResponseBean extends com.jalretec.Bean.ResponseBean implements Serializable{


    private FarmNewsCommentBean data;

    public FarmNewsCommentBean getData() {
        return data;
    }

    public void setData(FarmNewsCommentBean data) {
        this.data = data;
    }
}
