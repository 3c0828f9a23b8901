package com.ralnoza.market.bean;

/**
 * One choice of the goods' material (the "material" array of the goods detail), with the fields of
 * GoodsSpec.
 */
public class GoodsTexture extends GoodsSpec {
}
