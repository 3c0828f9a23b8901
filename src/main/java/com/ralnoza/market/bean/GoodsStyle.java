package com.ralnoza.market.bean;

/**
 * One choice of the goods' style (the "style" array of the goods detail), with the fields of
 * GoodsSpec.
 */
public class GoodsStyle extends GoodsSpec {
}
