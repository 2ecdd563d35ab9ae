package cn.melvalix.library.network.entity;

/**
 * 推荐商品 (only passed around by OnGoodsListener).
 */
public class VoHotGoods {
}
