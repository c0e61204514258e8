package com.vf.streetstore.home.m;

import com.vf.streetstore.good_thing.m.CommonGoodsBean;

/** Reply of haowu/get_haowu_list for a store: the same list as the good-thing tabs. */
public class StoreGoodsThingsBean extends CommonGoodsBean {
}
