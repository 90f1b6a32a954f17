package com.teltavia.basecomponet.config

/**
 * Adding or reordering entries shifts ordinal values, so check any stored ordinals first.
 */
enum class SettingType {
  /**
   * 无图模式
   */
  NoImageMode,
  /**
   * 夜间模式
   */
  NightMode,
  /**
   * 开启通知
   */
  PushEnabled,
  /**
   * 开启分享
   */
  ShareEnabled,
  /**
   * 获取定位
   */
  LocateEnabled,
  /**
   * 文字大小
   */
  FontSize
}
