package com.ralnoza.market.bean;

/**
 * One choice of the goods' rough (unfinished) form (the "rough" array of the goods detail),
 * with the fields of GoodsSpec.
 */
public class GoodsRough extends GoodsSpec {
}
