package com.jalretec.views.sort;

import com.jalretec.Bean.Order.ExpressInfoBean;

import java.util.Comparator;

/**
 * Orders couriers by their first pinyin letter, "#" (no letter) last. Couriers with the same
 * letter keep their order (the sort is stable).
 */
public class PinyinComparator implements Comparator<ExpressInfoBean.DataBean> {

    @Override
    public int compare(ExpressInfoBean.DataBean o1, ExpressInfoBean.DataBean o2) {
        String first1 = o1.getFirstPinYin();
        String first2 = o2.getFirstPinYin();
        if (first1.equals(first2)) {
            return 0;
        }
        if (first1.equals("#")) {
            return 1;
        }
        if (first2.equals("#")) {
            return -1;
        }
        return first1.compareTo(first2);
    }
}
