package com.ralnoza.market.bean;

/**
 * One choice of the goods' craft (the "arts" array of the goods detail), with the fields of
 * GoodsSpec.
 */
public class GoodsCraft extends GoodsSpec {
}
