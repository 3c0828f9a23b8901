package com.ralnoza.market.bean;

/**
 * One choice of the goods' series (the "series" array of the goods detail), with the fields of
 * GoodsSpec.
 */
public class GoodSeries extends GoodsSpec {
}
