/*
 * Plain data holder for one device report, with identity, hardware, network and carrier fields
 * filled by the report task.
 */
package com.chuanglan.shanyan_sdk.report;

public class ReportBody {
   public String appId;
   public String brand; // 手机品牌
   public String did; // 设备信息加密签名
   public String macAddress; // MAC地址
   public String model;   // 手机型号
   public String networkType; // 手机网络类型
   public String reportType = "2";
   public String simOperator;// 运营商信息
}
