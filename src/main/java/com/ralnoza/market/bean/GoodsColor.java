package com.ralnoza.market.bean;

/**
 * One choice of the goods' colour (the "color" array of the goods detail), with the fields of
 * GoodsSpec.
 */
public class GoodsColor extends GoodsSpec {
}
