package com.ralnoza.market.bean;

/**
 * One choice of the goods' surface (the "surface" array of the goods detail), with the fields of
 * GoodsSpec.
 */
public class GoodsSurface extends GoodsSpec {
}
