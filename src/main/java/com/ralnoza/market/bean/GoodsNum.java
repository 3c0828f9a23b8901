package com.ralnoza.market.bean;

/**
 * One choice of the goods' count (the "num" array of the goods detail), with the fields of
 * GoodsSpec.
 */
public class GoodsNum extends GoodsSpec {
}
