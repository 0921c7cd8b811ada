/*
 * Immutable order handed to a plugin's pay: order number, product, total and the SY notify URL.
 */
package com.torritor.sy.sdk.core.plugin.am;

import java.math.BigDecimal;

public class ThirdPayInfo {
  private final String orderSn, product, syNotifyUrl;
  /**
   * BigDecimal keeps the total exact, so 0.10 stays 0.10 and does not become a binary fraction.
   */
  private final BigDecimal totalFee;

  public ThirdPayInfo(String orderSn, String product, BigDecimal totalFee, String syNotifyUrl) {
    this.orderSn = orderSn;
    this.product = product;
    this.totalFee = totalFee;
    this.syNotifyUrl = syNotifyUrl;
  }

  public String getOrderSn() { return orderSn; }
  public String getProduct() { return product; }
  public BigDecimal getTotalFee() { return totalFee; }
  public String getSyNotifyUrl() { return syNotifyUrl; }
}
