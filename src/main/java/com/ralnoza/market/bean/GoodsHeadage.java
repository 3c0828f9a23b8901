package com.ralnoza.market.bean;

/**
 * One choice of the goods' head shape (the "heads" array of the goods detail), with the fields of
 * GoodsSpec.
 */
public class GoodsHeadage extends GoodsSpec {
}
