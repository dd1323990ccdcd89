/**
 * Stand-in for Qiyu Unicorn's nimlib (com.qiyukf.nimlib): how customer-service messages are notified
 * in the status bar. The stand-in posts no notifications, so it has no settings.
 */
package com.qiyukf.nimlib.sdk;

public class StatusBarNotificationConfig {
}
