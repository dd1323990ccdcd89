/*
 * Checks an image file through a remote censor service. On a pool thread it reads the file and
 * encodes it, asks for a token, and only inside that callback sends the token with the image for
 * review. The JSON reply is parsed on a background coroutine, and the verdict is delivered on the
 * main thread. The callback gets true only when the conclusion field equals the literal "合规";
 * otherwise it gets false and a toast asks for a new upload.
 */
package com.velleria.czl.utils

import android.content.Context
import android.os.Build
import com.velleria.czl.network.BdApiRequest
import com.velleria.czl.network.bean.ImgCensor
import com.hjq.toast.Toaster
import com.fenvero.common.manager.ThreadPoolManager
import com.socks.library.KLog
import java.net.URLEncoder
import java.nio.file.Files
import java.nio.file.Paths
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PicCheckUtils {

    fun detectPicture(context: Context, absolutePath: String, onPicCheck: (Boolean) -> Unit) {
        // Reading and encoding the whole file blocks, so it runs on the pool thread rather than
        // the caller's.
        ThreadPoolManager.getInstance().execute {
            //图片转base64
            val base64 = imagePathToBase64(absolutePath)
            val bdApiRequest = BdApiRequest(context)
            bdApiRequest.requestImgToken { jsonString ->
                //请求百度审核token，拿到结果后再进行图片审核
                bdApiRequest.requestImgCensor(jsonString, base64) {
                    //图片审核回调
                    //json数据
                    val jsonData = it
                    //开启协程处理json解析
                    CoroutineScope(Dispatchers.Default).launch {
                        //json解析
                        val imgCensor = GsonUtils.jsonToBean(jsonData, ImgCensor::class.java)
                        KLog.d("KLog", jsonData)
                        // onPicCheck and the toast both run on the main thread, so callers may
                        // touch views directly.
                        withContext(Dispatchers.Main) {
                            if ("合规" == imgCensor.conclusion) {
                                onPicCheck(true)
                            } else {
                                onPicCheck(false)
                                Toaster.show("图片违规,请重新上传!")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the whole file into memory and Base64-encodes it without line breaks on both branches.
     * It then URL-encodes the result, so '+', '/' and '=' become %2B, %2F and %3D.
     */
    fun imagePathToBase64(imagePath: String): String? {
        var data = ByteArray(0)
        // java.nio.file and java.util.Base64 exist only from API 26, so older devices use
        // File.readBytes and android.util.Base64 instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            data = Files.readAllBytes(Paths.get(imagePath))
        } else {
            data = java.io.File(imagePath).readBytes()
        }
        var base64: String? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            base64 = Base64.getEncoder().encodeToString(data)
        } else {
            base64 = android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP)
        }
        return URLEncoder.encode(base64, "utf-8")
    }
}
