// Stand-in for Tencent Cloud TTS (com.tencent.cloud.libqcloudtts): offline licence info; never produced here.
package com.tencent.cloud.libqcloudtts.engine.offlineModule.auth;

public class QCloudOfflineAuthInfo {
}
