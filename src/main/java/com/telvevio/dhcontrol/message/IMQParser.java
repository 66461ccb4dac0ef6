package com.telvevio.dhcontrol.message;

/**
 * 解析 并存入数据库 消息提醒
 */

public interface IMQParser {
}
