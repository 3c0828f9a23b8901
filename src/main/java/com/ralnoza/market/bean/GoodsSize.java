package com.ralnoza.market.bean;

/**
 * One choice of the goods' size (the "size" array of the goods detail), with the fields of
 * GoodsSpec.
 */
public class GoodsSize extends GoodsSpec {
}
