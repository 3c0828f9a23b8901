package com.ralnoza.market.bean;

/**
 * One choice of the goods' kit (the "suttle" array of the goods detail), with the fields of
 * GoodsSpec.
 */
public class GoodsSuttle extends GoodsSpec {
}
