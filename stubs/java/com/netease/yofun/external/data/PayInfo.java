package com.netease.yofun.external.data;

/** Stand-in for the MuMu SDK's order, which it never pays, so it keeps nothing. */
public class PayInfo {
  public void setGameOrderId(String gameOrderId) { }
  public void setGoodsId(String goodsId) { }
  public void setGoodsName(String goodsName) { }
  public void setGoodsCount(int goodsCount) { }
  public void setGoodsPrice(int goodsPrice) { }
  public void setOrderPrice(int orderPrice) { }
  public void setActualPrice(int actualPrice) { }
  public void setCurrency(String currency) { }
  public void setNotifyUrl(String notifyUrl) { }
  public void setReserved(String reserved) { }
}
